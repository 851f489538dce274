/*
 * Shows a paged list for one session number, loaded from the speChangeList endpoint. startActivity
 * puts the session number in the intent, init copies it into a field, and requestData posts it
 * along with the user flow value and paging parameters. The callback draws each page's rows from
 * the datas list and updates the swipe layout and adapter.
 */
package com.dorvonor.zgj.main.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.main.admin.model.ZYBGEntity;
import com.dorvonor.zgj.main.admin.statistic.adapter.ZYBGAdapter;

import java.util.List;

/**
 * 专业变更页面
 */

public class ZYBGActivity extends BaseRecyclerViewActivity{

    /**
     * Comes only from the intent extra; stays null if the caller left it out.
     */
    private String sessionNumber;

    public static void startActivity(Activity context,String sessionNumber) {
        Intent intent = new Intent(context, ZYBGActivity.class);
        intent.putExtra("sessionNumber", sessionNumber);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // The key here has to stay in step with startActivity.
        sessionNumber = getIntent().getStringExtra("sessionNumber");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new ZYBGAdapter(null);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipe_container, final BaseQuickAdapter adapter) {
        // The request carries the activity as its tag; pageSize comes from
        // BaseRecyclerViewActivity.
        OkGo.<ZYBGEntity>post("https://apps.training-host.example:8000/jszyapp/res/jszy/admin/speChangeList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ZYBGEntity>(swipe_container, adapter, pageIndex, ZYBGActivity.this) {

                    @Override
                    protected List getSuccessList(Response<ZYBGEntity> response) {
                        // Returns the datas list of the parsed body for the callback to place in
                        // the adapter.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        // The title never changes with the session number.
        return R.string.ZYBG;
    }
}

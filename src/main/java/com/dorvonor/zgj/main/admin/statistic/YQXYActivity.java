/*
 * Shows a paged list for one session number, loaded from the delayList endpoint. The session
 * number travels as an intent extra from startActivity to init, then goes out in every page
 * request with the user flow value, page index and page size. Each response's datas list reaches
 * the adapter through RecycleViewCallBack.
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
import com.dorvonor.zgj.main.admin.model.YQXYEntity;
import com.dorvonor.zgj.main.admin.statistic.adapter.YQXYAdapter;

import java.util.List;

/**
 * 延期学员管理页面
 */

public class YQXYActivity extends BaseRecyclerViewActivity {

    /**
     * Read once in init; null if the launching intent did not carry it.
     */
    private String sessionNumber;

    public static void startActivity(Activity context,String sessionNumber) {
        Intent intent = new Intent(context, YQXYActivity.class);
        intent.putExtra("sessionNumber", sessionNumber);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        // Uses the same key that startActivity writes.
        sessionNumber = getIntent().getStringExtra("sessionNumber");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new YQXYAdapter(null);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipe_container, final BaseQuickAdapter adapter) {
        // pageIndex is passed both to the server and to the callback so that the right page of
        // results is placed in the list.
        OkGo.<YQXYEntity>post("https://apps.training-host.example:8000/jszyapp/res/jszy/admin/delayList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<YQXYEntity>(swipe_container, adapter, pageIndex, YQXYActivity.this) {

                    @Override
                    protected List getSuccessList(Response<YQXYEntity> response) {
                        // The list handed to the callback is the response body's datas field.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        // A constant title, whatever session is shown.
        return R.string.delaystudent;
    }
}

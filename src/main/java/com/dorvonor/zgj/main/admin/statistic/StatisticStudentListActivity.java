/*
 * Shows a paged list of students for one session number and status, loaded from a POST endpoint.
 * startActivity packs both values as extras, init reads them back into fields, and requestData
 * sends them with the user flow value and the page index and size. The callback takes the datas
 * list from each response and passes it on with the adapter and swipe layout. The title is picked
 * from statusId.
 */
package com.dorvonor.zgj.main.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.main.admin.model.StatisticStudentListEntity;
import com.dorvonor.zgj.main.admin.statistic.adapter.StatisticStudentListAdapter;

import java.util.List;

/**
 * 数据统计 学员列表页面
 */

public class StatisticStudentListActivity extends BaseRecyclerViewActivity {

    /**
     * Both values come only from the launching intent and are null when it lacks the extras; they
     * are sent to the server as they are.
     */
    private String sessionNumber;
    private String statusId;

    /**
     * The extra keys used here must match the ones init reads, or both fields stay null.
     */
    public static void startActivity(Activity context,String sessionNumber,String statusId) {
        Intent intent = new Intent(context, StatisticStudentListActivity.class);
        intent.putExtra("sessionNumber", sessionNumber);
        intent.putExtra("statusId", statusId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        sessionNumber = getIntent().getStringExtra("sessionNumber");
        statusId = getIntent().getStringExtra("statusId");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; its rows arrive only through requestData.
        return new StatisticStudentListAdapter(null);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipe_container, final BaseQuickAdapter adapter) {
        // Tagging the request with the activity ties it to this screen, so requests can be found
        // or cancelled by that tag; pageSize is inherited from BaseRecyclerViewActivity.
        OkGo.<StatisticStudentListEntity>post("https://apps.training-host.example:8000/jszyapp/res/jszy/admin/orgDocList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("statusId", statusId)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<StatisticStudentListEntity>(swipe_container, adapter, pageIndex, StatisticStudentListActivity.this) {

                    @Override
                    protected List getSuccessList(Response<StatisticStudentListEntity> response) {
                        // Only the datas list is handed back; the callback uses it together with
                        // pageIndex to fill or extend the list.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        // equals is called on the literal, so a null statusId falls through safely; for example
        // "Graduation" gives graduationstu, while null or any unknown value gives trainningstu,
        // the same title as "Training".
        if ("Training".equals(statusId)){
            return R.string.trainningstu;
        }else if("Graduation".equals(statusId)){
            return R.string.graduationstu;
        }else if("WaitGraduation".equals(statusId)){
            return R.string.waitstu;
        }
        return R.string.trainningstu;
    }
}

/*
 * Shows the students enrolled in one activity as a paged, pull-to-refresh list inside
 * ActivityStuListActivity. setAdapter builds an ActivitySingedExpandAdapter in its not-signed mode
 * with a header row. requestData posts a paged query whose endpoint depends on the stored role,
 * and RecycleViewCallBack feeds the returned datas list into that adapter for the requested page.
 * The activity flow and search text are read from the hosting activity on every request.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecycleViewFragment;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.teacher.ActivityStuEntity;

import java.util.List;

public class ActivityEnterStuFragment extends BaseRecycleViewFragment{

    private ActivitySingedExpandAdapter adapter;

    public static ActivityEnterStuFragment getInstance(){
        return new ActivityEnterStuFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {

        // isSigned false makes each row show the registration time instead of expand/collapse
        // labels. The list starts null and is filled by the callback.
        adapter = new ActivitySingedExpandAdapter(null,getContext(),false);
        View headerView = getLayoutInflater().inflate(R.layout.header_enter_act_stu,null);
        adapter.addHeaderView(headerView);
        // With both flags false, an empty result shows the empty view without the header row.
        adapter.setHeaderFooterEmpty(false, false);
        return adapter;
    }


    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter quickAdapter) {
        // The cast assumes this fragment is hosted by ActivityStuListActivity; any other host
        // throws ClassCastException here.
        ActivityStuListActivity activity = (ActivityStuListActivity) getActivity();
        String roleId = SPUtil.getRoleId();
        // A roleId of exactly "Teacher" selects the teacher endpoint; any other value, including
        // null, selects the kzr one. typeId "Y" is what separates this list from the sign-in tab,
        // which sends the same request with "N".
        OkGo.<ActivityStuEntity>post("Teacher".equals(roleId)?"https://app-host.example:8000/jszyapp/res/jszy"+"/teacher/activityStuList":"https://app-host.example:8000/jszyapp/res/jszy"+"/kzr/activityStuList")//
                .tag(this)//
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", roleId)
                .params("activityFlow", activity.activityFlow)
                .params("typeId", "Y")
                .params("searchStr",activity.getSearchText())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ActivityStuEntity>(swipeRefreshLayout, quickAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ActivityStuEntity> response) {
                        // Hands the body's datas list to RecycleViewCallBack, which applies it to
                        // quickAdapter for this pageIndex.
                        return response.body().datas;
                    }

                });
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

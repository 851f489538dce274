/*
 * Shows the students who signed in to one activity. It uses the same paged request as the
 * enrolment tab, but with typeId "N" and an adapter in signed mode. Tapping a row flips that row's
 * isExpand flag and redraws it, so the adapter switches between the collapsed layout and the
 * expanded one with sign-in and sign-out times. The activity flow and search text come from the
 * hosting ActivityStuListActivity on every request.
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

public class ActivitySignedStuFragment extends BaseRecycleViewFragment{

    private ActivitySingedExpandAdapter adapter;

    public static ActivitySignedStuFragment getInstance(){
        return new ActivitySignedStuFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {

        // isSigned true makes rows show the expand/collapse labels and more icons rather than the
        // registration time.
        adapter = new ActivitySingedExpandAdapter(null,getContext(),true);
        View headerView = getLayoutInflater().inflate(R.layout.header_enter_act_stu,null);
        // INVISIBLE rather than GONE keeps the fourth header column's width, so the other header
        // columns do not shift even though this list has no value for that column.
        headerView.findViewById(R.id.tv_position4).setVisibility(View.INVISIBLE);
        adapter.addHeaderView(headerView);
        adapter.setHeaderFooterEmpty(false, false);
        return adapter;
    }


    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter quickAdapter) {
        // Same cast as the enrolment tab; any host other than ActivityStuListActivity fails here.
        ActivityStuListActivity activity = (ActivityStuListActivity) getActivity();
        String roleId = SPUtil.getRoleId();
        // Only typeId "N" differs from ActivityEnterStuFragment's request. The role picks the
        // endpoint in the same way: exactly "Teacher" for the teacher endpoint, anything else for
        // kzr.
        OkGo.<ActivityStuEntity>post("Teacher".equals(roleId)?"https://app-host.example:8000/jszyapp/res/jszy"+"/teacher/activityStuList":"https://app-host.example:8000/jszyapp/res/jszy"+"/kzr/activityStuList")//
                .tag(this)//
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", roleId)
                .params("activityFlow", activity.activityFlow)
                .params("typeId", "N")
                .params("searchStr",activity.getSearchText())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ActivityStuEntity>(swipeRefreshLayout, quickAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ActivityStuEntity> response) {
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base handling runs first; the expand toggle below is added on top of it.
        super.onItemClick(adapter, view,position);

        ActivitySingedExpandAdapter expandAdapter = (ActivitySingedExpandAdapter) adapter;
        // position is an index into the data list only and does not count the header row, so it
        // can be used directly with get.
        List<ActivityStuEntity.DatasBean> data = expandAdapter.getData();
        //展开和折叠的控制
        ActivityStuEntity.DatasBean colleagueBean = data.get(position);
        // The flag lives on the data bean itself, so it stays with that student while the bean
        // remains in the list, and convert reads it on every bind.
        colleagueBean.isExpand = !colleagueBean.isExpand;

        // The +1 turns the data index into an adapter position by skipping the single header added
        // in setAdapter. Tapping the first student (position 0) redraws adapter row 1. Adding
        // another header would change this offset.
        adapter.notifyItemChanged(position + 1);
    }
}

/*
 * Department list screen built on CommonSearchTitleActivity. It supplies an adapter with a header
 * row and requests one page of departments per call, sending the search text as the department
 * name. Tapping a department opens RoundStudentActivity with that department's id and its three
 * counts.
 */
package com.dorvonor.zgj.main.admin.roundstudent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.main.admin.model.AdminDeptEntity;
import com.dorvonor.zgj.main.admin.roundstudent.adapter.DeptListAdapter;

import java.util.List;

public class DeptListActivity extends CommonSearchTitleActivity {

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; the shared callback fills it page by page.
        DeptListAdapter adapter = new DeptListAdapter(null);
        View headView = getLayoutInflater().inflate(R.layout.header_deptlist, null, false);
        adapter.addHeaderView(headView);
        // false keeps the header hidden while the empty view is shown.
        adapter.setHeaderAndEmpty(false);
        return adapter;
    }

    @Override
    public void requestData(int pageIndex, String searchStr, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The base class's query goes in as deptName, pageIndex and pageSize select the page, and
        // userFlow comes from SPUtil.
        OkGo.<AdminDeptEntity>post("https://apps.backend.example:8000/jszyapp/res/jszy/admin/deptList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptName", searchStr)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<AdminDeptEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<AdminDeptEntity> response) {
                        // The page's rows are read from the body's depts list.
                        return response.body().depts;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        return R.string.dept;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, whose entries are the DeptsBean objects
        // returned by getSuccessList.
        AdminDeptEntity.DeptsBean bean = (AdminDeptEntity.DeptsBean) getAdapter().getData().get(position);
        RoundStudentActivity.startActivity(this, bean.deptFlow, bean.monthCurrent, bean.monthSch, bean.waitSch);
    }
}

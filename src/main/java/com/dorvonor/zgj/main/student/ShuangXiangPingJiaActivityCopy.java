/*
 * Shows the same department list as ShuangXiangPingJiaActivity, built on BaseRecyclerViewActivity,
 * which supplies the page number, refresh layout and adapter to requestData. requestData posts to
 * the same endpoint and hands those three objects to RecycleViewCallBack. Its getSuccessList only
 * pulls the depts list out of the response. Row button clicks arrive through onItemChildClick and
 * open EvalTeacherActivity with the same extras as the ListView version.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.student.ShuangXiangData;
import com.dorvonor.zgj.main.student.adapter.EvaluateAdapter;

import java.util.List;

public class ShuangXiangPingJiaActivityCopy extends BaseRecyclerViewActivity {
    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive through the callback.
        return new EvaluateAdapter(null);
    }

    @Override
    public void requestData(final int page, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<ShuangXiangData>post("https://apps.training.example:8000/jszyapp/res/jszy/student/gradeDeptList")
                .tag(this)
                .params("userFlow", app.getUserInfoEntity().getUserFlow())
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ShuangXiangData>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<ShuangXiangData> response) {
                        ShuangXiangData shuangXiangData = response.body();
                        // The depts list is the only part of the response handed back.
                        return shuangXiangData.getDepts();
                    }
                });
    }

    @Override
    protected void init() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent;
        // Casts the adapter's data to the depts list type that getSuccessList returns, and
        // position indexes into that list.
        final ShuangXiangData.DeptsBean deptsBean = ((List<ShuangXiangData.DeptsBean>) adapter.getData()).get(position);
        // Only the two button ids act; clicks on any other child view do nothing.
        switch (view.getId()) {
            case R.id.btn_teacher:
                intent = new Intent(this, EvalTeacherActivity.class);
                intent.putExtra("assessType", "TeacherAssess");
                intent.putExtra("deptFlow", deptsBean.getDeptFlow());
                intent.putExtra("subtitle", "评价老师");
                intent.putExtra("title", "评价老师");
                app.setDeptName(deptsBean.getSchDeptName());
                startActivity(intent);
                break;
            case R.id.btn_dept:
                intent = new Intent(this, EvalTeacherActivity.class);
                intent.putExtra("deptFlow", deptsBean.getDeptFlow());
                intent.putExtra("assessType", "DeptAssess");
                intent.putExtra("subtitle", "评价科室");
                intent.putExtra("title", "评价科室");
                app.setDeptName(deptsBean.getSchDeptName());
                startActivity(intent);
                break;
        }
    }

    @Override
    public int setPageTitle() {
        // Title is given as a string resource id, not as text.
        return R.string.tow_evaluate;
    }
}

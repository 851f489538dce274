/*
 * Loads the user's departments in a single request, since canLoadMore is false, and binds each to
 * a row with dates, score and an exam button. A click on that button posts userFlow and the row's
 * deptFlow to the join-exam URL. On success, the DialogJsonCallback opens the returned testUrl in
 * CKKSX5WebActivity under the title 出科考试. Child clicks on any other view are ignored.
 */
package com.dorvonor.zgj.main.student.ckks;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.Url;
import com.dorvonor.zgj.app.util.Url_S;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.student.CKKSData;
import com.dorvonor.zgj.bean.student.JoinExamData;

import java.util.List;

/**
 * 出科考试: the trainee's rotation departments with their exit scores. A department whose
 * canJoinExam is "Y" offers the online exam, whose page opens in CKKSX5WebActivity.
 */
public class ExamineActivity extends BaseRecyclerViewActivity {

    /**
     * Static starter; like CKKSX5WebActivity's, it adds no new-task flag, so pass an Activity
     * context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ExamineActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setPageTitle() {
        // Returns 0; initViews sets the title text itself.
        return 0;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText("出科考试");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Null data starts the adapter with an empty list until requestData fills it.
        return new ExamineAdapter(null);
    }

    @Override
    protected boolean canLoadMore() {
        // The department list comes whole, not in pages.
        return false;
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // The list URL joins Url_S.BASEURL and Url.ALLAFTERDEPT, while JOINEXAM is used as it
        // stands; no paging parameters are sent, though pageIndex still goes to the callback.
        OkGo.<CKKSData>post(Url_S.BASEURL + Url.ALLAFTERDEPT)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new RecycleViewCallBack<CKKSData>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<CKKSData> response) {
                        // The depts list fills the rows for this load.
                        return response.body().getDepts();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read before the view check, so this cast runs on every child click.
        CKKSData.DeptsBean item = (CKKSData.DeptsBean) adapter.getData().get(position);
        if (view.getId() == R.id.tv_join_exam) {
            // Only deptFlow identifies the department to the join request.
            joinExam(item.deptFlow);
        }
    }

    // 参加考试
    private void joinExam(String deptFlow) {
        OkGo.<JoinExamData>post(Url_S.JOINEXAM)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .execute(new DialogJsonCallback<JoinExamData>(this) {
                    @Override
                    public void onSuccess(Response<JoinExamData> response) {
                        // Opens the returned testUrl; the title is fixed rather than the
                        // department's name.
                        CKKSX5WebActivity.startActivity(ExamineActivity.this, response.body().getTestUrl(), "出科考试");
                    }
                });
    }

    private static class ExamineAdapter extends BaseQuickAdapter<CKKSData.DeptsBean, BaseViewHolder> {

        ExamineAdapter(List<CKKSData.DeptsBean> data) {
            // Rows use item_examine_dept; addOnClickListener routes tv_join_exam taps to
            // onItemChildClick.
            super(R.layout.item_examine_dept, data);
        }

        /**
         * An empty or null score shows blank, while a score of 85 shows 成绩：85. canJoinExam must
         * equal "Y" exactly, since any other value, null included, hides the button.
         */
        @Override
        protected void convert(BaseViewHolder helper, CKKSData.DeptsBean item) {
            // Only a department open for the exam shows the button.
            helper.setText(R.id.tv_dept_name, item.getSchDeptName())
                    .setText(R.id.tv_dept_time, "轮转时间：" + item.getSchStartDate() + "~" + item.getSchEndDate())
                    .setText(R.id.tv_score, TextUtils.isEmpty(item.getSchScore()) ? "" : "成绩：" + item.getSchScore())
                    .setGone(R.id.tv_join_exam, "Y".equals(item.getCanJoinExam()))
                    .addOnClickListener(R.id.tv_join_exam);
        }
    }
}

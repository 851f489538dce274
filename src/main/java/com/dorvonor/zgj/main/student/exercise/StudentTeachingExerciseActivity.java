/*
 * Lists the teaching activities for the current user and role, one page at a time, and lets the
 * user sign up for or cancel each one from its row. requestData posts the page request, and
 * RecycleViewCallBack receives the datas list for that pageIndex. onItemChildClick reads the
 * tapped row's operId and calls sign. On success, sign writes a new operId onto that same row
 * object and redraws the row, so convert picks the matching button text and background. The row
 * state is kept only in the adapter's data list.
 */
package com.dorvonor.zgj.main.student.exercise;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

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
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.ExerciseEntity;

import java.util.List;

/**
 * The trainee's paged list of teaching activities. Each row's button signs up for the activity or
 * cancels the sign-up, driven by operId as in the lecture list.
 */
public class StudentTeachingExerciseActivity extends BaseRecyclerViewActivity {

    /**
     * No extras are needed, because requestData and sign read the user and role from SPUtil when
     * they run.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StudentTeachingExerciseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setPageTitle() {
        return R.string.title_teaching_exercise;
    }

    @Override
    protected void init() {
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no rows; they arrive through the RecycleViewCallBack in
        // requestData.
        return new StudentTeachingExerciseAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // The request is tagged with this activity so OkGo can cancel it by that tag. pageIndex
        // comes from the base class's paging, and pageSize is the base class's page size.
        OkGo.<ExerciseEntity>post(Url_S.BASEURL + Url.FIND_ACTIVITY_LIST)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExerciseEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ExerciseEntity> response) {
                        // Only the datas list of the body goes to the callback, which fills the
                        // adapter for this page.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because this screen's adapter, from setAdapter, only holds DatasBean
        // rows.
        ExerciseEntity.DatasBean item = (ExerciseEntity.DatasBean) adapter.getData().get(position);
        // tv_sign is the only child view given a click listener in convert, so other child clicks
        // do nothing here.
        if (view.getId() == R.id.tv_sign) {
            // An already signed-up row sends no request, so its button is inert.
            if ("IsSign".equals(item.operId)) { // 已经报名
                return;
            } else if ("NoScan".equals(item.operId)) { // 取消报名
                // Cancelling sets operId to the empty string, which falls to the last branch of
                // convert, so the row shows sign_up again and the next tap joins.
                sign(Url.CANCEL_JOIN_ACTIVITY, position, "", "取消报名成功");
            } else { // 报名
                // Any other operId, null included, joins. On success the row becomes "NoScan", so
                // the next tap cancels.
                sign(Url.JOIN_ACTIVITY, position, "NoScan", "报名成功");
            }
        }
    }

    /**
     * Posts the sign-up or its cancelling for the row at position; on success the row takes the
     * given operId, so its button flips.
     */
    private void sign(String path, final int position, final String operId, final String msg) {
        // The row object is read before the request and captured by the callback, so the success
        // handler changes this object.
        final ExerciseEntity.DatasBean item = (ExerciseEntity.DatasBean) getAdapter().getData().get(position);
        OkGo.<BaseData>post(Url_S.BASEURL + path)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", item.activityFlow)
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // operId must be set before notifyItemChanged, because the redraw runs
                        // convert, which reads operId to choose the button.
                        item.operId = operId;
                        getAdapter().notifyItemChanged(position);
                        Toast.makeText(StudentTeachingExerciseActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * This is an inner class rather than a static one so that convert can call the activity's
     * getString.
     */
    private class StudentTeachingExerciseAdapter extends BaseQuickAdapter<ExerciseEntity.DatasBean, BaseViewHolder> {

        StudentTeachingExerciseAdapter(List<ExerciseEntity.DatasBean> data) {
            super(R.layout.item_student_teaching_exercise, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExerciseEntity.DatasBean item) {
            // The date line joins the two times with "--". For example, start "08:00" and end
            // "10:00" give "08:00--10:00".
            helper.setText(R.id.tv_exercise_name, item.activityName)
                    .setText(R.id.tv_exercise_type, item.activityTypeName)
                    .setText(R.id.tv_exercise_date, item.startTime + "--" + item.endTime)
                    .setText(R.id.tv_exercise_dept, "科室：" + item.deptName)
                    .setText(R.id.tv_exercise_address, "地点：" + item.activityAddress)
                    .setText(R.id.tv_exercise_speaker, "主讲人：" + item.userName)
                    .addOnClickListener(R.id.tv_sign);
            // These three branches match the three cases in onItemChildClick, so the label always
            // shows what the next tap will do.
            if ("IsSign".equals(item.operId)) {
                helper.setText(R.id.tv_sign, getString(R.string.has_sign_up))
                        .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_has_sign);
            } else if ("NoScan".equals(item.operId)) {
                helper.setText(R.id.tv_sign, getString(R.string.un_sign_up))
                        .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
            } else {
                helper.setText(R.id.tv_sign, getString(R.string.sign_up))
                        .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
            }
        }
    }
}

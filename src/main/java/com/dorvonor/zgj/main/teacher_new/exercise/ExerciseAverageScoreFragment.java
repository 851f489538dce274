/*
 * Fetches the average evaluation scores for the host activity's training activity and shows them
 * as one list with no paging. The host has to be an ExerciseScoreActivity, because onAttach casts
 * to it and requestData reads activityFlow from it. A result ID of 200 fills the list and ends
 * load-more. Any other response shows the server's message, or a fallback toast when the body is
 * null.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecycleViewFragment;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.teacher.AverageScoreEntity;
import com.dorvonor.zgj.main.teacher_new.adapter.AverageScoreAdapter;

public class ExerciseAverageScoreFragment extends BaseRecycleViewFragment {

    private ExerciseScoreActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other class throws ClassCastException here.
        this.activity = (ExerciseScoreActivity) context;
    }

    public static ExerciseAverageScoreFragment getInstance() {
        return new ExerciseAverageScoreFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new AverageScoreAdapter(null);
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public void requestData(final int page, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // The page argument is not sent; the whole list arrives in one response.
        OkGo.<AverageScoreEntity>post("https://apps.training.example:8000/jszyapp/res/jszy/teacher/activityEval")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activity.getActivityFlow())
                .tag(this)
                .execute(new RecycleViewCallBack<AverageScoreEntity>(swipeRefreshLayout,
                        adapter, page, this) {
                    @Override
                    public void onSuccess(Response<AverageScoreEntity> response) {
                        if (response.body() != null && response.body().getResultId() == 200) { //状态成功
                            // setNewData replaces the list instead of appending to it, and
                            // loadMoreEnd(true) ends load-more with its footer hidden, because no
                            // further page is ever requested.
                            getAdapter().setNewData(response.body().datas);
                            getAdapter().loadMoreEnd(true);
                        } else {
                            if (response.body() != null) {
                                // The server's result type text is shown to the user as the error.
                                Toast.makeText(activity, response.body().getResultType(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}

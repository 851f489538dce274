/*
 * Paged list of evaluation results for the host ExerciseScoreActivity's activity. Each page is
 * fetched with the user, role, search text and activity flow. Tapping a row's layout_save opens
 * ExerciseConfirmDialog with this fragment as its target. When the dialog returns an Intent, the
 * row's isEffective flag is flipped on the server. On a 200 result the row is updated in place,
 * without reloading the list.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecycleViewFragment;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.teacher.ScoreDetailEntity;
import com.dorvonor.zgj.main.teacher_new.adapter.ScoreDetailAdapter;

import java.util.List;

/**
 * 积分详情
 */
public class ScoreDetailFragment extends BaseRecycleViewFragment {

    /**
     * Identifies results from ExerciseConfirmDialog in onActivityResult.
     */
    private static final int REQUEST_CODE_DIALOG = 1;


    private ExerciseScoreActivity activity;

    public static ScoreDetailFragment getInstance() {
        return new ScoreDetailFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ExerciseScoreActivity, otherwise this cast throws. Both requests
        // read the search text and activity flow from it.
        activity = (ExerciseScoreActivity) context;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data. Rows arrive through RecycleViewCallBack.
        return new ScoreDetailAdapter(getContext(), null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter adapter) {
        // pageIndex comes from the base class's paging and pageSize from its field. The request is
        // tagged with this fragment.
        OkGo.<ScoreDetailEntity>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/activityEvalList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("searchStr", activity.getSearchText())
                .params("activityFlow", activity.getActivityFlow())
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new RecycleViewCallBack<ScoreDetailEntity>(mSwipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ScoreDetailEntity> response) {

                        // Only a body with resultId 200 yields rows. Any other result shows the
                        // server's resultType, or a generic failure text when there is no body,
                        // and returns null.
                        if (response.body() != null && response.body().getResultId() == 200) {
                            return response.body().datas;
                        } else {
                            if (response.body() != null) {
                                Toast.makeText(activity, response.body().getResultType(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
                            }
                            return null;
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // position indexes the adapter's current data list, so datasBean is the tapped row.
        ScoreDetailEntity.DatasBean datasBean = ((ScoreDetailAdapter) adapter).getData().get(position);

        if (view.getId() == R.id.layout_save) {
            // The row's resultFlow, current flag and position go to the dialog, which hands them
            // back in the result Intent.
            ExerciseConfirmDialog instance = ExerciseConfirmDialog.getInstance(datasBean.resultFlow, datasBean.isEffective, position);
            instance.setTargetFragment(this, REQUEST_CODE_DIALOG);
            instance.show(getFragmentManager(), TAG);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without an Intent nothing is sent.
        if (data != null) {

            if (requestCode == REQUEST_CODE_DIALOG) {

                String resultFlow = data.getStringExtra("resultFlow");
                String isEffective = data.getStringExtra("isEffective");
                // Defaults to -1 when the Intent carries no position.
                final int position = data.getIntExtra("position", -1);

                // Requests the opposite flag: "Y" becomes "N", and anything else, null included,
                // becomes "Y".
                final String s = "Y".equals(isEffective) ? "N" : "Y";

                OkGo.<BaseData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/effectiveResult")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("activityFlow", activity.getActivityFlow())
                        .params("resultFlow", resultFlow)
                        .params("isEffective", s)
                        .execute(new DialogJsonCallback<BaseData>(getContext()) {

                            @Override
                            public void onSuccess(Response<BaseData> response) {

                                // On 200 the new flag is written into the row at the returned
                                // position and only that item is redrawn. Any other result shows
                                // the server's resultType, or a failure text when there is no
                                // body.
                                if (response.body() != null && response.body().getResultId() == 200) {
                                    Toast.makeText(App.getInstance(), "修改成功！", Toast.LENGTH_SHORT).show();
                                    ScoreDetailAdapter adapter = (ScoreDetailAdapter) getAdapter();
                                    // Writing s, not a reloaded row, keeps the list in step with
                                    // what was just submitted.
                                    adapter.getData().get(position).isEffective = s;
                                    adapter.notifyItemChanged(position);
                                } else {
                                    if (response.body() != null) {
                                        Toast.makeText(getActivity(), response.body().getResultType(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "提交数据失败", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                        });


            }
        }
    }

    @Override
    public boolean isSetDivider() {
        // Turns off the base class's list divider.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_score_detail;
    }

}

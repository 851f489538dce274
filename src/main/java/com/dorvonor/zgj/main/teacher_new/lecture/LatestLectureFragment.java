/*
 * Lists upcoming lectures page by page and lets the user sign up for a lecture, or cancel, from
 * the row button. A tap picks a request from the row's operId and remembers the row position. The
 * request's success callback then rewrites that row's operId and redraws it, so the button moves
 * between the sign-up and cancel states without reloading the list. Both requests run through a
 * dialog-showing JSON callback.
 */
package com.dorvonor.zgj.main.teacher_new.lecture;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecycleViewFragment;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.student.BaomingEntity;
import com.dorvonor.zgj.bean.student.JiangZuoData;
import com.dorvonor.zgj.bean.student.JiangZuoDatasEntity;

import java.util.List;

public class LatestLectureFragment extends BaseRecycleViewFragment {

    /**
     * Row of the last sign-up or cancel tap, read later by the asynchronous success callbacks; -1
     * means no row yet. A second tap before the first reply arrives overwrites it.
     */
    private int currentPosition = -1;

    public static LatestLectureFragment getInstance() {
        return new LatestLectureFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Null leaves the adapter with an empty list for requestData to fill.
        return new LatestLectureAdapter(getContext(), null);
    }

    /**
     * Same paging request as the history list but against the new-lectures endpoint. The callback
     * supplies the list from the body to RecycleViewCallBack.
     */
    @Override
    public void requestData(final int requestPageIndex, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://apps.training-portal.example:8000/jszyapp/res/jszy/getNewLectures")
                .params("userFlow", SPUtil.getUserFlow()))
                .params("roleId", SPUtil.getRoleId()))
                .params("pageIndex", requestPageIndex))
                .params("pageSize", pageSize))
                .tag(this))
                .execute(new RecycleViewCallBack<JiangZuoData>(swipeRefreshLayout, adapter, requestPageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<JiangZuoData> response) {
                        return response.body().getDatas();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LatestLectureAdapter latestLectureAdapter = (LatestLectureAdapter) adapter;
        JiangZuoDatasEntity entity = latestLectureAdapter.getData().get(position);
        if (view.getId() == R.id.tv_sign) {
            // "IsSign" rows ignore taps. The position is stored after the request call returns,
            // but OkGo runs the request asynchronously, so it is set before the success callback
            // reads it.
            if ("IsSign".equals(entity.operId)) { // 已经报名
                // 不做任何操作
                return;
            } else if ("NoScan".equals(entity.operId)) { // 取消报名
                UNSign(entity.lectureFlow);
                currentPosition = position;
            } else { // 报名
                sign(entity.lectureFlow);
                currentPosition = position;
            }
        }
    }

    // 取消报名
    private void UNSign(String lectureFlow) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://apps.training-portal.example:8000/jszyapp/res/jszy/lectureCannelRegist")
                .params("userFlow", SPUtil.getUserFlow()))
                .params("roleId", SPUtil.getRoleId()))
                .params("lectureFlow", lectureFlow))
                .tag(this))
                .execute(new DialogJsonCallback<BaomingEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaomingEntity> response) {
                        // Clearing operId to the empty string makes the adapter fall through to
                        // its sign-up label on redraw. The toast is shown even when no row is
                        // remembered.
                        if (currentPosition != -1) {
                            LatestLectureAdapter adapter = (LatestLectureAdapter) getAdapter();

                            // 取消报名成功，取消图标显示
                            JiangZuoDatasEntity bean = adapter.getData().get(currentPosition);
                            bean.operId = "";
                            adapter.notifyItemChanged(currentPosition);
                        }
                        Toast.makeText(getActivity(), "取消报名成功",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 报名
    private void sign(String lectureFlow) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://apps.training-portal.example:8000/jszyapp/res/jszy/lectureRegist")
                .params("userFlow", SPUtil.getUserFlow()))
                .params("roleId", SPUtil.getRoleId()))
                .params("lectureFlow", lectureFlow))
                .tag(this))
                .execute(new DialogJsonCallback<BaomingEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaomingEntity> response) {
                        BaomingEntity baomingEntity = response.body();
                        // Sign-up counts as failed when the body is null or resultId is not 200.
                        // The server's resultType text is shown when a body exists, otherwise a
                        // fixed failure message, and the row is left unchanged.
                        if (baomingEntity == null || baomingEntity.getResultId() != 200) {
                            if (response.body() != null) {
                                Toast.makeText(getActivity(), response.body().getResultType(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "报名失败", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }

                        if (currentPosition != -1) {
                            LatestLectureAdapter adapter = (LatestLectureAdapter) getAdapter();

                            // 报名成功，显示取消报名图标
                            JiangZuoDatasEntity bean = adapter.getData().get(currentPosition);
                            // "NoScan" makes the adapter show the cancel label, so the next tap on
                            // this row sends a cancellation.
                            bean.operId = "NoScan";
                            adapter.notifyItemChanged(currentPosition);
                        }

                        // Shown even when currentPosition is -1, since the dialog depends only on
                        // the server's msg.
                        showSignUpSuccessDialog(response.body().getMsg());
                    }
                });
    }

    private void showSignUpSuccessDialog(String msg) {
        // Needs the host activity to be attached; the inherited TAG is used as the dialog's
        // fragment tag.
        SignUpSuccessDialog.getInstance(msg).show(getActivity().getSupportFragmentManager(), TAG);
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }
}

/*
 * Lists past lectures page by page and opens the detail screen from a row's action button, in
 * evaluate mode or read-only mode depending on operId. The tapped position is kept so that, when
 * the detail screen returns after a saved evaluation, that row can switch to the view-evaluation
 * state without reloading the list.
 */
package com.dorvonor.zgj.main.teacher_new.lecture;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecycleViewFragment;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.student.HistoryJiangZuoData;
import com.dorvonor.zgj.bean.student.HistoryJiangZuoEntity;

import java.util.List;

public class HistoryLectureFragment extends BaseRecycleViewFragment {

    public static final int REQUEST_CODE_DETAIL = 1;
    /**
     * Row whose detail screen was last opened; -1 until a tap happens.
     */
    private int currentPosition = -1;

    public static HistoryLectureFragment getInstance() {
        return new HistoryLectureFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Passing null leaves the adapter with an empty list that requestData fills.
        return new HistoryLectureAdapter(getContext(), null);
    }

    /**
     * Posts the user, role, requested page and page size to the history endpoint, tagged with this
     * fragment. The callback takes the lecture list from the response body and hands it to
     * RecycleViewCallBack for paging.
     */
    @Override
    public void requestData(final int requestPageIndex, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://apps.training-portal.example:8000/jszyapp/res/jszy/getHistoryLectures")
                .params("userFlow", SPUtil.getUserFlow()))
                .params("roleId", SPUtil.getRoleId()))
                .params("pageIndex", requestPageIndex))
                .params("pageSize", pageSize))
                .tag(this))
                .execute(new RecycleViewCallBack<HistoryJiangZuoData>(swipeRefreshLayout, adapter, requestPageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<HistoryJiangZuoData> response) {
                        return response.body().getDatas();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        HistoryLectureAdapter historyLectureAdapter = (HistoryLectureAdapter) adapter;
        HistoryJiangZuoEntity entity = historyLectureAdapter.getData().get(position);
        if (view.getId() == R.id.tv_sign) {
            if ("ShowLecture".equals(entity.getOperId())) { //查看点评
                LectureDetailActivity.startActivityForResult(this, entity.getLectureFlow(), false, REQUEST_CODE_DETAIL);
            } else if ("Evaluate".equals(entity.getOperId())) { //点评
                LectureDetailActivity.startActivityForResult(this, entity.getLectureFlow(), true, REQUEST_CODE_DETAIL);
            }
            // Stored on every tap of the button, even when operId matches neither case and nothing
            // is opened.
            currentPosition = position;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null Intent marks a saved evaluation. The detail screen sets one just before
        // finishing after a successful submit, while leaving with back delivers null data, so the
        // row stays unchanged.
        if (requestCode == REQUEST_CODE_DETAIL && data != null) {
            if (currentPosition != -1) {
                HistoryLectureAdapter adapter = (HistoryLectureAdapter) getAdapter();
                // 点评成功，改为查看点评
                HistoryJiangZuoEntity bean = adapter.getData().get(currentPosition);
                bean.setOperId("ShowLecture");
                adapter.notifyItemChanged(currentPosition);
            }

        }
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }
}

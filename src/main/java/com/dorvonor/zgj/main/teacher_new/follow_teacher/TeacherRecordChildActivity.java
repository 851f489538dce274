/*
 * Lists one doctor's follow-teacher records, selected by the doctorFlow extra from
 * TeacherRecordActivity, and lets the reviewer pass or reject them. A row's pass or no_pass button
 * sends that single record at once. The bulk buttons send every row whose isCheck flag is set, and
 * the all-select toggle sets or clears that flag on all loaded rows. After each successful audit
 * the list reloads and a "TeacherRecord" event is posted, so TeacherRecordActivity refreshes too.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.MsgEvent;
import com.dorvonor.zgj.bean.teacher.TeacherRecordChildEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 跟师记录的详细记录
 */
public class TeacherRecordChildActivity extends BaseRecyclerViewActivity {

    /**
     * Set by TeacherRecordChildActivity_ViewBinding, which also gives it its click handler.
     */
    Button allSelect;
    private TeacherRecordChildAdapter childAdapter;
    /**
     * Tracks the toggle's state: true after a click that checked every row, when the button reads
     * "全不选".
     */
    private boolean isAllSelect;
    /**
     * recordFlowsStr holds the comma-joined ids that moreSelect built last.
     */
    private String doctorFlow, doctorName, sessionNumber, doctorCategoryId, speId, recordFlowsStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_child_record;
    }

    @Override
    public int setPageTitle() {
        return 0;
    }

    /**
     * doctorFlow is read once here and is then sent with every list and audit request.
     */
    @Override
    protected void init() {
        tvTitle.setText("跟师记录审核");
        doctorFlow = getIntent().getStringExtra("doctorFlow");
    }

    /**
     * The adapter is kept so setSelect and moreSelect can read and change its rows.
     */
    @Override
    public BaseQuickAdapter setAdapter() {
        return childAdapter = new TeacherRecordChildAdapter(null);
    }

    /**
     * Pages through the records of the one doctor given by doctorFlow.
     */
    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter recycleRateAdpater) {
        OkGo.<TeacherRecordChildEntity>post("https://apps.service.example:8000/jszyapp/res/jszy/disciple/showFollowTeacherRecord")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .params("doctorFlow", doctorFlow)
                .execute(new RecycleViewCallBack<TeacherRecordChildEntity>(swipeRefreshLayout, recycleRateAdpater, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TeacherRecordChildEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    /**
     * statuId "1" means pass and "0" means reject, the same codes the bulk buttons send.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        final TeacherRecordChildEntity.DatasBean bean = (TeacherRecordChildEntity.DatasBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.no_pass:
                requestExam(bean.recordFlow, "0");
                break;
            case R.id.pass:
                requestExam(bean.recordFlow, "1");
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.all_select:
                // Flips the flag and the button label, then applies the flag to the rows currently
                // in the adapter.
                if (isAllSelect) {
                    isAllSelect = false;
                    allSelect.setText("全选");
                } else {
                    isAllSelect = true;
                    allSelect.setText("全不选");
                }
                setSelect(isAllSelect);
                break;
            case R.id.bt_pass:
                moreSelect("1");
                break;
            case R.id.bt_not_pass:
                moreSelect("0");
                break;
        }
    }

    /**
     * Does nothing on a null or empty list. Otherwise it sets every row's flag and redraws the
     * whole list once.
     */
    private void setSelect(boolean isAllSelect) {
        List<TeacherRecordChildEntity.DatasBean> data = childAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCheck = isAllSelect;
            }
            childAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the id list by prepending. Rows A checked, B unchecked and C checked give "A," then
     * "C,A," and then "C,A", so ids come out in reverse row order. When nothing is checked, no
     * request is sent and a toast appears instead.
     */
    private void moreSelect(String statuId) {
        recordFlowsStr = "";
        final List data = childAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (((TeacherRecordChildEntity.DatasBean)
                        data.get(i)).isCheck) {
                    recordFlowsStr = ((TeacherRecordChildEntity.DatasBean)
                            data.get(i)).recordFlow + "," + recordFlowsStr;
                }
            }
        }

        if (!recordFlowsStr.isEmpty()) {
            recordFlowsStr = recordFlowsStr.substring(0, recordFlowsStr.length() - 1);
            requestExam(recordFlowsStr,statuId);
        }else{
            ToastUtil.showToast("没有选项!");
        }

    }

    /**
     * The parameter shadows the field of the same name. Single-row calls pass one recordFlow, and
     * bulk calls pass the joined list.
     */
    private void requestExam(String recordFlowsStr,final String statuId) {
        OkGo.<BaseData>post("https://apps.service.example:8000/jszyapp/res/jszy/disciple/modifySelected")
                .tag(this)
                .params("recordFlowsStr", recordFlowsStr)
                .params("statuId", statuId)
                .params("doctorFlow", doctorFlow)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        onRefresh();
                        // This message makes TeacherRecordActivity.refresh reload its list.
                        EventBus.getDefault().post(new MsgEvent("TeacherRecord"));
                    }
                });
    }

}

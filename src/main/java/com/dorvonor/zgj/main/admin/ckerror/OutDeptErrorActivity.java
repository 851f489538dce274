/*
 * Lists students with out-of-department errors grouped by department, with pull-to-refresh and
 * paging, and lets the admin pick students and send them a notice. requestData posts pageIndex and
 * a RecycleViewCallBack fills the adapter; onFinish then caches the adapter's list in depts and
 * recounts every student. Edit mode marks departments and students with state 1, select-all moves
 * them between 1 and 2, and cancel resets them to 0, while onParentItemClick, called from the
 * adapter, recounts state 2 for the title. sendMsg joins the docFlow of each state-2 student and
 * posts it with the typed text.
 */
package com.dorvonor.zgj.main.admin.ckerror;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.EtUtil;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.main.admin.ckerror.adapter.OutDeptErrorAdapter;
import com.dorvonor.zgj.main.admin.model.CKErrorEntity;

import java.util.List;

public class OutDeptErrorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecycleViewCallBack.OnLoadMoreFailListener, BaseQuickAdapter.RequestLoadMoreListener, OutDeptErrorAdapter.OnParentItemClickLisener {

    /**
     * These view fields are filled when onCreate calls ButterKnife.bind, and unbind sets them back
     * to null.
     */
    TextView tvCancel;
    TextView tvSelTitle;
    TextView tvSleall;
    RelativeLayout rlBianji;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBianji;
    RelativeLayout rlTitle;
    RelativeLayout title;
    RecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    EditText etMsg;
    Button btSendmsg;
    RelativeLayout rlSendmsg;

    private OutDeptErrorAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; it is raised before a load-more request
     * and lowered again by loadMoreFail so the failed page is asked for next time.
     */
    private int pageIndex;
    private int pageSize = 10;
    /**
     * Department list read from the adapter when a response finishes; it stays null until the
     * first response, which is why the edit button checks it.
     */
    private List<CKErrorEntity.DeptsBean> depts;
    /**
     * 是否是全选
     */
    private boolean isAllSel;
    /**
     * Number of students over all loaded departments, recomputed in onFinish; for example
     * departments with 3 and 4 students give 7, and select-all and the selected-count check
     * compare against it.
     */
    private int allItemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outdepterror);
        // Binding has to come before initViews, which uses the bound swipeRefreshLayout and
        // recycleView.
        ButterKnife.bind(this);
        init();
        initViews();
        initListener();
        initData();
    }

    protected void init() {

    }

    protected void initViews() {

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        //去掉notifyItemChanged带来的动画，如果不去掉会有闪屏
        recycleView.getItemAnimator().setChangeDuration(0);
        adapter = new OutDeptErrorAdapter(null);//通过请求去赋值adapter的data
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_layout);
        // Makes the adapter call onLoadMoreRequested when the list end is reached; edit mode
        // removes this listener and cancel puts it back.
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnParentItemClickLisener(this);
    }

    protected void initListener() {

    }

    protected void initData() {
        //第一次进入页面开启加载框
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {

        // A refresh restarts at page 1, and the callback is built with this value.
        pageIndex = 1;
        requestData();
    }

    private void requestData() {
        // The page size is sent as the literal 10, and pageIndex is read when the request is
        // built, so the callback holds the page this request asked for.
        OkGo.<CKErrorEntity>post("https://apps.service.example:8000/jszyapp/res/jszy/admin/errorStudentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageSize", 10)
                .params("pageIndex", pageIndex)
                .execute(new RecycleViewCallBack<CKErrorEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<CKErrorEntity> response) {
                        return response.body().depts;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows success or failure, so depts and the total are
                        // refreshed from whatever the adapter now holds; departments with 2 and 5
                        // students give allItemCount 7.
                        depts = adapter.getData();
                        allItemCount = 0;
                        for (CKErrorEntity.DeptsBean dept : depts) {
                            for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                                allItemCount += 1;
                            }
                        }
                    }
                });
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested: if page 3 fails, pageIndex returns to 2
        // and the next load-more asks for 3 again.
        pageIndex -= 1;
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex += 1;
        requestData();
    }

    @Override
    public void onParentItemClick() {

        // Counts students in state 2, the selected state, over all loaded departments; with 7
        // students in total and 7 selected, isAllSel becomes true and the toggle offers
        // deselecting.
        int selItemCount = 0;
        for (CKErrorEntity.DeptsBean dept : depts) {
            for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                if (studentListBean.state == 2) {
                    selItemCount += 1;
                }
            }
        }
        tvSelTitle.setText("已选择" + selItemCount + "人");
        //全选
        if (selItemCount == allItemCount) {
            isAllSel = true;
            tvSleall.setText("取消全选");

        } else {
            isAllSel = false;

            tvSleall.setText("全选");
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_bianji:
                // depts is only set once a response finishes, so edit mode cannot start before
                // that.
                if (depts == null) {
                    break;
                }

                rlBianji.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                rlSendmsg.setVisibility(View.VISIBLE);
                // Refresh and load-more are switched off while editing, so the loaded pages do not
                // change while states are being set.
                swipeRefreshLayout.setEnabled(false);
                //编辑时关闭加载更多
                adapter.setOnLoadMoreListener(null, recycleView);
                // State 1 marks every department and student as editable but not selected;
                // setNewData redraws the list with these states.
                for (CKErrorEntity.DeptsBean dept : depts) {
                    dept.state = 1;
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                        studentListBean.state = 1;
                    }
                }
                adapter.setNewData(depts);
                break;
            case R.id.tv_cancel:
                swipeRefreshLayout.setEnabled(true);
                //恢复加载更多
                adapter.setOnLoadMoreListener(this, recycleView);
                rlBianji.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                rlSendmsg.setVisibility(View.GONE);
                UiUtils.hideKeyboard(this);
                // State 0 returns every item to the normal, non-editing display.
                for (CKErrorEntity.DeptsBean dept : depts) {
                    dept.state = 0;
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                        studentListBean.state = 0;
                    }
                }
                adapter.setNewData(depts);
                break;
            case R.id.tv_sleall:
                // Toggles between all selected (state 2) and none selected (state 1, still
                // editing); the title count is set straight from allItemCount or 0 rather than
                // recounted.
                if (!isAllSel) {
                    isAllSel = true;
                    tvSleall.setText("取消全选");
                    tvSelTitle.setText("已选择" + allItemCount + "人");
                    for (CKErrorEntity.DeptsBean dept : depts) {
                        dept.state = 2;
                        for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                            studentListBean.state = 2;
                        }
                    }
                    adapter.setNewData(depts);
                } else {
                    isAllSel = false;
                    tvSleall.setText("全选");
                    tvSelTitle.setText("已选择0人");
                    for (CKErrorEntity.DeptsBean dept : depts) {
                        dept.state = 1;
                        for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                            studentListBean.state = 1;
                        }
                    }
                    adapter.setNewData(depts);
                }
                break;
            case R.id.bt_sendmsg:
                sendMsg();
                break;

        }
    }

    private void sendMsg() {
        // Empty or whitespace-only text stops here, before the selection is looked at.
        if (TextUtils.isEmpty(etMsg.getText().toString().trim())) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }
        // Each selected student adds a comma and its docFlow, giving for example ",a,b"; deleting
        // the first character leaves "a,b". With nothing selected the buffer is empty, delete
        // removes nothing, and the length check below stops the send.
        StringBuffer sb = new StringBuffer();
        Log.i("sendmsg", depts.toString());
        for (CKErrorEntity.DeptsBean dept : depts) {
            for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                if (studentListBean.state == 2) {

                    sb.append("," + studentListBean.docFlow);
                }
            }
        }
        sb.delete(0, 1);
        if (sb.length() == 0) {
            ToastUtil.showToast("请选择学员");
            return;
        }
        // The comma-joined docFlow list is sent as doctorFlow together with the text read through
        // EtUtil.
        OkGo.<BaseData>post("https://apps.service.example:8000/jszyapp/res/jszy/admin/saveSchErrorNotice")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", sb.toString())
                .params("content", EtUtil.getETStr(etMsg))
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        //清空发送内容
                        etMsg.setText("");
                        UiUtils.hideKeyboard(etMsg);
                        ToastUtil.showToast("发送成功");
                    }
                });

    }
}

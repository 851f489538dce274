/*
 * Lists students by department on a pull-to-refresh screen and lets the user select some of them
 * and post a text notice to them. requestData fills the shared depts list and counts students into
 * totalCount. bianjiview and quanxuan then empty the LinearLayout ll and add one CKERRORDeptList
 * per department, after resetting each student's state and isBianJi flags. Selection lives in each
 * student bean's state field, with 1 meaning selected; the row adapters change it, and sendMsg and
 * the row listeners read it back. A bianji click starts selecting and blocks refresh, and close
 * ends it and rebuilds the rows with nothing selected.
 */
package com.dorvonor.zgj.main.admin.ckerror;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.EtUtil;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.main.admin.model.CKErrorEntity;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class CKErrorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.sel_title)
    TextView selTitle;
    @BindView(R.id.quanxuan)
    TextView quanxuan;
    @BindView(R.id.bianji_rl)
    RelativeLayout bianjiRl;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True between a bianji click and a close click.
     */
    private boolean bianjiFlag;
    /**
     * Tells the next quanxuan click what to do: true selects every student, false clears them all.
     * bianji sets it to true, and the row listeners set it from the current count.
     */
    private boolean quanxuanFlag;
    /**
     * Departments from the last response, null until the first success. The row listeners and
     * sendMsg read the same bean objects that the rows edit.
     */
    private List<CKErrorEntity.DeptsBean> depts;
    /**
     * Count reported by the server, compared with depts.size() to decide which footer to show.
     */
    private int deptTotalCount;
    private View nodataview;
    /**
     * Students across all of depts, recounted on every response. It feeds the select-all label and
     * tells whether every student is selected.
     */
    private int totalCount;
    @BindView(R.id.msg_et)
    EditText msgEt;
    @BindView(R.id.bt_sendmsg)
    Button btSendmsg;
    @BindView(R.id.rl_sendmsg)
    RelativeLayout rlSendmsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckerror);
        init();
        initViews();
        initListener();
        initData();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, CKErrorActivity.class);
        activity.startActivity(intent);
    }

    protected void init() {

    }

    protected void initViews() {

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        // Shows the spinner before the first request starts; onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        // Both footers are inflated once with no parent and then reused. Each rebuild calls
        // ll.removeAllViews first, which detaches them, so adding them again does not fail for
        // already having a parent.
        finishview = View.inflate(this, R.layout.footer_view_finish, null);
        nodataview = View.inflate(CKErrorActivity.this, R.layout.no_data_view, null);

    }

    private View finishview;


    protected void initListener() {

        swipeRefreshLayout.setOnRefreshListener(this);

    }

    protected void initData() {


        // Loads the first page through the same path a pull-down uses.
        onRefresh();

    }


    /**
     * ButterKnife routes clicks on these five ids here.
     */
    @OnClick({R.id.close, R.id.quanxuan, R.id.back, R.id.bianji, R.id.bt_sendmsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                swipeRefreshLayout.setEnabled(true);
                bianjiFlag = false;
                quanxuanFlag = false;
                // Rebuilds the rows with every student unselected and the row checkboxes hidden.
                bianjiview(bianjiFlag);
                bianjiRl.setVisibility(View.GONE);
                titleRl.setVisibility(View.VISIBLE);
                rlSendmsg.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                break;
            case R.id.quanxuan:

                // Example: after bianji the flag is true, so the first click selects all and sets
                // it false. The next click clears all and sets it true.
                if (quanxuanFlag) {
                    quanxuan(true);
                    quanxuanFlag = false;
                } else {
                    quanxuan(false);
                    quanxuanFlag = true;
                }


                break;
            case R.id.back:
                finish();
                break;
            case R.id.bianji:
                bianjiRl.setVisibility(View.VISIBLE);
                titleRl.setVisibility(View.GONE);
                rlSendmsg.setVisibility(View.VISIBLE);
                // Matches the cleared state that quanxuan(false) builds, so the next quanxuan
                // click selects all.
                quanxuanFlag = true;
                //初始状态未全选
                quanxuan(false);
                bianjiFlag = true;
                // Pull-down is blocked while selecting because a finished refresh rebuilds the
                // rows with bianjiview(false), which clears every state.
                swipeRefreshLayout.setEnabled(false);
                break;

            case R.id.bt_sendmsg:
                sendMsg();
                break;
        }
    }

    private void sendMsg() {
        // Checks the trimmed text so a message of only spaces is refused.
        if (TextUtils.isEmpty(msgEt.getText().toString().trim())) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        CKErrorEntity.DeptsBean.StudentListBean studentListBean = null;
        // No response has arrived yet, so there is nothing to select from.
        if (depts == null) {
            ToastUtil.showToast("请选择学员");
            return;
        }
        Log.i("sendmsg", depts.toString());
        // Collects the docFlow of each student whose state is 1, each with a leading comma.
        // Example: selected A and B give ",A,B", which the delete below turns into "A,B".
        for (CKErrorEntity.DeptsBean bean : depts) {
            for (int i = 0; i < bean.studentList.size(); i++) {
                studentListBean = bean.studentList.get(i);
                if (studentListBean.state == 1) {
                    stringBuffer.append("," + studentListBean.docFlow);
                }
            }
        }
        // On an empty buffer StringBuffer.delete clamps the end to the length, so this does
        // nothing and the empty check below catches it.
        stringBuffer.delete(0, 1);
        if (stringBuffer.length() == 0) {
            ToastUtil.showToast("请选择学员");
            return;
        }
        // Posts the user, the comma-joined doctor list and the message text. The request is tagged
        // with the activity so OkGo can cancel it by that tag.
        OkGo.<BaseData>post("https://api.service.example:8000/jszyapp/res/jszy/admin/saveSchErrorNotice")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", stringBuffer.toString())
                .params("content", EtUtil.getETStr(msgEt))
                .execute(new DialogJsonCallback<BaseData>(CKErrorActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // Only the text is cleared on success; the selection stays as it was.
                        msgEt.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                        ToastUtil.showToast("发送成功");
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Page 1 makes onSuccess replace depts instead of appending to it.
        pageIndex = 1;
        requestData(true);
    }


    private void requestData(final boolean isRefresh) {

        OkGo.<CKErrorEntity>post("https://api.service.example:8000/jszyapp/res/jszy/admin/errorStudentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageSize", 100)
                .params("pageIndex", pageIndex)
                .execute(new SimpleJsonCallBack<CKErrorEntity>() {

                    @Override
                    public void onSuccess(Response<CKErrorEntity> response) {
                        // Reset here because the loop below counts the whole list, not just the
                        // new page. Example: departments of 3 and 5 students give 8.
                        totalCount = 0;
                        // Later pages add to the existing list, so depts must already be set from
                        // page 1.
                        if (pageIndex == 1) {
                            depts = response.body().depts;
                        } else {
                            depts.addAll(response.body().depts);
                        }
                        for (CKErrorEntity.DeptsBean bean : depts
                                ) {
                            for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList) {
                                totalCount++;
                            }
                        }
                        deptTotalCount = response.body().getDataCount();
                        if (isRefresh) {
                            //刷新时状态设置为不可编辑
                            bianjiview(false);
                        }


                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success or error, so the spinner stops either
                        // way.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }


    private void bianjiview(boolean b) {
        //按b设置是否可编辑，并清空选中状态后重建列表
        ll.removeAllViews();
        if (depts != null) {


            // Builds fresh CKERRORDeptList views instead of updating old ones, so each row reads
            // the flags just set on its beans.
            for (CKErrorEntity.DeptsBean bean : depts) {

                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList
                        ) {
                    studentListBean.isBianJi = b;
                    // Every student is cleared here, so leaving selection or refreshing drops any
                    // selection.
                    studentListBean.state = 0;
                }
                CKERRORDeptList ckErrorDeptList = new CKERRORDeptList(CKErrorActivity.this, bean);
                ckErrorDeptList.setIsBianji(b);
                ll.addView(ckErrorDeptList);
            }
            // A footer is added only when the list holds as many items as the server reported. 0
            // of 0 shows nodataview, 3 of 3 shows finishview, and 3 of 5 shows neither.
            if (depts.size() == deptTotalCount) {
                if (depts.size() == 0) {
                    ll.addView(nodataview);
                } else {
                    ll.addView(finishview);
                }

            }
        }


    }

    /**
     * True marks every student selected and false clears them all. Both rebuild the rows with
     * checkboxes visible and a listener that recounts after each change.
     */
    private void quanxuan(boolean b) {
        if (b) {
            quanxuan.setText("取消全选");
            ll.removeAllViews();
            if (depts != null) {

                // Every student is selected, so the count is totalCount.
                selTitle.setText("已选" + totalCount + "人");
                for (CKErrorEntity.DeptsBean bean : depts) {
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList
                            ) {
                        studentListBean.state = 1;
                        studentListBean.isBianJi = true;
                    }
                    CKERRORDeptList ckErrorDeptList = new CKERRORDeptList(CKErrorActivity.this, bean);
                    ckErrorDeptList.setIsBianji(true);
                    // Runs before the listener is attached, so the checkbox change it causes
                    // reaches the adapter without starting a recount.
                    ckErrorDeptList.setChecked(true);
                    ckErrorDeptList.setItemCickListener(new CKERRORDeptList.onItemCickListener() {
                        @Override
                        public void onItemClick() {
                            // Recounts from the beans instead of tracking changes, so the count
                            // holds whichever row changed. Example: with totalCount 8, a num of 8
                            // sets the label to cancel-all and the flag to false, while a num of 7
                            // sets select-all and true.
                            int num = 0;
                            for (CKErrorEntity.DeptsBean deptsBean : depts) {
                                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : deptsBean.studentList) {
                                    if (studentListBean.state == 1) {
                                        num++;
                                    }
                                }
                            }
                            selTitle.setText("已选" + num + "人");
                            if (num == totalCount) {
                                quanxuan.setText("取消全选");
                                quanxuanFlag = false;
                            }
                            if (num != totalCount) {
                                quanxuan.setText("全选");
                                quanxuanFlag = true;
                            }
                        }
                    });
                    ll.addView(ckErrorDeptList);
                }


            }

        } else {
            quanxuan.setText("全选");
            ll.removeAllViews();
            if (depts != null) {

                selTitle.setText("已选" + 0 + "人");
                for (CKErrorEntity.DeptsBean bean : depts) {
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList
                            ) {
                        studentListBean.state = 0;
                        studentListBean.isBianJi = true;
                    }
                    CKERRORDeptList ckErrorDeptList = new CKERRORDeptList(CKErrorActivity.this, bean);
                    ckErrorDeptList.setIsBianji(true);
                    // Same order as above: the listener is attached after the box is set.
                    ckErrorDeptList.setChecked(false);
                    ckErrorDeptList.setItemCickListener(new CKERRORDeptList.onItemCickListener() {
                        @Override
                        public void onItemClick() {
                            int num = 0;
                            for (CKErrorEntity.DeptsBean deptsBean : depts) {
                                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : deptsBean.studentList) {
                                    if (studentListBean.state == 1) {
                                        num++;
                                    }
                                }
                            }
                            selTitle.setText("已选" + num + "人");
                            if (num == totalCount) {
                                quanxuan.setText("取消全选");
                                quanxuanFlag = false;
                            }
                            if (num != totalCount) {
                                quanxuan.setText("全选");
                                quanxuanFlag = true;
                            }
                        }
                    });
                    ll.addView(ckErrorDeptList);
                }

            }
        }
        // Same footer rule as in bianjiview, since the rows were rebuilt from scratch.
        if (depts != null) {
            if (depts.size() == deptTotalCount) {
                if (depts.size() == 0) {
                    ll.addView(nodataview);
                } else {
                    ll.addView(finishview);
                }

            }
        }
    }
}

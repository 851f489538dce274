/*
 * Loads the input fields of one record from an endpoint chosen by the "title" extra and shows them
 * through LearnNoteDescAdapter, with a footer of pass and reject buttons. init must run first,
 * since it picks both httpUrl and examUrl from the title. requestData splits the loaded fields
 * into shown and hidden lists. A button press sets flag and statuId, then checkData collects the
 * hidden values and the adapter's user-edited values. submit posts all of this to examUrl, and on
 * success it broadcasts an EventBus event, sets a result and finishes.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.MsgEvent;
import com.dorvonor.zgj.bean.student.InputEntity;
import com.dorvonor.zgj.bean.student.InputListData;
import com.dorvonor.zgj.main.teacher_new.exercise.AddTeacherExerciseImgActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LearnNoteDescActivity extends BaseRecyclerViewActivity {


    /**
     * Read from the intent in init; it selects both endpoints and the footer's statuId values, and
     * also forms the header text.
     */
    private String title;
    private LearnNoteDescAdapter learnNoteDescAdapter;
    /**
     * The intent's "activityFlow" extra, sent with the submit and passed to the image screen.
     */
    private String activityFlows;
    /**
     * Endpoint that returns the form fields; it stays null when the title matches none of the
     * switch cases.
     */
    private String httpUrl;
    /**
     * Endpoint that receives the review result; it is also null for unmatched titles.
     */
    private String examUrl;

    /**
     * recordFlow and noteTypeId go with both the load and the submit, while doctorFlow goes only
     * with the load.
     */
    private String recordFlow;
    private String doctorFlow;
    private String noteTypeId;


    /**
     * Copy of the value of the field whose inputId is "auditContent", taken by checkData so that
     * submit can send it as a named parameter.
     */
    private String auditContent;
    private String flag; // 审核结果：Y 通过，N 不通过
    private String statuId; // 审核状态，取值随标题而定
    /**
     * Maps input id to value for every hidden and visible field; each checkData call builds it
     * anew, and submit appends it to the request.
     */
    Map<String, String> params;
    private Map<String, List<InputEntity>> formMap;
    /**
     * Inflated once in setAdapter but attached to the adapter only after a successful load, so the
     * buttons appear only when fields exist.
     */
    private View footerview;

    private boolean canEdit = true;

    /**
     * Non-hidden fields from the last load; only these are handed to the adapter.
     */
    List<InputEntity> showentitys;
    /**
     * Fields with isHidden set. They are never displayed, but checkData still puts their values
     * into params.
     */
    List<InputEntity> hiddenentitys;

    /**
     * Launches this screen for a result with the given request code, carrying only the
     * "activityFlow" extra.
     */
    public static void startActivityForResult(Activity activity, String activityFlow, int reqCode) {

        Intent intent = new Intent(activity, LearnNoteDescActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        activityFlows = getIntent().getStringExtra("activityFlow");
        recordFlow = getIntent().getStringExtra("recordFlow");
        noteTypeId = getIntent().getStringExtra("noteTypeId");
        doctorFlow = getIntent().getStringExtra("doctorFlow");
        tvTitle.setText(title + "详情");
        ivRightIcon.setVisibility(View.GONE);
        // The three note kinds share one load and save pair, and each of the other three titles
        // has its own pair. A title not listed leaves both URLs null.
        switch (title) {
            case "学习笔记":
                httpUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/auditDiscipleNoteInfo";
                examUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/saveDiscipleNoteInfo";
                break;
            case "跟师心得":
                httpUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/auditDiscipleNoteInfo";
                examUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/saveDiscipleNoteInfo";
                break;
            case "学习体会":
                httpUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/auditDiscipleNoteInfo";
                examUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/saveDiscipleNoteInfo";
                break;
            case "跟师医案":
                httpUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/typicalCaseInfo";
                examUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/auditTypicalCase";
                break;
            case "年度考核":
                httpUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/assessmentInfo";
                examUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/auditAssessment";
                break;
            case "结业考核":
                httpUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/graduationInfo";
                examUrl = "https://api.training-records.example:8000/jszyapp/res/jszy/disciple/auditGraduation";
                break;
            default:
                break;
        }

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts empty, and the base class callback in requestData fills it.
        learnNoteDescAdapter = new LearnNoteDescAdapter(null, this);

        footerview = getLayoutInflater().inflate(R.layout.footer_exam, null, false);
        footerview.findViewById(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "Y";
                // statuId depends on the title: passing a "年度考核" record sends flag "Y" with
                // statuId "Y", while "跟师医案" sends "1". The note titles match no case, so statuId
                // keeps whatever it held before (null on the first press).
                switch (title) {
                    case "跟师医案":
                        statuId = "1";
                        break;
                    case "年度考核":
                        statuId = "Y";
                        break;
                    case "结业考核":
                        statuId = "tearcherAudit";
                        break;
                }
                // The submit happens only when every required visible field has a value.
                if (checkData()) submit();
            }
        });
        footerview.findViewById(R.id.tv_no_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject mirrors pass, using flag "N" and the title's reject statuId, for example
                // "0" for "跟师医案".
                flag = "N";
                switch (title) {
                    case "跟师医案":
                        statuId = "0";
                        break;
                    case "年度考核":
                        statuId = "N";
                        break;
                    case "结业考核":
                        statuId = "tearcherBack";
                        break;
                }
                if (checkData()) submit();

            }
        });
        return learnNoteDescAdapter;
    }

    @Override
    public void requestData(int page, final SwipeRefreshLayout swipeRefresh, final BaseQuickAdapter adapter) {
        // Posts the identifiers to the load endpoint; tag(this) groups the request under this
        // activity for OkGo's tag-based cancellation.
        OkGo.<InputListData>post(httpUrl).tag(this)
                .params("userFlow", SPUtil.getUserFlow())  //  userFlow    用户id
                .params("recordFlow", recordFlow)
                .params("doctorFlow", doctorFlow)
                .params("noteTypeId", noteTypeId)
                .execute(new RecycleViewCallBack<InputListData>(swipeRefresh, adapter, page, this) {

                    @Override
                    protected List getSuccessList(Response<InputListData> response) {
                        // Only a resultId of 200 counts as success. Anything else shows the
                        // server's resultType, or a generic message when the body is null, and
                        // returns null to the callback.
                        if (response.body() != null && response.body().getResultId() == 200) {
                            List<InputEntity> datas = response.body().getDatas();
                            formMap = response.body().getFormMap();

                            hiddenentitys = new ArrayList<>();
                            showentitys = new ArrayList<>();
                            // Splits the fields by isHidden: for example, 5 fields with 1 hidden
                            // give 4 rows on screen and 1 kept only for submission.
                            for (InputEntity entity : datas){
                                if (entity.isHidden ){
                                    hiddenentitys.add(entity);
                                }else {
                                    showentitys.add(entity);
                                }
                            }
                            learnNoteDescAdapter.setFooterView(footerview);
                            // Copied into a raw list to match the raw return type of
                            // getSuccessList.
                            List tests = new ArrayList();
                            tests.addAll(showentitys);
                            return tests;
                        } else {
                            if (response.body() != null) {
                                Toast.makeText(LearnNoteDescActivity.this, response.body().getResultType(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LearnNoteDescActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                            }
                            return null;
                        }
                    }
                });
    }

    /**
     * Relies on a prior successful checkData for flag, statuId, auditContent and params. The fixed
     * parameters go first and the params map is added after them. A resultId of 200 posts MsgEvent
     * "LearnNoteExam" for subscribers, sets result code 0 and closes the screen; other results
     * only show a toast.
     */
    private void submit() {

        OkGo.<BaseData>post(examUrl).tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", recordFlow)
                .params("activityFlow", activityFlows)
                .params("flag", flag)
                .params("noteTypeId", noteTypeId)
                .params("statuId",statuId)
                .params("auditContent", auditContent)
                .params(params)
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        if (response.body() != null && response.body().getResultId() == 200) {
                            EventBus.getDefault().post(new MsgEvent("LearnNoteExam"));
                            // Uses the application context because the activity finishes right
                            // after this call.
                            Toast.makeText(App.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                            LearnNoteDescActivity.this.setResult(0, new Intent());
                            finish();
                        } else {
                            if (response.body() != null) {
                                Toast.makeText(LearnNoteDescActivity.this, response.body().getResultType(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(LearnNoteDescActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Builds params anew on each call, hidden fields first and then the adapter's current
     * entities, so a visible field replaces a hidden one with the same inputId. The visible values
     * are the ones the adapter's watchers, pickers and spinners wrote into the entities.
     */
    private boolean checkData() {
        params = new HashMap<>();
        for (InputEntity entity : hiddenentitys) {
            params.put(entity.getInputId(), entity.getValue());
        }
        for (InputEntity entity : (List<InputEntity>) getAdapter().getData()) {
            params.put(entity.getInputId(), entity.getValue());
            // auditContent also stays in params under its own key.
            if ("auditContent".equals(entity.getInputId())) {
                auditContent = entity.getValue();
            }
            // Stops at the first required field that is empty or null, after a toast of "请输入" plus
            // its label: a blank required field labelled X gives "请输入X", and submit is not called.
            if (entity.getRequired()) {
                if (TextUtils.isEmpty(entity.getValue())) {
                    Toast.makeText(App.getInstance(), "请输入" + entity.getLabel(), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    public int setPageTitle() {
        return 0;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only image-list rows react to a tap; they open the image screen for activityFlows.
        InputEntity item = (InputEntity) getAdapter().getData().get(position);
        if ("imageList".equals(item.getInputType()) ){
            AddTeacherExerciseImgActivity.startActivity(this,activityFlows);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press, so the hardware back button does not leave this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the fields only for request code 2 together with result code 222; any other
        // result is ignored.
        if (requestCode == 2 && resultCode == 222) {
            onRefresh();
        }
    }
}

/*
 * Shows a paged list of trainees for one review screen, chosen by the "title" extra, and lets the
 * reviewer filter that list and open a record for marking. init maps the title to a list endpoint,
 * an optional batch endpoint and whether btExam shows. requestData then posts the current filter
 * fields with each page: year, name, category, specialty and person types. The first successful
 * page also fills the category spinner, whose selection refills the specialty spinner, so those
 * filters only exist after one load. Query rebuilds the type list from the checkboxes and reloads,
 * and an EventBus "LearnNote" message or a finished batch request also reloads.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.TimeUtil;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.MsgEvent;
import com.dorvonor.zgj.bean.teacher.TeacherRecordEntity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LearnNoteActivity extends BaseRecyclerViewActivity {

    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView viewYear;
    Spinner spinnerTrain;
    Spinner spinner3;
    EditText etName;
    Button btQuery;
    Button btExam;
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;
    CheckBox cb4;
    /**
     * Stays null until the first successful page, and requestData uses that null to build the
     * spinners only once.
     */
    SpinnerTeacherAdapter spinnerTeacherAdapter;
    /**
     * Replaced by a new adapter each time a category is chosen.
     */
    CorrespondAdapter correspondAdapter;
    /**
     * Keys are the checkbox labels and values are the type codes. Unchecking stores "" rather than
     * removing the key.
     */
    private Map<String,String> doctorMap=new HashMap<>();
    /**
     * Year picked in the dialog; null until a year is chosen, and sent with every page request.
     */
    private String sessionNumber;
    private String doctorCategoryId;
    /**
     * Set by spinner3, or reset to null when the chosen category has no dicts.
     */
    private String speId;
    /**
     * Comma-joined type codes built when Query is pressed; null before the first query.
     */
    private String doctorTypeId;
    /**
     * Intent title; it picks the endpoints in init, the branch in onItemChildClick and the row
     * label in the adapter.
     */
    private String title;
    /**
     * Title handed to the detail screen; each branch sets it to the review title minus its last
     * two characters.
     */
    private String subTitle;
    /**
     * List endpoint; stays null if the title matches no case in init.
     */
    private String httpUrl;
    /**
     * Taken from the intent and forwarded unchanged to the list request and to
     * LearnNoteExamActivity.
     */
    private String noteTypeId;
    /**
     * Batch endpoint, set by only two of the six title cases in init; four of the others hide
     * btExam, so the button cannot reach requestExam for them.
     */
    private String examUrl;

    @Override
    public int setPageTitle() {
        return 0;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new LearnNoteAdapter(null,title);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        OkGo.<TeacherRecordEntity>post(httpUrl)
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("noteTypeId",noteTypeId)
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .params("sessionNumber",sessionNumber)// 年份
                .params("doctorName",etName.getText().toString()) // 姓名
                .params("doctorCategoryId",doctorCategoryId)  // 类别
                .params("speId",speId) // 训练专业
                .params("doctorTypeIds",doctorTypeId) // 人员类型
                .execute(new RecycleViewCallBack<TeacherRecordEntity>(refreshLayout, adapter, pageIndex,this) {
                    @Override
                    protected List getSuccessList(Response<TeacherRecordEntity> response) {
                        // The first successful page builds both spinners from searchData index 1,
                        // so the response must carry at least two searchData entries.
                        final TeacherRecordEntity item = response.body();
                        if (spinnerTeacherAdapter == null) {
                        spinnerTeacherAdapter = new SpinnerTeacherAdapter(LearnNoteActivity.this,item.searchData.get(1).datas);
                        spinnerTrain.setAdapter(spinnerTeacherAdapter);
                        spinnerTrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Choosing a category records its dictId and rebuilds spinner3
                                // from that category's own dicts.
                                doctorCategoryId = item.searchData.get(1).datas.get(position).dictId;
                                final List<TeacherRecordEntity.SearchDataBean.SearchBean.dictBean> dictBeans = item.searchData.get(1).datas.get(position).dicts;
                                // A category with no dicts clears the spinner3 adapter and
                                // the speId.
                                if (dictBeans != null) {
                                    correspondAdapter = new CorrespondAdapter(LearnNoteActivity.this, dictBeans);
                                    spinner3.setAdapter(correspondAdapter);
                                    spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            // position indexes the same dictBeans list that the
                                            // adapter was built from.
                                            speId = dictBeans.get(position).id;
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                } else {
                                    // Clearing speId stops a specialty from an earlier category
                                    // being sent with the next request.
                                    speId = null;
                                    spinner3.setAdapter(null);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        }
                        // Rows come from the response body. The first body also fed the spinners
                        // above.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        final TeacherRecordEntity.DatasBean datasBean = (TeacherRecordEntity.DatasBean) adapter.getData().get(position);
        // Only the exam child view is handled here; other child clicks get just the base
        // behaviour.
        switch (view.getId()) {
            case R.id.exam:// 批改
                // The switch on a String throws NullPointerException if title is null. The first
                // five cases open LearnNoteExamActivity with the trainee's doctorFlow, noteTypeId
                // and a short title; the last case opens LearnNoteDescActivity and sends no
                // noteTypeId.
                switch (title){
                    case "学习笔记审核":
                        // The short title is the case label minus its last two characters, the
                        // same cut LearnNoteAdapter makes for its row label.
                        subTitle="学习笔记";
                        Intent intent = new Intent(LearnNoteActivity.this,LearnNoteExamActivity.class);
                        intent.putExtra("doctorFlow",datasBean.doctorFlow);
                        intent.putExtra("noteTypeId",noteTypeId);
                        intent.putExtra("title",subTitle);
                        startActivity(intent);
                        break;
                    case "跟师心得审核":
                        subTitle="跟师心得";
                        Intent intent1 = new Intent(LearnNoteActivity.this,LearnNoteExamActivity.class);
                        intent1.putExtra("doctorFlow",datasBean.doctorFlow);
                        intent1.putExtra("noteTypeId",noteTypeId);
                        intent1.putExtra("title",subTitle);
                        startActivity(intent1);
                        break;
                    case "学习体会审核":
                        subTitle="学习体会";
                        Intent intent2 = new Intent(LearnNoteActivity.this,LearnNoteExamActivity.class);
                        intent2.putExtra("doctorFlow",datasBean.doctorFlow);
                        intent2.putExtra("noteTypeId",noteTypeId);
                        intent2.putExtra("title",subTitle);
                        startActivity(intent2);
                        break;
                    case "跟师医案审核":
                        subTitle="跟师医案";
                        Intent intent3 = new Intent(LearnNoteActivity.this,LearnNoteExamActivity.class);
                        intent3.putExtra("doctorFlow",datasBean.doctorFlow);
                        intent3.putExtra("noteTypeId",noteTypeId);
                        intent3.putExtra("title",subTitle);
                        startActivity(intent3);
                        break;
                    case "年度考核审核":
                        subTitle="年度考核";
                        Intent intent4 = new Intent(LearnNoteActivity.this,LearnNoteExamActivity.class);
                        intent4.putExtra("doctorFlow",datasBean.doctorFlow);
                        intent4.putExtra("noteTypeId",noteTypeId);
                        intent4.putExtra("title",subTitle);
                        startActivity(intent4);
                        break;
                    case "结业考核审核":
                        subTitle="结业考核";
                        Intent intent5 = new Intent(LearnNoteActivity.this,LearnNoteDescActivity.class);
                        intent5.putExtra("doctorFlow",datasBean.doctorFlow);
                        intent5.putExtra("title",subTitle);
                        startActivity(intent5);

                        break;
                    default:break;
                }

                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_situation;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so refresh events arrive only while this
        // screen exists.
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");
        noteTypeId = getIntent().getStringExtra("noteTypeId");
        // A null title makes this switch throw NullPointerException, so callers must pass the
        // title extra. A title that matches no case leaves httpUrl null and btExam visible.
        switch (title){
            case "学习笔记审核":
                httpUrl="https://server.example:8000/jszyapp/res/jszy/disciple/auditUserList";
                // These list-only titles set no examUrl, so the batch button is hidden.
                btExam.setVisibility(View.GONE);
                break;
            case "跟师心得审核":
                httpUrl="https://server.example:8000/jszyapp/res/jszy/disciple/auditUserList";
                btExam.setVisibility(View.GONE);
                break;
            case "学习体会审核":
                httpUrl="https://server.example:8000/jszyapp/res/jszy/disciple/auditUserList";
                btExam.setVisibility(View.GONE);
                break;
            // This case and the next keep btExam visible and set the examUrl that requestExam
            // posts to; this one also uses its own list endpoint.
            case "跟师医案审核":
                httpUrl="https://server.example:8000/jszyapp/res/jszy/disciple/doctorCaseList";
                examUrl="https://server.example:8000/jszyapp/res/jszy/disciple/agreeCasesBatch";
                break;
            case "年度考核审核":
                httpUrl="https://server.example:8000/jszyapp/res/jszy/disciple/auditUserList";
                examUrl="https://server.example:8000/jszyapp/res/jszy/disciple/annualAssessmentOneKeyAudit";
                break;
            case "结业考核审核":
                // Uses its own list endpoint and offers no batch action.
                httpUrl="https://server.example:8000/jszyapp/res/jszy/disciple/graduationList";
                btExam.setVisibility(View.GONE);
                break;
            default:break;
        }
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        super.initListener();

            // Each checkbox writes its label and code pair into doctorMap. The map is read only
            // when Query is pressed, so toggling a box alone does not reload.
            cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                    doctorMap.put("本单位人","Company");
                    }else{
                        doctorMap.put("本单位人","");
                    }
                }
            });
            cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        doctorMap.put("委培单位人","CompanyEntrust");
                    }else{
                        doctorMap.put("委培单位人","");
                    }
                }
            });
            cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        doctorMap.put("行业人","Social");
                    }else{
                        doctorMap.put("行业人","");
                    }
                }
            });
            cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        doctorMap.put("在校专硕","Graduate");
                    }else{
                        doctorMap.put("在校专硕","");
                    }
                }
            });

    }

    @Subscribe
    public void refresh(MsgEvent msgEvent){
        if("LearnNote".equals(msgEvent.msg)){
            onRefresh();
        }
    }

    private void requestExam(){
        // Posts only userFlow to examUrl; on success it shows the server's result type as a toast
        // and reloads the list.
        OkGo.<BaseData>post(examUrl)
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        onRefresh();
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.view_year:
                // The dialog writes the chosen year into viewYear and sessionNumber but does not
                // reload, so the year applies at the next query or refresh.
                new TimeUtil().pickYearFordialogTwo(LearnNoteActivity.this, viewYear, new SimpleDateFormat("yyyy"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, String date) {
                        viewYear.setText(date);
                        sessionNumber=date;
                    }
                });
                break;
            case R.id.bt_query:
                // Rebuilt from scratch on each query. Values join in HashMap iteration order, not
                // checkbox order. Example: with cb1 and cb4 checked the loop gives
                // "Company,Graduate," (order may vary), which is trimmed to "Company,Graduate". A
                // box checked and then unchecked adds nothing. An untouched map leaves "", and the
                // isEmpty guard stops substring(0, -1) from throwing.
                doctorTypeId="";
                for(String key : doctorMap.keySet()){
                    if (!doctorMap.get(key).isEmpty()){
                        doctorTypeId+=doctorMap.get(key)+",";
                    }
                }
                if (!doctorTypeId.isEmpty()){
                    // drop the trailing separator
                    doctorTypeId=doctorTypeId.substring(0,doctorTypeId.length()-1);
                }
                onRefresh();
                break;
            case R.id.bt_exam:
                requestExam();
                break;
        }
    }
}

/*
 * Shows a paged list of follow-teacher records for review, filtered by year, training category,
 * specialty, typed name and the doctor types ticked in four check boxes. Each list request sends
 * the current filter fields. Each response fills the list and also rebuilds the category spinner,
 * and a category pick rebuilds the specialty spinner, so choices made there feed the next request.
 * The query button folds the check box map into a comma-joined doctorTypeIds value before
 * refreshing, and a row's exam button opens TeacherRecordChildActivity for that doctor. The
 * activity registers with EventBus in init and unregisters in onDestroy, and reloads when
 * TeacherRecordChildActivity posts a "TeacherRecord" message.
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

/**
 * 跟师审核状态管理
 */
public class TeacherRecordActivity extends BaseRecyclerViewActivity {


    /**
     * These view fields are filled by TeacherRecordActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and nulled again by its unbind.
     */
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
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;

    /**
     * Keys are the four check box labels. Each value is a doctor type code while its box is
     * checked and an empty string once unchecked, so the map holds at most four entries. A key
     * stays absent until its box first changes state.
     */
    private Map<String, String> doctorMap = new HashMap<>();
    /**
     * Filter values sent with every list request, all null until first set. sessionNumber comes
     * from the year dialog, doctorCategoryId and speId from the two spinners, and doctorTypeId
     * from the query button.
     */
    private String sessionNumber, doctorCategoryId, speId, doctorTypeId;
    /**
     * Both adapters are replaced, not updated: spinnerTeacherAdapter on every list response and
     * correspondAdapter on every category selection.
     */
    SpinnerTeacherAdapter spinnerTeacherAdapter;
    CorrespondAdapter correspondAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_situation;
    }

    @Override
    public int setPageTitle() {
        return 0;
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void init() {
        tvTitle.setText("跟师记录");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Unchecking stores an empty string instead of removing the key, and the query button
        // skips empty values. The other three boxes follow the same pattern with their own codes.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    doctorMap.put("本单位人", "Company");
                } else {
                    doctorMap.put("本单位人", "");
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    doctorMap.put("委培单位人", "CompanyEntrust");
                } else {
                    doctorMap.put("委培单位人", "");
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    doctorMap.put("行业人", "Social");
                } else {
                    doctorMap.put("行业人", "");
                }
            }
        });
        cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    doctorMap.put("在校专硕", "Graduate");
                } else {
                    doctorMap.put("在校专硕", "");
                }
            }
        });
    }

    /**
     * Starts with no rows; RecycleViewCallBack supplies them after each requestData call.
     */
    @Override
    public BaseQuickAdapter setAdapter() {
        return new TeacherRecordAdapter(null);
    }

    /**
     * doctorName is read from the edit text at send time, so typed text applies to any refresh,
     * not only after the query button. The other filters use whatever the fields last held.
     */
    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter recycleRateAdpater) {
        OkGo.<TeacherRecordEntity>post("https://apps.service.example:8000/jszyapp/res/jszy/disciple/auditFollowTeacherRecord")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .params("sessionNumber", sessionNumber)
                .params("doctorName", etName.getText().toString())
                .params("doctorCategoryId", doctorCategoryId)
                .params("speId", speId)
                .params("doctorTypeIds", doctorTypeId)
                .execute(new RecycleViewCallBack<TeacherRecordEntity>(swipeRefreshLayout, recycleRateAdpater, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TeacherRecordEntity> response) {
                        final TeacherRecordEntity item = response.body();
                        // The category options come from searchData entry 1. The spinner is
                        // rebuilt on every response, including loads of later pages.
                        spinnerTeacherAdapter = new SpinnerTeacherAdapter(TeacherRecordActivity.this, item.searchData.get(1).datas);
                        spinnerTrain.setAdapter(spinnerTeacherAdapter);
                        // Restores the previously chosen category after the rebuild. If its id is
                        // missing, the spinner keeps its default position; if the id occurs twice,
                        // the last match wins because the loop does not stop.
                        for (int i = 0; i < item.searchData.get(1).datas.size(); i++) {
                            if (doctorCategoryId != null && doctorCategoryId.equals(item.searchData.get(1).datas.get(i).dictId)) {
                                spinnerTrain.setSelection(i);
                            }
                        }
                        // A Spinner also reports its initial or restored selection to this
                        // listener, so doctorCategoryId follows the shown item, not only the
                        // user's taps.
                        spinnerTrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // Picking a category sets doctorCategoryId and swaps the second
                                // spinner's options. If the category has no dicts, spinner3 and
                                // speId are cleared.
                                doctorCategoryId = item.searchData.get(1).datas.get(position).dictId;
                                final List<TeacherRecordEntity.SearchDataBean.SearchBean.dictBean> dictBeans = item
                                        .searchData
                                        .get(1)
                                        .datas
                                        .get(position).dicts;
                                if (dictBeans != null) {
                                    correspondAdapter = new CorrespondAdapter(TeacherRecordActivity.this,
                                            dictBeans);
                                    spinner3.setAdapter(correspondAdapter);
                                    // Same restore as for the category: the old speId is selected
                                    // again if the new specialty list contains it.
                                    for (int j = 0; j < dictBeans.size(); j++) {
                                        if (speId != null && speId.equals(dictBeans.get(j).id)) {
                                            spinner3.setSelection(j);
                                        }
                                    }
                                    // The listener is replaced on each category pick and closes
                                    // over that category's dictBeans, so positions always index
                                    // the list the adapter shows.
                                    spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                            speId = dictBeans.get(position).id;
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                        }
                                    });
                                } else {
                                    speId = null;
                                    spinner3.setAdapter(null);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // The rows come from datas, a different part of the body than the
                        // searchData used for the spinners.
                        return response.body().datas;
                    }
                });
    }

    /**
     * Only the exam view is registered as a child click in TeacherRecordAdapter. Its row's
     * doctorFlow is what TeacherRecordChildActivity sends to load that doctor's records.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        final TeacherRecordEntity.DatasBean bean = (TeacherRecordEntity.DatasBean) adapter.getData().get(position);

        switch (view.getId()) {
            case R.id.exam:
                Intent i = new Intent(this, TeacherRecordChildActivity.class);
                i.putExtra("doctorFlow", bean.doctorFlow);
                startActivity(i);
                break;
        }
    }

    /**
     * Messages with any other text are ignored. TeacherRecordChildActivity posts "TeacherRecord"
     * after each successful audit, so this list is already current when the user returns.
     */
    @Subscribe
    public void refresh(MsgEvent msgEvent) {
        if ("TeacherRecord".equals(msgEvent.msg)) {
            onRefresh();
        }
    }

    /**
     * Binding attaches the views and click handlers through TeacherRecordActivity_ViewBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Unregistering before the base teardown stops further events from reaching this activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The binding class routes clicks on the year label, back, query and exam buttons here.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.view_year:
                // The picked year goes to both the label and sessionNumber. It is only sent on the
                // next query or refresh.
                new TimeUtil().pickYearFordialogTwo(this, viewYear, new SimpleDateFormat("yyyy"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View view, String flag) {
                        viewYear.setText(flag);
                        sessionNumber = flag;
                    }
                });
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_query:
                // Joins the non-empty map values by prepending each one with a comma, then drops
                // the trailing comma. With only cb1 and cb3 ever checked: "Social," then
                // "Company,Social," then "Company,Social". The order follows HashMap iteration and
                // is not fixed. An empty map leaves an empty string.
                doctorTypeId = "";
                for (String key : doctorMap.keySet()) {
                    if (!doctorMap.get(key).isEmpty()) {
                        doctorTypeId = doctorMap.get(key) + "," + doctorTypeId;
                    }
                }
                if (!doctorTypeId.isEmpty()) {
                    doctorTypeId = doctorTypeId.substring(0, doctorTypeId.length() - 1);
                }
                // Refreshing makes the list request run again with the rebuilt doctorTypeId.
                onRefresh();
                break;
            case R.id.bt_exam:
                requestExam();
                break;

        }
    }

    /**
     * Posts batch "Y" with only the user id, with no record ids. The server's resultType text is
     * shown as a toast and the list is reloaded.
     */
    private void requestExam() {
        OkGo.<BaseData>post("https://apps.service.example:8000/jszyapp/res/jszy/disciple/modifySelected")
                .tag(this)
                .params("batch", "Y")
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        onRefresh();
                    }
                });
    }
}

/*
 * Runs the first-exam application form. initData fetches the applicant's form with a GET keyed by
 * the stored user flow. Its success callback fills the section lists, records the flags and
 * identifiers that later requests need, and seeds the shared form parameters. Editable rows write
 * each change into mHttpParams under the row's id, so that map holds the answers until submit or
 * againSubmit adds the user, recruit and year keys and posts it. onViewClicked routes the bound
 * clicks: back, submit, and the two screens that receive the material and rotation lists. Spinner
 * choices in the exam section go to TrainingRegistrationManual, which chains two save requests.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.DividerUtil;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.GraduationApplyEntity;
import com.dorvonor.zgj.main.student.apply.adapter.GraduationApplyAdapter;
import com.dorvonor.zgj.view.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstExamActivity extends BaseNewActivity {


    /**
     * View fields stay package-visible because FirstExamActivity_ViewBinding assigns them straight
     * from the layout and sets them to null again in unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recycleViewPerson;
    RecyclerView recycleViewApply;
    RecyclerView recycleViewCommon;
    RecyclerView recycleViewMaterial;
    RecyclerView recycleViewRotation;
    RecyclerView recycleViewExamine;
    Button btnSubmit;
    TextView examineTitle;
    /**
     * Used as a working variable: onSuccess replaces it for each section. After loading it refers
     * to the last adapter built, which is the audit opinion adapter if one is present, or else the
     * public course score adapter.
     */
    GraduationApplyAdapter applyAdapter;
    /**
     * Collects form answers keyed by input id. It is created in initData, filled by the edit
     * callbacks and by the last exam row, and then sent whole by submit or againSubmit.
     */
    private HttpParams mHttpParams;
    /**
     * Kept as an ArrayList because putParcelableArrayListExtra takes that type when the list is
     * forwarded to RotationMaterialActivity.
     */
    private ArrayList<GraduationApplyEntity.CommonBean> materialBean;
    private List<GraduationApplyEntity.DataListBean> dataList;
    /**
     * Sent with the registration saves and both submits, and passed to the materials screen.
     */
    private String recruitFlow;
    /**
     * Only againSubmit sends this value.
     */
    private String doctorFlow;
    /**
     * The server flags pick the action: "Y" in submitButton calls submit, and "Y" in
     * newSubmitButton calls againSubmit.
     */
    private String submitButton;
    private String newSubmitButton;
    /**
     * Read from the "currYear" extra that GraduationApplyActivity sets, and sent as applyYear on
     * submit.
     */
    private String applyYear ;


    /**
     * The intent built here carries no "currYear" extra, so applyYear is null for launches through
     * this method.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FirstExamActivity.class));
    }


    @Override
    protected int getLayoutId() {
        // Inflates activity_graduation_apply. The layout must contain every id that the binding
        // looks up, or binding throws.
        return R.layout.activity_graduation_apply;
    }

    @Override
    protected void init() {
        // The extra key must match the "currYear" key that GraduationApplyActivity puts.
        applyYear = getIntent().getStringExtra("currYear");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("首考申请");
        // Each section list gets a vertical layout and a thin divider now. Adapters are attached
        // later, once the form has loaded.
        recycleViewPerson.setLayoutManager(new LinearLayoutManager(this));
        recycleViewPerson.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewApply.setLayoutManager(new LinearLayoutManager(this));
        recycleViewApply.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewCommon.setLayoutManager(new LinearLayoutManager(this));
        recycleViewCommon.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewMaterial.setLayoutManager(new LinearLayoutManager(this));
        recycleViewMaterial.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewRotation.setLayoutManager(new LinearLayoutManager(this));
        recycleViewRotation.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewExamine.setLayoutManager(new LinearLayoutManager(this));
        recycleViewExamine.addItemDecoration(DividerUtil.getThinDivider(this));


    }

    @Override
    protected void initData() {
        // A new map on each load, so answers from an earlier load do not carry over. The edit
        // callbacks below write into whatever map this field holds.
        mHttpParams = new HttpParams();
        String url = "https://apps.provider.example:8000/jszyapp/res/jszy/asseApplicationMain";
        // Tagging with the activity groups the request under it for OkGo's cancel-by-tag.
        OkGo.<GraduationApplyEntity>get(url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<GraduationApplyEntity>() {
                    @Override
                    public void onSuccess(Response<GraduationApplyEntity> response) {
                        final GraduationApplyEntity entity = response.body();

                        recruitFlow = entity.recruitFlow;
                        newSubmitButton = entity.newSubmitButton;
                        submitButton = entity.submitButton;
                        // The button is hidden only when both flags are absent. If either flag is
                        // present the button stays visible, and onViewClicked decides which
                        // request a click sends.
                        if (submitButton == null && newSubmitButton == null) {
                            btnSubmit.setVisibility(View.GONE);
                        }

                        // Personal info section. Tapping a child view in a row shows that row's
                        // full value in a dialog.
                        applyAdapter = new GraduationApplyAdapter(entity.doctorInfo, FirstExamActivity.this);
                        recycleViewPerson.setAdapter(applyAdapter);
                        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                GraduationApplyEntity.CommonBean bean = (GraduationApplyEntity.CommonBean) adapter.getData().get(position);
                                DialogUtil.CostumerDialog(FirstExamActivity.this, bean.value);

                            }
                        });
                        // Exam info section. Spinner position 1 saves "1" and position 2 saves
                        // "0"; any other position, such as 0, sends nothing.
                        applyAdapter = new GraduationApplyAdapter(entity.examinationInfo, FirstExamActivity.this);
                        applyAdapter.setSpinnerSelect(new GraduationApplyAdapter.SpinnerSelect() {
                            @Override
                            public void spinnerPosition(int position) {
                                if (position == 1) {
                                    TrainingRegistrationManual("1");
                                } else if (position == 2) {
                                    TrainingRegistrationManual("0");
                                }
                            }
                        });
                        recycleViewApply.setAdapter(applyAdapter);
                        // Each edit is stored under the row's id, so the answer travels with the
                        // next submit.
                        applyAdapter.setEditContent(new GraduationApplyAdapter.EditContent() {
                            @Override
                            public void edit(String id, String input) {
                                mHttpParams.put(id, input);
                            }
                        });
                        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                GraduationApplyEntity.CommonBean bean = (GraduationApplyEntity.CommonBean) adapter.getData().get(position);
                                DialogUtil.CostumerDialog(FirstExamActivity.this, bean.value);
                            }
                        });

                        // Public course scores are editable too and write into the same map.
                        applyAdapter = new GraduationApplyAdapter(entity.publicCourseScore, FirstExamActivity.this);
                        recycleViewCommon.setAdapter(applyAdapter);
                        applyAdapter.setEditContent(new GraduationApplyAdapter.EditContent() {
                            @Override
                            public void edit(String id, String input) {
                                mHttpParams.put(id, input);
                            }
                        });

                        // The cast needs the response list to be an ArrayList at runtime; any
                        // other List type throws ClassCastException here.
                        materialBean = (ArrayList<GraduationApplyEntity.CommonBean>) entity.examinationMaterials;

                        // The audit opinion appears only when the server sends it. When it is
                        // absent, the heading is hidden and recycleViewExamine gets no adapter.
                        if (entity.auditOpinion != null) {
                            applyAdapter = new GraduationApplyAdapter(entity.auditOpinion, FirstExamActivity.this);
                            recycleViewExamine.setAdapter(applyAdapter);
                        } else {
                            examineTitle.setVisibility(View.GONE);
                        }

                        dataList = entity.dataList;
                        doctorFlow = entity.doctorFlow;

                        // The last exam row's current value is put into the params, so that field
                        // is sent even if the user never edits it. examinationInfo needs at least
                        // one row, because an empty list makes the index -1.
                        GraduationApplyEntity.CommonBean id = entity.examinationInfo.get(entity.examinationInfo.size() - 1);
                        mHttpParams.put(id.inputId, id.value);
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and click listeners through FirstExamActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Called by the binding's click listeners for iv_back, btnSubmit, apply_material and
     * rotation_desc.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // The two flags are checked separately. If both are "Y", one click posts submit
                // and then againSubmit; any value other than "Y" posts nothing.
                if ("Y".equals(submitButton)) {
                    submit();
                }
                if ("Y".equals(newSubmitButton)) {
                    againSubmit();
                }
                break;
            case R.id.apply_material:
                // The materials screen receives the exam materials list and the recruit flow.
                Intent intent = new Intent(this, RotationMaterialActivity.class);
                intent.putParcelableArrayListExtra("materialBean", materialBean);
                intent.putExtra("recruitFlow", recruitFlow);
                startActivity(intent);
                break;
            case R.id.rotation_desc:
                Intent intentRotation = new Intent(this, RotationActivity.class);
                // The cast needs dataList to be an ArrayList of Parcelable elements at runtime.
                intentRotation.putParcelableArrayListExtra("dataList", (ArrayList<? extends Parcelable>) dataList);
                startActivity(intentRotation);
                break;
        }
    }

    /**
     * Saves the manual registration choice with two GET requests in sequence. The second starts
     * only in the first one's onSuccess, so if the first fails the second is never sent and no
     * toast appears. Both requests send the same user, recruit flow and choice.
     */
    private void TrainingRegistrationManual(final String registeManua) {
        String url = "https://apps.provider.example:8000/jszyapp/res/jszy/saveDocRegisteManua";

        OkGo.<BaseData>get(url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recruitFlow", recruitFlow)
                .params("registeManua", registeManua)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        String url = "https://apps.provider.example:8000/jszyapp/res/jszy/saveTemRegisteManua";
                        OkGo.<BaseData>get(url)
                                .tag(this)
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("recruitFlow", recruitFlow)
                                .params("registeManua", registeManua)
                                .execute(new SimpleJsonCallBack<BaseData>() {
                                    @Override
                                    public void onSuccess(Response<BaseData> response) {
                                        ToastUtil.showToast("操作成功");
                                    }
                                });
                    }
                });
    }

    /**
     * Adds the user, recruit flow and year to the answers already collected and posts the whole
     * map. On success it toasts the response's result type and leaves the screen.
     */
    private void submit() {
        mHttpParams.put("userFlow", SPUtil.getUserFlow());
        mHttpParams.put("recruitFlow", recruitFlow);
        mHttpParams.put("applyYear", applyYear);
        String url = "https://apps.provider.example:8000/jszyapp/res/jszy/asseApply";
        OkGo.<BaseData>post(url)
                .tag(this)
                .params(mHttpParams)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        onBackPressed();
                    }
                });
    }

    /**
     * Same as submit, but it also sends doctorFlow and posts to the resubmission endpoint.
     */
    private void againSubmit() {
        mHttpParams.put("doctorFlow", doctorFlow);
        mHttpParams.put("userFlow", SPUtil.getUserFlow());
        mHttpParams.put("recruitFlow", recruitFlow);
        mHttpParams.put("applyYear", applyYear);
        String url = "https://apps.provider.example:8000/jszyapp/res/jszy/reAsseApply";

        OkGo.<BaseData>post(url)
                .tag(this)
                .params(mHttpParams)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        onBackPressed();

                    }
                });
    }

}

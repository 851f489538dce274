/*
 * Builds a server-driven form for creating one teaching activity, or for showing and editing an
 * existing one. An empty activityFlow extra selects the addActivity request; otherwise
 * showActivity loads the existing activity. Either way the inputs are split into hidden and shown
 * lists. The action block decides whether the camera icon and the save footer appear, and formMap
 * supplies extra fields keyed by a select field's value. Tapping save runs checkData, which fills
 * params and stops on a missing required value; submit then posts params and finishes with an
 * empty result Intent.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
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
import com.dorvonor.zgj.bean.student.ActionEntity;
import com.dorvonor.zgj.bean.student.InputEntity;
import com.dorvonor.zgj.bean.student.InputListData;
import com.dorvonor.zgj.main.teacher_new.adapter.TeacherExerciseDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachingExerciseDetailActivity extends BaseRecyclerViewActivity {

    /**
     * Null or empty means create mode; it is set once in init from the launching Intent and sent
     * as activityFlow in the show and save requests.
     */
    private String activityFlows;
    private TeacherExerciseDetailAdapter teacherExerciseDetailAdapter;
    /**
     * Inflated once in setAdapter but attached only when the response's action has a save value;
     * each load first clears it with removeAllFooterView.
     */
    private View footerview;
    /**
     * Maps a chosen type, the value of a select field, to the extra fields shown for that type;
     * replaced on every load.
     */
    private Map<String, List<InputEntity>> formMap;
    /**
     * Fields the server marks hidden: never displayed but still sent on save, and rebuilt on every
     * load.
     */
    List<InputEntity> hiddenentitys;
    /**
     * The visible base fields; the displayed list always starts with these, followed by any
     * type-specific fields from formMap.
     */
    List<InputEntity> showentitys;

    /**
     * Callers pass an empty activityFlow to create a new activity.
     */
    public static void startActivityForResult(Activity act, String activityFlow, int requestCode) {
        Intent intent = new Intent(act, TeachingExerciseDetailActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected void init() {
        activityFlows = getIntent().getStringExtra("activityFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        teacherExerciseDetailAdapter = new TeacherExerciseDetailAdapter(null, this);
        // Not attached here; the request callbacks decide whether saving is offered.
        footerview = getLayoutInflater().inflate(R.layout.footer_submit, null, false);
        ((TextView) footerview.findViewById(R.id.tv_submit)).setText(R.string.save);
        footerview.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                if (checkData()) {
                    submit();
                }
            }
        });
        return teacherExerciseDetailAdapter;
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // Create mode: asks the server for a blank form definition.
        if (TextUtils.isEmpty(activityFlows)) { // 新增
            OkGo.<InputListData>post("https://training.example:8000/jszyapp/res/jszy/teacher/addActivity")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .execute(new RecycleViewCallBack<InputListData>(refreshLayout, adapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<InputListData> response) {
                            if (response.body() != null && response.body().getResultId() == 200) {
                                List<InputEntity> inputs = response.body().getInputs();
                                formMap = response.body().getFormMap();
                                hiddenentitys = new ArrayList<>();
                                showentitys = new ArrayList<>();
                                // Hidden entries stay out of the displayed list but remain in
                                // hiddenentitys, so checkData still sends their values.
                                for (InputEntity entity : inputs) {
                                    if (entity.isHidden) {
                                        hiddenentitys.add(entity);
                                    } else {
                                        showentitys.add(entity);
                                    }
                                }
                                // Removes any footer from a previous load before deciding again
                                // whether save is allowed.
                                teacherExerciseDetailAdapter.removeAllFooterView();
                                final ActionEntity action = response.body().getAction();
                                if (action != null) {
                                    // A non-empty upload action turns the top-right icon into a
                                    // camera that opens the image screen; in create mode
                                    // activityFlows is still empty when passed.
                                    if (!TextUtils.isEmpty(action.upload)) {
                                        ivRightIcon.setVisibility(View.VISIBLE);
                                        ivRightIcon.setImageResource(R.drawable.ic_camera);

                                        ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AddTeacherExerciseImgActivity.startActivity(TeachingExerciseDetailActivity.this, activityFlows);
                                            }
                                        });
                                    } else {
                                        ivRightIcon.setVisibility(View.GONE);
                                    }
                                    // Without a save action, neither the footer nor the spinner
                                    // listener is set.
                                    if (!TextUtils.isEmpty(action.getSave())) {
                                        teacherExerciseDetailAdapter.setFooterView(footerview);
                                        teacherExerciseDetailAdapter.setSpinnerTypeListener(new TeacherExerciseDetailAdapter.SpinnerTypeListener() {
                                            @Override
                                            public void changeType(String type) {
                                                if (formMap != null && formMap.containsKey(type)) {
                                                    List list = new ArrayList();
                                                    list.addAll(showentitys);
                                                    list.addAll(formMap.get(type));
                                                    teacherExerciseDetailAdapter.replaceData(list);
                                                }
                                            }
                                        });
                                    }

                                }

                                // Returns a new list holding only the base fields; unlike show
                                // mode, no type-specific fields are appended at first.
                                List temp = new ArrayList();
                                temp.addAll(showentitys);
                                return temp;
                            } else {
                                if (response.body() != null) {
                                    Toast.makeText(TeachingExerciseDetailActivity.this, response.body().getResultType(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(TeachingExerciseDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                                }
                                return null;
                            }
                        }
                    });
        } else { // 显示
            // Show mode: loads the saved activity's fields and values.
            OkGo.<InputListData>post("https://training.example:8000/jszyapp/res/jszy/teacher/showActivity")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .params("activityFlow", activityFlows)
                    .execute(new RecycleViewCallBack<InputListData>(refreshLayout, adapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<InputListData> response) {
                            List<InputEntity> inputs = response.body().getInputs();
                            formMap = response.body().getFormMap();
                            hiddenentitys = new ArrayList<>();
                            showentitys = new ArrayList<>();
                            for (InputEntity entity : inputs) {
                                if (entity.isHidden) {
                                    hiddenentitys.add(entity);
                                } else {
                                    showentitys.add(entity);
                                }
                            }
                            teacherExerciseDetailAdapter.removeAllFooterView();
                            final ActionEntity action = response.body().getAction();
                            // Unlike the create branch, the icon is also hidden when action is
                            // null.
                            if (action != null && !TextUtils.isEmpty(action.upload)) {
                                ivRightIcon.setVisibility(View.VISIBLE);
                                ivRightIcon.setImageResource(R.drawable.ic_camera);

                                ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AddTeacherExerciseImgActivity.startActivity(TeachingExerciseDetailActivity.this, activityFlows);
                                    }
                                });
                            } else {
                                ivRightIcon.setVisibility(View.GONE);
                            }
                            if (action != null && !TextUtils.isEmpty(action.getSave())) {
                                teacherExerciseDetailAdapter.setFooterView(footerview);
                                teacherExerciseDetailAdapter.setSpinnerTypeListener(new TeacherExerciseDetailAdapter.SpinnerTypeListener() {
                                    @Override
                                    public void changeType(String type) {
                                        if (formMap != null && formMap.containsKey(type)) {
                                            List list = new ArrayList();
                                            list.addAll(showentitys);
                                            list.addAll(formMap.get(type));
                                            teacherExerciseDetailAdapter.replaceData(list);
                                        }
                                    }
                                });
                            }
                            List temp = new ArrayList();
                            temp.addAll(showentitys);
                            // Each select field whose value matches a formMap key adds that type's
                            // fields, so a saved activity reopens with its type-specific rows.
                            // Example: three base fields plus a select holding "B", which maps to
                            // two fields, give five rows.
                            for (InputEntity entity : showentitys) {
                                if ("select".equalsIgnoreCase(entity.getInputType()) && !TextUtils.isEmpty(entity.getValue()) &&
                                        formMap != null && formMap.containsKey(entity.getValue())) {
                                    temp.addAll(formMap.get(entity.getValue()));
                                }
                            }
                            return temp;
                        }
                    });

        }
    }


    /**
     * Filled by checkData and sent by submit; null until the first save attempt.
     */
    Map<String, String> params;

    @Override
    public int setPageTitle() {
        // Uses the same empty check as requestData to choose the create or show title.
        if (TextUtils.isEmpty(activityFlows)) {
            return R.string.add_teacher_exercise;
        } else {
            return R.string.show_teacher_exercise;
        }
    }

    private void submit() {
        // activityFlows is sent even when it is empty, which is the create case; params carries
        // every field keyed by its inputId.
        OkGo.<BaseData>post("https://training.example:8000/jszyapp/res/jszy/teacher/saveActivity")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlows)
                .params(params)
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        if (response.body() != null && response.body().getResultId() == 200) {
                            Toast.makeText(App.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                            // The list screen reloads when any non-null Intent comes back,
                            // whatever the result code, so this empty Intent is what triggers its
                            // refresh.
                            setResult(RESULT_CANCELED, new Intent());
                            finish();
                        } else {
                            if (response.body() != null) {
                                Toast.makeText(TeachingExerciseDetailActivity.this, response.body().getResultType(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(TeachingExerciseDetailActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private boolean checkData() {
        params = new HashMap<>();
        // Hidden values are put in first; a displayed field with the same inputId overwrites them.
        for (InputEntity entity : hiddenentitys) {
            params.put(entity.getInputId(), entity.getValue());
        }
        List<InputEntity> data = getAdapter().getData();
        // Fields go into params in display order, and the loop stops at the first required field
        // with an empty value, toasting its label. params then holds only the fields up to that
        // one, but returning false keeps submit from running.
        for (InputEntity entity : data) {
            params.put(entity.getInputId(), entity.getValue());
            if (entity.getRequired() && TextUtils.isEmpty(entity.getValue())) {
                Toast.makeText(App.getInstance(), "请输入" + entity.getLabel(), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InputEntity inputEntity = (InputEntity) getAdapter().getData().get(position);
        // Only rows whose input type exactly equals "imageList" respond to a tap, unlike the
        // case-insensitive select check used when loading.
        if ("imageList".equals(inputEntity.getInputType())) {
            AddTeacherExerciseImgActivity.startActivity(this, activityFlows);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads through the base class's onRefresh only for request code 2 with result code 222;
        // every other result is ignored.
        if (requestCode == 2 && resultCode == 222) {
            onRefresh();
        }
    }
}

/*
 * Shows a paged list of a teacher's exercise activities and sends taps on each row to the delete,
 * edit, QR code, student list or score screens. requestData posts the user and page to the server,
 * and RecycleViewCallBack feeds the returned datas into the adapter. The same response also stores
 * codeType and activityCodeTime, which the QR code dialog later reads, so that button needs at
 * least one page to have loaded. Adding or opening an activity starts the detail screen with
 * REQUEST_CODE_ADD, and onActivityResult reloads the list when that screen returns an Intent.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.app.util.DividerUtil;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.teacher.TeacherExerciseEntity;
import com.dorvonor.zgj.main.teacher_new.adapter.TeachingExerciseAdapter;
import com.dorvonor.zgj.view.DialogUtil;

import java.util.List;

public class TeachingExerciseActivity extends BaseRecyclerViewActivity {
    /**
     * One request code is shared by the add button and the row tap, so onActivityResult refreshes
     * after either a new or an edited activity.
     */
    public final static int REQUEST_CODE_ADD = 1;
    /**
     * Taken from the latest successful list response; null until the first page loads, then passed
     * unchanged to QRCodeFragment.
     */
    private String codeType;
    /**
     * Same source as codeType; stays 0 until a page has loaded.
     */
    private int activityCodeTime;

    @Override
    public int setPageTitle() {
        return R.string.title_teaching_exercise;
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TeachingExerciseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        recycleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recycleView.addItemDecoration(DividerUtil.getDashDivider(this));
        // The top-right icon becomes the add button; the empty activityFlow makes the detail
        // screen take its create branch.
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加活动
                TeachingExerciseDetailActivity.startActivityForResult(TeachingExerciseActivity.this, "", REQUEST_CODE_ADD);
            }
        });
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new TeachingExerciseAdapter(null);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // User identity comes from the App's user info here, while delete and the detail screen
        // read it from SPUtil.
        OkGo.<TeacherExerciseEntity>post("https://training.example:8000/jszyapp/res/jszy/teacher/activityList")
                .tag(this)
                .params("userFlow", ((App) getApplication()).getUserInfoEntity().getUserFlow())
                .params("roleId", ((App) getApplication()).getUserInfoEntity().getRoleId())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TeacherExerciseEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TeacherExerciseEntity> response) {
                        // Only resultId 200 counts as success; each successful page overwrites the
                        // two QR fields. On failure the server's resultType or a generic message
                        // is toasted, and null is handed back to RecycleViewCallBack.
                        if (response.body() != null && response.body().getResultId() == 200) {
                            activityCodeTime = response.body().activityCodeTime;
                            codeType = response.body().codeType;
                            return response.body().datas;
                        } else {
                            if (response.body() != null) {
                                Toast.makeText(TeachingExerciseActivity.this, response.body().getResultType(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TeachingExerciseActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                            }
                            return null;
                        }
                    }
                });

    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        final TeacherExerciseEntity.DatasBean item = (TeacherExerciseEntity.DatasBean) getAdapter().getData().get(position);
        final TeacherExerciseEntity.DatasBean mData = ((TeachingExerciseAdapter) adapter).getData().get(position);
        switch (view.getId()) {
            case R.id.bt_del:
                // The request is sent from the dialog's confirm listener, so nothing is deleted
                // until the user confirms.
                DialogUtil.shoTipDialog(this, "提示", "确定要删除吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkGo.<BaseData>post("https://training.example:8000/jszyapp/res/jszy/teacher/delActivity")
                                .tag(this)
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("roleId", SPUtil.getRoleId())
                                .params("activityFlow", item.activityFlow)
                                .execute(new DialogJsonCallback<BaseData>(TeachingExerciseActivity.this) {
                                    @Override
                                    public void onSuccess(Response<BaseData> response) {
                                        if (response.body() != null && response.body().getResultId() == 200) {
                                            // On success the row is removed locally by the
                                            // position captured when the dialog opened, without
                                            // reloading the page.
                                            adapter.remove(position);
                                        } else {
                                            if (response.body() != null) {
                                                Toast.makeText(TeachingExerciseActivity.this, response.body().getResultType(), Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(TeachingExerciseActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }
                                });
                    }
                });
                break;
            case R.id.rootView:
                // Passing the row's activityFlow opens the detail screen in show mode; it returns
                // through the same refresh path as adding.
                TeachingExerciseDetailActivity.startActivityForResult(TeachingExerciseActivity.this, item.activityFlow, REQUEST_CODE_ADD);
                break;
            case R.id.tv_show_qr_code:
                // codeType and activityCodeTime come from the last list response, not from this
                // row; the two qrCode values belong to the row.
                QRCodeFragment.getInstance(codeType, activityCodeTime, item.qrCode1, item.qrCode2)
                        .show(getSupportFragmentManager(), "qrcodefragment");
                break;
            case R.id.tv_show_stu: // 统计查看，学生查看
                ActivityStuListActivity.startActivity(TeachingExerciseActivity.this, item.activityFlow);
                break;
            case R.id.tv_show_score:

                ExerciseScoreActivity.startActivity(TeachingExerciseActivity.this, mData.activityFlow);
                break;

        }
    }

    // 刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null Intent is checked, not resultCode. After a successful save the detail
        // screen returns an empty Intent, so a save reloads the list. Backing out without setting
        // a result delivers null data and leaves the list as it is.
        if (requestCode == REQUEST_CODE_ADD && data != null) {
            onRefresh();
        }
    }


}

/*
 * Shows one lecture's evaluation screen in one of two modes chosen by the launching fragment. In
 * editable mode the user writes a comment, picks a star score and submits. In read-only mode the
 * screen loads and displays an existing evaluation. init reads the extras that initViews and
 * initData rely on, and a successful submit returns a non-null Intent to the caller and finishes.
 */
package com.dorvonor.zgj.main.teacher_new.lecture;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.AlignTextUtil;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.base.CommonTitleActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.EvalutionData;
import com.dorvonor.zgj.view.StarBar;

public class LectureDetailActivity extends CommonTitleActivity {
    /**
     * These three views are assigned by LectureDetailActivity_ViewBinding, which writes them
     * directly, so they stay package-visible and non-final.
     */
    StarBar starBar;
    TextView tvSubmit;
    EditText etComment;
    private String lectureFlow;
    /**
     * True for evaluate mode, false for read-only; defaults to false when the extra is missing.
     */
    private boolean canSubmit;

    /**
     * Launches through the fragment so the result reaches that fragment's onActivityResult with
     * the given request code.
     */
    public static void startActivityForResult(Fragment fragment, String lectureFlow, boolean canSubmit,
                                              int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LectureDetailActivity.class);
        intent.putExtra("lectureFlow", lectureFlow);
        intent.putExtra("canSubmit", canSubmit);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        lectureFlow = intent.getStringExtra("lectureFlow");
        canSubmit = intent.getBooleanExtra("canSubmit", false);
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_lecture_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Read-only mode disables the text field and star touch and removes the submit button from
        // the layout, so the loaded evaluation cannot be edited.
        if (canSubmit) {
            etComment.setEnabled(true);
            tvSubmit.setVisibility(View.VISIBLE);
            starBar.setEnableTouch(true);
        } else {
            etComment.setEnabled(false);
            tvSubmit.setVisibility(View.GONE);
            starBar.setEnableTouch(false);
        }
    }

    @Override
    protected void initData() {
        // Only read-only mode fetches an existing evaluation; evaluate mode starts empty.
        if (!canSubmit) {
            loadData();
        }
    }

    @Override
    protected void initListener() {
    }

    private void loadData() {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/evaluate")
                .params("userFlow", SPUtil.getUserFlow()))
                .params("roleId", SPUtil.getRoleId()))
                .params("lectureFlow", lectureFlow))
                .tag(this))
                .execute(new DialogJsonCallback<EvalutionData>(this) {
                    @Override
                    public void onSuccess(Response<EvalutionData> response) {
                        // A null body or a resultId other than 200 ends here with the server's
                        // resultType or a fixed message, leaving the fields as they were.
                        if (response.body() == null || response.body().getResultId() != 200) {
                            if (response.body() != null) {
                                Toast.makeText(LectureDetailActivity.this, response.body().getResultType(),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(LectureDetailActivity.this, "请求数据失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }

                        EvalutionData evalutionData = response
                                .body();
                        // The content is inserted into a formatted string resource, and the score
                        // text is parsed to a float for the star bar.
                        etComment.setText(getString(R.string.title_lecture_evaluate, evalutionData.getEvaContent()));
                        starBar.setStarMark(AlignTextUtil.getFloat(evalutionData.getEvaScore()));
                    }
                });
    }

    /**
     * Called by the binding's debounced click listener on the submit button.
     */
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        String comment = UiUtils.getETStr(etComment);
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(this, "评价不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // The cast drops any fraction, so a mark below 1 counts as 0 and is rejected. For example,
        // 3.5 stars is sent as 3.
        int score = (int) starBar.getStarMark();
        if (score <= 0) {
            Toast.makeText(this, "请评价打分", Toast.LENGTH_LONG).show();
            return;
        }

        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
                .post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/saveEvaluate")
                .params("userFlow", SPUtil.getUserFlow()))
                .params("roleId", SPUtil.getRoleId()))
                .params("lectureFlow", lectureFlow))
                .params("evaContent", comment))
                .params("evaScore", score))
                .tag(this))
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        if (response.body() == null || response.body().getResultId() != 200) {
                            if (response.body() != null) {
                                Toast.makeText(LectureDetailActivity.this, response.body().getResultType(),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(LectureDetailActivity.this, "请求数据失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        Toast.makeText(LectureDetailActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
                        // The non-null Intent is what the history list checks to switch the row to
                        // its view-evaluation state; the result code itself is not read there.
                        setResult(0, new Intent());
                        finish();
                    }
                });
    }
}

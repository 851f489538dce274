/*
 * Review hub screen titled "师承审核" whose tiles open the review screens. c2 opens
 * TeacherRecordActivity without extras, and c3 to c8 open LearnNoteActivity with a title. Each of
 * those also gets a noteTypeId naming the record kind, except c6 and c8.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;

public class ManageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        // Binding follows setContentView because the views it looks up must already be inflated,
        // and tvTitle is set only after binding.
        ButterKnife.bind(this);
        tvTitle.setText("师承审核");
    }

    /**
     * c1 is bound but has no case below, so clicking it does nothing here.
     */
    @OnClick({R.id.iv_back, R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7,R.id.c8})
    public void onViewClicked(View view) {
        // Shared by the cases below; each case assigns it before use.
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.c2:
                startActivity(new Intent(this, TeacherRecordActivity.class));
                break;
            case R.id.c3:
                intent = new Intent(this, LearnNoteActivity.class);
                // These titles end with "审核" and so differ from the record-kind titles that
                // LearnNoteExamActivity switches on.
                intent.putExtra("title", "学习笔记审核");
                intent.putExtra("noteTypeId", "Note");
                startActivity(intent);
                break;
            case R.id.c4:
                intent = new Intent(this, LearnNoteActivity.class);
                intent.putExtra("title", "跟师心得审核");
                intent.putExtra("noteTypeId", "Experience");
                startActivity(intent);
                break;
            case R.id.c5:
                intent = new Intent(this, LearnNoteActivity.class);
                intent.putExtra("title", "学习体会审核");
                intent.putExtra("noteTypeId", "BookExperience");
                startActivity(intent);
                break;
            case R.id.c6:
                intent = new Intent(this, LearnNoteActivity.class);
                // c6 and c8 add no noteTypeId extra, so getStringExtra for that key in the
                // receiver returns null.
                intent.putExtra("title", "跟师医案审核");
                startActivity(intent);
                break;
            case R.id.c7:
                intent = new Intent(this, LearnNoteActivity.class);
                intent.putExtra("title", "年度考核审核");
                intent.putExtra("noteTypeId", "ndkhsh");
                startActivity(intent);
                break;
            case R.id.c8:
                intent = new Intent(this, LearnNoteActivity.class);
                intent.putExtra("title", "结业考核审核");
                startActivity(intent);
                break;
        }
    }
}

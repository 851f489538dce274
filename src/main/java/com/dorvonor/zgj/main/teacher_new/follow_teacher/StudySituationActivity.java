/*
 * Shows the study-situation layout and does nothing else; it binds no views and loads no data.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.os.Bundle;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;

/**
 * 学习情况
 */
public class StudySituationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_situation);
    }
}

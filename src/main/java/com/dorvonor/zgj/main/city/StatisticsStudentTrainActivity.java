/*
 * Shows the student training statistics layout and does nothing else; it loads and binds no data.
 */
package com.dorvonor.zgj.main.city;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorvonor.zgj.R;

public class StatisticsStudentTrainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_student_train);
    }
}

/*
 * Shows five radio buttons for the student type and pre-checks the one matching the value in the
 * incoming "studentType" GroupData. On leaving, it writes the checked button's label back into
 * that same object. Both the on-screen back control and the hardware back key call savaData.
 * savaData returns the object under "result" with result code CodeData.RETURN_STUDENT, so the
 * caller must check for that code rather than RESULT_OK.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.main.teacher_new.bean.CodeData;
import com.dorvonor.zgj.main.teacher_new.bean.GroupData;

/**
 * Lets the user pick one of five student types and returns the choice as "result" with result code
 * RETURN_STUDENT.
 */
public class StudentTypeActivity extends BaseActivity {
    private RadioButton button1;
    private RadioButton button2;
    private RadioButton button3;
    private TextView back;
    private TextView title;
    private RadioButton button4;
    private RadioGroup group;
    private RadioButton button5;
    private GroupData studentTypedata;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_type);
        initView();
    }
    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savaData();
            }
        });
        title = findViewById(R.id.title);
        title.setVisibility(View.GONE);
        group = findViewById(R.id.groupone_rg);
        button1 = findViewById(R.id.one_bt);
        button2 = findViewById(R.id.two_bt);
        button3 = findViewById(R.id.three_bt);
        button4= findViewById(R.id.four_bt);
        button5 = findViewById(R.id.five_bt);
        studentTypedata = new GroupData();
        // The caller must pass a GroupData under "studentType". Its values string selects the
        // pre-checked button, and a value that matches none of the five cases leaves every button
        // unchecked.
        studentTypedata  = (GroupData) getIntent().getSerializableExtra("studentType");
        if (!TextUtils.isEmpty(studentTypedata.getValues())) {
            switch (studentTypedata.getValues()){
                case "实习生":
                    button1.setChecked(true);
                    break;
                case "住院医师":
                    button2.setChecked(true);
                    break;
                case "研究生":
                    button3.setChecked(true);
                    break;
                case "八年制二级学科":
                    button4.setChecked(true);
                    break;
                case "进修生":
                    button5.setChecked(true);
                    break;
            }
        }

    }
    /**
     * The checks run in order and each match overwrites values, so if several buttons were checked
     * the last one wins. With none checked, the value received from the caller is returned
     * unchanged.
     */
    private void savaData() {
        if (button1.isChecked()){
            studentTypedata.setValues("实习生");
        }
        if (button2.isChecked()){
            studentTypedata.setValues("住院医师");
        }
        if (button3.isChecked()){
            studentTypedata.setValues("研究生");
        }
        if (button4.isChecked()){
            studentTypedata.setValues("八年制二级学科");
        }
        if (button5.isChecked()){
            studentTypedata.setValues("进修生");
        }

        Intent intent = new Intent( );
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", studentTypedata);
        intent.putExtras(bundle);
        setResult(CodeData.RETURN_STUDENT, intent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // The back key saves and returns the selection before the default handling, so leaving
            // by back still delivers a result.
            case KeyEvent.KEYCODE_BACK:
                savaData();
                break;
            default:break;
        }
        return super.onKeyDown(keyCode, event);
    }
}

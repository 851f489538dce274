/*
 * Edit screen for five attendance values, received as a serialized List of KaoQinData under
 * "kaoqin" and returned to the caller under "result". Entries 0 to 4 map in order to the five
 * input fields. Existing non-empty values prefill their fields, and both the back view and the
 * back key call saveData. saveData writes the field text into the same list, sets RESULT_OK and
 * finishes.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.main.teacher_new.bean.KaoQinData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KaoQinActivity extends BaseActivity {

    private TextView vReturn;
    private TextView vTitle;
    private EditText vQuan;
    private EditText vShi;
    private EditText vBing;
    private EditText vChan;
    private EditText vKuang;
    String quanjia;
    String shijia;
    String bingjia;
    String chanjia;
    String kuanggong;
    /**
     * The empty list is replaced in initView by the one from the intent, and that received list is
     * the one edited and sent back.
     */
    private List<KaoQinData> Kdata=new ArrayList<>();

    private Intent intent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kao_qin);

        initView();
    }
    private void initView() {
        vTitle = (TextView) findViewById(R.id.title);
        vReturn = (TextView) findViewById(R.id.back);
        vTitle.setVisibility(View.INVISIBLE);
        vQuan = (EditText) findViewById(R.id.qunqin_et);
        vShi = (EditText) findViewById(R.id.shijia_et);
        vBing = (EditText) findViewById(R.id.bingjia_et);
        vChan = (EditText) findViewById(R.id.chanjia_et);
        vKuang = (EditText) findViewById(R.id.kuanggong_et);

        intent = getIntent();
        // The list must hold at least five entries, since indexes 0 to 4 are read without a size
        // check.
        Kdata = (List<KaoQinData>) intent.getSerializableExtra("kaoqin");

        // Empty values leave the field unset rather than writing an empty string, so the layout's
        // own initial content stays.
        if (!TextUtils.isEmpty(Kdata.get(0).getValue())) {

            vQuan.setText(Kdata.get(0).getValue());
        }
        if (!TextUtils.isEmpty(Kdata.get(1).getValue())) {

            vShi.setText(Kdata.get(1).getValue());
        }

        if (!TextUtils.isEmpty(Kdata.get(2).getValue())) {

            vBing.setText(Kdata.get(2).getValue());
        }

        if (!TextUtils.isEmpty(Kdata.get(3).getValue())) {

            vChan.setText(Kdata.get(3).getValue());

        }

        if (!TextUtils.isEmpty(Kdata.get(4).getValue())) {

            vKuang.setText(Kdata.get(4).getValue());
        }
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }
    /**
     * Overwrites all five values with the current field text, including fields left blank, so an
     * untouched empty field returns "". The write order does not matter because each index is
     * independent.
     */
    public void saveData(){
        Kdata.get(1).setValue(vShi.getText().toString());
        Kdata.get(2).setValue(vBing.getText().toString());
        Kdata.get(3).setValue(vChan.getText().toString());
        Kdata.get(4).setValue(vKuang.getText().toString());
        Kdata.get(0).setValue(vQuan.getText().toString());
        Intent intent = new Intent();
        Bundle data=new Bundle();
        // The edited list itself is returned, in the same order it was received, so the caller can
        // read each value by the same index.
        data.putSerializable("result", (Serializable) Kdata);
        intent.putExtras(data);
        KaoQinActivity.this.setResult(RESULT_OK,intent);
        KaoQinActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also saves and returns the result; saveData has already called finish
        // before the default back handling runs.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            saveData();
        }
        return super.onKeyDown(keyCode, event);
    }
}

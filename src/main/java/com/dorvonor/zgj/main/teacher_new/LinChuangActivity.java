/*
 * Lets the user set one choice in each of five radio groups for an entity passed in under the
 * intent extra "linchuang", then returns that entity to the caller. initView binds the groups and
 * checks, in each one, the button whose 1-based position equals the string stored in the entity.
 * Leaving through the back view or the hardware back key runs savaData. savaData writes the
 * checked positions back as strings and returns the entity under "result" with RESULT_OK before
 * finishing.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.app.Activity;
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
import com.dorvonor.zgj.main.teacher_new.bean.LinChunagEntity;

public class LinChuangActivity extends BaseActivity {


    private TextView vReturn;
    private TextView vTitle;
    private RadioGroup zsGroup;
    private RadioGroup jnGroup;
    private RadioGroup swGroup;
    private RadioGroup zlGroup;
    private RadioGroup wzGroup;
    /**
     * The new instance here is replaced in initView by the object read from the intent, so the
     * caller must always supply the "linchuang" extra; savaData edits whichever object this field
     * holds at that time.
     */
    private LinChunagEntity entity = new LinChunagEntity();;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lin_chuang);
        initView();
    }

    private void initView() {
        vReturn = (TextView) findViewById(R.id.back);
        vTitle = (TextView) findViewById(R.id.title);
        vTitle.setVisibility(View.INVISIBLE);
        zsGroup = (RadioGroup) findViewById(R.id.zsgroup);
        jnGroup = (RadioGroup) findViewById(R.id.jngroup);
        swGroup = (RadioGroup) findViewById(R.id.swgroup);
        zlGroup = (RadioGroup) findViewById(R.id.zlgroup);
        wzGroup = (RadioGroup) findViewById(R.id.wzgroup);
        // This runs after the groups are bound, because each block below reads a group's children.
        // A group whose stored string is empty is skipped and keeps its layout default.
        entity = (LinChunagEntity) getIntent().getSerializableExtra("linchuang");
        // Stored values are 1-based positions of the checked radio button
        if(!TextUtils.isEmpty(entity.getZsValues().toString())) {
            // Positions are compared 1-based against the parsed value and mapped to child index i
            // - 1. For example, "3" in a four-button group checks child 2, while a value outside
            // 1..childCount checks nothing. Every child is cast to RadioButton.
            for (int i = 1; i <= zsGroup.getChildCount(); i++) {
                if (i == Integer.parseInt(entity.getZsValues().toString())) {
                    ((RadioButton) zsGroup.getChildAt(i - 1)).setChecked(true);
                }
            }
        }
        if(!TextUtils.isEmpty(entity.getJnValues().toString())) {
            for (int i = 1; i <= jnGroup.getChildCount(); i++) {
                if (i == Integer.parseInt(entity.getJnValues().toString())) {
                    ((RadioButton) jnGroup.getChildAt(i - 1)).setChecked(true);
                }
            }
        }
        if(!TextUtils.isEmpty(entity.getSwValues().toString())) {

        for (int i = 1; i <= swGroup.getChildCount(); i++) {
            if (i == Integer.parseInt(entity.getSwValues().toString())) {
                ((RadioButton) swGroup.getChildAt(i - 1)).setChecked(true);
            }
        }
    }
        if(!TextUtils.isEmpty(entity.getZlValues().toString())) {

        for (int i = 1; i <= zlGroup.getChildCount(); i++) {
            if (i == Integer.parseInt(entity.getZlValues().toString())) {
                ((RadioButton) zlGroup.getChildAt(i - 1)).setChecked(true);
            }
        }
    }
        if(!TextUtils.isEmpty(entity.getWzValues().toString())) {

        for (int i = 1; i <= wzGroup.getChildCount(); i++) {
            if (i == Integer.parseInt(entity.getWzValues().toString())) {
                ((RadioButton) wzGroup.getChildAt(i - 1)).setChecked(true);
            }
        }
    }

        // Tapping the back view saves and closes the screen, because savaData ends with finish().
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savaData();
            }
        });
    }

    /**
     * Each loop scans the children 0-based and stores i + 1 as a string, so a checked second
     * button gives "2". If no button in a group is checked, that group's value in the entity stays
     * as it was.
     */
    private void savaData() {
        for(int i = 0;i < zsGroup.getChildCount();i++){
            if(((RadioButton)zsGroup.getChildAt(i)).isChecked()){
                entity.setZsValues((i+1)+"");
            }
        }
        for(int i = 0;i < jnGroup.getChildCount();i++){
            if(((RadioButton)jnGroup.getChildAt(i)).isChecked()){
                entity.setJnValues((i+1)+"");
            }
        }
        for(int i = 0;i < swGroup.getChildCount();i++){
            if(((RadioButton)swGroup.getChildAt(i)).isChecked()){
                entity.setSwValues((i+1)+"");
            }
        }
        for(int i = 0;i < zlGroup.getChildCount();i++){
            if(((RadioButton)zlGroup.getChildAt(i)).isChecked()){
                entity.setZlValues((i+1)+"");
            }
        }
        for(int i = 0;i < wzGroup.getChildCount();i++){
            if(((RadioButton)wzGroup.getChildAt(i)).isChecked()){
                entity.setWzValues((i+1)+"");
            }
        }
        // The entity goes into a Bundle under "result", where the calling activity reads it in its
        // result callback.
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("result",entity);
        it.putExtras(bundle);
        setResult(Activity.RESULT_OK,it);

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also saves, so the result is set and finish() is called before the
        // default back handling in super runs.
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            savaData();
        }
        return super.onKeyDown(keyCode, event);
    }
}

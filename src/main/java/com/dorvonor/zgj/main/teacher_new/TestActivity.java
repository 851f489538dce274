/*
 * Edits five text scores held in an OutEntity passed in as "out". initView copies each non-empty
 * value into its field, and savaData copies all five fields back and returns the entity under
 * "result" with RESULT_OK. Both the back control and the back key trigger the save.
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
import com.dorvonor.zgj.main.teacher_new.bean.OutEntity;

public class TestActivity extends BaseActivity {
    private TextView vReturn;
    private TextView vTitle;
    /**
     * Replaced in initView by the entity from the intent, which is the object that is edited and
     * returned.
     */
    private OutEntity entity = new OutEntity();
    private EditText vcj, vjn, vdf, vkg1, vkg2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();

    }


    private void initView() {
        vReturn = findViewById(R.id.back);
        vTitle = findViewById(R.id.title);
        vcj = findViewById(R.id.chengji_et);
        vjn = findViewById(R.id.jineng_et);
        vdf = findViewById(R.id.defen_et);
        vkg1 = findViewById(R.id.kaoguan1_et);
        vkg2 = findViewById(R.id.kaoguan2_et);

        vTitle.setVisibility(View.INVISIBLE);

        // The "out" extra must be present with all five values non-null, since toString is called
        // on each. Empty values leave their field blank.
        entity = (OutEntity) getIntent().getSerializableExtra("out");
        if (!TextUtils.isEmpty(entity.getChengji().toString())) {
            vcj.setText(entity.getChengji().toString());
        }
        if (!TextUtils.isEmpty(entity.getJineng().toString())) {
            vjn.setText(entity.getJineng().toString());
        }
        if (!TextUtils.isEmpty(entity.getDefen().toString())) {
            vdf.setText(entity.getDefen().toString());
        }
        if (!TextUtils.isEmpty(entity.getKaoguan1().toString())) {
            vkg1.setText(entity.getKaoguan1().toString());
        }
        if (!TextUtils.isEmpty(entity.getKaoguan2().toString())) {
            vkg2.setText(entity.getKaoguan2().toString());
        }


        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savaData();
            }
        });

    }

    /**
     * Every field is written back even if left empty, so clearing a field returns an empty string
     * rather than the old value.
     */
    private void savaData() {
        entity.setChengji(vcj.getText().toString());
        entity.setJineng(vjn.getText().toString());
        entity.setDefen(vdf.getText().toString());
        entity.setKaoguan1(vkg1.getText().toString());
        entity.setKaoguan2(vkg2.getText().toString());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", entity);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Saving here means that leaving by back still delivers the edited entity.
            case KeyEvent.KEYCODE_BACK:
                savaData();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}

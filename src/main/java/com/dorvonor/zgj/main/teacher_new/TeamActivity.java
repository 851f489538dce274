/*
 * Edits five single-choice ratings, one per radio group, held in a YiDeEntity passed in as "yide".
 * Each rating is stored as a 1-based string index of the chosen button. initView parses that index
 * to check the matching button, and savaData writes the checked button's index back. Leaving by
 * the back control or the back key returns the entity under "result" with RESULT_OK.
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
import com.dorvonor.zgj.main.teacher_new.bean.YiDeEntity;

//医德医风
public class TeamActivity extends BaseActivity {
    private TextView vReturn;
    private TextView vTitle;
    private RadioGroup zs, lx, yi, rj, tj;
    /**
     * Replaced in initView by the entity from the intent, which is the object that gets edited and
     * returned.
     */
    private YiDeEntity entity = new YiDeEntity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        initView();
    }


    private void initView() {
        vReturn = findViewById(R.id.back);
        vTitle = findViewById(R.id.title);
        vTitle.setVisibility(View.INVISIBLE);
        zs = findViewById(R.id.zsgroup);
        lx = findViewById(R.id.lxgroup);
        yi = findViewById(R.id.yigroup);
        rj = findViewById(R.id.rjgroup);
        tj = findViewById(R.id.tjgroup);

        // The "yide" extra must be present and each rating value non-null, since toString is
        // called on it. An empty value leaves its group unchecked.
        entity = (YiDeEntity) getIntent().getSerializableExtra("yide");
        if (!TextUtils.isEmpty(entity.getZsvalues().toString())) {
            // Restores a stored index by matching it against a 1-based counter. Example: "3"
            // checks the child at index 2. A number outside 1..childCount checks nothing, and text
            // that is not a number makes Integer.parseInt throw.
            for (int i = 1; i <= zs.getChildCount(); i++) {
                if (i == Integer.parseInt(entity.getZsvalues().toString())) {
                    // Each child of these groups must be a RadioButton, or the cast here and in
                    // savaData fails.
                    RadioButton child = (RadioButton) zs.getChildAt(i - 1);
                    child.setChecked(true);
                }
            }
        }
        if (!TextUtils.isEmpty(entity.getLxvalues().toString())) {
            for (int i = 1; i <= lx.getChildCount(); i++) {
                if (i == Integer.parseInt(entity.getLxvalues().toString())) {
                    RadioButton child = (RadioButton) lx.getChildAt(i - 1);
                    child.setChecked(true);
                }
            }
        }
        if (!TextUtils.isEmpty(entity.getYivalues().toString())) {
            for (int i = 1; i <= yi.getChildCount(); i++) {
                if (i == Integer.parseInt(entity.getYivalues().toString())) {
                    RadioButton child = (RadioButton) yi.getChildAt(i - 1);
                    child.setChecked(true);
                }
            }
        }
        if (!TextUtils.isEmpty(entity.getRjvalues().toString())) {
            for (int i = 1; i <= rj.getChildCount(); i++) {
                if (i == Integer.parseInt(entity.getRjvalues().toString())) {
                    RadioButton child = (RadioButton) rj.getChildAt(i - 1);
                    child.setChecked(true);
                }
            }
        }
        if (!TextUtils.isEmpty(entity.getTjvalues().toString())) {
            for (int i = 1; i <= tj.getChildCount(); i++) {
                if (i == Integer.parseInt(entity.getTjvalues().toString())) {
                    RadioButton child = (RadioButton) tj.getChildAt(i - 1);
                    child.setChecked(true);
                }
            }
        }
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                savaData();

            }
        });

    }

    private void savaData() {
        // Writes the checked child's position plus one, so the first button becomes "1". A group
        // with nothing checked keeps the value it arrived with.
        for (int i = 0; i < zs.getChildCount(); i++) {
            RadioButton child = (RadioButton) zs.getChildAt(i);
            if (child.isChecked()) {
                entity.setZsvalues("" + (i + 1));
            }
        }
        for (int i = 0; i < lx.getChildCount(); i++) {
            RadioButton child = (RadioButton) lx.getChildAt(i);
            if (child.isChecked()) {
                entity.setLxvalues("" + (i + 1));
            }
        }
        for (int i = 0; i < yi.getChildCount(); i++) {
            RadioButton child = (RadioButton) yi.getChildAt(i);
            if (child.isChecked()) {
                entity.setYivalues("" + (i + 1));
            }
        }
        for (int i = 0; i < rj.getChildCount(); i++) {
            RadioButton child = (RadioButton) rj.getChildAt(i);
            if (child.isChecked()) {
                entity.setRjvalues("" + (i + 1));
            }
        }
        for (int i = 0; i < tj.getChildCount(); i++) {
            RadioButton child = (RadioButton) tj.getChildAt(i);
            if (child.isChecked()) {
                entity.setTjvalues("" + (i + 1));
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", entity);
        intent.putExtras(bundle);
        // setResult comes before finish so the caller's onActivityResult receives the edited
        // entity.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key saves before the default handling, so leaving by back still returns the
            // entity.
            case KeyEvent.KEYCODE_BACK:
                savaData();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a single-choice rating screen whose nine options are spread over three RadioGroups,
 * preloads an earlier choice and returns the updated choice to the caller. The launching intent's
 * flags value picks which GroupData field is filled from the "data" extra and which extra supplies
 * the header text. The same value later picks the result extra key and the result code.
 * onCheckedChanged makes the three groups behave as one group. buttonSelect turns a stored "1"–"9"
 * string into a checked button, and setData turns the checked button back into that string.
 * SaveData runs on the back view or the back key and then finishes the screen.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.main.teacher_new.bean.CodeData;
import com.dorvonor.zgj.main.teacher_new.bean.GroupData;

/**
 * 通用评价页面
 */
public class CommonReviewActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the launching intent; SaveData declares a local Intent with the same name for the
     * reply, so this field is never the reply.
     */
    private Intent intent;
    private TextView back, title, vTopTitle;
    private ImageView vReturn;
    private TextView vTitle;
    private RadioGroup group1, group2, group3;
    private RadioButton button1, button2, button3, button4, button5, button6, button7, button8, button9;
    /**
     * Each GroupData field from here down serves one flags value, in both initView and SaveData;
     * only the field matching the launching flags is assigned, and the others stay null.
     */
    private GroupData miantandata;
    private GroupData checkdata;
    private GroupData guanhuaidata;
    private GroupData panduandata;
    private GroupData jinengdata;
    private GroupData xiaonengdata;
    private GroupData zhengtidata;

    private GroupData oneData;
    private GroupData TwoData;
    private GroupData ThreeData;
    private GroupData FourData;
    private GroupData FiveData;
    private GroupData SixData;
    private GroupData SevenData;
    private GroupData EightData;
    private GroupData NineData;
    private GroupData TenData;
    private GroupData ElevenData;
    private GroupData TweleData;

    private GroupData teachercontentdata;
    /**
     * True only while one group is clearing the other two, so that listener calls caused by those
     * clears are ignored.
     */
    private Boolean changeGroup = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_review);
        initView();
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back view takes the same save-and-finish path as the hardware back
                // key.
                SaveData();
            }
        });
        title = findViewById(R.id.title);
        title.setVisibility(View.GONE);
        vTopTitle = findViewById(R.id.top_title_tv);

        // setData reads each group's children by position, while buttonSelect uses button1–button9
        // directly. The two mappings agree only if button1–3 sit in order in group1, button4–6 in
        // group2 and button7–9 in group3.
        group1 = findViewById(R.id.groupone_rg);
        group2 = findViewById(R.id.grouptwo_rg);
        group3 = findViewById(R.id.groupthr_rg);
        button1 = findViewById(R.id.one_bt);
        button2 = findViewById(R.id.two_bt);
        button3 = findViewById(R.id.three_bt);
        button4 = findViewById(R.id.four_bt);
        button5 = findViewById(R.id.five_bt);
        button6 = findViewById(R.id.six_bt);
        button7 = findViewById(R.id.seven_bt);
        button8 = findViewById(R.id.eight_bt);
        button9 = findViewById(R.id.nine_bt);
        // One listener serves all three groups, and onCheckedChanged tells them apart by
        // reference.
        group1.setOnCheckedChangeListener(this);
        group2.setOnCheckedChangeListener(this);
        group3.setOnCheckedChangeListener(this);
        intent = getIntent();

        // Flags values 1–8 each pair a field with its own title extra key, such as "interview" for
        // 1 and "check" for 2. A value with no branch (0, 9 or above 21) loads nothing and leaves
        // the header untouched. The cast expects "data" to hold a GroupData, and buttonSelect
        // dereferences it, so that extra must be present.
        if (intent.getFlags() == 1) {
            miantandata = new GroupData();
            miantandata = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("interview"));
            buttonSelect(miantandata);

        }
        if (getIntent().getFlags() == 2) {
            checkdata = new GroupData();
            checkdata = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("check"));
            buttonSelect(checkdata);

        }
        if (getIntent().getFlags() == 3) {
            guanhuaidata = new GroupData();
            guanhuaidata = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("guanhuai"));
            buttonSelect(guanhuaidata);

        }
        if (getIntent().getFlags() == 4) {
            panduandata = new GroupData();
            panduandata = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("panduan"));
            buttonSelect(panduandata);

        }
        if (getIntent().getFlags() == 5) {
            jinengdata = new GroupData();
            jinengdata = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("jineng"));
            buttonSelect(jinengdata);

        }
        if (getIntent().getFlags() == 6) {
            xiaonengdata = new GroupData();
            xiaonengdata = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("xiaoneng"));
            buttonSelect(xiaonengdata);

        }
        if (getIntent().getFlags() == 7) {
            zhengtidata = new GroupData();
            zhengtidata = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("zhengti"));
            buttonSelect(zhengtidata);

        }
        if (getIntent().getFlags() == 8) {
            teachercontentdata = new GroupData();
            teachercontentdata = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("teachercontent"));
            buttonSelect(teachercontentdata);

        }
        // Flags 10 through 21 map in order to oneData through TweleData, and all of them read the
        // header from the shared "title" extra.
        if (getIntent().getFlags() == 10) {
            oneData = new GroupData();
            oneData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(oneData);

        }
        if (getIntent().getFlags() == 11) {
            TwoData = new GroupData();
            TwoData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(TwoData);

        }
        if (getIntent().getFlags() == 12) {
            ThreeData = new GroupData();
            ThreeData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(ThreeData);

        }
        if (getIntent().getFlags() == 13) {
            FourData = new GroupData();
            FourData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(FourData);

        }
        if (getIntent().getFlags() == 14) {
            FiveData = new GroupData();
            FiveData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(FiveData);

        }
        if (getIntent().getFlags() == 15) {
            SixData = new GroupData();
            SixData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(SixData);

        }
        if (getIntent().getFlags() == 16) {
            SevenData = new GroupData();
            SevenData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(SevenData);

        }
        if (getIntent().getFlags() == 17) {
            EightData = new GroupData();
            EightData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(EightData);

        }
        if (getIntent().getFlags() == 18) {
            NineData = new GroupData();
            NineData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(NineData);

        }
        if (getIntent().getFlags() == 19) {
            TenData = new GroupData();
            TenData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(TenData);

        }
        if (getIntent().getFlags() == 20) {
            ElevenData = new GroupData();
            ElevenData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(ElevenData);

        }
        if (getIntent().getFlags() == 21) {
            TweleData = new GroupData();
            TweleData = (GroupData) intent.getSerializableExtra("data");
            vTopTitle.setText(getIntent().getStringExtra("title"));
            buttonSelect(TweleData);

        }


        // The default of true keeps the choices editable unless the caller passes false
        // explicitly. In that case every child of the three groups is disabled, so the preloaded
        // choice is shown read-only and SaveData writes the same value back.
        if (!intent.getBooleanExtra("isAction", true)) {
            for (int i = 0; i < group1.getChildCount(); i++) {
                group1.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < group2.getChildCount(); i++) {
                group2.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < group3.getChildCount(); i++) {
                group3.getChildAt(i).setEnabled(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck reports to this listener with checkedId -1, which the checkedId test drops.
        // changeGroup also blocks any nested call while another group is being cleared. A real
        // selection in one group clears the other two, so afterwards only that group holds a
        // checked button.
        if (group != null && checkedId > -1 && !changeGroup) {
            if (group == group1) { //用group标记选中RadioGroup
                changeGroup = true;
                group2.clearCheck();//清空group2中的选择
                group3.clearCheck();
                changeGroup = false;
            } else if (group == group2) {
                changeGroup = true;
                group1.clearCheck();//清除group1中的选择
                group3.clearCheck();
                changeGroup = false;
            } else if (group == group3) {
                changeGroup = true;
                group1.clearCheck();//清除group1中的选择
                group2.clearCheck();
                changeGroup = false;
            }

        }

    }


    /**
     * Maps a stored value "1"–"9" to button1–button9. Checking a button fires its group's
     * listener, which clears the other groups. An empty or null value, or any other string such as
     * "10", checks nothing. data itself must not be null.
     */
    private void buttonSelect(GroupData data) {
        if (!TextUtils.isEmpty(data.getValues())) {
            switch (data.getValues()) {
                case "1":
                    button1.setChecked(true);
                    break;
                case "2":
                    button2.setChecked(true);
                    break;
                case "3":
                    button3.setChecked(true);
                    break;
                case "4":
                    button4.setChecked(true);
                    break;
                case "5":
                    button5.setChecked(true);
                    break;
                case "6":
                    button6.setChecked(true);
                    break;
                case "7":
                    button7.setChecked(true);
                    break;
                case "8":
                    button8.setChecked(true);
                    break;
                case "9":
                    button9.setChecked(true);
                    break;

            }
        }


    }

    /**
     * Rebuilds the value from the checked position: child i of group1 gives i+1, of group2 gives
     * i+4 and of group3 gives i+7. For example, the second child of group2 (i = 1) gives "5". The
     * groups are scanned in order, so if several were checked the last one found wins. If none is
     * checked, the value loaded from the intent is kept. Every child must be a RadioButton, or the
     * cast throws.
     */
    private void setData(GroupData data) {
        for (int i = 0; i < group1.getChildCount(); i++) {
            if (((RadioButton) group1.getChildAt(i)).isChecked()) {
                data.setValues("" + (i + 1));
            }
        }
        for (int i = 0; i < group2.getChildCount(); i++) {
            if (((RadioButton) group2.getChildAt(i)).isChecked()) {
                data.setValues("" + (i + 4));
            }
        }
        for (int i = 0; i < group3.getChildCount(); i++) {
            if (((RadioButton) group3.getChildAt(i)).isChecked()) {
                data.setValues("" + (i + 7));
            }
        }
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers saving; SaveData sets the result and calls finish before
        // super handles the same key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            SaveData();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the flags value again to choose which field to fill, which extra key to store it under
     * and which CodeData constant to pass as the result code. The caller therefore tells the
     * answers apart by result code rather than by RESULT_OK. For example, flag 2 returns under
     * "checkresult" with RETURN_JIANCHA. A flags value with no branch sets no result and only
     * finishes.
     */
    private void SaveData() {
        if (getIntent().getFlags() == 1) {
            setData(miantandata);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Flag 1 uses the bare key "result", while every other flag uses its own key.
            bundle.putSerializable("result", miantandata);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_MIANTAN, intent);
        }
        if (getIntent().getFlags() == 2) {
            setData(checkdata);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("checkresult", checkdata);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_JIANCHA, intent);
        }

        if (getIntent().getFlags() == 3) {
            setData(guanhuaidata);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("guanhuairesult", guanhuaidata);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_GUANHUAI, intent);
        }

        if (getIntent().getFlags() == 4) {
            setData(panduandata);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("panduanresult", panduandata);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_PANDUAN, intent);
        }
        if (getIntent().getFlags() == 5) {
            setData(jinengdata);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("jinengresult", jinengdata);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_JINENG, intent);
        }
        if (getIntent().getFlags() == 6) {
            setData(xiaonengdata);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("xiaonengresult", xiaonengdata);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_XIAONENG, intent);
        }
        if (getIntent().getFlags() == 7) {
            setData(zhengtidata);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("zhengtiresult", zhengtidata);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_ZHENGTI, intent);
        }
        if (getIntent().getFlags() == 8) {
            setData(teachercontentdata);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("teachercontentresult", teachercontentdata);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_TEACHERCONTENT, intent);
        }
        // Flags 10–21 return under keys "oneResult" through "TweleResult", each paired with its
        // own CodeData constant.
        if (getIntent().getFlags() == 10) {
            setData(oneData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("oneResult", oneData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_LIAOJIE, intent);
        }
        if (getIntent().getFlags() == 11) {
            setData(TwoData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("TwoResult", TwoData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_TONGYI, intent);
        }
        if (getIntent().getFlags() == 12) {
            setData(ThreeData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ThreeResult", ThreeData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_ZHUNBEI, intent);
        }
        if (getIntent().getFlags() == 13) {
            setData(FourData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("FourResult", FourData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_GEIYU, intent);
        }
        if (getIntent().getFlags() == 14) {
            setData(FiveData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("FiveResult", FiveData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_CAOZUO, intent);
        }
        if (getIntent().getFlags() == 15) {
            setData(SixData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SixResult", SixData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_WUJUN, intent);
        }
        if (getIntent().getFlags() == 16) {
            setData(SevenData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SevenResult", SevenData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_XUNQIU, intent);
        }
        if (getIntent().getFlags() == 17) {
            setData(EightData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EightResult", EightData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_XIANGGUAN, intent);
        }
        if (getIntent().getFlags() == 18) {
            setData(NineData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("NineResult", NineData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_GOUTONG, intent);
        }
        if (getIntent().getFlags() == 19) {
            setData(TenData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("TenResult", TenData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_GUJI, intent);
        }
        if (getIntent().getFlags() == 20) {
            setData(ElevenData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ElevenResult", ElevenData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_ZHIXING, intent);
        }
        if (getIntent().getFlags() == 21) {
            setData(TweleData);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("TweleResult", TweleData);
            intent.putExtras(bundle);
            setResult(CodeData.RETURN_MANYI, intent);
        }
        // Runs for every flags value, after any setResult, so the caller receives the reply set
        // above.
        finish();

    }
}

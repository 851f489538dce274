/*
 * Hosts four department fragments in one frame and switches among them with radio buttons, below a
 * header that shows the user's name and avatar. switchContent is the single path for changing the
 * visible page. It hides every fragment created so far, then adds the chosen one on first use or
 * shows it again. Fragment references live in fields and are recovered by tag after recreation, so
 * no duplicates get added. Each radio listener keeps the selected state on one button before
 * calling switchContent.
 */
package com.dorvonor.zgj.main.student;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.fragment.student.DeptFragment_Entering;
import com.dorvonor.zgj.fragment.student.DeptFragment_Exited;
import com.dorvonor.zgj.fragment.student.DeptFragment_NotEnter;
import com.dorvonor.zgj.fragment.student.DeptFragment_lunzhuanfangan;

public class SlidingActivity extends BaseActivity {
    /**
     * These four stay null until their page is first opened or recovered by tag. switchContent
     * relies on null meaning "not added yet".
     */
    private DeptFragment_Entering entering;
    private DeptFragment_Exited exited;
    private DeptFragment_NotEnter notEnter;
    private DeptFragment_lunzhuanfangan fangan;
    private TextView tv;
private RadioGroup rg_group;
    private RelativeLayout rl_layout;
    private RadioButton btn_entering, bt_lunzhuan, btn_notentering, btn_exited;
    public ImageView iv_pop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView for the window feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sliding_modify);
        Window window = getWindow();
        //设置透明状态栏,这样才能让 ContentView 向上
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // After recreation the fragment manager restores the fragments itself, so the fields are
        // rebound by the same tags that switchContent uses. Without this, fresh copies would be
        // stacked in frame_main.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            entering = (DeptFragment_Entering) fm.findFragmentByTag("entering");
            notEnter = (DeptFragment_NotEnter) fm.findFragmentByTag("notEnter");
            exited = (DeptFragment_Exited) fm.findFragmentByTag("exited");
            fangan = (DeptFragment_lunzhuanfangan) fm.findFragmentByTag("fangan");
        }
        initMainContent();

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void initMainContent() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("培训手册");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv = (TextView) findViewById(R.id.tv_nickname);
        tv.setText("你好," + app.getUserInfoEntity().getUserName());
        ImageView user = (ImageView) findViewById(R.id.main_user);
        // The default avatar comes from the layout and is swapped only when the sex field equals
        // that value.
        if(app.getUserInfoEntity().getUserSex().equals("女")){

            user.setImageResource(R.drawable.user_nv);

        }
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        iv_pop = (ImageView) findViewById(R.id.iv_pop);
        initRadioButton();
    }

    //初始化RadioButton
    private void initRadioButton() {
        btn_entering = (RadioButton) findViewById(R.id.btn_entering);
        // The entering button is marked selected before any listener exists.
        btn_entering.setSelected(true);
        // Non-Teacher roles open the entering page at once; for the Teacher role nothing is shown
        // until a button is checked. This runs before the other buttons are looked up, which works
        // because case 1 touches only btn_entering, rl_layout and rg_group. No listener is set
        // yet, so its setChecked(true) fires no callback.
        if(!"Teacher".equals(app.getUserInfoEntity().getRoleId())){
            switchContent(1);
        }
        btn_notentering = (RadioButton) findViewById(R.id.btn_notentering);
        btn_exited = (RadioButton) findViewById(R.id.btn_exited);
        bt_lunzhuan = (RadioButton) findViewById(R.id.btn_lunzhuan);
        // Each listener acts only on becoming checked, because the sibling that gets unchecked
        // also fires. The four setSelected calls keep exactly one button selected to match.
        btn_entering.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_entering.setSelected(true);
                    btn_notentering.setSelected(false);
                    btn_exited.setSelected(false);
                    bt_lunzhuan.setSelected(false);
                    switchContent(1);
                }
            }
        });
        btn_notentering.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_notentering.setSelected(true);
                    btn_entering.setSelected(false);
                    btn_exited.setSelected(false);
                    bt_lunzhuan.setSelected(false);
                    switchContent(2);
                }
            }
        });
        btn_exited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_exited.setSelected(true);
                    btn_entering.setSelected(false);
                    btn_notentering.setSelected(false);
                    bt_lunzhuan.setSelected(false);
                    switchContent(3);

                }
            }
        });

        bt_lunzhuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bt_lunzhuan.setSelected(true);
                    btn_entering.setSelected(false);
                    btn_notentering.setSelected(false);
                    btn_exited.setSelected(false);
                    switchContent(6);
                }
            }
        });
    }


    public void switchContent(int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // 隐藏所有Fragment
        hideAllFragment(transaction);


        // A type other than 1, 2, 3 or 6 matches no case and leaves every fragment hidden.
        switch (type) {
            case 1:
                rl_layout.setVisibility(View.VISIBLE);
                // Keeps the radio button in step when switchContent is called directly. If it is
                // already checked, nothing changes and no listener fires.
                btn_entering.setChecked(true);
                rg_group.setVisibility(View.VISIBLE);
                rl_layout.setVisibility(View.VISIBLE);

                if (entering == null) {

                    // 如果Fragment为空，就新建一个实例

                    entering = new DeptFragment_Entering();

                    transaction.add(R.id.frame_main, entering, "entering");

                } else {
                    // 如果Fragment不为空，就先显示出来
                    transaction.show(entering);
                }
                break;

            case 2:
                if (notEnter == null) {
                    notEnter = new DeptFragment_NotEnter();
                    transaction.add(R.id.frame_main, notEnter, "notEnter");
                } else {
                    // Only an existing notEnter fragment gets getData(-1) here, so this page
                    // reloads each time it is shown again; the entering and exited pages are shown
                    // as they were.
                    transaction.show(notEnter);
                    notEnter.getData(-1);
                }
                break;
            case 3:
                if (exited == null) {
                    exited = new DeptFragment_Exited();
                    transaction.add(R.id.frame_main, exited, "exited");
                } else {

                    transaction.show(exited);
                }

                break;
            case 6:
                if (fangan == null) {
                    fangan = new DeptFragment_lunzhuanfangan();
                    transaction.add(R.id.frame_main, fangan, "fangan");
                } else {
                    transaction.show(fangan);
                    // The plan page reloads the same way on every reshow.
                    fangan.getData(-1);
                }
                break;
        }

        // One commit applies the hides together with the add or show.
        transaction.commit();

    }

    // 隐藏所有的Fragment
    private void hideAllFragment(FragmentTransaction transaction) {

        if (entering != null) {

            transaction.hide(entering);

        }
        if (exited != null) {
            transaction.hide(exited);
        }
        if (notEnter != null) {
            transaction.hide(notEnter);
        }
        if (fangan!=null){
            transaction.hide(fangan);
        }

    }
/**
 * Routes the layout's back action to the normal back handling.
 */
@Override
public void doBack(View v){
    onBackPressed();
}
}

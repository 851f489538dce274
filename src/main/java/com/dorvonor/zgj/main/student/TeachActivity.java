/*
 * Shows a screen whose content fragments are chosen by the funcTypeId intent extra, and lets the
 * user filter the list that is showing. onCreate binds views, then init registers with EventBus,
 * reads the intent extras, labels three status buttons from the passed list and shows position 0.
 * Each status button calls switchContent, which hides every fragment created so far and then adds
 * or re-shows one of three, handing the intent values over as arguments. Filter options arrive
 * later as an EventBus list. onViewClicked turns the selected filter tab and the typed text into
 * key/value pairs and writes them into the showing fragment's object.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.bean.student.ActivityEntity;
import com.dorvonor.zgj.bean.student.GlobalProgressEntity;
import com.dorvonor.zgj.bean.student.SearchEntity;
import com.dorvonor.zgj.fragment.student.AlreadyScoreFragment;
import com.dorvonor.zgj.fragment.student.NotEnterFragment;
import com.dorvonor.zgj.fragment.student.NotScoreFragment;
import com.dorvonor.zgj.fragment.student.OneFragment;
import com.dorvonor.zgj.fragment.student.ThreeFragment;
import com.dorvonor.zgj.fragment.student.TwoFragment;
import com.dorvonor.zgj.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

// 教学子库界面
public class TeachActivity extends BaseActivity{

    private int pageSize = 10;
    private int pageIndex;

    /**
     * These three are package-visible because TeachActivity_ViewBinding assigns them during
     * ButterKnife.bind; filter_edit is looked up again in initView with the same id.
     */
    ImageView iv_head_right;
    ClearEditText filter_edit;
    LinearLayout ll_search;
    private List<ActivityEntity> activityList = new ArrayList<>();

    /**
     * Created lazily by switchContent and kept for reuse; null means that fragment has not been
     * added yet. The first three serve dataInput1N mode and the last three serve dataInputNN mode.
     */
    private NotEnterFragment notEnterFragment;
    private NotScoreFragment notScoreFragment;
    private AlreadyScoreFragment alreadyScoreFragment;
    private OneFragment oneFragment;
    private TwoFragment twoFragment;
    private ThreeFragment threeFragment;

    private RadioButton btn_notenter;
    private RadioButton btn_notscore;
    private RadioButton btn_alreadyscore;
    private RadioButton btn_one;
    private RadioButton btn_two;
    private RadioButton btn_three;
    private RadioButton btn_four;
    private ClearEditText clearText;
    private ListView actualListView;

    /**
     * Copied from the intent by getIntentData and forwarded unchanged to each fragment in its
     * argument bundle.
     */
    private String funcFlow;
    private String dataFlow;
    private String funcTypeId;
    private String doctorFlow;
    private String deptFlow;
    private boolean save;
    private boolean del;
    private boolean add;

    /**
     * Entries 0 to 2 of searchList label the three status buttons, so the intent list needs at
     * least three items.
     */
    private List<GlobalProgressEntity> searchList;
    /**
     * Stays null until the EventBus list arrives; the search branch of onViewClicked does nothing
     * while it is null.
     */
    private List<SearchEntity> searchList2;
    /**
     * Toggles ll_search. Because it starts false, the first tap on iv_head_right hides the panel
     * and the second shows it.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_teach);
        // Fills iv_head_right, filter_edit and ll_search and wires their clicks to onViewClicked
        // through TeachActivity_ViewBinding.
        ButterKnife.bind(this);
        // Runs only on recreation. The fragment fields of this new instance start null, so
        // switchContent will add fresh fragments to frame_main.
        if (savedInstanceState != null) {
            removeRestoredFragments(R.id.frame_main);
        }
        init();
    }

    protected void init() {
        // Registered before any event handler needs a view; iv_head_right is already bound because
        // bind ran in onCreate.
        EventBus.getDefault().register(this);
        initView();
        // Must run before initRadioButton and switchContent. They read searchList and funcTypeId,
        // and a missing funcTypeId extra would throw at its equals call.
        getIntentData();
        initRadioButton();
        // Shows the first fragment of the current mode, matching btn_notenter, which
        // initRadioButton marks selected.
        switchContent(0);
    }

    private void initView() {
        filter_edit = (ClearEditText) findViewById(R.id.filter_edit);
        btn_one = (RadioButton) findViewById(R.id.btn_one);
        btn_two = (RadioButton) findViewById(R.id.btn_two);
        btn_three = (RadioButton) findViewById(R.id.btn_three);
        btn_four = (RadioButton) findViewById(R.id.btn_four);

        // Marked selected at start so that a search made before any filter tab is tapped uses
        // entry 0 of the filter list.
        btn_one.setSelected(true);

    }

    private void getIntentData() {
        Intent intent = getIntent();
        searchList = (List<GlobalProgressEntity>) intent.getSerializableExtra("list");
        deptFlow = intent.getStringExtra("deptFlow");
        funcFlow = intent.getStringExtra("funcFlow");
        dataFlow = intent.getStringExtra("dataFlow");
        funcTypeId = intent.getStringExtra("funcTypeId");
        doctorFlow = intent.getStringExtra("doctorFlow");
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));

        save = intent.getBooleanExtra("save",false);
        del = intent.getBooleanExtra("del",false);
        add = intent.getBooleanExtra("add",false);
    }

    private void initRadioButton() {
        // Each of the four filter-tab listeners copies the checked state into the selected state
        // and clears the other three. onViewClicked reads isSelected, not isChecked, to pick the
        // filter entry.
        btn_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btn_one.setSelected(true);
                    btn_two.setSelected(false);
                    btn_three.setSelected(false);
                    btn_four.setSelected(false);
                }
            }
        });
        btn_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                 if (b) {
                     btn_one.setSelected(false);
                     btn_two.setSelected(true);
                     btn_three.setSelected(false);
                     btn_four.setSelected(false);
                 }
            }
        });
        btn_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btn_one.setSelected(false);
                    btn_two.setSelected(false);
                    btn_three.setSelected(true);
                    btn_four.setSelected(false);
                }
            }
        });
        btn_four.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btn_one.setSelected(false);
                    btn_two.setSelected(false);
                    btn_three.setSelected(false);
                    btn_four.setSelected(true);
                }
            }
        });

        // The labels come from searchList in the order 0, 2, 1, for btn_notenter, btn_alreadyscore
        // and btn_notscore respectively.
        btn_notenter = (RadioButton) findViewById(R.id.btn_notenter);
        btn_notenter.setText(searchList.get(0).getFuncName());
        btn_notenter.setSelected(true);
        btn_alreadyscore = (RadioButton) findViewById(R.id.btn_alreadyscore);
        btn_alreadyscore.setText(searchList.get(2).getFuncName());

        btn_notscore = (RadioButton) findViewById(R.id.btn_notscore);
        btn_notscore.setText(searchList.get(1).getFuncName());

        //未录入
        btn_notenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reacts only when b is true, so an uncheck event never triggers a fragment
                // switch.
                if(b) {
                    btn_notenter.setSelected(true);
                    btn_alreadyscore.setSelected(false);
                    btn_notscore.setSelected(false);
                    switchContent(0);
                }
            }
        });
        //已评分
        btn_alreadyscore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    btn_notenter.setSelected(false);
                    btn_alreadyscore.setSelected(true);
                    btn_notscore.setSelected(false);
                    // In dataInput1N mode, position 2 shows NotScoreFragment; onViewClicked sends
                    // this button's filter to notScoreFragment to match.
                    switchContent(2);
                }
            }
        });
        //未评分
        btn_notscore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    btn_notenter.setSelected(false);
                    btn_alreadyscore.setSelected(false);
                    btn_notscore.setSelected(true);
                    switchContent(1);
                }
            }
        });
    }

    /**
     * 切换Fragment
     *
     * @param position
     */
    private void switchContent(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding everything first leaves only the fragment chosen below visible. Fragments are
        // hidden, never removed, so each keeps its state across tab switches.
        hideAllFragment(transaction);

        // Only dataInput1N and dataInputNN reach a commit. Any other value leaves this transaction
        // uncommitted and the screen unchanged. Example: dataInput1N with position 1 adds
        // AlreadyScoreFragment on the first visit.
        if(funcTypeId.equals("dataInput1N")){
            switch (position) {
                case 0:
                    // The first visit creates the fragment with its arguments. Later visits show
                    // the existing instance and call getPageData(-1) on it.
                    if (notEnterFragment == null) {
                        notEnterFragment = new NotEnterFragment();
                        // 发送参数
                        Bundle bundle = new Bundle();
                        bundle.putString("deptFlow", deptFlow);
                        bundle.putString("funcFlow",funcFlow);
                        bundle.putString("funcTypeId",funcTypeId);
                        bundle.putString("doctorFlow", doctorFlow);
                        bundle.putString("dataFlow", dataFlow);
                        // The title is read from the intent again rather than from a field; only
                        // the dataInput1N fragments receive it.
                        bundle.putString("title", getIntent().getStringExtra("title"));

                        bundle.putBoolean("save",save);
                        bundle.putBoolean("del",del);
                        bundle.putBoolean("add",add);

                        notEnterFragment.setArguments(bundle);
                        transaction.add(R.id.frame_main, notEnterFragment);

                    } else {
                        transaction.show(notEnterFragment);
                        notEnterFragment.getPageData(-1);

                    }

                    break;

                case 1:

                    if (alreadyScoreFragment == null) {
                        alreadyScoreFragment = new AlreadyScoreFragment();

                        Bundle bundle = new Bundle();
                        bundle.putString("deptFlow", deptFlow);
                        bundle.putString("doctorFlow",doctorFlow);
                        bundle.putString("funcFlow", funcFlow);
                        bundle.putString("funcTypeId", funcTypeId);
                        bundle.putString("dataFlow",dataFlow);
                        bundle.putString("title", getIntent().getStringExtra("title"));

                        bundle.putBoolean("save",save);
                        bundle.putBoolean("del",del);
                        bundle.putBoolean("add",add);

                        transaction.add(R.id.frame_main, alreadyScoreFragment);
                        // setArguments comes after add here, but it still happens before commit,
                        // so the arguments are in place before the fragment is attached.
                        alreadyScoreFragment.setArguments(bundle);
                    } else {
                        transaction.show(alreadyScoreFragment);
                        alreadyScoreFragment.getPageData(-1);
                    }
                    break;

                case 2:

                    if (notScoreFragment == null) {
                        notScoreFragment = new NotScoreFragment();
                        // 发送参数
                        Bundle bundle = new Bundle();
                        bundle.putString("deptFlow", deptFlow);
                        bundle.putString("doctorFlow",doctorFlow);
                        bundle.putString("funcFlow", funcFlow);
                        bundle.putString("funcTypeId", funcTypeId);
                        bundle.putString("dataFlow",dataFlow);
                        bundle.putString("title", getIntent().getStringExtra("title"));

                        bundle.putBoolean("save", save);
                        bundle.putBoolean("del", del);
                        bundle.putBoolean("add", add);

                        transaction.add(R.id.frame_main, notScoreFragment);
                        notScoreFragment.setArguments(bundle);
                    } else {
                        transaction.show(notScoreFragment);
                        notScoreFragment.getPageData(-1);
                    }
                    break;

                default:
                    break;
            }
            transaction.commit();
        }

        // This is a separate if rather than an else, but funcTypeId can equal only one of the two
        // strings, so at most one branch commits.
        if(funcTypeId.equals("dataInputNN")){
            switch (position) {
                case 0:
                    if (oneFragment == null) {
                        oneFragment = new OneFragment();
                        // 发送参数
                        Bundle bundle = new Bundle();
                        bundle.putString("deptFlow", deptFlow);
                        bundle.putString("doctorFlow",doctorFlow);
                        bundle.putString("funcFlow", funcFlow);
                        bundle.putString("dataFlow",dataFlow);
                        bundle.putString("funcTypeId", funcTypeId);

                        bundle.putBoolean("save",save);
                        bundle.putBoolean("del",del);
                        bundle.putBoolean("add",add);

                        oneFragment.setArguments(bundle);
                        transaction.add(R.id.frame_main, oneFragment);

                    } else {
                        transaction.show(oneFragment);
                        oneFragment.getPageData(-1);

                    }

                    break;

                case 1:

                    if (twoFragment == null) {
                        twoFragment = new TwoFragment();
                        // 发送参数
                        Bundle bundle = new Bundle();
                        bundle.putString("deptFlow", deptFlow);
                        bundle.putString("doctorFlow",doctorFlow);
                        bundle.putString("funcFlow", funcFlow);
                        bundle.putString("dataFlow",dataFlow);
                        bundle.putString("funcTypeId", funcTypeId);

                        bundle.putBoolean("save",save);
                        bundle.putBoolean("del",del);
                        bundle.putBoolean("add",add);

                        transaction.add(R.id.frame_main, twoFragment);
                        twoFragment.setArguments(bundle);

                    } else {
                        transaction.show(twoFragment);
                        twoFragment.getPageData(-1);
                    }
                    break;

                case 2:
                    if (threeFragment == null) {
                        threeFragment = new ThreeFragment();

                        Bundle bundle = new Bundle();
                        bundle.putString("deptFlow", deptFlow);
                        bundle.putString("doctorFlow",doctorFlow);
                        bundle.putString("funcTypeId", funcTypeId);
                        bundle.putString("funcFlow", funcFlow);
                        bundle.putString("dataFlow",dataFlow);

                        bundle.putBoolean("save",save);
                        bundle.putBoolean("del",del);
                        bundle.putBoolean("add",add);
                        transaction.add(R.id.frame_main, threeFragment);
                        threeFragment.setArguments(bundle);
                    } else {
                        transaction.show(threeFragment);
                        threeFragment.getPageData(-1);
                    }
                    break;
                default:
                    break;
            }
            transaction.commit();
        }

    }

    /**
     * 隐藏到所有的Fragment
     *
     * @param transaction
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // Each non-null fragment from either mode is hidden; fragments never created are skipped.
        if (alreadyScoreFragment != null)
            transaction.hide(alreadyScoreFragment);

        if (notEnterFragment != null)
            transaction.hide(notEnterFragment);

        if (notScoreFragment != null)
            transaction.hide(notScoreFragment);

        if (oneFragment != null)
            transaction.hide(oneFragment);

        if(twoFragment != null)
            transaction.hide(twoFragment);

        if (threeFragment != null)
            transaction.hide(threeFragment);
    }

    /*通过eventbus接收筛选项，设置搜索框提示和筛选标签*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<SearchEntity> strings) {
        // The filter icon becomes visible only once filter options have arrived.
        iv_head_right.setVisibility(View.VISIBLE);
        searchList2 = strings;
        // Every "text" entry sets the hint, so the last such entry wins. Entries 0 to 3 of type
        // "tab" reveal and label btn_one to btn_four. Example: [tab "A", tab "B", text "Name"]
        // shows btn_one "A" and btn_two "B", and sets the hint to 请输入Name.
        for(int i=0; i < searchList2.size(); i++){
            if(searchList2.get(i).getType().equals("text")){
                filter_edit.setHint("请输入"+searchList2.get(i).getName());
            }
            if(i==0){
                if(searchList2.get(i).getType().equals("tab")){
                    btn_one.setVisibility(View.VISIBLE);
                    btn_one.setText(searchList2.get(i).getName());
                }
            }
            if(i==1){
                if(searchList2.get(i).getType().equals("tab")){
                    btn_two.setVisibility(View.VISIBLE);
                    btn_two.setText(searchList2.get(i).getName());
                }
            }
            if(i==2){
                if(searchList2.get(i).getType().equals("tab")){
                    btn_three.setVisibility(View.VISIBLE);
                    btn_three.setText(searchList2.get(i).getName());
                }
            }
            if(i==3){
                if(searchList2.get(i).getType().equals("tab")){
                    btn_four.setVisibility(View.VISIBLE);
                    btn_four.setText(searchList2.get(i).getName());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so that EventBus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_right:
                // Toggles ll_search and flips flag on each tap of the header icon.
                if (flag) {
                    ll_search.setVisibility(View.VISIBLE);
                    flag = !flag;
                } else {
                    ll_search.setVisibility(View.GONE);
                    flag = !flag;
                }
                break;
            case R.id.search_btn:
                String key1 = "";
                String value1 = "";
                String key2 = "";
                // Without filter options there are no keys to send.
                if (searchList2 == null) {
                    break;
                }

                // key1 and value1 come from the entry whose index matches the selected tab; only
                // btn_one checks the list size first. Example: with btn_one selected and entry 0
                // {key "status", value "1"}, key1 is "status" and value1 is "1".
                if (btn_one.isSelected() && searchList2.size() > 0){
                    SearchEntity entity=searchList2.get(0);
                    key1 = entity.getKey();
                    value1 = entity.getValue();
                }
                if (btn_two.isSelected()){
                    SearchEntity entity=searchList2.get(1);
                    key1 = entity.getKey();
                    value1 = entity.getValue();
                }
                if (btn_three.isSelected()){
                    SearchEntity entity=searchList2.get(2);
                    key1 = entity.getKey();
                    value1 = entity.getValue();
                }

                if (btn_four.isSelected()){
                    SearchEntity entity=searchList2.get(3);
                    key1 = entity.getKey();
                    value1 = entity.getValue();
                }

                // key2 is the key of the last "text" entry, matching the entry that set the hint.
                for(int i=0; i < searchList2.size(); i++){
                    if(searchList2.get(i).getType().equals("text")){
                        key2 = searchList2.get(i).getKey();
                    }
                }
                // Surrounding spaces are trimmed, so input " abc " is sent as "abc".
                String value2 = filter_edit.getText().toString().trim();

                try {
                    // The filter goes to whichever fragment the selected status button shows via
                    // switchContent. It only targets the dataInput1N fragments, which stay null in
                    // dataInputNN mode, so nothing is sent there.
                    if (btn_notenter.isSelected()) {
                        if (notEnterFragment != null){
                            notEnterFragment.getObj().put(key1, value1);//推送Obj里面筛选参数
                            notEnterFragment.getObj().put(key2, value2);
                            notEnterFragment.getPageData(-1);
                        }
                    }
                    if (btn_alreadyscore.isSelected()) {
                        if (notScoreFragment != null) {
                            notScoreFragment.getObj().put(key1, value1);
                            notScoreFragment.getObj().put(key2, value2);
                            notScoreFragment.getPageData(-1);
                        }
                    }
                    if (btn_notscore.isSelected()) {
                        if (alreadyScoreFragment != null) {
                            alreadyScoreFragment.getObj().put(key1, value1);
                            alreadyScoreFragment.getObj().put(key2, value2);
                            alreadyScoreFragment.getPageData(-1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a rotation department's list of functions with each one's progress, and opens the matching
 * screen when an entry is tapped. Intent extras fill the department, status and key fields first.
 * initView then sets the status badge, the pull-to-refresh listener, the tap handler and the
 * adapter. getData fetches the list, replaces progresses and refreshes the adapter; the adapter
 * and the tap handler both read that shared list. When the activity was opened from a notice,
 * getNoticeData also fetches the list, and skipActivity then jumps straight to the entry whose
 * funcFlow matches the extra. The list is fetched again on every restart, so returning from an
 * opened screen reloads the progress.
 */
package com.dorvonor.zgj.main.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.GlobalProgressEntity;
import com.dorvonor.zgj.bean.student.GlobalProgressListData;
import com.dorvonor.zgj.bean.student.JoinExamData;
import com.dorvonor.zgj.main.teacher_new.CKFormActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlobalProgressActivity extends BaseActivity {
    PullToRefreshListView gridview;
    ImageView ivStatus;
    /**
     * Shared by the adapter, the tap handler and skipActivity. Each successful fetch replaces the
     * whole list rather than adding to it, so the adapter reads whichever response arrived last.
     */
    private List<GlobalProgressEntity> progresses = new ArrayList<GlobalProgressEntity>();
    private MyAdapter myAdapter;
    /**
     * Rotation status from the intent. Only the values entering, notEnter and exited change the
     * badge in initView.
     */
    private String status;
    private String title;
    private ListView actualView;
    /**
     * Sent to the teacher endpoint in getData when the user's role is not Student.
     */
    private String doctorFlow;
    private String deptFlow;
    private String funcTypeId;
    /**
     * Forwarded only by skipActivity, together with the matched entry's funcFlow, so the opened
     * screen receives the record key that came with the notice.
     */
    private String dataFlow;
    private String funcFlow;
    /**
     * Set from the notice extra. When true, onCreate starts the extra notice fetch that ends in
     * skipActivity.
     */
    private boolean notice = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myglobalprogress);
        // Binding must come before initView, which uses the bound ivStatus and gridview.
        ButterKnife.bind(this);
        // Extras are read before initView because the badge depends on status.
        getIntentData((TextView) findViewById(R.id.tv_subtittle));
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        // Both requests run on a notice launch: the notice fetch jumps to an entry once its list
        // arrives, while getData fills the list as usual, and each response replaces progresses.
        if (notice) {  //通知跳入
            getNoticeData();
            notice = false;
        }
        getData();

    }

    /**
     * Copies the launch extras into fields and shows the department title in the subtitle view. A
     * missing string extra leaves its field null, and notice defaults to false, so normal launches
     * skip the jump.
     */
    private void getIntentData(TextView tvName) {
        Intent mIntent = getIntent();
        deptFlow = mIntent.getStringExtra("deptFlow");
        status = mIntent.getStringExtra("status");
        funcTypeId = mIntent.getStringExtra("funcTypeId");
        doctorFlow = mIntent.getStringExtra("doctorFlow");
        dataFlow = mIntent.getStringExtra("dataFlow");
        //获取科室的名称
        title = mIntent.getStringExtra("title");
        tvName.setText("轮转科室：" + title);
        //获取的是funcFlow的值
        funcFlow = mIntent.getStringExtra("funcFlow");
        notice = mIntent.getBooleanExtra("notice", false); //区分跳转类型
    }

    private void initView() {
        // A null or unrecognised status leaves the badge image from the layout untouched.
        if (status != null) {
            if (status.equals("entering")) {
                ivStatus.setImageResource(R.drawable.sjtx_lzz);
            } else if (status.equals("notEnter")) {
                ivStatus.setImageResource(R.drawable.sjtx_wrk);
            } else if (status.equals("exited")) {
                ivStatus.setImageResource(R.drawable.sjtx_yck);
            }
        }
        // Listeners and the adapter go on the inner ListView that the pull-to-refresh wrapper
        // holds.
        actualView = gridview.getRefreshableView();
        // Pulling down reloads the whole list; pulling up does nothing.
        gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        actualView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Subtracts one because tapped positions are offset by one row before the entries,
                // so position 1 reads index 0.
                final GlobalProgressEntity entity = progresses.get(position - 1);
                // Branches are tried in order, by funcTypeId and by whether funcList is present,
                // and the first match wins. A disabled entry shows its disabledTip in a dialog or
                // a toast, depending on the branch, and opens nothing.
                if (entity.getFuncTypeId().equals("dataInput1N") && (entity.getFuncList() == null)) {
                    if (entity.isDisabled()) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(GlobalProgressActivity.this
                        ).setTitle("系统提示")
                                .setMessage(entity.getDisabledTip())
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.dismiss();
                                            }
                                        });
                        dialog.show();
                        return;
                    }
                    Intent mIntent = new Intent(GlobalProgressActivity.this, DataListActivity.class);
                    mIntent.putExtra("funcTypeId", entity.getFuncTypeId());
                    mIntent.putExtra("deptFlow", deptFlow);
                    mIntent.putExtra("funcFlow", entity.getFuncFlow());
                    mIntent.putExtra("title", entity.getFuncName());
                    // Permission flags are sent only when the entry has an option; otherwise the
                    // target screen gets no save, del or add extra.
                    if (entity.getOption() != null) {
                        boolean save = entity.getOption().isSave();
                        boolean del = entity.getOption().isDel();
                        boolean add = entity.getOption().isAdd();
                        mIntent.putExtra("save", save);
                        mIntent.putExtra("del", del);
                        mIntent.putExtra("add", add);
                    }
                    startActivityForResult(mIntent, 0);
                } else if (entity.getFuncTypeId().equals("qrCode")) {
                    if (entity.isDisabled()) {
                        Toast.makeText(getApplicationContext(), entity.getDisabledTip(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (entity.getFuncTypeId().equals("dataInputNN") && (entity.getFuncList() != null)) {
                    if (entity.isDisabled()) {
                        Toast.makeText(getApplicationContext(), entity.getDisabledTip(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent mIntent = new Intent(GlobalProgressActivity.this, TeachActivity.class);
                    // The entry's whole sub-function list goes to the next screen as one
                    // Serializable extra.
                    mIntent.putExtra("list", (Serializable) entity.getFuncList());
                    if (entity.getOption() != null) {
                        boolean save = entity.getOption().isSave();
                        boolean del = entity.getOption().isDel();
                        boolean add = entity.getOption().isAdd();
                        mIntent.putExtra("save", save);
                        mIntent.putExtra("del", del);
                        mIntent.putExtra("add", add);
                    }
                    mIntent.putExtra("funcTypeId", "dataInputNN");
                    mIntent.putExtra("deptFlow", deptFlow);
                    mIntent.putExtra("funcFlow", entity.getFuncFlow());
                    mIntent.putExtra("title", entity.getFuncName());
                    startActivity(mIntent);
                } else if (entity.getFuncTypeId().equals("dataInputNN") && (entity.getFuncList() == null)) {
                    Intent mIntent = new Intent(GlobalProgressActivity.this, CategoryProgressListActivitycopy.class);
                    mIntent.putExtra("funcTypeId", "dataInputNN");
                    mIntent.putExtra("deptFlow", deptFlow);
                    mIntent.putExtra("funcFlow", entity.getFuncFlow());
                    mIntent.putExtra("title", entity.getFuncName());
                    startActivityForResult(mIntent, 0);
                } else if (entity.getFuncTypeId().equals("dataInput11")) {
                    if (entity.isDisabled()) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(GlobalProgressActivity.
                                this
                        ).setTitle("系统提示")
                                .setMessage(entity.getDisabledTip())
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.dismiss();
                                            }
                                        });
                        dialog.show();
                        return;
                    }
                    Intent mIntent = new Intent(GlobalProgressActivity.this, EditActivity.class);
                    mIntent.putExtra("funcTypeId", "dataInput11");
                    mIntent.putExtra("deptFlow", deptFlow);
                    mIntent.putExtra("funcFlow", entity.getFuncFlow());
                    mIntent.putExtra("title", entity.getFuncName());
                    // Only save and del are forwarded for dataInput11; no add flag is sent.
                    if (entity.getOption() != null) {
                        boolean save = entity.getOption().isSave();
                        boolean del = entity.getOption().isDel();
                        mIntent.putExtra("save", save);
                        mIntent.putExtra("del", del);
                    }
                    // Uses request code 1, unlike the list screens started with 0.
                    startActivityForResult(mIntent, 1);
                } else if (entity.getFuncTypeId().equals("dataInput1N") && (entity.getFuncList() != null)) {
                    if (entity.isDisabled()) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(GlobalProgressActivity.this
                        ).setTitle("系统提示")
                                .setMessage(entity.getDisabledTip())
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.dismiss();
                                            }
                                        });
                        dialog.show();
                        return;
                    }
                    Intent mIntent = new Intent(GlobalProgressActivity.this, TeachActivity.class);
                    mIntent.putExtra("list", (Serializable) entity.getFuncList());
                    if (entity.getOption() != null) {
                        boolean save = entity.getOption().isSave();
                        boolean del = entity.getOption().isDel();
                        boolean add = entity.getOption().isAdd();
                        mIntent.putExtra("save", save);
                        mIntent.putExtra("del", del);
                        mIntent.putExtra("add", add);
                    }
                    mIntent.putExtra("funcTypeId", "dataInput1N");
                    mIntent.putExtra("deptFlow", deptFlow);
                    mIntent.putExtra("funcFlow", entity.getFuncFlow());
                    mIntent.putExtra("title", entity.getFuncName());
                    startActivity(mIntent);
                } else {
                    // Types that match none of the earlier branches land here. Only dataInputMonth
                    // and joinExam act; any other type is ignored.
                    if ("dataInputMonth".equals(entity.getFuncTypeId())) {
                        if (entity.isDisabled()) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(GlobalProgressActivity.this
                            ).setTitle("系统提示")
                                    .setMessage(entity.getDisabledTip())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    arg0.dismiss();
                                                }
                                            });
                            dialog.show();
                            return;
                        }
                        // The form screen comes from the teacher package and receives flag student
                        // here.
                        Intent mIntent = new Intent(GlobalProgressActivity.this, CKFormActivity.class);
                        mIntent.putExtra("flag", "student");
                        mIntent.putExtra("funcTypeId", "dataInputMonth");
                        mIntent.putExtra("deptFlow", deptFlow);
                        mIntent.putExtra("funcFlow", entity.getFuncFlow());
                        mIntent.putExtra("title", entity.getFuncName());
                        startActivity(mIntent);
                    } else if (entity.getFuncTypeId().equals("joinExam")) {
                        // Parameters are built before the disabled check, but no request is sent
                        // for a disabled entry.
                        HttpParams params = new HttpParams();
                        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                        params.put("deptFlow", deptFlow);
                        if (entity.isDisabled()) {
                            Toast.makeText(getApplicationContext(), entity.getDisabledTip(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Posts userFlow and deptFlow, and on success opens the returned test URL
                        // in the in-app web view. The request is tagged with the activity, like
                        // the list requests.
                        OkGo.<JoinExamData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/joinExam").tag(this)
                                .params(params)
                                .execute(new SimpleJsonCallBack<JoinExamData>() {
                                    @Override
                                    public void onSuccess(Response<JoinExamData> response) {
                                        Intent intent = new Intent();
                                        intent.setClass(GlobalProgressActivity.this, WebViewActivity.class);
                                        intent.putExtra("url", response.body().getTestUrl());
                                        startActivity(intent);
                                    }
                                });
                    }
                }
            }
        });
        myAdapter = new MyAdapter();
        actualView.setAdapter(myAdapter);
    }

    /**
     * Finds each entry whose funcFlow equals the funcFlow extra and opens the same screen a tap
     * would, adding the dataFlow extra. The loop does not stop at the first match, so every
     * matching entry starts its screen. Unlike the tap handler, only dataInputMonth checks
     * disabled: a disabled monthly entry shows the dialog and returns, which ends the loop. A null
     * list, or a funcFlow with no match, opens nothing.
     */
    private void skipActivity() {
        for (int i = 0; progresses != null && i < progresses.size(); i++) {
            GlobalProgressEntity entity = progresses.get(i);
            if (entity.getFuncFlow().equals(funcFlow) && entity.getFuncTypeId().equals("dataInput11")) {
                Intent mIntent = new Intent(GlobalProgressActivity.this, EditActivity.class);
                mIntent.putExtra("funcTypeId", "dataInput11");
                mIntent.putExtra("deptFlow", deptFlow);
                mIntent.putExtra("funcFlow", entity.getFuncFlow());
                mIntent.putExtra("dataFlow", dataFlow);
                mIntent.putExtra("title", entity.getFuncName());
                if (entity.getOption() != null) {
                    boolean save = entity.getOption().isSave();
                    boolean del = entity.getOption().isDel();
                    mIntent.putExtra("save", save);
                    mIntent.putExtra("del", del);
                }
                startActivityForResult(mIntent, 1);
            }
            if ((entity.getFuncFlow().equals(funcFlow) && entity.getFuncTypeId().equals("dataInput1N")) && (entity.getFuncList() == null)) {
                Intent mIntent = new Intent(GlobalProgressActivity.this, DataListActivity.class);
                mIntent.putExtra("funcTypeId", entity.getFuncTypeId());
                mIntent.putExtra("deptFlow", deptFlow);
                mIntent.putExtra("funcFlow", entity.getFuncFlow());
                mIntent.putExtra("title", entity.getFuncName());
                mIntent.putExtra("dataFlow", dataFlow);
                startActivityForResult(mIntent, 0);
            }
            // This list branch forwards only save and del, without the add flag the tap handler
            // sends.
            if ((entity.getFuncFlow().equals(funcFlow) && entity.getFuncTypeId().equals("dataInput1N")) && (entity.getFuncList() != null)) {
                Intent mIntent = new Intent(GlobalProgressActivity.this, TeachActivity.class);
                mIntent.putExtra("list", (Serializable) entity.getFuncList());
                if (entity.getOption() != null) {
                    boolean save = entity.getOption().isSave();
                    boolean del = entity.getOption().isDel();
                    mIntent.putExtra("save", save);
                    mIntent.putExtra("del", del);
                }
                mIntent.putExtra("funcTypeId", "dataInput1N");
                mIntent.putExtra("deptFlow", deptFlow);
                mIntent.putExtra("funcFlow", entity.getFuncFlow());
                mIntent.putExtra("dataFlow", dataFlow);
                mIntent.putExtra("title", entity.getFuncName());
                startActivity(mIntent);
            }
            if (entity.getFuncFlow().equals(funcFlow) && "dataInputMonth".equals(entity.getFuncTypeId())) {
                if (entity.isDisabled()) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this
                    ).setTitle("系统提示")
                            .setMessage(entity.getDisabledTip())
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            arg0.dismiss();
                                        }
                                    });
                    dialog.show();
                    return;
                }
                Intent mIntent = new Intent(this, CKFormActivity.class);
                mIntent.putExtra("flag", "student");
                mIntent.putExtra("funcTypeId", "dataInputMonth");
                mIntent.putExtra("deptFlow", deptFlow);
                mIntent.putExtra("funcFlow", entity.getFuncFlow());
                mIntent.putExtra("title", entity.getFuncName());
                startActivity(mIntent);
            }
        }
    }

    /**
     * Picks the endpoint by role: a Student asks by deptFlow, and any other role by doctorFlow. On
     * success the list is replaced and the adapter redrawn.
     */
    private void getData() {
        String url = "";
        if (app.getUserInfoEntity().getRoleId().equals("Student")) {
            url = String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/funcList?userFlow=%s&deptFlow=%s", app.getUserInfoEntity().getUserFlow(), deptFlow);
        } else {
            url = String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/funcList?userFlow=%s&doctorFlow=%s", app.getUserInfoEntity().getUserFlow(), doctorFlow);
        }
        // Removing the text null clears a missing value that String.format wrote as null; for
        // example, deptFlow=null becomes deptFlow= before the request is sent.
        OkGo.<GlobalProgressListData>get(url.replace("null", ""))
                .tag(this)
                .execute(new SimpleJsonCallBack<GlobalProgressListData>() {
                    @Override
                    public void onSuccess(Response<GlobalProgressListData> response) {
                        progresses = response.body().getFuncList();
                        myAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        gridview.onRefreshComplete();
                    }
                });
    }

    /**
     * Always uses the student endpoint by deptFlow, without the null removal that getData does. It
     * calls skipActivity only after the new list is in place, since skipActivity searches
     * progresses.
     */
    private void getNoticeData() {
        OkGo.<GlobalProgressListData>get(String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/funcList?userFlow=%s&deptFlow=%s", app.getUserInfoEntity().getUserFlow(), deptFlow))
                .tag(this)
                .execute(new SimpleJsonCallBack<GlobalProgressListData>() {
                    @Override
                    public void onSuccess(Response<GlobalProgressListData> response) {
                        progresses = response.body().getFuncList();
                        myAdapter.notifyDataSetChanged();
                        skipActivity();
                    }
                });

    }

    @Override
    public void onRestart() {
        Log.d(TAG, "onRestart()");
        getData();
        super.onRestart();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop()");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.d(TAG, "back clicked!");
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Draws one row per entry straight from the progresses field, so replacing that list and
     * calling notifyDataSetChanged is enough to refresh. getItem and getItemId return fixed
     * values, and taps read the list directly instead.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty.
            if (progresses != null) {
                return progresses.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            GlobalProgressEntity entity = progresses.get(position);
            View view;
            ViewHolder holder;
            // Inflates a row and caches its four child views in a ViewHolder on first use;
            // recycled rows reuse the cached holder.
            if (convertView == null) {
                view = View.inflate(getApplicationContext(), R.layout.progress_evaluatedept, null);
                holder = new ViewHolder();
                view.setTag(holder);
                holder.iv = ((ImageView) view.findViewById(R.id.iv_function));
                holder.pb = (ProgressBar) view.findViewById(R.id.progress_bar);
                holder.tvTitle = (TextView) view.findViewById(R.id.activity_title);
                holder.tvPercent = (TextView) view.findViewById(R.id.tv_percent);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();

            }
            // A row with a last sign-in time gets a fixed title and shows that time in place of a
            // percentage, with the bar hidden.
            if (!TextUtils.isEmpty(entity.getLastSignin())) {
                holder.tvPercent.setVisibility(View.VISIBLE);
                holder.tvPercent.setText("上次签到：" + entity.getLastSignin());
                holder.tvTitle.setText("每日签到");
                holder.pb.setVisibility(View.INVISIBLE);
            } else {
                holder.tvTitle.setText(entity.getFuncName());
                // Each branch sets both visibilities, so a recycled row never keeps the state of
                // the entry it showed before.
                if (entity.getProgress() == null) {
                    holder.pb.setVisibility(View.INVISIBLE);
                    holder.tvPercent.setVisibility(View.INVISIBLE);
                } else {
                    holder.pb.setVisibility(View.VISIBLE);
                    holder.tvPercent.setVisibility(View.VISIBLE);
                    // The bar takes the integer part of the progress text: for example, 66.7 fills
                    // it to 66 while the label reads 66.7%. Text that is not a number throws
                    // NumberFormatException.
                    holder.pb.setProgress((int) Float.parseFloat(entity.getProgress()));
                    holder.tvPercent.setText(entity.getProgress() + "%");
                }
            }
            // Chooses the icon by funcFlow; unlisted values get the generic icon.
            switch (entity.getFuncFlow()) {
                case "signin":
                    holder.iv.setImageResource(R.drawable.sjtx_bz);
                    break;
                case "CaseRegistry":
                    holder.iv.setImageResource(R.drawable.mzal);
                    break;
                case "EmergencyCase":
                    holder.iv.setImageResource(R.drawable.mjz);
                    break;
                case "DiseaseRegistry":
                    holder.iv.setImageResource(R.drawable.dbl);
                    break;
                case "CampaignNoItemRegistry":
                    holder.iv.setImageResource(R.drawable.mzal);
                    break;
                case "HospitalizationLog":
                    holder.iv.setImageResource(R.drawable.zyz);
                    break;
                case "Mini_CEX":
                    holder.iv.setImageResource(R.drawable.mnlcyl);
                    break;
                case "DOPS":
                    holder.iv.setImageResource(R.drawable.lcjnkh);
                    break;
                case "TeacherGrade":
                    holder.iv.setImageResource(R.drawable.pjjs);
                    break;
                case "DeptGrade":
                    holder.iv.setImageResource(R.drawable.pjks);
                    break;
                case "SkillAndOperationRegistry":
                    holder.iv.setImageResource(R.drawable.wzjl);
                    break;
                case "AfterSummary":
                    holder.iv.setImageResource(R.drawable.exam);
                    break;
                case "AfterEvaluation":
                    holder.iv.setImageResource(R.drawable.ckxj);
                    break;
                default:
                    holder.iv.setImageResource(R.drawable.ty);
                    break;
            }
            // The last row's icon is replaced after the switch, whatever its funcFlow.
            if (progresses != null && position == progresses.size() - 1) {
                holder.iv.setImageResource(R.drawable.dufukaohestudent); //最后一个设置为督复考核
            }
            return view;
        }
    }

    /**
     * Holds a row's child views so getView looks them up only once per inflated row.
     */
    static class ViewHolder {
        private TextView tvTitle;
        private ImageView iv;
        private ProgressBar pb;
        private TextView tvPercent;
    }
}

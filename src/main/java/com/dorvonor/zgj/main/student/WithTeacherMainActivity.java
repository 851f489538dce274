/*
 * Activity for the student's study-with-teacher hub: it lists nine fixed rows, and each row opens
 * a sub-screen, some with tip texts fetched once at startup. The last row checks the server for a
 * graduation thesis, downloads it with a progress dialog and hands it to an external viewer picked
 * by its suffix. Header views open an introduction page, a chart screen, and a basic-info dialog
 * that is loaded from the server, edited, and saved back. The thesis flags and name fields, the
 * tips object and the loaded basic-info data are shared between callbacks. Every request is tagged
 * with the activity so onDestroy can cancel them together.
 */
package com.dorvonor.zgj.main.student;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.TimeUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.DiscipleIndexEntity;
import com.dorvonor.zgj.bean.student.DiscipleTips;
import com.dorvonor.zgj.bean.student.ThesisEntity;

import java.io.File;
import java.text.SimpleDateFormat;

public class WithTeacherMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must equal the lengths of picArray and titleArray (both 9), because getView indexes both
     * arrays with positions 0 to ITEM_SIZE-1.
     */
    private final int ITEM_SIZE = 9;    //item条目个数
    /**
     * Becomes true only after a successful download, so later taps on the thesis row preview
     * thesisFile instead of requesting it again.
     */
    private boolean isDownLoaded;    //标识是否已经下载到本地
    /**
     * Set before checkFile and cleared on a check error, a download success or a download error,
     * so repeated taps cannot start parallel check and download chains.
     */
    private boolean isDownloading;    //标识是否正在请求或下载论文
    private TextView tvEndTime;
    private TextView tvStartTime;
    private TextView etName;
    private TextView etTrainDept;
    private TextView etTrainBase;
    private TextView etTeacherName;
    private EditText etSelectionUnit;
    private String discipleEndDate;
    private String explainUrl;
    /**
     * Starts as an empty instance rather than null, so a row tapped before initData returns reads
     * this object's default fields instead of failing.
     */
    DiscipleTips tips = new DiscipleTips();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_teacher_main);
        explainUrl = getIntent().getStringExtra("explainUrl");
        initView();
        initData();
    }

    protected void initData() {
        // Fetches the tip texts keyed by user flow and role id; tag(this) lets onDestroy cancel
        // the request with the others.
        PostRequest<DiscipleTips> request = OkGo.<DiscipleTips>post("https://apps.server.example:8000/jszyapp/res/jszy/student/showDiscipleMain")
                .params("userFlow", SPUtil.getUserFlow(), new boolean[0])
                .params("roleId", SPUtil.getRoleId(), new boolean[0])
                .tag(this);
        request.execute(new DialogJsonCallback<DiscipleTips>(this) {
            @Override
            public void onSuccess(Response<DiscipleTips> response) {
                // Replaces the default tips; only intents built after this point carry the
                // server's texts.
                tips = response.body();
            }

            @Override
            public void onError(Response<DiscipleTips> response) {
                // Error display is left to DialogJsonCallback, and tips keeps its previous value.
                super.onError(response);
            }
        });
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.listView);
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("跟师学习");

        ImageView ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(this);
        ivSearch.setImageResource(R.drawable.ic_question);

        View llScfm = findViewById(R.id.ll_scfm);
        llScfm.setOnClickListener(this);
        View llLsjk = findViewById(R.id.ll_lsjk);
        llLsjk.setOnClickListener(this);


        listView.setAdapter(new MyAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stays null for the thesis row, which is handled inline, so the startActivity at
                // the end is skipped for it.
                Intent intent = null;
                switch (position) {
                    case 0:
                        intent = new Intent(WithTeacherMainActivity.this, WithTeacherRecordActivity.class);
                        break;
                    case 1:
                        intent = new Intent(WithTeacherMainActivity.this, WithTeacherStudyNoteActivity.class);
                        // One screen serves rows 1, 2 and 4, and noteTypeId ("Note", "Experience",
                        // "BookExperience") selects which kind of note it works on.
                        intent.putExtra("noteTypeId", "Note");
                        intent.putExtra("topTips", tips.topTips);
                        intent.putExtra("buttomTips", tips.buttomTips);
                        break;
                    case 2:
                        intent = new Intent(WithTeacherMainActivity.this, WithTeacherStudyNoteActivity.class);
                        intent.putExtra("noteTypeId", "Experience");
                        // Row 2 sends gsxdLength under the topTips key, and row 4 does the same
                        // with jdxxLength.
                        intent.putExtra("topTips", tips.gsxdLength);
                        break;
                    case 3:
                        intent = new Intent(WithTeacherMainActivity.this, BookRecordListActivity.class);
                        break;
                    case 4:
                        intent = new Intent(WithTeacherMainActivity.this, WithTeacherStudyNoteActivity.class);
                        intent.putExtra("noteTypeId", "BookExperience");
                        intent.putExtra("topTips", tips.jdxxLength);
                        break;
                    case 5:
                        intent = new Intent(WithTeacherMainActivity.this, WithTeacherTypicalCaseActivity.class);
                        intent.putExtra("topTips", tips.jdya_lzsb);
                        break;
                    case 6:
                        intent = new Intent(WithTeacherMainActivity.this, AnnualAssessmentActivity.class);
                        break;
                    case 7:
                        intent = new Intent(WithTeacherMainActivity.this, BaseChartActivity.class);
                        intent.putExtra("type", "addGraduationAssessment");
                        intent.putExtra("noteTypeId", "GraduationAssessment");
                        break;
                    case 8:
                        // Thesis row has three cases: not downloaded and idle starts the check,
                        // not downloaded but busy ignores the tap, and downloaded previews the
                        // cached file.
                        if(!isDownLoaded) {
                            if (!isDownloading) {
                                isDownloading = true;
                                checkFile();
                            }
                        }else {
                            preview(thesisFile);
                        }
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 检查是否有结业论文可以下载
     */
    private void checkFile() {
        // The check needs only the user flow, read from the application's user info.
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
        OkGo.<ThesisEntity>post("https://apps.server.example:8000/jszyapp/res/jszy/student/checkGraduationFile")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<ThesisEntity>() {
                    @Override
                    public void onSuccess(Response<ThesisEntity> response) {
                        // Stored in fields because later steps read them: the download derives its
                        // local file name from thesisName, and preview picks a MIME type from
                        // fileSuffix.
                        thesisName = response.body().fileName;
                        fileSuffix = response.body().fileSuffix;
                        // The download starts only after a successful check; isDownloading stays
                        // true until the download callback clears it.
                        showDownloadDialog();
                    }

                    @Override
                    public void onError(Response<ThesisEntity> response) {
                        super.onError(response);
                        // Clearing the flag lets the user tap the row again to retry.
                        isDownloading = false;
                    }
                });
    }

    private ProgressDialog pd;
    private File thesisFile;
    /**
     * 显示下载进度
     */
    protected void showDownloadDialog() {
        // A new dialog is built for each download and the pd field is overwritten, so onDestroy
        // sees the latest one.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载文件");
        // No cancel listener is set, so cancelling hides only the dialog and nothing in this code
        // stops the request.
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(true);
        // Maximum of 100 matches the percentage computed in downloadProgress.
        pd.setMax(100);

        OkGo.<File>post("https://apps.server.example:8000/jszyapp/res/jszy/student/downFile")
                .tag(this)
                .params("userFlow",app.getUserInfoEntity().getUserFlow(),new boolean[0])
                .execute(new FileCallback(Environment.getExternalStorageDirectory() + "/download", fileNameOnly(thesisName)) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        pd.show();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        pd.dismiss();
                        isDownloading = false;
                        // Set together with thesisFile so the next tap on the thesis row reuses
                        // this file.
                        isDownLoaded = true;
                        thesisFile = response.body();
                        preview(thesisFile);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        pd.dismiss();
                        isDownloading = false;
                        Toast.makeText(app, "文件下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // The fraction runs from 0 to 1 and is scaled to a percentage, e.g. 0.375
                        // becomes 37 after the int cast truncates it.
                        pd.setProgress((int) (progress.fraction * 100));
                    }
                });
    }

    /**
     * Starts empty and is overwritten by the check result before the download reads it.
     */
    private String thesisName = "";
    private String fileSuffix;

    /**
     * 去掉文件名中的目录部分，只保留文件名本身
     */
    private static String fileNameOnly(String name) {
        // Null passes through unchanged.
        if (name == null) {
            return null;
        }
        // Backslashes become slashes first so Windows-style paths split too, e.g.
        // "C:\docs\paper.docx" becomes "C:/docs/paper.docx" and getName returns "paper.docx".
        String base = new File(name.replace('\\', '/')).getName();
        // "." and ".." name directories rather than a file, so they are reduced to an empty name.
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    /**
     * 根据文件后缀名选择合适的预览软件
     */
    public void preview(File file) {
        // Nothing happens when the file is missing or no suffix was received.
        if (file != null && file.exists()) {
            if (!TextUtils.isEmpty(fileSuffix)) {
                // The suffix must include its leading dot and match exactly in case, so ".DOCX"
                // falls to the default branch.
                switch (fileSuffix) {
                    case ".doc":
                        toPreviewActivity(file, "application/msword");
                        break;
                    case ".docx":
                        toPreviewActivity(file, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                        break;
                    case ".xlsx":
                        toPreviewActivity(file, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                        break;
                    case ".xls":
                        toPreviewActivity(file, "application/vnd.ms-excel");
                        break;
                    default:
                        // Any suffix outside the four office types shows this message and opens
                        // nothing.
                        Toast.makeText(app, "上传文件格式不正确", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    /**
     * 跳转到文件预览activity
     * @param file 需要预览的文件
     * @param mimeType 文件预览时调用的Mime类型
     */
    private void toPreviewActivity(File file, String mimeType) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, mimeType);
            // startActivity throws when no installed app handles the MIME type; the catch below
            // turns that into a toast.
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(app, "没有可以预览该文件的软件", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves both the activity's header views and the basic-info dialog's views;
        // the dialog ids can only fire after showDiscipleIndexDialog has attached this listener to
        // them.
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(this, WithTeacherIntroduceActivity.class);
                intent.putExtra("explainUrl", explainUrl);
                startActivity(intent);
                break;
            case R.id.ll_scfm:
                // The dialog is not shown here; it opens only after the index data arrives.
                getDiscipleIndexData();
                break;
            case R.id.ll_lsjk:
                Intent intent1 = new Intent(this, BaseChartActivity.class);
                intent1.putExtra("type", "discipleTeacherIndex");
                startActivity(intent1);
                break;
            case R.id.iv_dialog_close:
                // The close button belongs to the dialog, so basicInfoDialog already exists when
                // this branch runs.
                basicInfoDialog.dismiss();
                break;
            case R.id.tv_start_time:
                // Both pickers write into their TextView in the df format, which saveDiscipleInfo
                // later parses with the same df.
                timeUtil.pickYearMonthDay(this, tvStartTime, df,  true);
                break;
            case R.id.tv_end_time:
                timeUtil.pickYearMonthDay(this, tvEndTime, df, true);
                break;
            case R.id.btn_save:
                saveDiscipleInfo();
                break;
        }
    }

    /**
     * 保存跟师实习数据
     */
    private void saveDiscipleInfo() {
        // Nothing can be saved before the index data has loaded, because discipleFlow comes from
        // it.
        if (discipleIndexData == null) {
            return;
        }

        String unitName = etSelectionUnit.getText().toString().trim();
        String trim = tvStartTime.getText().toString().trim();
        String endTime;
        endTime = tvEndTime.getText().toString().trim();

        if (TextUtils.isEmpty(unitName)) {
            Toast.makeText(app, "选派单位为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(app, "跟师开始时间为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(app, "跟师结束时间为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks run in order (unit, start, end, then start before end), and the first failure
        // shows a toast and stops without sending anything.
        if(!TimeUtil.isTimeCorrect(trim,
                endTime, df)) {
            Toast.makeText(app, "开始时间应小于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Keyboard is hidden before sending, since the unit field may still have focus.
        UiUtils.hideKeyboard(WithTeacherMainActivity.this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
        httpParams.put("discipleFlow", discipleIndexData.discipleFlow, new boolean[0]);
        httpParams.put("workOrgName", unitName, new boolean[0]);
        httpParams.put("discipleStartDate", trim, new boolean[0]);
        httpParams.put("discipleEndDate", endTime, new boolean[0]);
        OkGo.<BaseData>post("https://apps.server.example:8000/jszyapp/res/jszy/student/saveDiscipleInfo")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        Toast.makeText(WithTeacherMainActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
                        // The dialog closes only on success; on failure it stays open with the
                        // user's input still in it.
                        basicInfoDialog.dismiss();
                    }
                });

    }

    /**
     * 基础信息dialog
     */
    private Dialog basicInfoDialog;
    private View basicInfoView;

    private String discipleStartDate;

    /**
     * 显示基础信息dialog
     */
    private void showDiscipleIndexDialog() {
        // The content view is inflated once and reused, so the lookups below find the same widgets
        // each time and the dialog keeps its view.
        if (basicInfoView == null) {
            basicInfoView = View.inflate(this, R.layout.dialog_with_teacher_basic_info, null);
        }
        tvStartTime = (TextView) basicInfoView.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) basicInfoView.findViewById(R.id.tv_end_time);
        etName = (TextView) basicInfoView.findViewById(R.id.et_name);
        etTrainDept = (TextView) basicInfoView.findViewById(R.id.et_train_dept);
        etTrainBase = (TextView) basicInfoView.findViewById(R.id.et_train_base);
        etTeacherName = (TextView) basicInfoView.findViewById(R.id.et_teacher_name);
        etSelectionUnit = (EditText) basicInfoView.findViewById(R.id.et_selection_unit);

        View ivClose = basicInfoView.findViewById(R.id.iv_dialog_close);
        ivClose.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        View btnSave = basicInfoView.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        // With no data, the fields keep whatever the reused view last held.
        if (discipleIndexData != null) {
            etName.setText(discipleIndexData.doctorName);
            etTrainDept.setText(discipleIndexData.speName);
            etTrainBase.setText(discipleIndexData.orgName);
            etTeacherName.setText(discipleIndexData.teacherNames);
            etSelectionUnit.setText(discipleIndexData.workOrgName);
            // Puts the cursor after the existing unit name so typing appends to it.
            etSelectionUnit.setSelection(etSelectionUnit.getText().length());
            discipleStartDate = discipleIndexData.discipleStartDate;
            tvStartTime.setText(discipleStartDate);
            discipleEndDate = discipleIndexData.discipleEndDate;
            tvEndTime.setText(discipleEndDate);
        }

        // The dialog is created once with the reused view; later calls only show it again.
        if (basicInfoDialog == null) {
            basicInfoDialog = new Dialog(this, R.style.withTeacherDialog);
            basicInfoDialog.setCancelable(true);
            basicInfoDialog.setCanceledOnTouchOutside(true);
            basicInfoDialog.setContentView(basicInfoView);
            basicInfoDialog.show();
        } else {
            basicInfoDialog.show();
        }
    }

    /**
     * Shared by the date pickers and the start and end comparison, so the format written and the
     * format parsed always agree.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    TimeUtil timeUtil = new TimeUtil();

    private DiscipleIndexEntity.DataBean discipleIndexData;
    /**
     * 获取跟师学习基础信息
     */
    private void getDiscipleIndexData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
        OkGo.<DiscipleIndexEntity>post("https://apps.server.example:8000/jszyapp/res/jszy/student/discipleIndex")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<DiscipleIndexEntity>() {
                    @Override
                    public void onSuccess(Response<DiscipleIndexEntity> response) {
                        // Stored before the dialog opens because showDiscipleIndexDialog fills its
                        // fields and saveDiscipleInfo reads discipleFlow from it.
                        discipleIndexData = response.body().data;
                        showDiscipleIndexDialog();
                    }

                });
    }


    /**
     * Parallel to titleArray: index i gives the icon and title of list row i, which is also the
     * case number in the click switch.
     */
    int[] picArray = {R.drawable.ic_gsjl, R.drawable.ic_gsxxbj, R.drawable.ic_gsxd,
            R.drawable.ic_zyjdsjxxjl, R.drawable.ic_jdsjxxth, R.drawable.ic_jdal,
            R.drawable.ic_ndkhqkb, R.drawable.ic_gsjykhb, R.drawable.ic_jylw};
    String[] titleArray = {"跟师记录", "跟师学习笔记", "跟师心得", "中医经典书籍学习记录",
            "经典医籍学习体会", "跟师医案", "年度考核情况记录表", "跟师结业考核情况记录表", "结业论文"};

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the basic-info dialog if it is still showing, so no dialog window stays open
        // for the destroyed activity.
        if (basicInfoDialog != null) {
            if (basicInfoDialog.isShowing()) {
                basicInfoDialog.dismiss();
                basicInfoDialog = null;
            }
        }

        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
                pd = null;
            }
        }

        // All five requests in this activity use tag(this), so this single call cancels any that
        // are still pending.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Caches a row's views in the row's tag so recycled rows skip findViewById.
     */
    class Holder {
        ImageView iv;
        TextView tv;
        View divider;
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ITEM_SIZE;
        }

        @Override
        public Object getItem(int position) {
            // Items carry no data objects; the click handler works from position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A row is inflated only when the ListView has no recycled view to reuse.
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(WithTeacherMainActivity.this, R.layout.item_with_teacher_main, null);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                holder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Only the sixth row (position 5) shows its divider, and recycled rows reset it, so no
            // other row keeps one.
            holder.divider.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
            holder.tv.setText(titleArray[position]);
            holder.iv.setImageResource(picArray[position]);
            return convertView;
        }
    }
}

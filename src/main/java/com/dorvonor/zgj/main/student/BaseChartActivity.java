/*
 * Loads a server-described form for a student record, lets the user fill it in, and posts it back
 * to be saved, submitted or deleted. The intent extras "type", "noteTypeId" and "recordFlow" pick
 * the load and save endpoints and the title. initview must run before initdata, because initdata
 * uses the views, dialog and extras that initview sets up. The loaded fields are split into hidden
 * fields, visible rows, group sub-items and the attachment list, and MyAdapter writes each row's
 * edits back into its field's value. The footer buttons gather those values, compress the
 * attachments through CompressUtil and post the result; the attachment list is exchanged with
 * AttachmentActivity through REQUEST_PHOTO and onActivityResult.
 */
package com.dorvonor.zgj.main.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.app.util.TimeUtil;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.app.util.select_picture.CompressUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseChartData;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.FileBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有图表新增编辑统一界面
 */
public class BaseChartActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Title bar text, set per form type in initdata and cleared for an unrecognised type.
     */
    private TextView       text;
    /**
     * Attachment items. On load they are replaced by the items of a 'files' field, and later by
     * the list the attachment screen returns; the same list is what CompressUtil compresses when
     * saving.
     */
    private List<BaseChartData.DatasBean>     filesDatas;
    /**
     * Sub-items of every 'group' field, flattened into one list so their values are sent with the
     * top-level fields. It is created here rather than in initdata, so it is filled by the single
     * load call only.
     */
    private List<BaseChartData.DatasBean>     chartItemsDatas = new ArrayList<>();
    /**
     * Raw field list from the load response, before it is split.
     */
    private List<BaseChartData.DatasBean>     datas;
    /**
     * Visible fields in server order; MyAdapter draws one row per entry and reads and writes their
     * value fields. It is null until initdata runs, which is why getCount checks for null.
     */
    private List<BaseChartData.DatasBean>     chartDatas;
    /**
     * Maps a field's img key to a drawable; initview fills it with three keys.
     */
    private Map<String, Integer>              picmap;
    /**
     * Form kind from the intent; it selects the load URL in initdata and the save and delete URLs
     * in onClick.
     */
    private String                            type            = "";
    /**
     * Sent with the load and save requests; for 'addDiscipleNoteInfo' it also picks the title and
     * whether the camera icon shows.
     */
    private String                            noteTypeId      = "";
    /**
     * Sent only with the load request.
     */
    private String                            recordFlow      = "";
    private ListView                          lv;
    private MyAdapter                         adapter;
    /**
     * One-button footer (bt), added when the response's action has save but no submit.
     */
    private View                              footerview1;
    /**
     * Two-button footer: bt1 takes the save path and bt2 the submit path.
     */
    private View                              footerview2;
    /**
     * Footer holding the delete button bt3, whose listener is wired in initview.
     */
    private View                              footerview3;
    /**
     * JSON of the compressed attachment results, sent as 'jsonData'.
     */
    private String                            imagJson;
    /**
     * True when the load response carried an action object; it controls the add-attachment icon on
     * the files row.
     */
    private boolean                           isHaveAction    = false;
    /**
     * Request code that links toAttachmentActivity to onActivityResult.
     */
    private static final int REQUEST_PHOTO = 100;
    private ImageView iv_right;
    /**
     * Picker helper shared by all date rows.
     */
    TimeUtil timeUtil = new TimeUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_chart);
        // initview must come first: it reads the intent extras and creates the dialog and views
        // that initdata uses straight away.
        initview();
        initdata();
    }


    /**
     * Fields whose inputType is 'hidden'. They are never shown, but their values go out with every
     * save or submit.
     */
    ArrayList<BaseChartData.DatasBean> hiddenDatas;
    /**
     * Shown during load, save, submit and delete; each request dismisses it in onFinish.
     */
    private ProgressDialog                    dialog;


    /**
     * Recreates the field lists, then sets the title and optional camera icon by type. It then
     * posts userFlow, noteTypeId and recordFlow; the response handler splits the fields and
     * chooses the footer.
     */
    private void initdata() {
        dialog.show();
        hiddenDatas = new ArrayList<>();
        chartDatas = new ArrayList<>();
        filesDatas = new ArrayList<>();
        // Stays empty for a type the switch does not list.
        String url = "";
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("noteTypeId", noteTypeId);
        params.put("recordFlow", recordFlow);

        // Each listed type maps to one load endpoint and one title; for the types that take
        // attachments the top-right icon becomes a camera that opens the attachment screen.
        switch (type) {
            case "discipleTeacherIndex":
                url = "https://app-server.example:8000/jszyapp/res/jszy/student/discipleTeacherIndex";
                text.setText("师承指导老师简况表");
                break;
            // Three note kinds share this endpoint; noteTypeId picks the title, and only 'Note',
            // 'Experience' and 'BookExperience' get the camera icon.
            case "addDiscipleNoteInfo":
                url = "https://app-server.example:8000/jszyapp/res/jszy/student/addDiscipleNoteInfo";
                if ("Note".equals(noteTypeId)) {
                    text.setText("跟师学习笔记");
                    iv_right.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.drawable.takephoto);
                    iv_right.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            toAttachmentActivity();
                        }
                    });
                }
                if ("Experience".equals(noteTypeId)) {
                    text.setText("跟师心得");
                    iv_right.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.drawable.takephoto);
                    iv_right.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            toAttachmentActivity();
                        }
                    });
                }
                if ("BookExperience".equals(noteTypeId)) {
                    text.setText("经典医籍学习体会");
                    iv_right.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.drawable.takephoto);
                    iv_right.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            toAttachmentActivity();
                        }
                    });
                }
                break;
            case "editBookRecord":
                url = "https://app-server.example:8000/jszyapp/res/jszy/student/editBookRecord";
                text.setText("中医经典书籍学习记录");
                break;
            case "addTypicalCases":
                url = "https://app-server.example:8000/jszyapp/res/jszy/student/addTypicalCases";
                text.setText("跟师医案");
                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.drawable.takephoto);
                iv_right.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        toAttachmentActivity();
                    }
                });
                break;
            case "addAnnualAssessment":
                url = "https://app-server.example:8000/jszyapp/res/jszy/student/addAnnualAssessment";
                text.setText("年度考核情况记录表");
                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.drawable.takephoto);
                iv_right.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        toAttachmentActivity();
                    }
                });
                break;
            case "addGraduationAssessment":
                url = "https://app-server.example:8000/jszyapp/res/jszy/student/addGraduationAssessment";
                text.setText("结业考核情况纪录表");
                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.drawable.takephoto);
                iv_right.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        toAttachmentActivity();
                    }
                });
                break;
            // Unlisted type: the title is blanked and the icon is left as it is.
            default:
                text.setText("");
                break;
        }
        ((PostRequest) OkGo.post(url).tag(this)).
                params(params).execute(new SimpleJsonCallBack<BaseChartData>()
        {
            @Override
            public void onSuccess(Response<BaseChartData> response)
            {
                datas = response.body().datas;
                //把数据分开
                if (datas.size() > 0) {
                    // Each field goes into exactly one of hiddenDatas or chartDatas; 'group' and
                    // 'files' fields still show as rows, and their items are also copied out
                    // below.
                    for (BaseChartData.DatasBean chartData : datas) {
                        if ("hidden".equals(chartData.inputType)) {
                            hiddenDatas.add(chartData);
                        } else {
                            chartDatas.add(chartData);
                        }
                        // Group items are collected only when items is non-null; with several
                        // group fields, their items are appended in server order.
                        if ("group"
                                .equals(chartData.inputType) && chartData.items != null) {
                            chartItemsDatas.addAll(chartData.items);
                        }
                        if ("files".equals(chartData.inputType)) {
                            // If more than one 'files' field arrives, the last one's items are
                            // kept. This is the same list object the files row shows, until
                            // onActivityResult replaces both.
                            filesDatas = chartData.items;
                        }
                    }
                }
                //判断一下页面是否有按钮，如果有，就让他加载按钮
                BaseChartData.ActionBean action = response.body().action;
                // Footer choice: with save and submit both non-empty the two-button footer is
                // added, with save alone the one-button footer, and with no save no footer at all,
                // though isHaveAction is still true.
                if (action != null) {
                    isHaveAction = true;
                    if (!TextUtils.isEmpty(action.save)) {
                        if (!TextUtils.isEmpty(action.submit)) {
                            lv.addFooterView(footerview2);
                        } else {
                            lv.addFooterView(footerview1);
                        }
                    }
                } else {
                    isHaveAction = false;
                    // The camera icon is hidden again here, overriding what the type switch set.
                    iv_right.setVisibility(View.GONE);
                }
                // Setting the adapter again after the footer is added makes the list rebind with
                // the new fields and footer.
                lv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish()
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the attachment screen with the current attachment list; the edited list comes back
     * through onActivityResult under REQUEST_PHOTO.
     */
    private void toAttachmentActivity()
    {
        AttachmentActivity.startActivity(this, filesDatas, REQUEST_PHOTO);
    }

    /**
     * Reads the three intent extras, binds the views, and creates the adapter, icon map and footer
     * views. All four footer buttons route to this activity's onClick, which tells them apart by
     * view id.
     */
    private void initview()
    {
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        dialog = Utils.createDialog(this, "正在加载中");
        type = getIntent().getStringExtra("type");
        noteTypeId = getIntent().getStringExtra("noteTypeId");
        recordFlow = getIntent().getStringExtra("recordFlow");
        iv_right = (ImageView) findViewById(R.id.iv_search);
        text = (TextView) findViewById(R.id.title);
        lv = (ListView) findViewById(R.id.lv);
        adapter = new MyAdapter();
        // The adapter is attached before any data arrives; getCount returns 0 while chartDatas is
        // still null.
        lv.setAdapter(adapter);
        picmap = new HashMap<>();
        // Keys used by a field's img value; the row binders look them up here.
        picmap.put("calendar", R.drawable.calendar);
        picmap.put("clock", R.drawable.clock);
        picmap.put("book", R.drawable.iv_studytype);
        //底部按钮一个的
        footerview1 = View.inflate(this, R.layout.linerlayout_button, null);
        //底部按钮两个的
        footerview2 = View.inflate(this, R.layout.linerlayout_button2, null);
        // Delete footer; its button bt3 gets a listener below.
        footerview3 = View.inflate(this, R.layout.linerlayout_delbutton, null);

        Button m_bt = (Button) footerview1.findViewById(R.id.bt);
        Button m_bt1 = (Button) footerview2.findViewById(R.id.bt1);
        Button m_bt2 = (Button) footerview2.findViewById(R.id.bt2);
        Button m_bt3 = (Button) footerview3.findViewById(R.id.bt3);
        m_bt.setOnClickListener(this);
        m_bt1.setOnClickListener(this);
        m_bt2.setOnClickListener(this);
        m_bt3.setOnClickListener(this);
    }

    /**
     * Takes the 'fileList' extra only when requestCode is REQUEST_PHOTO and resultCode is 0, then
     * points every visible 'files' field at that list so the files row redraws from it. Any other
     * result leaves the attachment list as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        //附件页面返回后更新附件列表
        if (requestCode == REQUEST_PHOTO) {
            if (resultCode == 0) {
                filesDatas = (List<BaseChartData.DatasBean>) data.getSerializableExtra("fileList");
                for (BaseChartData.DatasBean chartData : chartDatas) {
                    if ("files".equals(chartData.inputType)) {
                        chartData.items = filesDatas;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Footer buttons: bt and bt1 save with a blank flag, bt2 submits with flag 'Y', and bt3
     * deletes. The dialog is shown first, so every path must dismiss it: a failed required check
     * dismisses and returns, and each request dismisses in onFinish.
     */
    @Override
    public void onClick(View v)
    {
        dialog.show();
        switch (v.getId()) {
            case R.id.bt:
            case R.id.bt1:
                // final so the compress callback can add more parameters to it later.
                final HttpParams params = new HttpParams();
                //隐藏项存入
                if(hiddenDatas.size()>0){
                for (BaseChartData.DatasBean hiddenData : hiddenDatas) {
                    params.put(hiddenData.inputId, hiddenData.value);
                }
                }
                //对必输项判断
                if(chartDatas.size()>0){
                for (BaseChartData.DatasBean chartData : chartDatas) {
                    if (chartData.required) {
                        if (TextUtils.isEmpty(chartData.value)) {
                            Toast.makeText(this, "请输入" + chartData.label, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            return;
                        } else {
                            params.put(chartData.inputId, chartData.value);
                        }
                    } else {
                        params.put(chartData.inputId, chartData.value);
                    }

                }
                }
                // Group sub-item values are sent under their own inputIds and are not checked for
                // required.
                if(chartItemsDatas.size()>0){
                for (BaseChartData.DatasBean chartItemsData : chartItemsDatas) {
                    params.put(chartItemsData.inputId, chartItemsData.value);

                }
                }
                // The request is built only once compression reports success, so the post waits on
                // CompressUtil. Compression runs over filesDatas, the list last set by the load or
                // by the attachment screen.
                CompressUtil compressUtil = new CompressUtil();
                compressUtil.setCompressListener(new CompressUtil.CompressListener()
                {
                    @Override
                    public void onSuccess(List<FileBean> m_compressResults)
                    {
                        // The compressed results are serialised with gson and sent as 'jsonData'
                        // next to the form values.
                        imagJson = gson.toJson(m_compressResults);
                        String url = "";
                        params.put("userFlow",app.getUserInfoEntity().getUserFlow());
                        params.put("noteTypeId", noteTypeId);
                        // A blank flag marks a save; the submit path sends 'Y' instead.
                        params.put("flag", "");
                        params.put("jsonData", imagJson);
                        // The save endpoints follow the same type names as the load switch; this
                        // switch has no default branch.
                        switch (type) {
                            case "discipleTeacherIndex":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveDiscipleTeacherInfo";
                                break;
                            case "addDiscipleNoteInfo":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveDiscipleNoteInfo";
                                break;
                            case "editBookRecord":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveBookRecord";
                                break;
                            case "addTypicalCases":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveTypicalCases";
                                break;
                            case "addAnnualAssessment":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveAnnualAssessment";
                                break;
                            case "addGraduationAssessment":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveGraduationAssessment";
                                break;
                        }
                        ((PostRequest) OkGo.post(url).tag(this)).params(params).execute(new SimpleJsonCallBack<BaseData>()
                        {
                                    @Override
                                    public void onSuccess(Response<BaseData> response)
                                    {
                                        Toast.makeText(BaseChartActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                        // RESULT_OK tells the launching screen the record changed
                                        // before this one closes.
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onFinish()
                                    {
                                        dialog.dismiss();
                                    }
                                }
                        );
                    }
                });
                compressUtil.compressImage(this, filesDatas);

                break;
            case R.id.bt2:
                // Same gathering and required check as the save path, into its own parameter set.
                final HttpParams params2 = new HttpParams();
                //隐藏项存入
                if(hiddenDatas.size()>0){
                    for (BaseChartData.DatasBean hiddenData : hiddenDatas) {
                        params2.put(hiddenData.inputId, hiddenData.value);
                    }
                }
                //对必输项判断
                if(chartDatas.size()>0){
                    for (BaseChartData.DatasBean chartData : chartDatas) {
                        if (chartData.required) {
                            if (TextUtils.isEmpty(chartData.value)) {
                                Toast.makeText(this, "请输入" + chartData.label, Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                return;
                            } else {
                                params2.put(chartData.inputId, chartData.value);
                            }
                        } else {
                            params2.put(chartData.inputId, chartData.value);
                        }

                    }
                }
                if(chartItemsDatas.size()>0){
                    for (BaseChartData.DatasBean chartItemsData : chartItemsDatas) {
                        params2.put(chartItemsData.inputId, chartItemsData.value);

                    }
                }
                CompressUtil compressUtil2 = new CompressUtil();
                compressUtil2.setCompressListener(new CompressUtil.CompressListener()
                {
                    @Override
                    public void onSuccess(List<FileBean> m_compressResults)
                    {
                        imagJson = gson.toJson(m_compressResults);
                        String url = "";
                        params2.put("userFlow",app.getUserInfoEntity().getUserFlow());
                        params2.put("noteTypeId", noteTypeId);
                        // Apart from the toast text, 'Y' is the only difference from the save
                        // request.
                        params2.put("flag", "Y");
                        params2.put("jsonData", imagJson);
                        switch (type) {
                            case "discipleTeacherIndex":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveDiscipleTeacherInfo";
                                break;
                            case "addDiscipleNoteInfo":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveDiscipleNoteInfo";
                                break;
                            case "editBookRecord":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveBookRecord";
                                break;
                            case "addTypicalCases":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveTypicalCases";
                                break;
                            case "addAnnualAssessment":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveAnnualAssessment";
                                break;
                            case "addGraduationAssessment":
                                url = "https://app-server.example:8000/jszyapp/res/jszy/student/saveGraduationAssessment";
                                break;
                        }
                        ((PostRequest) OkGo.post(url).tag(this)).params(params2).execute(new SimpleJsonCallBack<BaseData>()
                                {
                                    @Override
                                    public void onSuccess(Response<BaseData> response)
                                    {
                                        Toast.makeText(BaseChartActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onFinish()
                                    {
                                        dialog.dismiss();
                                    }
                                }
                        );
                    }
                });
                // As with save, the submit request starts from the compress callback.
                compressUtil2.compressImage(this, filesDatas);
                break;

            case R.id.bt3:
                // Delete sends only userFlow; no field values from this screen are added.
                HttpParams params3 = new HttpParams();
                params3.put("userFlow", app.getUserInfoEntity().getUserFlow());
                String url = "";
                // Only the note form and the typical-case form have a delete endpoint here.
                switch (type) {
                    case "addDiscipleNoteInfo":
                        url = "https://app-server.example:8000/jszyapp/res/jszy/student/delDiscipleNoteInfo";
                        break;
                    case "addTypicalCases":
                        url = "https://app-server.example:8000/jszyapp/res/jszy/student/delTypicalCases";
                        break;
                }
                ((PostRequest) OkGo.post(url).tag(this)).params(params3).execute(new SimpleJsonCallBack<BaseData>()
                {
                    @Override
                    public void onSuccess(Response<BaseData> response)
                    {
                        // Unlike save and submit, success only shows a toast; the screen stays
                        // open and no result is set.
                        Toast.makeText(BaseChartActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish()
                    {
                        dialog.dismiss();
                    }
                });
                break;

        }
    }

    /**
     * Child views of one row. Each row type fills only the fields its layout has: select rows use
     * rp_radiobutton, group and files rows use mylv, and files rows also use ivIcon.
     */
    @SuppressWarnings("all")
    class ViewHolder
    {
        ImageView        ivIcon;
        ImageView        ivLabel;
        TextView         label;
        TextView         name;
        EditText         et;
        RadioGroup       rp_radiobutton;
        MyListView       mylv;
    }

    /**
     * Draws one row per entry of chartDatas, with the layout chosen by inputType. The list reuses
     * rows, so each bind resets listeners, enabled state and icons from the current field before
     * wiring listeners that write into that field's value.
     */
    private class MyAdapter extends BaseAdapter
    {
        /**
         * View type codes 0 to 6; getViewTypeCount must equal their number so a reused row always
         * comes back with the matching layout and holder.
         */
        public static final int TYPE_TEXT     = 0;
        public static final int TYPE_TEXTAREA = 1;
        public static final int TYPE_DATE     = 2;
        public static final int TYPE_SELECT   = 3;
        public static final int TYPE_GROUP    = 4;
        public static final int TYPE_IMG      = 5;
        public static final int TYPE_FILES    = 6;

        @Override
        public int getCount()
        {
            return chartDatas == null ? 0 : chartDatas.size();
        }

        @Override
        public long getItemId(int position)
        {
            // Rows are read straight from chartDatas by position, so no id or item object is
            // exposed.
            return 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public int getViewTypeCount()
        {
            // Seven, matching TYPE_TEXT through TYPE_FILES.
            return 7;
        }

        //返回item类型
        @Override
        public int getItemViewType(int position)
        {
            // An unrecognised inputType falls back to TYPE_TEXT, so that field shows as an
            // editable text row. Hidden fields never reach this method, since they are kept out of
            // chartDatas.
            BaseChartData.DatasBean chartData = chartDatas.get(position);
            if ("text".equals(chartData.inputType)) {
                return TYPE_TEXT;
            }
            if ("textarea".equals(chartData.inputType)) {
                return TYPE_TEXTAREA;
            }
            if ("date".equals(chartData.inputType)) {
                return TYPE_DATE;
            }
            if ("select".equals(chartData.inputType)) {
                return TYPE_SELECT;
            }
            if ("group".equals(chartData.inputType)) {
                return TYPE_GROUP;
            }
            if ("img".equals(chartData.inputType)) {
                return TYPE_IMG;
            }
            if ("files".equals(chartData.inputType)) {
                return TYPE_FILES;
            }
            return TYPE_TEXT;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Each branch below inflates its layout only when convertView is null; otherwise the
            // list hands back a view of the same type, so the holder cast matches.
            final BaseChartData.DatasBean datasBean = chartDatas.get(position);
            if (getItemViewType(position) == TYPE_TEXT) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(BaseChartActivity.this, R.layout.item_text2, null);
                    holder.label = (TextView) convertView.findViewById(R.id.tv_lable);
                    holder.ivLabel = (ImageView) convertView.findViewById(R.id.iv_type);
                    holder.et = (EditText) convertView.findViewById(R.id.tv_text_value);
                    convertView.setTag(holder);
                }
                holder = (ViewHolder) convertView.getTag();
                // Read-only fields keep their text but cannot be edited.
                if (datasBean.readonly) {
                    holder.et.setEnabled(false);
                } else {
                    holder.et.setEnabled(true);
                }
                // The icon is hidden when there is no img key; otherwise the key is looked up in
                // picmap.
                if(TextUtils.isEmpty(datasBean.img)){
                    holder.ivLabel.setVisibility(View.GONE);
                }else{
                    holder.ivLabel.setVisibility(View.VISIBLE);
                    holder.ivLabel.setImageResource(picmap.get(datasBean.img));
                }
                holder.label.setText(datasBean.label);
                // Rebinds the EditText to this field, replacing any watcher an earlier field left
                // on the reused view.
                setTextChangedListener(holder.et, datasBean);
            }
            if (TYPE_SELECT == getItemViewType(position)) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(BaseChartActivity.this, R.layout.item_radiobutton, null);
                    holder.ivLabel = (ImageView) convertView.findViewById(R.id.iv_type);
                    holder.label = (TextView) convertView.findViewById(R.id.tv_lable);
                    holder.rp_radiobutton = (RadioGroup) convertView.findViewById(R.id.rp_radiobutton);
                    convertView.setTag(holder);
                }

                holder = (ViewHolder) convertView.getTag();
                // Options are rebuilt on every bind, so the buttons from a reused row are removed
                // first.
                holder.rp_radiobutton.removeAllViews();
                holder.label.setText(datasBean.label);
                if(TextUtils.isEmpty(datasBean.img)){
                    holder.ivLabel.setVisibility(View.GONE);
                }else{
                    holder.ivLabel.setVisibility(View.VISIBLE);
                    holder.ivLabel.setImageResource(picmap.get(datasBean.img));
                }
                List<RadioButton> radioButtons = new ArrayList<>();
                // Each option's optionId goes into its button's tag, and that tag is what is
                // stored as the field value when the button is picked.
                for (BaseChartData.DatasBean.OptionsBean optionsBean : datasBean.options) {
                    RadioButton radioButton = new RadioButton(BaseChartActivity.this);
                    radioButton.setTag(optionsBean.optionId);
                    radioButton.setText(optionsBean.optionDesc);
                    radioButton.setTextSize(13);
                    holder.rp_radiobutton.addView(radioButton);
                    radioButtons.add(radioButton);
                }
                for (final RadioButton rb : radioButtons) {
                    if (datasBean.readonly) {
                        rb.setEnabled(false);
                    } else {
                        rb.setEnabled(true);
                    }
                    // The checked state is set before any listener is attached, so restoring the
                    // stored value does not write back into the field.
                    if(datasBean.value!=null && datasBean.value.equals(rb.getTag())){
                        rb.setChecked(true);
                    }else{
                        rb.setChecked(false);
                    }
                    rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                        {
                            // Only the newly checked button writes; the button unchecked by the
                            // same change is ignored.
                            if (isChecked) {
                                datasBean.value = (String) rb.getTag();
                            }
                        }
                    });
                }
            }
            if (TYPE_DATE == getItemViewType(position)) {
                ViewHolder finalHolder;
                if (convertView == null) {
                    ViewHolder holder = new ViewHolder();
                    convertView = View.inflate(BaseChartActivity.this, R.layout.item_date, null);
                    holder.label = (TextView) convertView.findViewById(R.id.tv_lable);
                    holder.ivLabel = (ImageView) convertView.findViewById(R.id.iv_type);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_text_value);
                    convertView.setTag(holder);
                }
                finalHolder = (ViewHolder) convertView.getTag();
                finalHolder.label.setText(datasBean.label);
                // The stored value is shown as text, with placeholder as the hint when it is
                // empty.
                finalHolder.name.setText(datasBean.value);
                finalHolder.name.setHint(datasBean.placeholder);
                finalHolder.name.setEnabled(!datasBean.readonly);
                if(TextUtils.isEmpty(datasBean.img)){
                    finalHolder.ivLabel.setVisibility(View.GONE);
                }else{
                    finalHolder.ivLabel.setVisibility(View.VISIBLE);
                    finalHolder.ivLabel.setImageResource(picmap.get(datasBean.img));
                }
                // Clears a touch listener left by a field this reused row showed earlier; without
                // verify the row gets no picker.
                finalHolder.name.setOnTouchListener(null);
                if (datasBean.verify != null) {
                    final ViewHolder finalHolder1 = finalHolder;
                    String dateFmt = datasBean.verify.dateFmt;
                    // The picker formats its result with verify.dateFmt.
                    final SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt);
                    //满足条件，只选择年
                    if ("yyyy".equals(dateFmt)) {
                        finalHolder.name.setOnTouchListener(new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                // The year picker writes the formatted choice into the TextView,
                                // and the callback stores the same string as the field value.
                                timeUtil.pickYear(BaseChartActivity.this, finalHolder1.name,
                                        dateFormat, new TimeUtil.onDateSelectListener()
                                        {
                                            @Override
                                            public void onTimeSelect(View view, String name)
                                            {
                                                datasBean.value = name;
                                            }
                                        });
                                // Returning false leaves the touch unconsumed, so the view still
                                // handles it as usual.
                                return false;
                            }
                        });
                    } else {
                        // Any dateFmt other than 'yyyy' opens a year-month-day picker instead.
                        finalHolder.name.setOnTouchListener(new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                timeUtil.pickYearMonthDay(BaseChartActivity.this, finalHolder1.name,
                                        dateFormat, new TimeUtil.onDateSelectListener()
                                        {
                                            @Override
                                            public void onTimeSelect(View view, String name)
                                            {
                                                datasBean.value = name;
                                            }
                                        });
                                return false;
                            }
                        });
                    }

                }
            }
            // Bound the same way as text rows but with the textarea layout; setTextChangedListener
            // sets the multi-line input type in both cases.
            if (TYPE_TEXTAREA == getItemViewType(position)) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(BaseChartActivity.this, R.layout.item_textarea1, null);
                    holder.label = (TextView) convertView.findViewById(R.id.tv_lable);
                    holder.et = (EditText) convertView.findViewById(R.id.tv_text_value);
                    holder.ivLabel = (ImageView) convertView.findViewById(R.id.iv_type);
                    convertView.setTag(holder);
                }
                holder = (ViewHolder) convertView.getTag();
                if (datasBean.readonly) {
                    holder.et.setEnabled(false);
                } else {
                    holder.et.setEnabled(true);
                }
                if(TextUtils.isEmpty(datasBean.img)){
                    holder.ivLabel.setVisibility(View.GONE);
                }else{
                    holder.ivLabel.setVisibility(View.VISIBLE);
                    holder.ivLabel.setImageResource(picmap.get(datasBean.img));
                }
                holder.label.setText(datasBean.label);
                setTextChangedListener(holder.et, datasBean);
            }

            // Shows keylabel and valuelabel as headers and builds a new GroupAdapter over the
            // field's items on each bind. Those items are the same objects copied into
            // chartItemsDatas, whose values are sent on save.
            if (TYPE_GROUP == getItemViewType(position)) {
                ViewHolder finalHolder;
                if (convertView == null) {
                    ViewHolder holder = new ViewHolder();
                    convertView = View.inflate(BaseChartActivity.this, R.layout.item_listview, null);
                    holder.mylv = (MyListView) convertView.findViewById(R.id.mylv);
                    holder.label = (TextView) convertView.findViewById(R.id.label1);
                    holder.name = (TextView) convertView.findViewById(R.id.label2);
                    convertView.setTag(holder);
                }

                finalHolder = (ViewHolder) convertView.getTag();
                finalHolder.label.setText(datasBean.keylabel);
                finalHolder.name.setText(datasBean.valuelabel);

                GroupAdapter adapter = new GroupAdapter(datasBean.items);
                finalHolder.mylv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            // Shows the field's name. When value is non-empty, tapping the name opens the image
            // viewer on a one-entry list holding that value at index 0; the listener is cleared
            // first so a reused row does not keep an earlier field's image.
            if (TYPE_IMG == getItemViewType(position)) {
                if (convertView == null) {
                    ViewHolder holder = new ViewHolder();
                    convertView = View.inflate(BaseChartActivity.this, R.layout.item_imagename, null);
                    holder.label = (TextView) convertView.findViewById(R.id.tv_lable);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_text_value);
                    convertView.setTag(holder);
                }

                ViewHolder tag = (ViewHolder) convertView.getTag();
                tag.label.setText(datasBean.label);
                tag.name.setText(datasBean.name);
                final ArrayList<String> imgurls = new ArrayList<>();
                imgurls.add(datasBean.value);
                tag.name.setOnClickListener(null);
                if (!TextUtils.isEmpty(datasBean.value)) {
                    tag.name.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            BigImageShowActivity.startActivity(BaseChartActivity.this, imgurls, 0);
                        }
                    });
                }
            }
            // Lists this field's attachments through FujianAdapter; the add icon opens the
            // attachment screen and is visible only when the load response had an action.
            if (TYPE_FILES == getItemViewType(position)) {
                ViewHolder tag;
                if (convertView == null) {
                    ViewHolder holder = new ViewHolder();
                    convertView = View.inflate(BaseChartActivity.this, R.layout.item_fujian, null);
                    holder.mylv = (MyListView) convertView.findViewById(R.id.mylv);
                    holder.label = (TextView) convertView.findViewById(R.id.tv_lable);
                    holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_fujian);
                    convertView.setTag(holder);
                }
                tag = (ViewHolder) convertView.getTag();
                tag.label.setText(datasBean.label);
                tag.ivIcon.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        toAttachmentActivity();
                    }
                });
                if (isHaveAction)
                    tag.ivIcon.setVisibility(View.VISIBLE);
                else
                    tag.ivIcon.setVisibility(View.GONE);
                // Built from datasBean.items, which onActivityResult swaps for the returned list
                // before notifying the adapter.
                FujianAdapter adapter = new FujianAdapter(datasBean.items);
                tag.mylv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            return convertView;
        }
    }

    /**
     * 添加附件adapter
     */
    private class FujianAdapter extends BaseAdapter
    {

        /**
         * Attachment items of one files row.
         */
        List<BaseChartData.DatasBean> lists;
        ArrayList<String> imgurls;

        public FujianAdapter(List<BaseChartData.DatasBean> lists)
        {
            this.lists = lists;
        }

        @Override
        public int getCount()
        {
            // Rebuilt each time the list asks for the count, with one entry per item in order, so
            // entry i is row i's value. Example: values u1, u2, u3 give [u1, u2, u3], and tapping
            // the third row opens the viewer at position 2 on u3.
            imgurls = new ArrayList<>();
            if (lists != null && lists.size() > 0) {
                for (BaseChartData.DatasBean datas : lists) {
                    imgurls.add(datas.value);
                }
            }
            return lists == null ? 0 : lists.size();
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            BaseChartData.DatasBean datasBean = lists.get(position);
            // A new row is inflated on every call; convertView is not reused.
            convertView = View.inflate(BaseChartActivity.this, R.layout.item_itemfujian, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            // The underlined title marks the name as tappable.
            title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            title.getPaint().setAntiAlias(true);
            title.setText(datasBean.name);
            // Items without a value get no click listener.
            if (!TextUtils.isEmpty(datasBean.value)) {
                title.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        BigImageShowActivity.startActivity(BaseChartActivity.this,
                                imgurls, position);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * 分组列表adapter，无法点击
     */
    private class GroupAdapter extends BaseAdapter
    {

        /**
         * Sub-items of one group field, shown as label and value pairs.
         */
        List<BaseChartData.DatasBean> lists;

        public GroupAdapter(List<BaseChartData.DatasBean> lists)
        {
            this.lists = lists;
        }

        @Override
        public int getCount()
        {
            return lists == null ? 0 : lists.size();
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            BaseChartData.DatasBean datasBean = lists.get(position);
            // Rows are inflated fresh on each call and have no listeners, so the list cannot be
            // clicked.
            convertView = View.inflate(BaseChartActivity.this, R.layout.item_groupitem, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView value = (TextView) convertView.findViewById(R.id.value);
            title.setText(datasBean.label);
            value.setText(datasBean.value);
            return convertView;
        }
    }

    /**
     * Copies the text into the bound field's value after every change; this is how text and
     * textarea rows keep what the user types.
     */
    private class MyWatcher implements TextWatcher
    {
        private final EditText          etStuname;
        private final BaseChartData.DatasBean item;

        public MyWatcher(EditText etStuname, BaseChartData.DatasBean datasBean)
        {
            this.etStuname = etStuname;
            item = datasBean;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Stores the whole current text rather than the change, so the value matches what the
            // box shows.
            item.value = s.toString();
        }
    }

    /**
     * Prepares a reused EditText for one field. The previous watcher, kept in the view tag, is
     * removed before setText, or this field's text would be written into the earlier field's
     * value. Filters and input type go back to defaults first, so an earlier field's length limit
     * or number keyboard does not carry over; verify may then set its own.
     */
    private void setTextChangedListener(EditText et, BaseChartData.DatasBean datasBean)
    {
        if (et.getTag() instanceof MyWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        et.setFilters(new InputFilter[0]);
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et.setText(datasBean.value);
        et.setHint(datasBean.placeholder);
        // Puts the cursor after the existing text.
        et.setSelection(et.getText().length());
        if (datasBean.verify != null) {
            BaseChartData.DatasBean.VerifyBean verify = datasBean.verify;
            // verify.length caps the number of characters that can be entered.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(verify.length)});
            //输入类型
            if ("text".equals(verify.type)) {
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
            // 'phone' switches to a numeric keyboard; 'text' and 'textarea' keep the text
            // keyboard.
            if ("phone".equals(verify.type)) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
            if ("textarea".equals(verify.type)) {
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
        }
        // The new watcher is added after setText, so loading the value does not trigger a write.
        // It is stored in the tag so the next bind can remove it.
        MyWatcher myWatcher = new MyWatcher(et, datasBean);
        et.addTextChangedListener(myWatcher);
        et.setTag(myWatcher);
    }
}

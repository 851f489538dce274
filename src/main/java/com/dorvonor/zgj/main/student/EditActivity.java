/*
 * Shows one data-entry form loaded from a server, lets the user fill it in, and then posts it back
 * or deletes the record. onCreate reads the identifying flow ids from the launching Intent,
 * attaches the inner adapter to the list view and requests the form. The response supplies the
 * input definitions (dataList), the saved values (copied into dataMap by input id) and the labels
 * for the save and delete buttons. The adapter builds one row per input according to its type and
 * writes every user change into dataMap and into the InputEntity. save() reads dataMap back to
 * build its parameters. A successful save or delete finishes the activity with RESULT_OK.
 */
package com.dorvonor.zgj.main.student;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.DateTimePickDialogUtil;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.CategoryProgressEntity;
import com.dorvonor.zgj.bean.student.HeadEntity;
import com.dorvonor.zgj.bean.student.InputEntity;
import com.dorvonor.zgj.bean.student.InputListData;
import com.dorvonor.zgj.bean.student.OptionsEntity;
import com.dorvonor.zgj.bean.student.ValueEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EditActivity extends BaseActivity {


    /**
     * Identifies the record. It is sent with the view, save and delete requests and is replaced by
     * the Intent extra in initView.
     */
    private String dataFlow = "";

    protected CategoryProgressEntity categoryProgressEntity;
    /**
     * Input definitions in display order. The adapter's count reads this field directly, so until
     * viewData replaces it the list is empty.
     */
    private List<InputEntity> dataList = new ArrayList<>();
    /**
     * Current value per input id. Text, date and select rows store a String and checkbox rows
     * store a String[]; viewData stores either ValueEntity.getValue() or, when that is null,
     * ValueEntity.getValues().
     */
    private Map<String, Object> dataMap = new HashMap<>();
    private ActivityAdapter activityAdapter;
    private List<Map<String, String>> list = new ArrayList<>();
    private List<HeadEntity> headList = new ArrayList<>();
    private List<String> listStr = new ArrayList<>();

    /**
     * Ids taken from the Intent extras and passed as request parameters; a missing extra leaves
     * the field null.
     */
    private String doctorFlow, deptFlow, funcFlow, funcTypeId;
    private String cataFlow;

    private List<ValueEntity> listEntity;
    private Map<String, String> dataListEntity;
    private Boolean canEdit;
    /**
     * Read from the Intent. Whether the save and delete buttons appear is decided by the action
     * labels in the viewData response, not by these flags.
     */
    private boolean save;
    private boolean del;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Binding must come before initView, which uses the bound views. initView must come before
        // viewData, which builds its URL from the ids initView reads.
        ButterKnife.bind(this);
        activityAdapter = new ActivityAdapter(this);
        // Keeps the soft keyboard hidden when the form opens, even though the rows contain edit
        // texts.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        viewData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so no option items are added.
        return true;
    }

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.save_btn)
    Button mSaveBtn;

    @BindView(R.id.delete_btn)
    Button mDeleteBtn;

    @BindView(R.id.title)
    TextView tVTitle;

    @BindView(R.id.op_layer)
    LinearLayout opLayer;


    /**
     * Copies the request ids from the Intent, sets the title and attaches the adapter; the adapter
     * shows no rows until viewData fills dataList.
     */
    private void initView(){
        Intent intent = this.getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        deptFlow = intent.getStringExtra("deptFlow");
        dataFlow = intent.getStringExtra("dataFlow");
        funcFlow = intent.getStringExtra("funcFlow");
        funcTypeId = intent.getStringExtra("funcTypeId");
        cataFlow = intent.getStringExtra("cataFlow");
        // A missing boolean extra reads as false.
        save = intent.getBooleanExtra("save",false);
        del = intent.getBooleanExtra("del",false);
        String title = intent.getStringExtra("title");
        tVTitle.setText(title);
        opLayer.setVisibility(View.VISIBLE);
        mListView.setAdapter(activityAdapter);
    }


    /**
     * Builds the request parameters from the ids and the form values, validates them, then posts.
     * Any failed check shows a toast naming the field's label and returns before anything is sent.
     */
    private void save() {
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("deptFlow", deptFlow);
        params.put("funcTypeId", funcTypeId);
        params.put("doctorFlow", doctorFlow);
        params.put("funcFlow", funcFlow);
        params.put("dataFlow", dataFlow);
        params.put("cataFlow", cataFlow);
        params.put("roleId",app.getUserInfoEntity().getRoleId());
        // In this mode every input except the last must hold a whole number, and the last input
        // receives their sum. For example, values "2" and "5" followed by a last input send 2, 5
        // and 7. An input whose id is absent from dataMap is skipped without a check.
        if ("AfterSummary".equals(funcFlow)) {
            int sum = 0;
            for (int i = 0; i < dataList.size(); i++) {
                String key = dataList.get(i).getInputId();
                InputEntity inputEntity = dataList.get(i);
                if (dataMap.containsKey(key)) {
                    inputEntity.setValue((String) dataMap.get(key));
                    String value = inputEntity.getValue();
                    // The last input is not read from the form; its value is the sum put in after
                    // the loop.
                    if (i != dataList.size() - 1) {
                        if (TextUtils.isEmpty(value)) {
                            Toast.makeText(this, inputEntity.getLabel() + "不能为空!", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // A value that is not a plain integer string stops the save with a
                            // message.
                            int temp_int;
                            try {
                                temp_int = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                Toast.makeText(this, inputEntity.getLabel() + "必须为整数!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            sum = sum + temp_int;
                            params.put(key, temp_int);
                        }

                    }

                }
            }
            // Relies on dataList holding at least one input, because it indexes the last one.
            params.put(dataList.get(dataList.size() - 1).getInputId(), sum);
        } else {
            // Only inputs with an entry in dataMap are sent. An input the user never touched and
            // that had no saved value is left out of the request.
            for (InputEntity inputEntity : dataList) {
                if (dataMap.containsKey(inputEntity.getInputId())) {
                    // Checkbox values come from the entity's values list, which the checkbox
                    // listener keeps current. Each option id is wrapped in literal quote
                    // characters before gson serializes the list, so those quotes end up escaped
                    // inside the JSON strings.
                    if (inputEntity.getInputType().toLowerCase().equals("checkbox")) {
                        List<String> checkboxValues = inputEntity.getValues();
                        List<String> temp = new ArrayList<String>();
                        for (int i = 0; i < checkboxValues.size(); i++) {
                            temp.add("\"" + checkboxValues.get(i) + "\"");

                        }
                        params.put(inputEntity.getInputId(), gson.toJson(temp));
                    } else {
                        inputEntity.setValue((String) dataMap.get(inputEntity.getInputId()));
                        String value = inputEntity.getValue();
                        // The required check applies only to non-checkbox inputs; an empty
                        // required field aborts the whole save.
                        if (inputEntity.getRequired() && TextUtils.isEmpty(value)) {
                            Toast.makeText(this, inputEntity.getLabel() + "不能为空!", Toast.LENGTH_LONG).show();
                            return; // 必填的要控制
                        }
                        params.put(inputEntity.getInputId(),  value);
                    }
                }
            }
        }
        Log.d(TAG, "params:" + gson.toJson(params));
        String url = "https://api.training.example:8000/jszyapp/res/jszy/saveData";
        // OkGo tags the request with the activity, so requests can be grouped and cancelled by
        // that tag.
        PostRequest<BaseData> postRequest = OkGo.<BaseData>post(url).tag(this);
        postRequest.params(params).execute(new SimpleJsonCallBack<BaseData>() {
            // Only the success path is handled here. RESULT_OK tells the calling screen that the
            // record changed.
            @Override
            public void onSuccess(Response<BaseData> response) {

                Toast.makeText(EditActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Asks for confirmation first; the delete request is sent only from the dialog's positive
     * button.
     */
    private void delete() {
      Utils.createAlertDialog(this, "提示", "您确定删除吗?", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
              // Every occurrence of the text "null" is stripped from the formatted URL, so a
              // missing id becomes an empty query parameter.
              String url = String.format("https://api.training.example:8000/jszyapp/res/jszy/delData?userFlow=%s&deptFlow=%s&funcTypeId=%s&dataFlow=%s&roleId=%s&doctorFlow=%s&funcFlow=%s",
                      app.getUserInfoEntity().getUserFlow(), deptFlow, funcTypeId, dataFlow,app.getUserInfoEntity().getRoleId(),doctorFlow,funcFlow).replace("null", "");
              // Here this refers to the dialog click listener, so the request is tagged with the
              // listener rather than the activity.
              GetRequest<BaseData> getRequest = OkGo.<BaseData>get(url).tag(this);
              getRequest.execute(new SimpleJsonCallBack<BaseData>() {
                  @Override
                  public void onSuccess(Response<BaseData> response) {
                      Toast.makeText(EditActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                      setResult(RESULT_OK);
                      finish();
                  }
              });
          }
      }, null).show();
    }



    /**
     * Loads the form definition and saved values, then refreshes the list so the adapter rebuilds
     * every row from dataList and dataMap.
     */
    private void viewData() {

        String url = String.format("https://api.training.example:8000/jszyapp/res/jszy/viewData?userFlow=%s&roleId=%s&doctorFlow=%s&deptFlow=%s&funcTypeId=%s&funcFlow=%s&dataFlow=%s&cataFlow=%s",
                app.getUserInfoEntity().getUserFlow(), app.getUserInfoEntity().getRoleId(),
                doctorFlow, deptFlow, funcTypeId, funcFlow, dataFlow,cataFlow).replace("null", "");
        GetRequest<InputListData> getRequest = OkGo.<InputListData>get(url).tag(this);
        getRequest.execute(new SimpleJsonCallBack<InputListData>() {

            @Override
            public void onSuccess(Response<InputListData> response) {
                InputListData data = response.body();

                // A button is shown, with the server-supplied text as its label, only when the
                // response gives that action a non-empty label.
                if(data.getAction()!=null){
                    if(!TextUtils.isEmpty(data.getAction().getSave())){
                        mSaveBtn.setVisibility(View.VISIBLE);
                        mSaveBtn.setText(data.getAction().getSave());
                    }
                    if(!TextUtils.isEmpty(data.getAction().getDel())){
                        mDeleteBtn.setVisibility(View.VISIBLE);
                        mDeleteBtn.setText(data.getAction().getDel());
                    }
                }

                // Replaces the list object the adapter reads, so notifyDataSetChanged below is
                // what makes the new rows appear.
                dataList = data.getInputs();
                listEntity = data.getValues();
                if (data.getValues() != null && data.getValues().size() > 0) {
                    for (ValueEntity entity : data.getValues()) {
                        // A single value takes precedence; the multi-value list is stored only
                        // when getValue() is null, which is the case for checkbox inputs.
                        dataMap.put(entity.getInputId(), entity.getValue() == null ? entity.getValues() : entity.getValue());
                    }
                }
                activityAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The lifecycle overrides from here on only log the callback and delegate to the superclass.
     */
    @Override
    public void onRestart() {
        Log.d(TAG, "onRestart()");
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
        // The adapter reference is cleared after the superclass has finished destroying the
        // activity.
        activityAdapter = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow behaves the same as the back key.
            case android.R.id.home:
                Log.d(TAG, "back clicked!");
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * One handler serves both buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.delete_btn, R.id.save_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.delete_btn) {
            delete();
        } else if (id == R.id.save_btn) {
            save();
        }
    }




    /**
     * Builds each form row from scratch on every getView call. Listeners are attached again each
     * time, and the row's state is restored from dataMap, which is why every edit is written there
     * immediately.
     */
    private class ActivityAdapter extends BaseAdapter {
        Context mContext;


        /**
         * Set only by datetime rows, to the value restored from dataMap.
         */
        private String valueTemp;

        public ActivityAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // Reads the activity's dataList, so the count follows whatever list viewData last
            // assigned.
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Tells the text watcher whether typed digits go over the verify maximum. For example,
         * with a maximum of 200, "300" gives true and "150" gives false.
         */
        private boolean exceedsMax(String text, int maxValue) {
            try {
                return Integer.parseInt(text) > maxValue;
            } catch (NumberFormatException e) {
                // Digits too many for an int are above any int maximum; other text has no number.
                return text.matches("\\d+");
            }
        }

        /**
         * Picks a layout by the lowercased input type and fills it from the entity and dataMap. An
         * unrecognized type falls through to returning convertView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final InputEntity inputEntity = dataList.get(position);
            final String inputType = inputEntity.getInputType().toLowerCase();
            String placeholder = inputEntity.getPlaceholder();
            final boolean canEdit = !inputEntity.isReadonly();
            // A null placeholder becomes an empty hint.
            if (placeholder == null || placeholder.equals("")) {
                placeholder = "";
            }

            // These three types share one edit-text row; combox uses the same layout as text, and
            // textarea uses its own layout.
            if (inputType.equals("text")||inputType.equals("textarea")||inputType.equals("combox")) {
                final InputEntity.VerifyEntity verify = inputEntity.getVerify();
                View textView;
                if (inputType.equals("text")||inputType.equals("combox")) {
                    textView = LayoutInflater.from(mContext)
                            .inflate(R.layout.input_text, null);
                } else {
                    textView = LayoutInflater.from(mContext)
                            .inflate(R.layout.input_textarea, null);
                }

                TextView textNameTxt = (TextView) textView
                        .findViewById(R.id.name_txt);
                textNameTxt.setText(inputEntity.getLabel() + "：");

                final EditText editText = (EditText) textView.findViewById(R.id.edittext);
                editText.setHint(placeholder);
                editText.setEnabled(canEdit);
                if (verify != null) {
                    String verifyType = verify.getType().toLowerCase();
                    if (!TextUtils.isEmpty(verifyType)) {
                        // DigitsKeyListener(false, true) allows digits and a decimal point. The
                        // watcher below rejects the point, so only whole numbers remain.
                        if (verifyType.equalsIgnoreCase("int")) {
                            editText.setKeyListener(new DigitsKeyListener(false, true));
                        }
                    }
                }
                // beforeTextChanged records the previous text so that a rejected edit can be
                // reverted to it.
                editText.addTextChangedListener(new TextWatcher() {
                    private String oldStr;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        oldStr = editText.getText().toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        Editable editable = editText.getText();

                        int len = editable.length();
                        if (verify != null) {
                            // Whenever a verify entry exists, its max must parse as an int; it is
                            // parsed again on every keystroke.
                            int maxValue = Integer.parseInt(verify.getMax());
                            if (!TextUtils.isEmpty(editable.toString())) {
                                // Text containing a point is replaced with the previous text and
                                // the cursor is moved to the end. The setText call runs this
                                // watcher again with the restored text, and that nested call
                                // stores it; the return skips the store for the rejected text.
                                if (editable.toString().contains(".")) {
                                    editText.setText(oldStr);
                                    editable = editText.getText();
                                    Selection.setSelection(editable, editable.length());
                                    return;
                                } else if (exceedsMax(editable.toString(), maxValue)) {
                                    editText.setText(oldStr);
                                    Toast.makeText(EditActivity.this, "输入的最大值为" + maxValue, Toast.LENGTH_SHORT).show();
                                    editable = editText.getText();
                                    Selection.setSelection(editable, editable.length());
                                }
                            }

                        }
                        // Every accepted change is written to both the entity and dataMap, so
                        // save() and later rebuilds of the row see it.
                        inputEntity.setValue(editText.getText().toString());
                        dataMap.put(inputEntity.getInputId(), editText.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // The watcher is already attached at this point, so setting the saved text also
                // runs it and writes the same value back to dataMap.
                if (dataMap.containsKey(inputEntity.getInputId())) {

                  editText.setText((String) dataMap.get(inputEntity.getInputId()));
                  inputEntity.setValue((String) dataMap.get(inputEntity.getInputId()));
                }
                return textView;
            } else if (inputType.equals("date")) {
                View dateView = LayoutInflater.from(mContext)
                        .inflate(R.layout.input_date, null);

                TextView textNameTxt = (TextView) dateView
                        .findViewById(R.id.name_txt);
                textNameTxt.setText(inputEntity.getLabel() + "：");

                final TextView editText = (TextView) dateView.findViewById(R.id.edittext);
                editText.setHint(placeholder);
                editText.setEnabled(canEdit);
                String str = "";
                if (dataMap.containsKey(inputEntity.getInputId())) {
                    str = (String) dataMap.get(inputEntity.getInputId());
                    editText.setText(str);
                    inputEntity.setValue(str);
                }
                // The calendar seeds the picker with the saved date. Calendar.getInstance starts
                // at the current time, so if parsing fails the picker opens on today.
                final Calendar cal = Calendar.getInstance(Locale.getDefault());
                final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // An empty or missing saved value opens the picker on the current date.
                if (str.equals("")) {
                    cal.setTimeInMillis(System.currentTimeMillis());
                } else {
                    try {
                        cal.setTime(df.parse(str));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (canEdit) {//当inputList里面canEdit为true时才能修改日期
                    editText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DatePickerDialog picker = new DatePickerDialog(
                                    EditActivity.this,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                              int dayOfMonth) {
                                            // DatePicker months and Calendar.MONTH are both
                                            // zero-based, so monthOfYear is passed straight
                                            // through. For example, 0 is January and is formatted
                                            // as 01 by the yyyy-MM-dd pattern.
                                            cal.set(Calendar.YEAR, year);
                                            cal.set(Calendar.MONTH, monthOfYear);
                                            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                            final String modifyTime = df.format(cal.getTime());

                                            // The picked date goes into dataMap, the text view and
                                            // the entity, keeping all three in step.
                                            dataMap.put(inputEntity.getInputId(), modifyTime);
                                            editText.setText(modifyTime);
                                            inputEntity.setValue(modifyTime);
                                        }
                                    }, cal.get(Calendar.YEAR),
                                    cal.get(Calendar.MONTH),
                                    cal.get(Calendar.DAY_OF_MONTH));

                            picker.show();
                        }
                    });
                }
                return dateView;
            } else if (inputType.equals("datetime")) {
                View dateView = LayoutInflater.from(mContext)
                        .inflate(R.layout.input_date, null);

                TextView textNameTxt = (TextView) dateView
                        .findViewById(R.id.name_txt);
                textNameTxt.setText(inputEntity.getLabel() + "：");

                final EditText editText = (EditText) dateView.findViewById(R.id.edittext);
                editText.setHint(placeholder);
                editText.setEnabled(canEdit);
                String str = "";
                if (dataMap.containsKey(inputEntity.getInputId())) {
                    str = (String) dataMap.get(inputEntity.getInputId());
                    editText.setText(str);
                    inputEntity.setValue(str);
                    valueTemp = str;
                }
                if (canEdit) {
                    editText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The starting value is read from dataMap when the row is clicked, not
                            // from the value captured when the row was built.
                            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(EditActivity.this, (String) dataMap.get(inputEntity.getInputId()), dataMap, inputEntity);
                            dateTimePicKDialog.dateTimePicKDialog(editText);

                        }
                    });
                }
                return dateView;
            } else if (inputType.equals("select") || inputType.equals("radio")) {
                View selectView = LayoutInflater.from(mContext)
                        .inflate(R.layout.input_select, null);
                TextView nameTxstView = (TextView) selectView.findViewById(R.id.name_txt);
                nameTxstView.setText(inputEntity.getLabel() + " : ");

                TextView textNameTxt = (TextView) selectView
                        .findViewById(R.id.name_txt);
                // Both lookups return the same view, so this text replaces the label set just
                // above.
                textNameTxt.setText(inputEntity.getLabel() + "：");

                final Spinner spinner = (Spinner) selectView.findViewById(R.id.spinner);
                spinner.setEnabled(canEdit);
                final List<OptionsEntity> options = inputEntity.getOptions();
                // Inserts an empty option at the top of the entity's own list, unless its first
                // entry already has an empty description. For example, [A, B] becomes [blank, A,
                // B], and later rebuilds see the blank first entry and add nothing.
                if (options != null && options.size() > 0 && !"".equals(options.get(0).getOptionDesc()))
                    options.add(0, new OptionsEntity("", ""));

                String str = "";
                if (dataMap.containsKey(inputEntity.getInputId())) {
                    str = (String) dataMap.get(inputEntity.getInputId());
                    inputEntity.setValue(str);
                }
                if (options != null && options.size() > 0) {
                    // Both the closed spinner and its drop-down show each option's description
                    // instead of the OptionsEntity's toString.
                    final ArrayAdapter<OptionsEntity> adapter = new ArrayAdapter<OptionsEntity>(EditActivity.this, R.layout.spinner_item, options) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            return getCustomView(position, convertView, parent);
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            return getCustomView(position, convertView, parent);
                        }

                        private View getCustomView(int position, View convertView, ViewGroup parent) {
                            if (convertView == null) {
                                convertView = getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                            }
                            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getOptionDesc());
                            return convertView;
                        }
                    };
                    spinner.setAdapter(adapter);

                    // Choosing an entry stores that option's id; the blank entry stores an empty
                    // id.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String optionId = options.get(position).getOptionId();
                            inputEntity.setValue(optionId);
                            dataMap.put(inputEntity.getInputId(), optionId);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Restores the saved choice by matching option ids; with no match the spinner
                    // stays on its first entry. With no saved value, the entity defaults to the
                    // first option's id, which is the blank one when it was inserted.
                    if (!str.equals("")) {
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getOptionId().equals(str)) {
                                spinner.setSelection(i);
                                break;
                            }
                        }
                    } else {
                        inputEntity.setValue(options.get(0).getOptionId());
                    }

                }
                return selectView;
            } else if (inputType.equals("checkbox")) {
                View checkboxView = LayoutInflater.from(mContext)
                        .inflate(R.layout.input_checkbox, null);

                TextView textNameTxt = (TextView) checkboxView
                        .findViewById(R.id.name_txt);
                textNameTxt.setText(inputEntity.getLabel() + "：");

                LinearLayout checkboxLayout = (LinearLayout) checkboxView.findViewById(R.id.checkboxgroup);
                final List<OptionsEntity> options = inputEntity.getOptions();
                // The saved value is cast to String[], so the dataMap entry for a checkbox input
                // must be a String array at this point.
                if (dataMap.containsKey(inputEntity.getInputId())) {
                    inputEntity.setValues(Arrays.asList((String[]) dataMap.get(inputEntity.getInputId())));
                }
                if (options != null && options.size() > 0) {
                    for (OptionsEntity entity : options) {
                        CheckBox checkbox = new CheckBox(EditActivity.this);
                        checkbox.setText(entity.getOptionDesc());
                        checkbox.setTag(entity.getOptionId());
                        if (inputEntity.getValues().contains(entity.getOptionId())) {//有选项默认为选中状态
                            checkbox.setChecked(true);
                        }
                        // The text size passed here is the pixel value that Utils.dip2px returns
                        // for 6.
                        checkbox.setTextSize(Utils.dip2px(EditActivity.this, 6));
                        checkbox.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(EditActivity.this, 30), 1));
                        checkboxLayout.addView(checkbox);
                        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Rebuilds the values list from the entity's current values,
                                // dropping empty strings, then adds or removes this option's id.
                                // For example, ["", "a"] with "b" checked becomes ["a", "b"]. The
                                // list is stored on the entity and as an array in dataMap.
                                CheckBox mCheckBox = (CheckBox) buttonView;
                                String optionId = mCheckBox.getTag().toString();
                                List<String> oldValues = inputEntity.getValues();
                                List<String> newValues = new ArrayList<>();
                                for (int i = 0; i < oldValues.size(); i++) {
                                    if (!TextUtils.isEmpty(oldValues.get(i))) {
                                        newValues.add(oldValues.get(i));
                                    }
                                }
                                if (mCheckBox.isChecked()) {
                                    newValues.add(optionId);
                                } else {
                                    newValues.remove(optionId);
                                }
                                inputEntity.setValues(newValues);
                                dataMap.put(inputEntity.getInputId(), newValues.toArray(new String[0]));
                            }
                        });
                        // Read-only inputs still show their saved checks but cannot be toggled.
                        checkbox.setEnabled(canEdit);
                    }
                }

                return checkboxView;
            } else if (inputType.equals("separator")) {
                View separatorView = LayoutInflater.from(mContext)
                        .inflate(R.layout.input_seperator, null);

                TextView textNameTxt = (TextView) separatorView
                        .findViewById(R.id.name_txt);
                textNameTxt.setText(inputEntity.getLabel());
                return separatorView;
            } else if (inputType.equals("title")) {
                View titleView = LayoutInflater.from(mContext)
                        .inflate(R.layout.input_title, null);

                TextView textNameTxt = (TextView) titleView
                        .findViewById(R.id.name_txt);
                textNameTxt.setText(inputEntity.getLabel());
                return titleView;
            } else if (inputType.equals("url")) {
                View urlView = LayoutInflater.from(mContext)
                        .inflate(R.layout.input_date, null);

                TextView textNameTxt = (TextView) urlView
                        .findViewById(R.id.name_txt);
                textNameTxt.setText(inputEntity.getLabel() + "：");
                final EditText editText = (EditText) urlView.findViewById(R.id.edittext);
                editText.setText("入科教育文档");

                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(!TextUtils.isEmpty(inputEntity.getPath())){
                            Intent intent = new Intent(EditActivity.this,WebViewActivity.class);
                            intent.putExtra("url",inputEntity.getPath());
                            startActivity(intent);
                        }
                    }
                });

                return urlView;
            }
            // Types not handled above return convertView as it was passed in.
            return convertView;
        }
    }


}

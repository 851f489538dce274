/*
 * Shows a teacher form whose fields are defined by the server and posts what is entered back to
 * it. initData fetches a FormBean for the four ids taken from the intent. It keeps the field list,
 * copies the stored answers into valuemap by inputId, then refreshes the list. The adapter builds
 * a text, select or date row for each field. Those rows write the current answers into datamap,
 * which onClick checks for required fields and posts as parameters. initview must run before
 * initData, because the response callback uses bt and myadapter.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.main.teacher_new.bean.FormBean;
import com.dorvonor.zgj.main.teacher_new.bean.Options;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ComFormActivity extends BaseActivity implements View.OnClickListener {
    /**
     * recType, resultFlow and recFlow come from the intent extras and go into both requests; in
     * the POST, recType is sent under the key "recTypeId".
     */
    private String recType;
    private String resultFlow;
    private String recFlow;
    /**
     * Its label is set to "提交" only after the form has loaded.
     */
    private TextView bt;
    private FormBean.ActionBean action;
    /**
     * Stays null until the response arrives; while it is null the adapter reports zero rows and
     * onClick stops before posting.
     */
    private List<FormBean.InputsBean> inputs;
    private List<FormBean.ValuesBean> values;
    private MyListView lv;
    private Myadapter myadapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);

        initview();
        initData();
    }

    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        recType = bundle.getString("recType");
        resultFlow = bundle.getString("resultFlow");
        recFlow = bundle.getString("recFlow");

        // The four %s slots are filled in order: userFlow, recType, recFlow, resultFlow. A missing
        // extra is formatted as the text "null".
        final String url = String.format("https://apps.records.example:8000/jszyapp/res/jszy/teacher/viewFourTable?userFlow=%s" +
                        "&recType=%s&recFlow=%s&resultFlow=%s",
                app.getUserInfoEntity().getUserFlow(),
                recType,
                recFlow,
                resultFlow);
        // valuemap is created before the request, so getView always finds a map. datamap is not
        // cleared here.
        valuemap = new HashMap<>();

        OkGo.<FormBean>get(url).tag(this).execute(new SimpleJsonCallBack<FormBean>() {
            @Override
            public void onSuccess(Response<FormBean> response) {
                FormBean bean = response.body();
                action = bean.getAction();
                inputs = bean.getInputs();
                values = bean.getValues();
                // The loop variable hides the values field but walks the list just stored in it.
                // If two entries share an inputId, the later value wins.
                for (FormBean.ValuesBean values : values) {
                    valuemap.put(values.getInputId(), values.getValue());
                }
                Log.i("test", "inputs.size=" + inputs.size() + ",,.,values.size()=..." + values.size());
                bt.setText("提交");
                // getCount now reads the loaded inputs, so every row is built.
                myadapter.notifyDataSetChanged();
            }
        });
    }


    private void initview() {
        lv = (MyListView) findViewById(R.id.lv);
        myadapter = new Myadapter();
        lv.setAdapter(myadapter);
        bt = (TextView) findViewById(R.id.bt);
        bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt) {
            HttpParams params = new HttpParams();
            params.put("userFlow", app.getUserInfoEntity().getUserFlow());
            params.put("recTypeId", recType);
            params.put("recFlow", recFlow);
            params.put("resultFlow", resultFlow);
            // A click before the form loads builds the parameters and then returns without sending
            // anything.
            if (inputs == null) {
                return;
            }
            // Fields are checked in list order, and the first required field that is absent or
            // empty shows "请输入" plus its label and stops the submit. For example, a required field
            // whose datamap value is "" or null fails, because TextUtils.isEmpty treats both as
            // empty. An optional field is sent whenever its key exists, even with an empty or null
            // value.
            for (FormBean.InputsBean input : inputs) {
                if (input.isRequired()) {
                    if (datamap.containsKey(input.getInputId())) {
                        if (!TextUtils.isEmpty(datamap.get(input.getInputId()))) {
                            params.put(input.getInputId(), datamap.get(input.getInputId()));
                        } else {
                            Toast.makeText(ComFormActivity.this, "请输入" + input.getLabel(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(ComFormActivity.this, "请输入" + input.getLabel(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (datamap.containsKey(input.getInputId())) {
                        params.put(input.getInputId(), datamap.get(input.getInputId()));
                    }
                }
            }

            Log.i("upload", params.toString());
            // On success it shows a toast and finishes the activity; no failure handling is
            // defined here.
            OkGo.<BaseData>post("https://apps.records.example:8000/jszyapp/res/jszy/teacher/saveData").tag(this)
                    .params(params)
                    .execute(new SimpleJsonCallBack<BaseData>() {
                        @Override
                        public void onSuccess(Response<BaseData> response) {
                            Toast.makeText(ComFormActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        }
    }

    /**
     * Holds the stored server answers by inputId and is read only to fill a row the first time it
     * is shown.
     */
    private Map<String, String> valuemap;

    //<key,value> -> <inputId, value>
    private Map<String, String> datamap = new HashMap<>();

    private class Myadapter extends BaseAdapter {
        @Override
        public int getCount() {
            return inputs == null ? 0 : inputs.size();
        }

        @Override
        public Object getItem(int position) {
            return inputs == null ? null : inputs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view;
            final FormBean.InputsBean inputsBean = inputs.get(position);
            // Null when the server has no stored answer for this field.
            final String value = valuemap.get(inputsBean.getInputId());
            final boolean dis = inputsBean.isReadonly();

            if ("text".equals(inputsBean.getInputType()) || "textarea".equals(inputsBean.getInputType())) {
                view = View.inflate(ComFormActivity.this, R.layout.input_text, null);
                final TextView name = (TextView) view.findViewById(R.id.name_txt);
                final EditText text = (EditText) view.findViewById(R.id.edittext);
                name.setText(inputsBean.getLabel());
                if (dis) {
                    text.setEnabled(false);
                }
                // Filling from datamap first means that rebuilding a row shows what the user
                // typed, not the server value.
                if (datamap.containsKey(inputsBean.getInputId())) {
                    text.setText(datamap.get(inputsBean.getInputId()));
                } else {
                    text.setText(value);
                    // Seeding datamap lets a required field that already has a server value pass
                    // the submit check without being edited.
                    datamap.put(inputsBean.getInputId(), value);
                }
                // The listener is added after setText, so filling the row does not write back to
                // datamap.
                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Stores the trimmed text on every change, so text made only of spaces
                        // becomes "" and fails the required check.
                        datamap.put(inputsBean.getInputId(), text.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            } else if ("select".equals(inputsBean.getInputType())) {
                view = View.inflate(ComFormActivity.this, R.layout.input_select, null);
                final TextView name = (TextView) view.findViewById(R.id.name_txt);
                final Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
                List<Options> ops = inputsBean.getOps();
                final List<String> optionList = new ArrayList<>();
                // Only a description is compared below, because the spinner holds option
                // descriptions, not ids.
                String selectedValue = "";
                if (ops != null) {
                    for (Options op : ops) {
                        optionList.add(op.getOptionDesc());
                    }
                    // Put an empty choice first so nothing is preselected
                    if (!optionList.isEmpty() && !TextUtils.isEmpty(optionList.get(0))) {
                        optionList.add(0, "");
                    }
                }
                if (datamap.containsKey(inputsBean.getInputId())) {
                    // Select rows start from datamap, else from the server value.
                    selectedValue = datamap.get(inputsBean.getInputId());
                } else {
                    selectedValue = value;
                }
                name.setText(inputsBean.getLabel());
                if (dis) {
                    spinner.setEnabled(false);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ComFormActivity.this,
                        R.layout.simpledropdowntext, optionList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Saves the option description text. Choosing the inserted blank first
                        // entry saves "", which fails a required check.
                        String oname = optionList.get(position);
                        datamap.put(inputsBean.getInputId(), oname);
                        Log.i("test", "onItemSelected" + datamap.toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Selects the first option whose description equals selectedValue. For example,
                // with options ["", "A", "B"] and a saved "B", position 2 is selected. If nothing
                // matches, or selectedValue is null, no setSelection call is made and the spinner
                // keeps its default position.
                for (int i = 0; i < optionList.size(); i++) {
                    String op = optionList.get(i);
                    if (op.equals(selectedValue)) {
                        spinner.setSelection(i);
                        break;
                    }
                }
            } else if ("date".equals(inputsBean.getInputType())) {
                view = View.inflate(ComFormActivity.this, R.layout.input_date, null);
                final TextView name = (TextView) view.findViewById(R.id.name_txt);
                final TextView date = (TextView) view.findViewById(R.id.edittext);
                name.setText(inputsBean.getLabel());
                // The first render seeds datamap with the server value, and picking a date
                // replaces it.
                if (datamap.containsKey(inputsBean.getInputId())) {
                    date.setText(datamap.get(inputsBean.getInputId()));
                } else {
                    date.setText(value);
                    datamap.put(inputsBean.getInputId(), value);
                }
                if (dis) {
                    date.setEnabled(false);
                }
                date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today's date, not on the date already shown in the
                        // row.
                        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
                        // Formats dates as yyyy-MM-dd, the same text that is stored in datamap and
                        // sent.
                        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        new DatePickerDialog(ComFormActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                calendar.set(Calendar.YEAR,year);
                                // The DatePicker month is zero-based like Calendar.MONTH, so it is
                                // passed through as it is. Picking March gives 2, which formats as
                                // "-03-".
                                calendar.set(Calendar.MONTH,month);
                                calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                                String selectDate = df.format(calendar.getTime());
                                date.setText(selectDate);
                                datamap.put(inputsBean.getInputId(),selectDate);
                            }
                        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });

            } else {
                // Input types other than text, textarea, select and date get no row of their own.
                view = convertView;
            }
            Log.i("test", datamap.toString());
            return view;
        }
    }
}

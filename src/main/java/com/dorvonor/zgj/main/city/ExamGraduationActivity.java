/*
 * Builds a query screen with a base spinner filled from baseArray and a year field that opens a
 * year picker. initView fills the spinner once, during onCreate. Picking a year writes the chosen
 * text into viewYear. Clicks on the year, back and query views all reach onViewClicked through the
 * binding, which acts only on the year view.
 */
package com.dorvonor.zgj.main.city;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.TimeUtil;

import java.text.SimpleDateFormat;

public class ExamGraduationActivity extends AppCompatActivity {
    private String[] baseArray = new String[]{"android", "加我那个号", "lljj来解决"};
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.spinner_base)
    Spinner spinnerBase;
    @BindView(R.id.spinner_major)
    Spinner spinnerMajor;
    @BindView(R.id.view_year)
    TextView viewYear;

    /**
     * A single picker helper per activity, reused for every year click.
     */
    TimeUtil timeUtil = new TimeUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_graduation);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Each baseArray entry becomes one spinner row, shown with the platform's simple one-line
        // item layout.
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, baseArray);
        spinnerBase.setAdapter(stringArrayAdapter);
        spinnerBase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    @OnClick({R.id.view_year, R.id.back, R.id.bt_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_year:
                // The picker receives viewYear and a year-only pattern, and the callback copies
                // the selected text into viewYear.
                timeUtil.pickYearFordialog(this, viewYear, new SimpleDateFormat("yyyy"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, String content) {
                        viewYear.setText(content);
                    }
                });
                break;
        }
    }
}

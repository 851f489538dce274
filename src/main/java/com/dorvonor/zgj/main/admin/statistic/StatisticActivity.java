/*
 * Shows a statistics dashboard for one session year: status head counts, and a horizontal bar
 * chart of trainee counts per specialty. initData posts a query with an empty session number. Each
 * response fills the counts, stores the returned session number and rebuilds the chart data.
 * Tapping the year opens a popup list of years from 1900 to 2999, and picking one posts the query
 * again. The other tap targets open detail screens with the current sessionNumber, and three of
 * them also pass a status string.
 */
package com.dorvonor.zgj.main.admin.statistic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.main.admin.model.StatisticEntity;

import java.util.ArrayList;
import java.util.List;

public class StatisticActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.zybg_tv)
    TextView zybgTv;
    @BindView(R.id.zybg)
    ImageView zybg;
    @BindView(R.id.yqxy_tv)
    TextView yqxyTv;
    @BindView(R.id.yqxy)
    ImageView yqxy;
    @BindView(R.id.jdbg_tv)
    TextView jdbgTv;
    @BindView(R.id.jdbg)
    ImageView jdbg;
    @BindView(R.id.tpxy_tv)
    TextView tpxyTv;
    @BindView(R.id.tpxy)
    ImageView tpxy;
    @BindView(R.id.nianfen)
    TextView nianfen;
    @BindView(R.id.nianfen_rl)
    RelativeLayout nianfenRl;
    @BindView(R.id.zpry_tv)
    TextView zpryTv;
    @BindView(R.id.zpry)
    ImageView zpry;
    @BindView(R.id.djry_tv)
    TextView djryTv;
    @BindView(R.id.djry)
    ImageView djry;
    @BindView(R.id.yjry_tv)
    TextView yjryTv;
    @BindView(R.id.yjry)
    ImageView yjry;
    @BindView(R.id.chart)
    HorizontalBarChart chart;
    @BindView(R.id.charttitle)
    TextView charttitle;
    @BindView(R.id.tv_selnianji)
    TextView tvSelnianji;
    @BindView(R.id.nianji_ll)
    LinearLayout nianjiLl;
    /**
     * Recreated on every year tap, and set to null when a touch on its content dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Latest per-specialty counts from the response. setChartData reads it, so it must be assigned
     * before that call.
     */
    private List<StatisticEntity.OrgSpesBean> orgSpes;

    /**
     * Year labels for the popup list, where index i holds the year 1900 + i.
     */
    private String[] strings;
    /**
     * Passed to the detail screens. It holds the last session number returned by the server or
     * picked in the popup.
     */
    public String sessionNumber;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, StatisticActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic);
        ButterKnife.bind(this);
        init();
        initViews();
        initListener();
        initData();
    }

    @Override
    protected void init() {
        // 1100 slots cover 1900 through 2999; for example, strings[118] is "2018".
        strings = new String[1100];
        for (int i = 1900; i < 3000; i++) {
            strings[i - 1900] = i + "";
        }

    }

    @Override
    protected void initViews() {
        chart = (HorizontalBarChart) findViewById(R.id.chart);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        // Value labels are drawn only while fewer than 60 entries are visible.
        chart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setScaleYEnabled(true);
        chart.setScaleXEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Asks for up to 25 labels without forcing that count. Granularity 1 puts each label on a
        // whole bar index, which MyValueFormater then maps to a specialty name.
        xAxis.setLabelCount(25, false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(1f);

        YAxis left = chart.getAxisLeft();
        left.setDrawGridLines(false);
        left.setDrawAxisLine(true);
        // Both value axes start at zero, and granularity 1 keeps the count ticks at whole numbers.
        left.setAxisMinimum(0f);
        left.setGranularity(1f);

        YAxis right = chart.getAxisRight();
        right.setDrawAxisLine(true);
        right.setDrawGridLines(false);
        right.setAxisMinimum(0f);
        right.setEnabled(false);
        chart.setFitBars(true);
        chart.animateY(2500);
        // An empty no-data text leaves the chart blank until the first response sets data.
        chart.setNoDataText("");
        chart.invalidate();
    }

    @Override
    protected void initData() {

        // The empty session number is sent as is. The year shown afterwards comes from the
        // response's sessionNumber.
        requestData("");

    }

    private void requestData(String sessionNumber) {
        PostRequest<StatisticEntity> request = OkGo.<StatisticEntity>post("https://apps.zgj.example:8000/jszyapp/res/jszy/admin/statisticalQuery")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber);
        request.execute(new DialogJsonCallback<StatisticEntity>(StatisticActivity.this) {
            @Override
            public void onSuccess(Response<StatisticEntity> response) {
                StatisticEntity entity = response.body();
                // Each count is shown with the 人 suffix; for example, a SpeChange of 3 shows 3人.
                zybgTv.setText(entity.SpeChange + "人");
                jdbgTv.setText(entity.BaseChange + "人");
                yqxyTv.setText(entity.Delay + "人");
                tpxyTv.setText(entity.ReturnTraining + "人");
                // The year picker later parses this text as an integer, so it must hold a numeric
                // year for the popup to open.
                nianfen.setText(entity.sessionNumber + "");
                zpryTv.setText(entity.TrainingNum + "人");
                djryTv.setText(entity.WaitGraduationNum + "人");
                yjryTv.setText(entity.GraduationNum + "人");
                charttitle.setText(entity.sessionNumber + "级各专业培训学员数据统计(" + entity.totalCount + "人)");
                tvSelnianji.setText(entity.sessionNumber);
                // Assigned before setChartData, which builds the bars from it.
                orgSpes = entity.orgSpes;
                setChartData();
                // Storing the returned year means the detail screens open for the session this
                // data belongs to, including after the first load sent an empty value.
                StatisticActivity.this.sessionNumber = entity.sessionNumber;
                chart.setFitBars(true);
                chart.invalidate();

            }
        });
    }

    private void setChartData() {
        // This local array hides the year-label field and holds one specialty name per bar.
        String[] strings = new String[orgSpes.size()];
        ArrayList<BarEntry> yval = new ArrayList<BarEntry>();
        for (int i = 0; i < orgSpes.size(); i++) {
            // Bar i gets x = i and the parsed count; for example, a count of "12" at index 3 gives
            // BarEntry(3, 12f). A count that is not a number makes parseFloat throw.
            yval.add(new BarEntry(i, Float.parseFloat(orgSpes.get(i).count)));
            strings[i] = orgSpes.get(i).speName;
        }
        // A new formatter on each call keeps the axis labels in step with the new bars.
        MyValueFormater myValueFormater = new MyValueFormater(strings);
        chart.getXAxis().setValueFormatter(myValueFormater);

        // After the first load, the existing data set is reused. Its values are swapped, and both
        // the data and the chart are told it changed, so the value formatter and text size set
        // below stay in place.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(yval);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // On the first load, one data set with an empty label is built and wrapped in BarData.
            BarDataSet set = new BarDataSet(yval, "");
            set.setDrawIcons(false);
            ArrayList<IBarDataSet> iBarDataSets = new ArrayList<IBarDataSet>();
            iBarDataSets.add(set);
            BarData barData = new BarData(iBarDataSets);
            barData.setValueTextSize(10);
            // Drops the fraction from value labels, so 12.0 is drawn as 12.
            barData.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return (int) value + "";
                }
            });
            chart.setData(barData);
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_icon, R.id.tv_selnianji, R.id.zybg, R.id.jdbg, R.id.yqxy, R.id.tpxy, R.id.zpry, R.id.djry, R.id.yjry})
    public void onViewClicked(View view) {
        // Only the three list buttons set status; the other cases leave it empty and unused.
        String status = "";
        switch (view.getId()) {
            case R.id.iv_icon:
                onBackPressed();
                break;
            case R.id.tv_selnianji:
                showNifenPicker();
                break;
            case R.id.zybg:
                // Each detail screen receives the sessionNumber currently held by this activity.
                ZYBGActivity.startActivity(this, sessionNumber);
                break;
            case R.id.jdbg:
                JDBGActivity.startActivity(this, sessionNumber);
                break;
            case R.id.yqxy:
                YQXYActivity.startActivity(this, sessionNumber);
                break;
            case R.id.tpxy:
                TPXYActivity.startActivity(this, sessionNumber);
                break;
            // Training, WaitGraduation and Graduation are passed to StatisticStudentListActivity
            // along with the session number.
            case R.id.zpry:
                status = "Training";
                StatisticStudentListActivity.startActivity(this, sessionNumber, status);
                break;
            case R.id.djry:
                status = "WaitGraduation";
                StatisticStudentListActivity.startActivity(StatisticActivity.this, sessionNumber, status);
                break;
            case R.id.yjry:
                status = "Graduation";
                StatisticStudentListActivity.startActivity(StatisticActivity.this, sessionNumber, status);
                break;
        }

    }

    private void showNifenPicker() {
        View contentview = View.inflate(this, R.layout.nianfenpicker, null);
        // The popup spans the full width, is 200 dp tall, is focusable (last argument true) and
        // drops down 10 px below toolbar.
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(200), true);
        popupWindow.showAsDropDown(toolbar, 0, 10);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lv = (ListView) contentview.findViewById(R.id.lv);
        lv.setAdapter(new ArrayAdapter<String>(this, R.layout.common_list_item, strings));
        // Scrolls to the shown year; for example, 2018 − 1900 = 118, the index holding "2018".
        lv.setSelection(Integer.parseInt(nianfen.getText().toString()) - 1900);
        // Any touch on the content view dismisses the popup and clears the field. Returning false
        // leaves the touch unconsumed.
        contentview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a year dismisses the popup, shows and stores the year, and posts the
                // query again; the response then refreshes every count and the chart.
                popupWindow.dismiss();
                tvSelnianji.setText(strings[position]);
                sessionNumber = strings[position];
                requestData(strings[position]);
            }
        });

    }
}

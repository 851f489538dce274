// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.HorizontalBarChart): draws one plain
// labelled bar per entry, top to bottom; no animation, no touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library chart, this stub places bars by list order instead of by each entry's x,
 * draws every bar in one fixed colour instead of its data set's colours, and never draws the
 * description, legend, right axis or grid.
 */
public class HorizontalBarChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BarData data;
    private String noDataText = "";
    private boolean drawValueAboveBar = true;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.rgb(88, 149, 255));
        linePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.rgb(51, 51, 51));
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The text starts empty in this stub, so nothing is drawn without data until a text is set,
     * whereas the library shows a default message.
     */
    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * True writes each value after the end of its bar, false inside it.
     */
    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    // Styling, zoom and animation settings: bars are drawn plain, at once, without gestures.
    public void setDrawBarShadow(boolean enabled) {
    }

    /**
     * This is ignored in this stub, whereas the library stops drawing value labels once more
     * entries than this are visible.
     */
    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    /**
     * The library animates the bars growing over the given duration, whereas this stub only
     * redraws at once.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BarEntry> entries = new ArrayList<>();
        List<Integer> setIndexes = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IBarDataSet set = data.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    entries.add(set.getEntryForIndex(j));
                    setIndexes.add(i);
                }
            }
        }
        if (entries.isEmpty()) {
            if (!TextUtils.isEmpty(noDataText)) {
                textPaint.setTextSize(sp(12));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }

        // This stub reads only the axis minimum: a maximum set on axisLeft is ignored, and the
        // scale ends at the largest entry.
        float min = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0;
        float max = min;
        String[] labels = new String[entries.size()];
        String[] values = new String[entries.size()];
        float labelWidth = 0;
        float valueWidth = 0;
        textPaint.setTextSize(sp(data.getValueTextSize()));
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            max = Math.max(max, entry.getY());
            values[i] = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(entry.getY(), entry, setIndexes.get(i), viewPortHandler)
                    : plain(entry.getY());
            valueWidth = Math.max(valueWidth, textPaint.measureText(values[i]));
        }
        textPaint.setTextSize(sp(10));
        for (int i = 0; i < entries.size(); i++) {
            float x = entries.get(i).getX();
            labels[i] = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(x, xAxis) : plain(x);
            labelWidth = Math.max(labelWidth, textPaint.measureText(labels[i]));
        }
        if (max <= min) {
            max = min + 1;
        }

        float gap = sp(4);
        float top = getPaddingTop() + gap;
        float rowHeight = (getHeight() - getPaddingBottom() - gap - top) / entries.size();
        float barLeft = getPaddingLeft() + gap + Math.min(labelWidth, getWidth() * 0.4f) + gap;
        float barRight = getWidth() - getPaddingRight() - gap - (drawValueAboveBar ? valueWidth + gap : 0);
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(barLeft, top, barLeft, top + rowHeight * entries.size(), linePaint);
        }
        for (int i = 0; i < entries.size(); i++) {
            float y = entries.get(i).getY();
            float center = top + rowHeight * (i + 0.5f);
            float end = barLeft + (barRight - barLeft) * Math.max(0, Math.min(1, (y - min) / (max - min)));
            canvas.drawRect(barLeft, center - rowHeight * 0.35f, end, center + rowHeight * 0.35f, barPaint);

            if (xAxis.isEnabled()) {
                textPaint.setTextSize(sp(10));
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(labels[i], barLeft - gap, baseline(center), textPaint);
            }

            textPaint.setTextSize(sp(data.getValueTextSize()));
            textPaint.setTextAlign(drawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(values[i], drawValueAboveBar ? end + gap : end - gap, baseline(center), textPaint);
        }
    }

    private float baseline(float center) {
        return center - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private static String plain(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}

// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.AxisBase): an axis, its labels and its
// lower bound.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawAxisLine = true;
    private Float axisMinimum;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    /**
     * Null when the axis starts at the data's own minimum.
     */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    // The chart draws one label per bar and no grid.
    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count, boolean force) {
    }
}

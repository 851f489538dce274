// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.BarData): the series of a bar chart and how
// their values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float valueTextSize = 10;
    private IValueFormatter valueFormatter;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * In sp.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    // Nothing is cached: the chart reads the entries when it draws.
    public void notifyDataChanged() {
    }
}

// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.BarDataSet): a labelled series of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    // No icons are drawn.
    public void setDrawIcons(boolean enabled) {
    }

    @Override
    public int getEntryCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }
}

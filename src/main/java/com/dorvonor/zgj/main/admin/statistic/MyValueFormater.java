/*
 * Turns a chart axis position into a label by reading the string at that index of the array given
 * at construction.
 */
package com.dorvonor.zgj.main.admin.statistic;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class MyValueFormater implements IAxisValueFormatter {

        private String[] mValues;

        private static final String TAG = "MyXFormatter";

        public MyValueFormater(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float is truncated, so 2.0 and 2.9 both map to mValues[2]. Axis positions must
            // stay within the array.
            return mValues[(int) value];
        }


}

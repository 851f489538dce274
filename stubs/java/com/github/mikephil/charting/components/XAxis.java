// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.XAxis): the category axis; in a
// horizontal bar chart it runs down the left side.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    // Labels always stand beside the bars.
    public void setPosition(XAxisPosition position) {
    }
}

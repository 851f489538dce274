/*
 * Builds a MyTimePickerView and restyles the children of its content group by position. In dialog
 * mode child 0 and child 1 get the header and foot shapes; otherwise child 0 gets a solid blue
 * color.
 */
package com.dorvonor.zgj.app.util.select_picture;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.TimePickerView;
import com.dorvonor.zgj.R;

public class MyTimeBuilder extends TimePickerView.Builder {

    public MyTimeBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        super(context, listener);
    }

    @Override
    public MyTimePickerView build() {
        MyTimePickerView myTimePickerView = new MyTimePickerView(this);
        // Relies on the picker's view order, so a change to the library layout breaks these index
        // lookups.
        ViewGroup parentViewGroup = (ViewGroup) myTimePickerView.getContainer();
        ViewGroup contentViewGroup = (ViewGroup) parentViewGroup.getChildAt(0);
        if (myTimePickerView.isDialog()) {
            contentViewGroup.getChildAt(0).setBackgroundResource(R.drawable.shape_dialog_time_header);
            contentViewGroup.getChildAt(1).setBackgroundResource(R.drawable.shape_dialog_time_foot);
        } else {
            contentViewGroup.getChildAt(0).setBackgroundColor(Color.parseColor("#5895ff"));
        }
        return myTimePickerView;
    }
}

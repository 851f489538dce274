/*
 * Extends the library time picker with optional minimum and maximum dates, which isDateCorrect
 * checks a date against.
 */
package com.dorvonor.zgj.app.util.select_picture;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/**
 * 可设置最大、最小日期的时间选择器
 */
public class MyTimePickerView extends TimePickerView {

    private Date maxDate;

    private Date minDate;

    public Date getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public Date getMinDate() {
        return minDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public MyTimePickerView(MyTimeBuilder timeBuilder) {
        super(timeBuilder);
    }

    public View getContainer() {
        return contentContainer;
    }

    @Override
    public void onClick(View v) {
        // With no bounds set, clicks go to the base class. With either bound set, a submit tag
        // calls returnData() and any other tag dismisses, so clicked views must carry a String
        // tag.
        if (null == maxDate && null == minDate){
            super.onClick(v);
        }else {
            String tag = (String) v.getTag();
            if (tag.equals("submit")) {
                returnData();
            } else {
                dismiss();
            }
        }
    }

    public boolean isDateCorrect(Date date){
        long time = date.getTime();
        // A null bound is unlimited and both ends are inclusive. For example, with min 100 ms and
        // max 200 ms, times 100 and 200 pass and 201 fails.
        boolean isLeCorrect = null == maxDate || (maxDate.getTime() >= time);
        boolean issCorrect = null == minDate || (minDate.getTime() <= time);
        return isLeCorrect && issCorrect;
    }
}

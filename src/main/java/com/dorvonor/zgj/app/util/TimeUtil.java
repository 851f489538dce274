/*
 * Compares date strings and opens wheel pickers that read their start value from a TextView and
 * write the picked value back. pickTime and pickTimeTwo do the work for every date-based variant:
 * they parse the view's current text with the given format or fall back to now, then set a range
 * around the current year. They then build a MyTimePickerView with a six-column show mask, store
 * it in pvTime and show it. The other public methods fix the mask, dialog mode and listener, while
 * pickHourMinute splits the text into hour and minute instead of parsing it.
 */
package com.dorvonor.zgj.app.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.select_picture.MyTimeBuilder;
import com.dorvonor.zgj.app.util.select_picture.MyTimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description：时间类
 */
public class TimeUtil {
    /**
     * Holds only the most recently built picker; every pick call overwrites it, so it refers to
     * the last picker shown from this instance.
     */
    private MyTimePickerView pvTime;

    /**
     * 判断时间大小
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param sdf       时间格式
     * @return false为格式错误或者参数错误
     */
    public static boolean isTimeCorrect(String startTime, String endTime, SimpleDateFormat sdf) {
        // Returns true only when start is strictly before end: equal times give false, as does a
        // parse failure of either string. DateFormat.parse ignores trailing text after a match, so
        // only the leading part of each string must fit the pattern.
        boolean flag = false;
        try {
            long t1 = sdf.parse(startTime).getTime();
            long t2 = sdf.parse(endTime).getTime();
            if (t1 < t2)
                flag = true;
        } catch (ParseException e) {
            // 格式错误时返回false
        }
        return flag;
    }

    /**
     * 时间选择器
     *
     * @param context      上下文
     * @param easyTextView 时间控件
     * @param dateFormat   时间格式
     * @param isDialog     是否对话框弹出
     * @param year         年
     * @param month        月
     * @param day          日
     * @param hours        时
     * @param minute       分
     * @param seconds      秒
     * @param listener     时间选择回调
     */
    public void pickTime(final Context context, View easyTextView, final SimpleDateFormat dateFormat, boolean isDialog, boolean year, boolean month,
                         boolean day, boolean hours, boolean minute, boolean seconds, final onDateSelectListener listener) {

        // easyTextView may be null here; if it is present, it is cast to TextView and its trimmed
        // text becomes the initial selection.
        String time = "";
        if (easyTextView != null) {
            time = ((TextView) easyTextView).getText().toString().trim();
        }
        Calendar selectedDate;
        // Empty text, or text that does not parse with dateFormat, starts the wheel at the current
        // moment. Otherwise the parsed date is used; for example, a year-and-month pattern yields
        // the first day of that month at midnight.
        if (TextUtils.isEmpty(time)) {
            selectedDate = Calendar.getInstance();
        } else {
            Date date;
            try {
                date = dateFormat.parse(time);
                selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
            } catch (ParseException e) {
                selectedDate = Calendar.getInstance();
            }
        }
        //时间选择器

        Calendar startDate = Calendar.getInstance();
        // startDate and endDate keep today's month, day and time and move only the year: if the
        // current year is Y, the range runs from Y-100 to Y+20.
        int y = startDate.get(Calendar.YEAR);
        startDate.set(Calendar.YEAR, y - 100);
        //开始年份
        Calendar endDate = Calendar.getInstance();
        //结束年份
        y = endDate.get(Calendar.YEAR);
        endDate.set(Calendar.YEAR, y + 20);
        //年月日时分秒 的显示与否，不设置则默认全部显示
        pvTime = (MyTimePickerView) new MyTimeBuilder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = dateFormat.format(date);
                if (listener != null) {
                    listener.onTimeSelect(v, time);
                }
                if (v != null)
                    ((TextView) v).setText(time);
            }
        }).setType(new boolean[]{year, month, day, hours, minute, seconds})
                .setLabel("年", "月", "日", "时", "分", "秒")// 默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x00FFFFFF)
                .setSubmitColor(-1).setCancelColor(-1)
                .setDividerColor(ContextCompat.getColor(context, R.color.list_bg))
                .setDecorView(null)
                .isDialog(isDialog)//是否显示为对话框样式
                .build();
        pvTime.show(easyTextView);
    }

    /**
     * 日期选择器
     *
     * @param context      上下文
     * @param easyTextView 时间控件
     * @param dateFormat   时间格式
     */
    public void pickYearMonth(final Context context, View easyTextView, final SimpleDateFormat dateFormat,
                              onDateSelectListener listener) {
        // Year and month wheels only, in bottom style rather than a dialog.
        pickTime(context, easyTextView, dateFormat, false, true, true, false, false, false, false, listener);
    }

    /**
     * 日期选择器
     *
     * @param context      上下文
     * @param easyTextView 时间控件
     * @param dateFormat   时间格式
     */
    public void pickYearMonthDay(final Context context, View easyTextView, final SimpleDateFormat dateFormat,
                                 onDateSelectListener listener) {
        // Year, month and day wheels in bottom style, with the listener notified.
        pickTime(context, easyTextView, dateFormat, false, true, true, true, false, false, false, listener);
    }

    /**
     * 不回调
     * 日期选择器
     *
     * @param context      上下文
     * @param easyTextView 时间控件
     * @param dateFormat   时间格式
     * @param isDialog     是否弹出
     */
    public void pickYearMonthDay(final Context context, View easyTextView, final SimpleDateFormat dateFormat,
                                 boolean isDialog) {
        // Same wheels as the listener variant above, but with a caller-chosen style and no
        // listener, so the picked value reaches only the view.
        pickTime(context, easyTextView, dateFormat, isDialog, true, true, true, false, false, false, null);
    }


    /**
     * 有回调
     * 日期选择
     *
     * @param context      上下文
     * @param easyTextView 时间控件
     * @param dateFormat   格式
     * @param isDialog     是否弹出对话框样式 false为底部弹出，ture为对话框
     */
    public void pickYearMonthDayListener(final Context context, View easyTextView, final SimpleDateFormat dateFormat,
                                         boolean isDialog, onDateSelectListener listener) {
        // Year, month and day wheels, with both the style and the listener chosen by the caller.
        pickTime(context, easyTextView, dateFormat, isDialog, true, true, true, false, false, false, listener);
    }


    /**
     * 时间选择
     *
     * @param context      上下文
     * @param easyTextView 时间控件
     * @param dateFormat   格式
     * @param splite       时间间隔
     */
    public void pickHourMinute(final Context context, View easyTextView, final SimpleDateFormat dateFormat,
                               final String splite, boolean isDialog) {
        // Delegates with a null listener, so only the view receives the picked time.
        pickHourMinute(context, easyTextView, dateFormat, splite, isDialog, null);
    }

    /**
     * 时间选择
     *
     * @param context      上下文
     * @param easyTextView 时间控件
     * @param dateFormat   格式
     * @param splite       时间间隔
     */
    public void pickHourMinute(final Context context, View easyTextView, final SimpleDateFormat dateFormat,
                               final String splite, boolean isDialog, final onDateSelectListener listener) {
        // easyTextView must be a non-null TextView here, because its text is read before any other
        // check.
        String time = ((TextView) easyTextView).getText().toString().trim();
        Calendar selectedDate;
        if (TextUtils.isEmpty(time)) {
            selectedDate = Calendar.getInstance();
        } else {
            try {
                selectedDate = Calendar.getInstance();
                // splite is passed to String.split, which treats it as a regular expression. With
                // splite ":", text 08:30 gives hour 8 and minute 30 on today's date, while missing
                // parts or non-numbers throw and fall back to now.
                String[] split = time.split(splite);
                selectedDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
                selectedDate.set(Calendar.MINUTE, Integer.parseInt(split[1]));

            } catch (Exception e) {
                selectedDate = Calendar.getInstance();
            }
        }
        Calendar startDate = Calendar.getInstance();
        int y = startDate.get(Calendar.YEAR);
        // Only the hour and minute columns are shown (mask false, false, false, true, true,
        // false), so the range of Y-1 to Y+1 around the current year Y just bounds the hidden date
        // part.
        startDate.set(Calendar.YEAR, y - 1);
        //开始年份
        Calendar endDate = Calendar.getInstance();
        //结束年份
        y = endDate.get(Calendar.YEAR);
        endDate.set(Calendar.YEAR, y + 1);
        //年月日时分秒 的显示与否，不设置则默认全部显示
        pvTime = (MyTimePickerView) new MyTimeBuilder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The listener is told first, then v receives the formatted time.
                String time = dateFormat.format(date);
                if (listener != null) {
                    listener.onTimeSelect(v, time);
                }
                ((TextView) v).setText(time);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")// 默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x00FFFFFF)
                .setSubmitColor(-1).setCancelColor(-1)
                .setDividerColor(ContextCompat.getColor(context, R.color.list_bg))
                .setDecorView(null)
                .isDialog(isDialog)//是否显示为对话框样式
                .build();
        pvTime.show(easyTextView);
    }

    /**
     * 年选择器
     *
     * @param context
     * @param easyTextView
     * @param dateFormat
     * @param listener
     */
    public void pickYear(final Context context, View easyTextView, final SimpleDateFormat dateFormat,
                         onDateSelectListener listener) {
        // Year wheel only, in bottom style; with a year-only pattern, the view's text is parsed as
        // the first day of that year.
        pickTime(context, easyTextView, dateFormat, false, true, false, false, false, false, false, listener);
    }

    /**
     * 年选择器,对话框模式
     *
     * @param context
     * @param easyTextView
     * @param dateFormat
     * @param listener
     */
    public void pickYearFordialog(final Context context, View easyTextView, final SimpleDateFormat dateFormat,
                                  onDateSelectListener listener) {
        // The same year-only wheel, shown as a dialog.
        pickTime(context, easyTextView, dateFormat, true, true, false, false, false, false, false, listener);
    }

    /**
     * 年选择器,对话框模式
     *
     * @param context
     * @param easyTextView
     * @param dateFormat
     * @param listener
     */
    public void pickYearFordialogTwo(final Context context, View easyTextView, final SimpleDateFormat dateFormat,
                                     onDateSelectListener listener) {
        // Year-only dialog through pickTimeTwo, so the choice is limited to the last five years.
        pickTimeTwo(context, easyTextView, dateFormat, true, true, false, false, false, false, false, listener);
    }


    /**
     * 与pickTime相同，但可选年份范围为近5年至今年
     *
     * @param context      上下文
     * @param easyTextView 时间控件
     * @param dateFormat   时间格式
     * @param isDialog     是否对话框弹出
     * @param year         年
     * @param month        月
     * @param day          日
     * @param hours        时
     * @param minute       分
     * @param seconds      秒
     * @param listener     时间选择回调
     */
    public void pickTimeTwo(final Context context, View easyTextView, final SimpleDateFormat dateFormat, boolean isDialog,
                            boolean year, boolean month, boolean day, boolean hours, boolean minute, boolean seconds,
                            final onDateSelectListener listener) {

        // Reading and fallback work as in pickTime: a missing view, empty text or unparsable text
        // starts at now.
        String time = "";
        if (easyTextView != null) {
            time = ((TextView) easyTextView).getText().toString().trim();
        }
        Calendar selectedDate;
        if (TextUtils.isEmpty(time)) {
            selectedDate = Calendar.getInstance();
        } else {
            Date date;
            try {
                date = dateFormat.parse(time);
                selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
            } catch (ParseException e) {
                selectedDate = Calendar.getInstance();
            }
        }
        //时间选择器

        Calendar startDate = Calendar.getInstance();
        int y = startDate.get(Calendar.YEAR);
        // The range ends at the current moment and starts five years earlier: if now falls in year
        // Y, years Y-5 through Y are selectable, six in total.
        startDate.set(Calendar.YEAR, y - 5);
        //开始年份
        Calendar endDate = Calendar.getInstance();
        //结束年份
        y = endDate.get(Calendar.YEAR);
        endDate.set(Calendar.YEAR, y);

        //年月日时分秒 的显示与否，不设置则默认全部显示
        pvTime = (MyTimePickerView) new MyTimeBuilder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = dateFormat.format(date);
                if (listener != null) {
                    listener.onTimeSelect(v, time);
                }
                if (v != null)
                    ((TextView) v).setText(time);
            }
        })
                .setType(new boolean[]{year, month, day, hours, minute, seconds})
                .setLabel("年", "月", "日", "时", "分", "秒")// 默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x00FFFFFF)
                .setSubmitColor(-1).setCancelColor(-1)
                .setDividerColor(ContextCompat.getColor(context, R.color.list_bg))
                .setDecorView(null)
                .isDialog(isDialog)//是否显示为对话框样式
                .build();

        pvTime.show(easyTextView);
    }


    /**
     * 时间选择回调接口
     */
    public interface onDateSelectListener {
        /**
         * Receives the view handed back by the picker and the picked time, already formatted with
         * the caller's SimpleDateFormat.
         */
        void onTimeSelect(View view, String time);
    }

}

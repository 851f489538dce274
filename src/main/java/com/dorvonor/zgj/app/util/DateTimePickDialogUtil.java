/*
 * Opens a DatePickerDialog that starts from initDateTime or from now. Its date callback sets the
 * date on one shared Calendar and then opens a TimePickerDialog. The time callback sets hour and
 * minute, formats the result, and writes it to the EditText, to dataMap and to inputEntity.
 * Cancelling either dialog writes nothing.
 */
package com.dorvonor.zgj.app.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.dorvonor.zgj.bean.student.InputEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/**
 * 日期时间选择：先选日期再选时间，结果按 yyyy-MM-dd HH:mm 写进输入框、表单数据和输入项
 */
public class DateTimePickDialogUtil {
    /**
     * One pattern both parses the initial value and formats the result, so a value written here
     * can start the next pick.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Activity activity;
    private String initDateTime;
    private Map<String, Object> dataMap;
    private InputEntity inputEntity;

    /**
     * @param initDateTime 初始值，空或格式不对时从当前时间开始
     * @param dataMap      表单数据，结果存在inputEntity的inputId下
     */
    public DateTimePickDialogUtil(Activity activity, String initDateTime, Map<String, Object> dataMap,
                                  InputEntity inputEntity) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        this.dataMap = dataMap;
        this.inputEntity = inputEntity;
    }

    public void dateTimePicKDialog(final EditText editText) {
        // Starts at the current time and is only replaced when initDateTime parses.
        final Calendar calendar = Calendar.getInstance();
        if (initDateTime != null && !initDateTime.isEmpty()) {
            try {
                // parse matches the pattern from the start and ignores trailing text, so a value
                // with seconds appended still parses.
                calendar.setTime(format.parse(initDateTime));
            } catch (ParseException e) {
                calendar.setTimeInMillis(System.currentTimeMillis());
            }
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based like Calendar's, so it passes through
                // unchanged. Seconds and milliseconds are left as they were, but the format drops
                // them.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        String dateTime = format.format(calendar.getTime());
                        editText.setText(dateTime);
                        // The key is the input's id, so each input of a form keeps its own entry
                        // in the shared map, and picking again overwrites it.
                        dataMap.put(inputEntity.getInputId(), dateTime);
                        inputEntity.setValue(dateTime);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}

// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView): a date/time picker dialog built on
// Android's own DatePicker and TimePicker.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    /**
     * Child 0 is the content: the header (cancel, submit) at index 0 and the pickers at index 1.
     */
    protected ViewGroup contentContainer;

    private final Builder builder;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Dialog dialog;
    private View clickView;

    public TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.addView(button(context, "取消", TAG_CANCEL, builder.cancelColor, padding));
        header.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        header.addView(button(context, "确定", TAG_SUBMIT, builder.submitColor, padding));

        // The Holo theme gives both pickers their spinner form, so single fields can be hidden.
        Context pickerContext = new android.view.ContextThemeWrapper(context,
                android.R.style.Theme_Holo_Light_Dialog);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setBackgroundColor(Color.WHITE);
        boolean[] type = builder.type;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        if (type[0] || type[1] || type[2]) {
            // The stub uses the platform DatePicker in spinner form, while the library draws its
            // own wheel views; fields left unpicked are hidden through platform view ids, and stay
            // visible when an id is not found.
            datePicker = new DatePicker(pickerContext);
            datePicker.setCalendarViewShown(false);
            if (builder.startDate != null && builder.endDate != null
                    && !builder.startDate.after(builder.endDate)) {
                datePicker.setMinDate(builder.startDate.getTimeInMillis());
                datePicker.setMaxDate(builder.endDate.getTimeInMillis());
            }
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH));
            hideField(datePicker, "year", type[0]);
            hideField(datePicker, "month", type[1]);
            hideField(datePicker, "day", type[2]);
            body.addView(datePicker);
        }
        // A set type[5] (seconds) shows nothing here, while the library adds a seconds wheel for
        // it; this stub has no seconds field, so returnData keeps the seconds of the start date or
        // of now.
        if (type[3] || type[4]) {
            timePicker = new TimePicker(pickerContext);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
            body.addView(timePicker);
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(body, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(builder.backgroundColor);
        contentContainer.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, String text, String tag, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setOnClickListener(this);
        return button;
    }

    private static void hideField(DatePicker picker, String name, boolean picked) {
        int id = Resources.getSystem().getIdentifier(name, "id", "android");
        View field = id == 0 ? null : picker.findViewById(id);
        if (!picked && field != null) {
            field.setVisibility(View.GONE);
        }
    }

    /**
     * The stub always shows the picker in its own Dialog, anchored to the bottom unless isDialog;
     * without isDialog the library lays its view over the activity's decor view instead.
     */
    public void show(View v) {
        clickView = v;
        if (dialog == null) {
            dialog = new Dialog(builder.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentContainer);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!builder.isDialog) {
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
        dialog.show();
    }

    public boolean isDialog() {
        return builder.isDialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    /**
     * Hands the picked fields, on top of the start date, to the listener; the range bounds it.
     */
    public void returnData() {
        if (builder.listener == null) {
            return;
        }
        boolean[] type = builder.type;
        Calendar result = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        if (datePicker != null) {
            int day = type[2] ? datePicker.getDayOfMonth() : result.get(Calendar.DAY_OF_MONTH);
            result.set(Calendar.DAY_OF_MONTH, 1);
            if (type[0]) {
                result.set(Calendar.YEAR, datePicker.getYear());
            }
            if (type[1]) {
                result.set(Calendar.MONTH, datePicker.getMonth());
            }
            result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (timePicker != null) {
            if (type[3]) {
                result.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            }
            if (type[4]) {
                result.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            }
        }
        if (builder.startDate != null && result.before(builder.startDate)) {
            result = (Calendar) builder.startDate.clone();
        }
        if (builder.endDate != null && result.after(builder.endDate)) {
            result = (Calendar) builder.endDate.clone();
        }
        builder.listener.onTimeSelect(result.getTime(), clickView);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean isDialog;
        private int submitColor = Color.BLACK;
        private int cancelColor = Color.BLACK;
        private int backgroundColor = Color.TRANSPARENT;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which of year, month, day, hour, minute, second are picked.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        // The pickers show their own labels, dividers and text size.
        public Builder setLabel(String year, String month, String day, String hours, String minute, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setBackgroundId(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        // The picker always opens in its own window.
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

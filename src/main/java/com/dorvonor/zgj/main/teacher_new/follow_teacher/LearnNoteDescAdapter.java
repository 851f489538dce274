/*
 * Renders form-field entities as rows, choosing a layout from each entity's inputType, and writes
 * every edit straight back into the entity so the owner can read values from getData(). Text and
 * textarea rows use a watcher kept in the EditText tag. Date rows open a TimeUtil picker, and
 * select-like rows fill a Spinner from the entity's options and store the chosen option id.
 * Readonly entities get their input views disabled. An optional SpinnerTypeListener is told when a
 * spinner picks an id that differs from the stored value.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.TimeUtil;
import com.dorvonor.zgj.bean.student.InputEntity;
import com.dorvonor.zgj.bean.student.OptionsEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LearnNoteDescAdapter extends BaseQuickAdapter<InputEntity, BaseViewHolder> {


    /**
     * Used to build spinner adapters, inflate dropdown rows and show the date pickers.
     */
    private final Context context;
    /**
     * View type ids; the constructor binds each one to its own layout.
     */
    private static final int ITEMTYPE_TEXT = 1;
    private static final int ITEMTYPE_DATE = 2;
    private static final int ITEMTYPE_SELECT = 3;
    private static final int ITEMTYPE_TEXTAREA = 4;
    private static final int ITEMTYPE_TITLE = 5;
    private static final int ITEMTYPE_IMAGE = 6;
    private static final int ITEMTYPE_HIDDEN = 7;

    public LearnNoteDescAdapter(List<InputEntity> data, Context context) {
        super(data);
        this.context = context;
        // "select", "combox" and "radio" all become spinner rows, and any unknown or null
        // inputType falls back to a text row.
        setMultiTypeDelegate(new MultiTypeDelegate<InputEntity>() {
            @Override
            protected int getItemType(InputEntity inputEntity) {
                if ("text".equals(inputEntity.getInputType())) {
                    return ITEMTYPE_TEXT;
                } else if ("date".equals(inputEntity.getInputType())) {
                    return ITEMTYPE_DATE;
                } else if ("select".equals(inputEntity.getInputType()) || "combox".equals(inputEntity.getInputType())
                        || "radio".equals(inputEntity.getInputType())
                        ) {
                    return ITEMTYPE_SELECT;
                } else if ("textarea".equals(inputEntity.getInputType())) {
                    return ITEMTYPE_TEXTAREA;
                } else if ("title".equals(inputEntity.getInputType())) {
                    return ITEMTYPE_TITLE;
                } else if ("imageList".equals(inputEntity.getInputType())) {
                    return ITEMTYPE_IMAGE;
                } else if ("hidden".equals(inputEntity.getInputType())) {
                    return ITEMTYPE_HIDDEN;
                } else {
                    return ITEMTYPE_TEXT;
                }
            }
        });
        // Binds each view type returned above to its row layout.
        getMultiTypeDelegate()
                .registerItemType(ITEMTYPE_TEXT, R.layout.item_typetext)
                .registerItemType(ITEMTYPE_DATE, R.layout.item_typedate)
                .registerItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea)
                .registerItemType(ITEMTYPE_TITLE, R.layout.item_typetitle)
                .registerItemType(ITEMTYPE_SELECT, R.layout.item_typeselect)
                .registerItemType(ITEMTYPE_IMAGE, R.layout.item_typeimagelist)
                .registerItemType(ITEMTYPE_HIDDEN, R.layout.item_hidden)
        ;
    }

    public void setSpinnerTypeListener(SpinnerTypeListener spinnerTypeListener) {
        this.spinnerTypeListener = spinnerTypeListener;
    }

    /**
     * Optional; convert checks it for null, so selections are stored even when no listener is set.
     */
    private SpinnerTypeListener spinnerTypeListener;

    public interface SpinnerTypeListener {
        void changeType(String type);
    }

    /**
     * One picker helper shared by all date rows.
     */
    TimeUtil timeUtil = new TimeUtil();

    @Override
    protected void convert(BaseViewHolder helper, final InputEntity item) {
        TextView tv_title;
        EditText et_content;
        TextView tv_content;
        Spinner spinner;
        String value = item.getValue();
        switch (helper.getItemViewType()) {
            // Text and textarea rows bind the same way; only their layouts differ.
            case ITEMTYPE_TEXT:
                tv_title = helper.getView(R.id.tv_title);
                et_content = helper.getView(R.id.et_content);
                tv_title.setText(item.getLabel());
                setTextChangedListener(et_content, item);
                break;
            case ITEMTYPE_TEXTAREA:
                tv_title = helper.getView(R.id.tv_title);
                et_content = helper.getView(R.id.et_content);
                tv_title.setText(item.getLabel());
                setTextChangedListener(et_content, item);
                break;

            case ITEMTYPE_DATE:
                tv_title = helper.getView(R.id.tv_title);
                tv_content = helper.getView(R.id.tv_content);
                tv_title.setText(item.getLabel());
                tv_content.setText(value);
                // A readonly entity disables the view, so taps open no picker.
                tv_content.setEnabled(!item.isReadonly());
                // A missing format is written into the entity's verify object, so later binds and
                // the click handler both see "yyyy-MM-dd".
                if (item.getVerify().dateFmt == null) {
                    item.getVerify().dateFmt = "yyyy-MM-dd";
                }
                // The formatter is built on each bind and captured by the click listener below.
                final SimpleDateFormat dateformat = new SimpleDateFormat(item.getVerify().dateFmt, Locale.CHINA);
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact format "yyyy-MM-dd HH:mm" opens the date-and-time picker;
                        // any other format, including the default, opens the year-month-day
                        // picker. The chosen string goes to both the view and the entity.
                        if ("yyyy-MM-dd HH:mm".equals(item.getVerify().dateFmt)) {
                            timeUtil.pickTime(context, tv_content, dateformat,
                                    false, true, true,
                                    true, true, true, false,
                                    new TimeUtil.onDateSelectListener() {
                                        @Override
                                        public void onTimeSelect(View v, String time) {
                                            tv_content.setText(time);
                                            item.setValue(time);
                                        }
                                    });

                        } else {
                            timeUtil.pickYearMonthDay(context, tv_content, dateformat, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View v, String time) {
                                    tv_content.setText(time);
                                    item.setValue(time);
                                }
                            });
                        }

                    }
                });
                break;

            case ITEMTYPE_SELECT:
                tv_title = helper.getView(R.id.tv_title);
                spinner = helper.getView(R.id.spinner);
                tv_title.setText(item.getLabel());
                spinner.setEnabled(!item.isReadonly());
                final List<OptionsEntity> options = item.getOptions();
                List<String> models = new ArrayList<>();

                // With null options, the spinner's options and selection listener are cleared.
                if (options != null) {
                    for (int i = 0; i < options.size(); i++) {
                        // The spinner shows each option's description, while the entity stores the
                        // option's id.
                        models.add(options.get(i).getOptionDesc());
                    }


                    // The closed spinner uses R.layout.textview, while dropdown rows use
                    // textview_center, inflated only when no view is recycled.
                    spinner.setAdapter(new ArrayAdapter<String>(context, R.layout.textview, models) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            if (convertView == null) {
                                convertView = View.inflate(context, R.layout.textview_center, null);
                            }
                            TextView textView = (TextView) convertView.findViewById(R.id.tv);
                            String item = getItem(position);
                            textView.setText(item);
                            return convertView;
                        }
                    });


                    // The loop does not stop at a match, so with duplicate ids the last one wins.
                    // With no match, no setSelection call is made here.
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).getOptionId().equals(value)) {
                            spinner.setSelection(i);
                        }
                    }
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spinnerTypeListener != null) {
                                // The listener is told only when the picked id differs from the
                                // stored value, ignoring case. For example, stored "a" and picked
                                // "A" is not reported, yet the value still becomes "A".
                                if (!options.get(position).getOptionId().equalsIgnoreCase(item.getValue())) {
                                    spinnerTypeListener.changeType(options.get(position).getOptionId());
                                }
                            }
                            item.setValue(options.get(position).getOptionId());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    spinner.setOnItemSelectedListener(null);
                    spinner.setAdapter(null);
                }

                break;

            case ITEMTYPE_TITLE:
                tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.getLabel());
                break;
            // Hidden rows bind nothing; the activity also keeps hidden entities out of the list.
            case ITEMTYPE_HIDDEN:

                break;

            case ITEMTYPE_IMAGE:
                tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.getLabel());
                // Image rows show the value as plain text; the activity's onItemClick handles
                // taps.
                helper.setText(R.id.tv_value, item.getValue());
                break;
            default:
                tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.getLabel());
                break;
        }
    }

    private void setTextChangedListener(EditText et_content, InputEntity item) {

        // Recycled views keep the previous watcher in their tag; drop it before rebinding
        if (et_content.getTag() instanceof MyWatcher) {
            et_content.removeTextChangedListener(((MyWatcher) et_content.getTag()));
            Log.e("removeTextChanged", "removeTextChangedListener");
        }
        // The old watcher is removed before setText; otherwise this populating text would be
        // written into the entity the row showed before.
        et_content.setText(item.getValue());
        et_content.setEnabled(!item.isReadonly());
        // The new watcher is kept in the tag so the next bind of this view can find and remove it.
        MyWatcher myWatcher = new MyWatcher(et_content, item);
        et_content.addTextChangedListener(myWatcher);
        et_content.setTag(myWatcher);
    }

    /**
     * Ties one EditText to one entity; afterTextChanged copies the full text into the entity, and
     * checkData reads that value when submitting.
     */
    private class MyWatcher implements TextWatcher {

        private final EditText etStuname;
        private final InputEntity item;

        public MyWatcher(EditText et_content, InputEntity item) {

            this.etStuname = et_content;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires only for changes made after the watcher is added, so the initial setText in
            // setTextChangedListener does not pass through here.
            item.setValue(s.toString());
            Log.e("afterTextChanged", s.toString());
        }
    }


}

/*
 * Shows a list of InputEntity form fields as rows whose layout is picked from each entity's input
 * type, and writes what the user enters back into that same entity through setValue. Text and
 * textarea rows bind an EditText with a TextWatcher kept in the view's tag. Date rows open a
 * TimeUtil picker, and select rows fill a Spinner from the entity's options. Because edits go
 * straight into the entities, the caller reads results back from the list it passed in. A
 * SpinnerTypeListener, if set, hears of a select change only when the picked option id differs
 * from the stored value.
 */
package com.dorvonor.zgj.main.teacher_new.adapter;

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

public class TeacherExerciseDetailAdapter extends BaseQuickAdapter<InputEntity, BaseViewHolder> {

    /**
     * View type ids returned by the type delegate; each one has a layout registered in the
     * constructor and its own case in convert.
     */
    private static final int ITEMTYPE_TEXT = 1; //文本
    private static final int ITEMTYPE_DATE = 2; //日期
    private static final int ITEMTYPE_SELECT = 3; //下拉框
    private static final int ITEMTYPE_TEXTAREA = 4;//多行文本
    private static final int ITEMTYPE_TITLE = 5;//小标题
    private static final int ITEMTYPE_IMAGE = 6;//图片

    /**
     * One TimeUtil serves every date row; each click starts a new picker through it.
     */
    TimeUtil timeUtil = new TimeUtil();
    /**
     * Needed to build the pickers and the spinner adapters, and to inflate the dropdown rows.
     */
    private Context context;

    public TeacherExerciseDetailAdapter(List<InputEntity> datas, Context context) {
        super(datas);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<InputEntity>() {
            @Override
            protected int getItemType(InputEntity entity) {
                // Matching uses constant.equals(value), so a null input type matches nothing and
                // falls through like any unknown type.
                if ("text".equals(entity.getInputType())) return ITEMTYPE_TEXT;
                if ("date".equals(entity.getInputType())) return ITEMTYPE_DATE;
                // Three strings share the spinner layout: "select", "combox" and "radio".
                if ("select".equals(entity.getInputType()) || "combox".equals(entity.getInputType()) || "radio".equals(entity.getInputType()))
                    return ITEMTYPE_SELECT;
                if ("textarea".equals(entity.getInputType())) return ITEMTYPE_TEXTAREA;
                if ("title".equals(entity.getInputType())) return ITEMTYPE_TITLE;
                if ("imageList".equals(entity.getInputType())) return ITEMTYPE_IMAGE;
                // Anything not matched above, including a null input type, is drawn as a
                // single-line text row.
                return ITEMTYPE_TEXT;
            }
        });

        // All six type ids are registered, matching every value getItemType can return.
        getMultiTypeDelegate().registerItemType(ITEMTYPE_TEXT, R.layout.item_typetext)
                .registerItemType(ITEMTYPE_DATE, R.layout.item_typedate)
                .registerItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea)
                .registerItemType(ITEMTYPE_TITLE, R.layout.item_typetitle)
                .registerItemType(ITEMTYPE_SELECT, R.layout.item_typeselect)
                .registerItemType(ITEMTYPE_IMAGE, R.layout.item_typeimagelist);
    }

    /**
     * Optional and read at each selection, so it may be set before or after rows are bound; when
     * it is null the callback is skipped.
     */
    private SpinnerTypeListener spinnerTypeListener;
    public void setSpinnerTypeListener(SpinnerTypeListener spinnerTypeListener){
        this.spinnerTypeListener = spinnerTypeListener;
    }
    /**
     * Called for each row as it is bound or rebound; rows are recycled, so each case sets the
     * views it uses from the entity.
     */
    @Override
    protected void convert(BaseViewHolder helper, final InputEntity item) {
        // Snapshot of the value at bind time; the spinner pre-selection compares against this,
        // while the selection callback reads item.getValue() again when it fires.
        final String value = item.getValue();
        switch (helper.getItemViewType()) {
            case ITEMTYPE_TEXT:
                TextView tvTitle = helper.getView(R.id.tv_title);
                EditText etContent = helper.getView(R.id.et_content);
                tvTitle.setText(item.getLabel());
                // Replaces any watcher from an earlier bind before showing this item's value.
                setTextChangedListener(etContent,item);

                break;
            case ITEMTYPE_DATE:
                TextView tvTitle2 = helper.getView(R.id.tv_title);
                final TextView tvContent2 = helper.getView(R.id.tv_content);
                tvTitle2.setText(item.getLabel());
                tvContent2.setText(value);
                // Read-only date rows cannot be clicked, so no picker opens.
                tvContent2.setEnabled(item.isReadonly() ? false : true);
                // A missing format is written back into the entity's verify object as
                // "yyyy-MM-dd", so later binds and callers see it too; getVerify() must not return
                // null for a date row.
                if (item.getVerify().dateFmt == null)
                    item.getVerify().dateFmt = "yyyy-MM-dd";
                // Built once per bind with Locale.CHINA and handed to the picker.
                final SimpleDateFormat dateformat = new SimpleDateFormat(item.getVerify().dateFmt, Locale.CHINA);
                tvContent2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact pattern "yyyy-MM-dd HH:mm" gets the picker called with
                        // the flag list; any other format, such as "yyyy/MM/dd", goes to
                        // pickYearMonthDay.
                        if ("yyyy-MM-dd HH:mm".equals(item.getVerify().dateFmt)) {
                            timeUtil.pickTime(context, tvContent2, dateformat, false, true, true, true, true, true, false,
                                    new TimeUtil.onDateSelectListener() {
                                        @Override
                                        public void onTimeSelect(View view, String time) {
                                            // Updates both the label and the entity, so a rebind
                                            // shows the picked time read back from
                                            // item.getValue().
                                            tvContent2.setText(time);
                                            item.setValue(time);
                                        }
                                    });
                        } else {
                            timeUtil.pickYearMonthDay(context, tvContent2, dateformat, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View view, String time) {
                                    tvContent2.setText(time);
                                    item.setValue(time);
                                }
                            });
                        }
                    }
                });
                break;
            case ITEMTYPE_IMAGE:
                TextView tvTitle7 = helper.getView(R.id.tv_title);
                tvTitle7.setText(item.getLabel());
                // The image row only shows the stored value as text.
                helper.setText(R.id.tv_value,item.getValue());
                break;
            case ITEMTYPE_TITLE:
                TextView tvTitle6 = helper.getView(R.id.tv_title);
                tvTitle6.setText(item.getLabel());
                break;
            case ITEMTYPE_TEXTAREA:
                TextView tvTitle4 = helper.getView(R.id.tv_title);
                EditText etContent4 = helper.getView(R.id.et_content);
                tvTitle4.setText(item.getLabel());
                setTextChangedListener(etContent4,item);
                break;
            case ITEMTYPE_SELECT:
                TextView tvTitle3 = helper.getView(R.id.tv_title);
                final Spinner spinner = helper.getView(R.id.spinner);
                tvTitle3.setText(item.getLabel());
                // Read-only select rows are disabled so the user cannot change the choice.
                spinner.setEnabled(item.isReadonly() ? false : true);
                final List<OptionsEntity> options = item.getOptions();
                // Descriptions are added in options order, so adapter position i always stands for
                // options.get(i).
                List<String> spinnerType = new ArrayList<>();
                // With null options nothing below runs, and the spinner keeps whatever adapter it
                // last had, with no listener.
                spinner.setOnItemSelectedListener(null);
                if (options != null) {
                    for (int i = 0; i < options.size(); i++) {
                        spinnerType.add(options.get(i).getOptionDesc());
                    }
                    // The closed spinner uses R.layout.textview, while the dropdown rows are built
                    // from R.layout.textview_center.
                    spinner.setAdapter(new ArrayAdapter<String>(context, R.layout.textview, spinnerType) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            // Dropdown rows reuse convertView when given one and inflate only when
                            // it is null.
                            if (convertView == null) {
                                convertView = View.inflate(context, R.layout.textview_center, null);
                            }
                            TextView tv = (TextView) convertView.findViewById(R.id.tv);
                            tv.setText(getItem(position));
                            return convertView;
                        }
                    });
                    // Selects the option whose id equals the bound value; getOptionId() must not
                    // be null or equals throws. If several ids match, the last one wins because
                    // the loop does not stop, and with no match the spinner keeps its default
                    // position.
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).getOptionId().equals(value)) {
                            spinner.setSelection(i);
                        }
                    }
                    // Whatever position the spinner reports, the option id at that position
                    // becomes the entity's value.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spinnerTypeListener!=null){
                                // The listener fires before setValue, while item still holds the
                                // old id, and only when the ids differ ignoring case: old "A1" and
                                // new "a1" gives no callback, yet the value still becomes "a1".
                                if (!options.get(position).getOptionId().equalsIgnoreCase(item.getValue())){
                                    spinnerTypeListener.changeType(options.get(position).getOptionId());
                                }
                            }
                            item.setValue(options.get(position).getOptionId());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                break;
            // Fallback for any view type without its own case: shows the label only.
            default:
                TextView tvTitle5 = helper.getView(R.id.tv_title);
                tvTitle5.setText(item.getLabel());
                break;
        }
    }

    /**
     * Called on every bind of a recycled EditText. The old watcher is removed before setText, so
     * that setting this item's text does not write into the entity of the row the view showed
     * before. The new watcher is added after setText, so that the programmatic text does not count
     * as an edit. The EditText's tag is used only to remember the current watcher.
     */
    private void setTextChangedListener(EditText et, InputEntity item){
        if (et.getTag() instanceof MyWatcher){
            et.removeTextChangedListener((TextWatcher)et.getTag());
            Log.e("removeTextChanged","removeTextChangedListener");
        }
        et.setText(item.getValue());
        // Read-only rows keep showing the value but cannot be edited.
        et.setEnabled(item.isReadonly() ? false : true);

        MyWatcher textWatcher = new MyWatcher(et, item);
        et.addTextChangedListener(textWatcher);
        et.setTag(textWatcher);
    }

    /**
     * Ties one EditText to one entity; a new instance is made per bind, so a recycled view stops
     * writing to its old entity once the watcher is swapped.
     */
    private class MyWatcher implements TextWatcher {
        private final EditText etStuname;
        private final InputEntity item;

        public MyWatcher(EditText etStuname, InputEntity item) {
            this.etStuname = etStuname;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {            }

        @Override
        public void afterTextChanged(Editable s) {
            // Each change stores the whole current text, so the entity holds what the box shows;
            // every change is also logged.
            item.setValue(s.toString());
            Log.e("afterTextChanged",s.toString());
        }
    }

    /**
     * Told the newly chosen option id when a select row changes to a different option.
     */
    public interface SpinnerTypeListener{
        void changeType(String s);
    }
}

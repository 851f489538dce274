/*
 * Renders a graduation application form whose rows choose one of five layouts by item type: label
 * and value, a Glide-loaded image, a spinner with three fixed options, a score input or a
 * free-text area. User changes leave the adapter through two callbacks the host sets beforehand.
 * Spinner choices go to SpinnerSelect as a position, and text edits go to EditContent keyed by the
 * row's inputId. Both callbacks must be set before rows of those types are edited, because the
 * listeners call them directly.
 */
package com.dorvonor.zgj.main.student.apply.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.bean.student.GraduationApplyEntity;

import java.util.List;

public class GraduationApplyAdapter extends BaseMultiItemQuickAdapter<GraduationApplyEntity.CommonBean, BaseViewHolder> {

    /**
     * Item-type codes returned by CommonBean.getItemType; the constructor maps each one to a
     * layout and convert switches on the same codes.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_SELECT = 2;
    public static final int TYPE_INPUT = 3;
    public static final int TYPE_TEXT_AREA = 4;

    /**
     * Set through setSpinnerSelect and called from the listener of every spinner row.
     */
    private SpinnerSelect spinnerSelect;
    /**
     * Set through setEditContent and called by both the input watcher and the text-area watcher.
     */
    private EditContent editContent;


    //Spinner options
    String[] items = new String[]{"\u8bf7\u9009\u62e9", "\u5df2\u5b8c\u6210", "\u672a\u5b8c\u6210"};

    public void setSpinnerSelect(SpinnerSelect spinnerSelect) {
        this.spinnerSelect = spinnerSelect;
    }

    public void setEditContent(EditContent editContent) {
        this.editContent = editContent;
    }

    private Context context;

    public GraduationApplyAdapter(List<GraduationApplyEntity.CommonBean> data, Context context) {
        super(data);
        addItemType(TYPE_TEXT, R.layout.item_graduation_apply);
        addItemType(TYPE_IMAGE, R.layout.item_graduation_metrial);
        addItemType(TYPE_SELECT, R.layout.item_graduation_select);
        addItemType(TYPE_INPUT, R.layout.item_graduation_input);
        addItemType(TYPE_TEXT_AREA, R.layout.item_graduation_text_area);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GraduationApplyEntity.CommonBean item) {
        switch (item.getItemType()) {
            case TYPE_TEXT:
                helper.setText(R.id.title, item.label + " :").setText(R.id.content, item.value);
                break;
            case TYPE_IMAGE:
                helper.setText(R.id.title, item.label);
                ImageView photo = helper.getView(R.id.content);
                Glide.with(context).load(item.value).error(R.drawable.pic_failed).into(photo);
                // Registers the image as a child-click view so the host's OnItemChildClickListener
                // receives taps on it.
                helper.addOnClickListener(R.id.content);
                break;
            case TYPE_SELECT:
                helper.setText(R.id.title, item.label);
                Spinner spinner = helper.getView(R.id.spinner);
                // A fresh ArrayAdapter is set on every bind because a recycled spinner may last
                // have shown another row.
                spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                        items));
                //Preselect the option matching the saved value
                for (int i = 0; i < items.length; i++) {
                    // Selects the option equal to the saved value without animation; if no option
                    // matches, no selection call is made.
                    if (items[i].equals(item.value)) {
                        spinner.setSelection(i, false);
                    }
                }
                // Reports only the position (0, 1 or 2) and not the row. Android can also call
                // this for the selection made while binding, not only for user choices.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        spinnerSelect.spinnerPosition(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case TYPE_INPUT: {
                helper.setText(R.id.title, item.label);
                final EditText inputContent = helper.getView(R.id.input);
                // A recycled EditText still carries the watcher of its previous row in the tag
                // keyed by R.id.input. Removing it first stops setText below, and later typing,
                // from being reported under the old row's inputId.
                Object oldWatcher = inputContent.getTag(R.id.input);
                if (oldWatcher instanceof TextWatcher) {
                    inputContent.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // Set after the old watcher is removed and before the new one is added, so loading
                // the saved value fires no edit callback.
                inputContent.setText(item.value);
                TextWatcher watcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String changeText = s.toString();
                        // A lone "." is accepted silently so the user can start a decimal such as
                        // ".5".
                        if (changeText.equals(".")) {
                            return;
                        }
                        if (!TextUtils.isEmpty(changeText)) {
                            double score;
                            try {
                                // Text that does not parse, for example "1.2.3", is ignored and
                                // not reported.
                                score = Double.parseDouble(changeText);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // For "101" the toast is shown and the field is cleared. The cleared
                            // text runs this watcher again, but empty text is not reported, so
                            // EditContent keeps the last valid value. "100" itself passes because
                            // the check is strictly greater.
                            if (score > 100) {
                                ToastUtil.showToast("\u5206\u6570\u4e0d\u80fd\u5927\u4e8e100\u5206!");
                                inputContent.setText("");
                                return;
                            }
                            // Reports the raw text rather than the parsed number, so "85.0"
                            // reaches EditContent as "85.0".
                            editContent.edit(item.inputId, changeText);
                        }
                    }
                };
                inputContent.addTextChangedListener(watcher);
                // Stored so the next bind of this view can remove this watcher.
                inputContent.setTag(R.id.input, watcher);
            }
            break;
            case TYPE_TEXT_AREA: {
                helper.setText(R.id.title, item.label);
                final EditText inputArea = helper.getView(R.id.input);
                Object oldWatcher = inputArea.getTag(R.id.input);
                if (oldWatcher instanceof TextWatcher) {
                    inputArea.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                inputArea.setText(item.value);
                TextWatcher watcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String changeText = s.toString();
                        // Clearing the area reports nothing, so EditContent keeps the last
                        // non-empty text.
                        if (!TextUtils.isEmpty(changeText)) {
                            editContent.edit(item.inputId, changeText);
                        }
                    }
                };
                inputArea.addTextChangedListener(watcher);
                inputArea.setTag(R.id.input, watcher);
            }
            break;
        }


    }

    public interface SpinnerSelect {
        /**
         * Receives the spinner position chosen in any spinner row.
         */
        void spinnerPosition(int id);
    }

    public interface EditContent {
        /**
         * Receives the row's inputId as key and its latest accepted text as value.
         */
        void edit(String key, String value);
    }
}

/*
 * Renders a form described by a NewCKdata as a RecyclerView list, with one row per input and the
 * input's type string choosing the row layout. Saved values are copied by input id into one static
 * string map; rows read it when bound and write back to it as the user types a score, edits a
 * grade, checks an option or fills in a text area, and getData hands out that same map. Header
 * ("div") rows sum fixed part keys into a total and store the total back into the map. Score edits
 * then re-bind the remembered total row through a posted notifyItemChanged, so the sum stays
 * current while the user types. The constructor or setDatas must run parseData before any bind,
 * since inputs and values are only set there.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.main.teacher_new.bean.NewCKdata;
import com.dorvonor.zgj.main.teacher_new.bean.NewCKdata.InputsBean;
import com.dorvonor.zgj.main.teacher_new.bean.NewCKdata.ValuesBean;
import com.dorvonor.zgj.main.teacher_new.bean.Options;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCKRvAdapter extends RecyclerView.Adapter {
    /**
     * Row view-type codes; the numbers only need to differ from each other, and getItemViewType
     * maps the input type strings onto them.
     */
    private static final int DIV_VIEW_TYPE = 666;
    private static final int GROUP_VIEW_TYPE = 222;
    private static final int TEXT_VIEW_TYPE = 888;
    private static final int TEXTAREA_VIEW_TYPE = 111;
    private static final int SELECT_VIEW_TYPE = 333;
    private final Context context;
    private NewCKdata newCkBean;
    private LayoutInflater inflater;
    /**
     * Static, so every adapter instance reads and writes the same map; parseData clears it before
     * loading new values.
     */
    private static Map<String, String> map = new HashMap<>();
    private List<InputsBean> inputs;
    private List<ValuesBean> values;
    // position of the row that shows the total score
    private int totalPosition;

    /**
     * Replaces the data and reloads the map but does not notify the RecyclerView itself, so the
     * caller must trigger the refresh.
     */
    public void setDatas(NewCKdata newCkBean) {
        this.newCkBean = newCkBean;
        if (newCkBean != null) {
            parseData(newCkBean);
        }
    }

    /**
     * Each value is keyed by its input id, so a later value with the same id overwrites an earlier
     * one. Inputs with no value get no entry, and map.get then returns null, which the bind code
     * treats as empty.
     */
    private void parseData(NewCKdata newCkBean) {
        map.clear();
        values = newCkBean.getValues();
        inputs = newCkBean.getInputs();
        for (ValuesBean value : values) {
            map.put(value.getInputId(), value.getValue());
        }
        Log.i("666", map.toString());
    }

    /**
     * The inflater is built from this context once and reused for every row.
     */
    public NewCKRvAdapter(NewCKdata newCkBean, Context context) {
        this.newCkBean = newCkBean;
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (newCkBean != null) {
            parseData(newCkBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each code that getItemViewType can return has a matching holder class here, so the casts
        // in onBindViewHolder line up with the input type.
        if (viewType == DIV_VIEW_TYPE) {
            return new HeadViewHoler(inflater.inflate(R.layout.item_headview, parent, false));
        } else if (viewType == GROUP_VIEW_TYPE) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_comtitle, parent, false));
        } else if (viewType == TEXT_VIEW_TYPE) {
            return new TextViewHolder(inflater.inflate(R.layout.item_textview, parent, false));
        } else if (viewType == SELECT_VIEW_TYPE) {
            return new CheckBoxViewHolder(inflater.inflate(R.layout.item_checkitem, parent, false));
        } else if (viewType == TEXTAREA_VIEW_TYPE) {
            return new EditViewHolder(inflater.inflate(R.layout.item_edit, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int totalPosition) {
        // The parameter shadows the field of the same name; inside this method only
        // this.totalPosition refers to the field.
        final InputsBean inputsBean = inputs.get(totalPosition);
        String inputType = inputsBean.getInputType();
        if (inputType.equals("div")) {
            HeadViewHoler headViewHoler = (HeadViewHoler) holder;
            // Holders are recycled, so the previous row's labels are removed before the items are
            // laid out again.
            headViewHoler.rl.removeAllViews();
            List<InputsBean.ItemsBean> items = inputsBean.getItems();
            for (InputsBean.ItemsBean itemsBean : items) {
                if ("left".equals(itemsBean.getAlign())) {
                    TextView textView = new TextView(context);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.leftMargin = 10;
                    layoutParams.topMargin = 10;
                    textView.setLayoutParams(layoutParams);
                    // With an empty or missing value, only the label and a colon are shown.
                    if (TextUtils.isEmpty(map.get(itemsBean.getInputId()))) {
                        textView.setText(itemsBean.getLabel() + ":");
                    } else {
                        textView.setText(itemsBean.getLabel() + ":" + map.get(itemsBean.getInputId()));
                    }
                    headViewHoler.rl.addView(textView);
                } else if ("right".equals(itemsBean.getAlign())) {
                    TextView textView = new TextView(context);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams1.leftMargin = 10;
                    layoutParams1.topMargin = 10;
                    textView.setLayoutParams(layoutParams1);
                    // The part08 item shows the sum of part00 to part06 plus lilunkaohe instead of
                    // a stored value. For example, part00 "10", part01 "5" and the rest missing
                    // gives 15, because getInteger maps null or empty to 0. The sum is also
                    // written under part08, and this row becomes the one specialUpdate refreshes.
                    if ("part08".equals(itemsBean.getInputId())) {
                        this.totalPosition = totalPosition;
                        textView.setText(Html.fromHtml("总得分：<font color='#ea8929'>" + (getInteger(map.get("part00")) + getInteger(map.get("part01")) + getInteger(map.get("part02")) + getInteger(map.get("part03")) + getInteger(map.get("part04")) + getInteger(map.get("part05")) + getInteger(map.get("part06")) + getInteger(map.get("lilunkaohe"))) + "</font>"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(context, 15));
                        map.put("part08", (getInteger(map.get("part00")) + getInteger(map.get("part01")) + getInteger(map.get("part02")) + getInteger(map.get("part03")) + getInteger(map.get("part04")) + getInteger(map.get("part05")) + getInteger(map.get("part06")) + getInteger(map.get("lilunkaohe"))) + "");
                    } else if ("part06".equals(itemsBean.getInputId())) {
                        this.totalPosition = totalPosition;
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(context, 15));
                        textView.setText(Html.fromHtml("总得分：<font color='#ea8929'>" + (getInteger(map.get("part00")) + getInteger(map.get("part01")) + getInteger(map.get("part02")) + getInteger(map.get("part03")) + getInteger(map.get("part04")) + getInteger(map.get("part05"))) + "</font>"));
                        map.put("part06", (getInteger(map.get("part00")) + getInteger(map.get("part01")) + getInteger(map.get("part02")) + getInteger(map.get("part03")) + getInteger(map.get("part04")) + getInteger(map.get("part05"))) + "");
                    } else {
                        if (TextUtils.isEmpty(map.get(itemsBean.getInputId()))) {
                            textView.setText(itemsBean.getLabel() + ":");
                        } else {
                            textView.setText(itemsBean.getLabel() + ":" + map.get(itemsBean.getInputId()));
                        }
                    }
                    headViewHoler.rl.addView(textView);
                }
            }
        }

        // Group rows show a title, an optional score field for the group itself, and one GradeView
        // for each sub-item.
        if (inputs.get(totalPosition).getInputType().equals("group")) {
            final List<InputsBean.ItemsBean> items = inputsBean.getItems();
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // The old watcher is removed before setText; otherwise restoring this row's value
            // would fire the watcher from the holder's previous binding and write into another
            // input's key.
            if (titleViewHolder.watcher != null) {
                titleViewHolder.comEt.removeTextChangedListener(titleViewHolder.watcher);
            }
            titleViewHolder.comTitle.setText(inputsBean.getLable());
            final InputsBean.ItemsBean.VerifyEntity verify = inputsBean.getVerify();
            if (inputsBean.isHaveScore()) {
                titleViewHolder.comEt.setVisibility(View.VISIBLE);
                titleViewHolder.tv_defen.setVisibility(View.VISIBLE);
                if (map.get(inputsBean.getInputId()) != null) {
                    titleViewHolder.comEt.setText(map.get(inputsBean.getInputId()));
                }
                if (inputsBean.isReadonly()) {
                    titleViewHolder.comEt.setEnabled(false);
                } else {
                    titleViewHolder.comEt.setEnabled(true);
                }
            } else {
                titleViewHolder.comEt.setVisibility(View.GONE);
                titleViewHolder.tv_defen.setVisibility(View.GONE);
            }

            // The watcher is kept on the holder so the next bind of this holder can detach it
            // first.
            titleViewHolder.comEt.addTextChangedListener(titleViewHolder.watcher = new TextWatcher() {
                String oldStr;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Snapshot of the text before the edit, used to restore it when the new text
                    // is rejected.
                    oldStr = ((TitleViewHolder) holder).comEt.getText().toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Editable text = ((TitleViewHolder) holder).comEt.getText();
                    if (verify != null) {
                        String max = verify.getMax();
                        // verify.getMax must hold an integer string; anything else makes parseInt
                        // throw on the first keystroke.
                        int maxValue = Integer.parseInt(max);
                        if (!TextUtils.isEmpty(text.toString())) {
                            // Text with a decimal point is rolled back and the method returns
                            // without saving. The setText call re-enters this watcher with the old
                            // text, and that nested call saves the old text instead.
                            if (text.toString().contains(".")) {
                                ((TitleViewHolder) holder).comEt.setText(oldStr);
                                Editable etext = ((TitleViewHolder) holder).comEt.getText();
                                Selection.setSelection(etext, etext.length());
                                return;
                            }
                            int value = Integer.parseInt(text.toString());
                            // Over the maximum, the old text is restored with the caret at the
                            // end, and the restored text is then saved below. With max 20, "1"
                            // becomes "15" and is kept; typing another "5" gives "155", which
                            // reverts to "15" and shows the toast.
                            if (value > maxValue) {
                                ((TitleViewHolder) holder).comEt.setText(oldStr);
                                Editable etext = ((TitleViewHolder) holder).comEt.getText();
                                Selection.setSelection(etext, etext.length());
                                Toast.makeText(context, "输入不能超过" + maxValue, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // Every accepted change is saved under the group's input id, and the total row
                    // is then scheduled for re-binding.
                    map.put(inputsBean.getInputId(), ((TitleViewHolder) holder).comEt.getText().toString());
                    specialUpdate(NewCKRvAdapter.this.totalPosition);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Grade views are rebuilt on every bind, so their listeners always point at the
            // current item.
            titleViewHolder.ll.removeAllViews();
            for (final InputsBean.ItemsBean item : items) {
                if (item.getInputId().equals("theoryAssessment")) {
                    // Publishes the theoryAssessment maximum through a static field on
                    // CKFormActivity for code outside this adapter.
                    CKFormActivity.theoreMax = Integer.valueOf(item.getVerify().getMax());
                }
                GradeView gradeView = new GradeView(context);
                // The GradeView receives the shared map; its textChange callback stores the edited
                // value under the item's id and refreshes the total row the same way the group
                // score does.
                gradeView.setvalue(map);
                gradeView.setData(item);
                titleViewHolder.ll.addView(gradeView);
                gradeView.setOnTextChangeListener(new GradeView.OnTextChangeListener() {

                    @Override
                    public void textChange(String s) {
                        map.put(item.getInputId(), s);
                        specialUpdate(NewCKRvAdapter.this.totalPosition);
                    }

                    @Override
                    public void beyondMax(int max) {
                        Toast.makeText(context, "输入不能超过" + max, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
        // Select rows list each option as a radio button inside the holder's RadioGroup, which
        // makes them mutually exclusive.
        if (inputs.get(totalPosition).getInputType().equals("select")) {
            CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
            checkBoxViewHolder.comDesc.setText(inputsBean.getLable() + ":");
            checkBoxViewHolder.rp.removeAllViews();
            List<Options> checkOptions = inputsBean.getOptions();
            for (Options checkOption : checkOptions) {
                RadioButton button = new RadioButton(context);
                button.setText(checkOption.getOptionDesc());
                button.setTextSize(13f);
                checkBoxViewHolder.rp.addView(button);
                // A select input without a saved value leaves every option unchecked.
                if (TextUtils.equals(map.get(inputsBean.getInputId()), checkOption.getOptionDesc())) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
                // Read-only selects keep their checked state visible but get no listener, so the
                // map cannot change from here.
                if (inputsBean.isReadonly()) {
                    button.setEnabled(false);
                } else {
                    // The listener is attached after setChecked, so restoring the saved choice
                    // does not write back to the map.
                    button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Only the newly checked button writes; the callback fired for the
                            // button being unchecked is ignored.
                            if (compoundButton.isChecked()) {
                                map.put(inputsBean.getInputId(), compoundButton.getText().toString());
                                Log.i("test", map.toString());
                            }
                        }
                    });
                }
            }
        }
        // Text-area rows hold free text, saved trimmed under the input id.
        if (inputsBean.getInputType().equals("textarea")) {
            EditViewHolder editViewHolder = (EditViewHolder) holder;
            editViewHolder.tvAdvice.setText(inputsBean.getLable() + ":");
            if (editViewHolder.watcher != null) {
                editViewHolder.etAdvice.removeTextChangedListener(editViewHolder.watcher);
            }
            // Set while no watcher is attached; a missing value shows as empty text.
            editViewHolder.etAdvice.setText(map.get(inputsBean.getInputId()));
            if (inputsBean.isReadonly()) {
                editViewHolder.etAdvice.setEnabled(false);
            } else {
                editViewHolder.etAdvice.setEnabled(true);
            }
            editViewHolder.etAdvice.addTextChangedListener(editViewHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Saved on every keystroke, with surrounding whitespace trimmed.
                    map.put(inputsBean.getInputId(), charSequence.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        // Text and date rows are display-only, showing the label and value, or the label alone
        // when there is no value.
        if (inputsBean.getInputType().equals("text") || inputsBean.getInputType().equals("date")) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.text.setText(inputsBean.getLable() + ":" + (map.get(inputsBean.getInputId()) == null ? "" : map.get(inputsBean.getInputId())));
        }
    }



    @Override
    public int getItemCount() {
        // Counts the bean's own inputs list, which is the same list parseData stores in inputs.
        return newCkBean == null ? 0 : newCkBean.getInputs().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type not matched below, including "date", falls through to the plain text row.
        String type = inputs.get(position).getInputType();
        if ("div".equals(type)) {
            return DIV_VIEW_TYPE;
        }
        if ("group".equals(type)) {
            return GROUP_VIEW_TYPE;
        }
        if ("text".equals(type)) {
            return TEXT_VIEW_TYPE;
        }
        if ("select".equals(type)) {
            return SELECT_VIEW_TYPE;
        }
        if ("textarea".equals(type)) {
            return TEXTAREA_VIEW_TYPE;
        }
        if ("date".equals(type)) {
        }
        return TEXT_VIEW_TYPE;
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    /**
     * The watcher field lets onBindViewHolder detach the listener left by an earlier binding.
     */
    private class EditViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAdvice;
        public EditText etAdvice;
        private TextWatcher watcher;

        public EditViewHolder(View itemView) {
            super(itemView);
            tvAdvice = (TextView) itemView.findViewById(R.id.tv_advice);
            etAdvice = (EditText) itemView.findViewById(R.id.et_advice);
        }
    }

    /**
     * Holds the group title, its score field and label, and the container that receives the
     * GradeViews.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView comTitle;
        private final EditText comEt;
        private final TextView tv_defen;
        public LinearLayout ll;
        private TextWatcher watcher;

        public TitleViewHolder(View itemView) {
            super(itemView);
            comTitle = (TextView) itemView.findViewById(R.id.com_title);
            comEt = (EditText) itemView.findViewById(R.id.com_grade);
            tv_defen = (TextView) itemView.findViewById(R.id.tv_defen);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            Log.i("test", getLayoutPosition() + "");
        }
    }

    /**
     * The RadioGroup is filled with one button per option on each bind.
     */
    private class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        public RadioGroup rp;
        public TextView comDesc;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            comDesc = (TextView) itemView.findViewById(R.id.com_desc);
            rp = (RadioGroup) itemView.findViewById(R.id.rp);
        }
    }

    /**
     * Returns the live static map, including the totals written during binding. A total row that
     * is off-screen is not bound again after a score edit, so each div row is bound to a spare
     * holder first to bring its total up to date.
     */
    public Map<String, String> getData() {
        for (int position = 0; position < getItemCount(); position++) {
            if ("div".equals(inputs.get(position).getInputType())) {
                // The holder is inflated with no parent and thrown away; only the map writes made
                // during binding matter.
                onBindViewHolder(onCreateViewHolder(null, DIV_VIEW_TYPE), position);
            }
        }
        return map;
    }


    public class HeadViewHoler extends RecyclerView.ViewHolder {
        private final RelativeLayout rl;

        private HeadViewHoler(View itemView) {
            super(itemView);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
        }
    }

    /**
     * Posting to the calling thread's looper delays the notify until the current text callback has
     * returned. A new Handler is created on every call.
     */
    private void specialUpdate(final int position) {
        final Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Null or empty becomes 0; any other non-integer text makes parseInt throw a
     * NumberFormatException.
     */
    private int getInteger(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        return Integer.parseInt(s);
    }

}

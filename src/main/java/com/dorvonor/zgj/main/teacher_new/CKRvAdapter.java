/*
 * Renders a form described by a NewCKdata object as a RecyclerView list and gathers the answers
 * into a map keyed by input id. parseData sorts the inputs by type and seeds the map from the
 * saved values. getItemViewType picks a row kind from each input's type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills each row from the typed fields by fixed
 * list positions. Radio groups and the text area write the user's choices back into the same map,
 * which getData hands out. parseData must have run before any binding, since every row reads the
 * fields it fills.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.main.teacher_new.bean.NewCKdata;
import com.dorvonor.zgj.main.teacher_new.bean.Options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CKRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final Context context;
    /**
     * The five view-type codes only need to be distinct from each other; getItemViewType returns
     * them and onCreateViewHolder branches on them.
     */
    private static final int DIV_VIEW_TYPE = 666;
    private static final int GROUP_VIEW_TYPE = 222;
    private static final int TEXT_VIEW_TYPE = 888;
    private static final int SELECT_VIEW_TYPE = 333;
    private static final int TEXTAREA_VIEW_TYPE = 111;
    private  NewCKdata newCkBean;
    private List<NewCKdata.InputsBean> groupdata;
    private List<NewCKdata.InputsBean> selectdata;
    private NewCKdata.InputsBean textdata;
    private NewCKdata.InputsBean datedata;
    private NewCKdata.InputsBean divdata;
    private NewCKdata.InputsBean textareadata;
    private List<NewCKdata.InputsBean> inputs;
    private List<NewCKdata.ValuesBean> values;
    private LayoutInflater inflater ;
    /**
     * Input id to current value. It starts with the saved values and is then overwritten as rows
     * are bound and the user checks radio buttons or types in the text area.
     */
    private Map<String, String> map;

    /**
     * A null form leaves the lists and the map empty, and getItemCount then reports zero rows, so
     * nothing is bound.
     */
    public CKRvAdapter(NewCKdata newCKdata, Context context) {
        newCkBean = newCKdata;
        this.context = context;
        inflater = LayoutInflater.from(context);
        groupdata = new ArrayList<>();
        selectdata = new ArrayList<>();
        map = new HashMap<>();

        if (newCKdata != null) {
            parseData(newCKdata);
        }
    }

    /**
     * Fresh lists and a fresh map are made before parsing, so groups and selects from the previous
     * form do not pile up. The single-input fields and inputs are only overwritten by parseData,
     * so with a null argument they still hold the old form's inputs, though getItemCount reports
     * zero.
     */
    public void setDatas(NewCKdata ckdata) {
        newCkBean = ckdata;
        groupdata = new ArrayList<>();
        selectdata = new ArrayList<>();
        map = new HashMap<>();
        if (ckdata != null) {
            parseData(ckdata);
        }
    }

    /**
     * inputs and values are read here, and the typed fields, lists and map are filled before
     * this returns. Only the last div, text, textarea and date input is
     * kept. Group and select inputs collect in input order, and onBindViewHolder reads them by
     * that order.
     */
    private void parseData(NewCKdata newCKdata) {
        values = newCKdata.getValues();
        inputs  = newCKdata.getInputs();

        // Sort the inputs by type and collect the saved values
        new Runnable() {
            @Override
            public void run() {
                // run() is invoked directly, so both loops finish on the caller's thread before
                // parseData returns. An input whose type matches none of the six names is skipped
                // here but still counts as a row.
                for (NewCKdata.InputsBean input : inputs) {
                    if ("div".equals(input.getInputType())){
                        divdata = input;
                    } else if("group".equals(input.getInputType())){
                        groupdata.add(input);
                    } else if("text".equals(input.getInputType())) {
                        textdata = input;
                    } else if("select".equals(input.getInputType())) {
                        selectdata.add(input);
                    } else if("textarea".equals(input.getInputType())){
                        textareadata = input;
                    } else if("date".equals(input.getInputType())){
                        datedata = input;
                    }
                }

                // A later value with the same input id replaces an earlier one.
                for (NewCKdata.ValuesBean value : values) {
                    map.put(value.getInputId(),value.getValue());
                }
                Log.i("test",map.toString());
            }
        }.run();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the five codes, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder viewholder = null;
        if (viewType == DIV_VIEW_TYPE) {
            viewholder = new HeadViewHoler(inflater.inflate(R.layout.item_headview, parent, false));
        } else if (viewType == GROUP_VIEW_TYPE) {
            viewholder = new TitleViewHolder(inflater.inflate(R.layout.item_comtitle, parent, false));
        } else if (viewType == TEXT_VIEW_TYPE) {
            viewholder = new TextViewHolder(inflater.inflate(R.layout.item_textview, parent, false));
        } else if (viewType == SELECT_VIEW_TYPE) {
            viewholder = new CheckBoxViewHolder(inflater.inflate(R.layout.item_checkitem, parent, false));

        } else if (viewType == TEXTAREA_VIEW_TYPE) {
            viewholder = new EditViewHolder(inflater.inflate(R.layout.item_edit, parent, false));
        }

        return viewholder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The head row shows the first div item's label with its saved value, and the second
        // item's saved value inside parentheses with a suffix.
        if (holder instanceof HeadViewHoler) {
            ((HeadViewHoler) holder).deptName.setText(divdata.getItems().get(0).getLabel() + ":" + map.get(divdata.getItems().get(0).getInputId()));

            ((HeadViewHoler) holder).deptTime.setText("(" + map.get(divdata.getItems().get(1).getInputId()) + "个月)");
        }
        // These branches choose data by fixed position. They assume groups at positions 1 to 4,
        // selects at 5 and 6, the text input at 8 and the date input at 9, with groupdata holding
        // at least four entries and selectdata at least two.
        if (holder instanceof TitleViewHolder) {
            // removeAllViews comes first because a recycled holder still carries the GradeViews of
            // the row it showed before.
            if (position == 1){
                ((TitleViewHolder) holder).ll.removeAllViews();
                ((TitleViewHolder) holder).comTitle.setText(groupdata.get(0).getLable());
                for (NewCKdata.InputsBean.ItemsBean itemsBean : groupdata.get(0).getItems()) {
                    GradeView gv = new GradeView(context);
                    gv.setData(itemsBean);
                    ((TitleViewHolder) holder).ll.addView(gv);
                    // Written on every pass with the same key, so after the loop the first group's
                    // entry holds what the last GradeView's getData returned. The groups at
                    // positions 2 to 4 add no map entries here.
                    map.put(groupdata.get(0).getInputId(),gv.getData());
                }
            } else if(position == 2){
                ((TitleViewHolder) holder).ll.removeAllViews();
                ((TitleViewHolder) holder).comTitle.setText(groupdata.get(1).getLable());
                final NewCKdata.InputsBean inputsBean = groupdata.get(1);
                for (NewCKdata.InputsBean.ItemsBean itemsBean : inputsBean.getItems()) {
                    GradeView gv = new GradeView(context);
                    gv.setData(itemsBean);
                    ((TitleViewHolder) holder).ll.addView(gv);
                }
            } else if(position == 3) {
                ((TitleViewHolder) holder).ll.removeAllViews();
                ((TitleViewHolder) holder).comTitle.setText(groupdata.get(2).getLable());
                final NewCKdata.InputsBean inputsBean = groupdata.get(2);
                for (NewCKdata.InputsBean.ItemsBean itemsBean : inputsBean.getItems()) {
                    GradeView gv = new GradeView(context);
                    gv.setData(itemsBean);
                    ((TitleViewHolder) holder).ll.addView(gv);
                }
            } else if(position == 4) {
                ((TitleViewHolder) holder).ll.removeAllViews();
                ((TitleViewHolder) holder).comTitle.setText(groupdata.get(3).getLable());
                final NewCKdata.InputsBean inputsBean = groupdata.get(3);
                for (NewCKdata.InputsBean.ItemsBean itemsBean : inputsBean.getItems()) {
                    GradeView gv = new GradeView(context);
                    gv.setData(itemsBean);
                    ((TitleViewHolder) holder).ll.addView(gv);
                }
            }
        }
        if (holder instanceof CheckBoxViewHolder) {
            // The old listener is detached before the buttons are rebuilt and checked, so the
            // check below does not fire a listener left from an earlier bind and write into the
            // map.
            if (position == 6) {
                ((CheckBoxViewHolder) holder).comDesc.setText(selectdata.get(1).getLable() + ":");
                ((CheckBoxViewHolder) holder).rp.setOnCheckedChangeListener(null);
                ((CheckBoxViewHolder) holder).rp.removeAllViews();
                // Each added RadioButton has no id of its own, so RadioGroup assigns one when it
                // is added; that id is what getChildAt(i).getId() passes to check.
                for (Options options : selectdata.get(1).getOptions()) {
                    RadioButton radiobutton = new RadioButton(context);
                    radiobutton.setTextSize(13);
                    radiobutton.setGravity(Gravity.CENTER);
                    radiobutton.setText(options.getOptionDesc());
                    ((CheckBoxViewHolder) holder).rp.addView(radiobutton);
                }
                final List<Options> options = selectdata.get(1).getOptions();
                String str = map.get(selectdata.get(1).getInputId());
                // Child i matches option i because the buttons were added in option order. A
                // missing saved value makes str null, so no button is checked.
                for(int i=0;i<options.size();i++){
                    if(options.get(i).getOptionId().equals(str)){
                        ((CheckBoxViewHolder) holder).rp.check(((CheckBoxViewHolder) holder).rp.getChildAt(i).getId());
                        Log.i("i",""+i);
                    }
                }
                ((CheckBoxViewHolder) holder).rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
                        int pos = group.indexOfChild(checkedButton);
                        // The checked button's index selects the option at that index; the else
                        // branch takes the last option, so with three options a pos of 2 fails the
                        // test and stores options.get(2).
                        if (pos < (options.size() - 1)){
                            map.put(selectdata.get(1).getInputId(), options.get(pos).getOptionId());
                        } else {
                            map.put(selectdata.get(1).getInputId(), options.get(options.size() -1).getOptionId());
                        }
                    }
                });
            }
            // Same steps as position 6 but for the first select, except that its listener uses the
            // button's index directly.
            if (position == 5) {
                ((CheckBoxViewHolder) holder).comDesc.setText(selectdata.get(0).getLable() + ":");
                ((CheckBoxViewHolder) holder).rp.setOnCheckedChangeListener(null);
                ((CheckBoxViewHolder) holder).rp.removeAllViews();
                for (Options options : selectdata.get(0).getOptions()) {
                    RadioButton radiobutton = new RadioButton(context);
                    radiobutton.setTextSize(13);
                    radiobutton.setGravity(Gravity.CENTER);
                    radiobutton.setText(options.getOptionDesc());
                    ((CheckBoxViewHolder) holder).rp.addView(radiobutton);
                }
                final List<Options> options = selectdata.get(0).getOptions();
                String str = map.get(selectdata.get(0).getInputId());
                for(int i=0;i<options.size();i++){
                    if(options.get(i).getOptionId().equals(str)){
                        ((CheckBoxViewHolder) holder).rp.check(((CheckBoxViewHolder) holder).rp.getChildAt(i).getId());
                        Log.i("i1",""+i);
                    }
                }
                ((CheckBoxViewHolder) holder).rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
                        int pos = group.indexOfChild(checkedButton);
                        map.put(selectdata.get(0).getInputId(), options.get(pos).getOptionId());
                        Log.i("map", map.toString());
                    }
                });
            }
        }
        if (holder instanceof TextViewHolder) {
            // Text rows show only the label, with no saved value. Position 9 also gets a
            // TextViewHolder, because getItemViewType leaves date inputs on the default text type.
            if (position == 8) {
                ((TextViewHolder) holder).text.setText(textdata.getLable() + ":");
            }
            if (position == 9) {
                ((TextViewHolder) holder).text.setText(datedata.getLable() + ":");
            }

        }
        // setText fires the TextWatcher added in EditViewHolder, so binding writes the shown text
        // back into the map; a missing value is shown and stored as an empty string.
        if (holder instanceof EditViewHolder) {
            ((EditViewHolder) holder).tvAdvice.setText(textareadata.getLable());
            ((EditViewHolder) holder).etAdvice.setText(map.get(textareadata.getInputId()));
        }
    }

    @Override
    public int getItemCount() {
        // One row per input, including inputs whose type parseData ignores.
        return newCkBean == null ? 0 : newCkBean.getInputs().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as the text type, so date inputs and any unrecognised type render as text rows.
        int viewtype = TEXT_VIEW_TYPE;

        // Reads the inputs list stored by the last parseData.
        NewCKdata.InputsBean inputsBean = inputs.get(position);
        String inputType = inputsBean.getInputType();
        if ("div".equals(inputType)) {
            viewtype = DIV_VIEW_TYPE;
        } else if ("group".equals(inputType)) {
            viewtype = GROUP_VIEW_TYPE;
        } else if ("text".equals(inputType)) {
            viewtype = TEXT_VIEW_TYPE;
        } else if ("select".equals(inputType)) {
            viewtype = SELECT_VIEW_TYPE;
        } else if ("textarea".equals(inputType)) {
            viewtype = TEXTAREA_VIEW_TYPE;
        } else if ("date".equals(inputType)) {

        }
        return viewtype;
    }

    /**
     * Returns the adapter's own map rather than a copy, so it reflects selections and edits made
     * after the call until setDatas replaces it.
     */
    public Map<String, String> getData() {
        return map;
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {

        private final TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    private class EditViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAdvice;
        public EditText etAdvice;

        public EditViewHolder(View itemView) {
            super(itemView);
            tvAdvice = (TextView) itemView.findViewById(R.id.tv_advice);
            etAdvice = (EditText) itemView.findViewById(R.id.et_advice);
            // Added once per holder, so the watcher stays across rebinds; it reads textareadata
            // when the text changes, not when the holder was made, and records every change as the
            // text area's value.
            etAdvice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    map.put(textareadata.getInputId(),s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Holds a label and a RadioGroup whose buttons onBindViewHolder rebuilds on each bind.
     */
    private class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        public TextView comDesc;
        public RadioGroup rp;

        public CheckBoxViewHolder(View inflate) {
            super(inflate);
            comDesc = (TextView) inflate.findViewById(R.id.com_desc);
            rp = (RadioGroup) inflate.findViewById(R.id.rp);
        }
    }

    /**
     * Holds a title and a LinearLayout that onBindViewHolder fills with one GradeView per group
     * item.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView comTitle;
        public LinearLayout ll;

        public TitleViewHolder(View itemView) {
            super(itemView);
            comTitle = (TextView) itemView.findViewById(R.id.com_title);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);

        }
    }

    /**
     * deptName and deptTime are set by onBindViewHolder from the div input's first two items.
     */
    public class HeadViewHoler extends RecyclerView.ViewHolder {
        public TextView deptName;
        public TextView deptTime;
        public TextView startTime;

        private HeadViewHoler(View itemView) {
            super(itemView);
            deptName = (TextView) itemView.findViewById(R.id.deptName);
            deptTime = (TextView) itemView.findViewById(R.id.deptTime);
            startTime = (TextView) itemView.findViewById(R.id.start_time);
        }
    }
}

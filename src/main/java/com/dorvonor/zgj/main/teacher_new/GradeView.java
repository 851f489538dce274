/*
 * Shows one scored form item: a label, a tip icon that opens a dialog, and a score field. setvalue
 * must be called before setData, because setData looks up the item's stored answer in that map.
 * The text watcher passes every change to the optional OnTextChangeListener. When the item has a
 * verify rule, the watcher rolls back input that contains a decimal point or is above the maximum.
 * getData returns the current score for the caller to collect.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.main.teacher_new.bean.NewCKdata;

import java.util.Map;

public class GradeView extends RelativeLayout implements View.OnClickListener {
	private ImageView tip;
	private TextView desc;
	private EditText et;
	/**
	 * The item last passed to setData; onClick takes its tip text from here.
	 */
	private NewCKdata.InputsBean.ItemsBean itemsBean;
	private Context context;
	private TextView tv_defen;
	private Map<String,String> value;
	/**
	 * The verify rule of the current item; while it is null the watcher accepts any text.
	 */
	private NewCKdata.InputsBean.ItemsBean.VerifyEntity verify;

	public GradeView(Context context) {
		// The layout inflation, the view lookups and the context field are done only in this
		// constructor, after the chained constructors have run.
		this(context, null);
		this.context = context;
		View inflate = LayoutInflater.from(context).inflate(R.layout.item_gradeitem, this);
		desc = (TextView) inflate.findViewById(R.id.com_desc);
		tip = (ImageView) inflate.findViewById(R.id.com_tip);
		et = (EditText) inflate.findViewById(R.id.com_grade);
		tv_defen = (TextView) inflate.findViewById(R.id.tv_defen);
		et.addTextChangedListener(new TextWatcher() {
			private String oldStr;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Keeps the text as it was before the edit, so a rejected edit can be put back.
				oldStr = et.getText().toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (onTextChangeListener!=null){
					// The listener sees the raw text first, even text that the checks below will
					// roll back.
					onTextChangeListener.textChange(s.toString());
				}
				Editable editable = et.getText();
				editable.length();
				if (verify != null) {
					// The maximum is parsed again on every keystroke from the current item's
					// verify rule.
					int max = Integer.parseInt(verify.getMax());
					if (!TextUtils.isEmpty(editable.toString())) {
						// decimals and values above the maximum are rolled back
						if (editable.toString().contains(".")) {
							et.setText(oldStr);
							Editable editable2 = et.getText();
							Selection.setSelection(editable2, editable2.length());
						} else {
							// Example with max 10: the field holds "5" and the user types "7".
							// "57" is more than 10, so the text goes back to "5", beyondMax(10) is
							// reported and the cursor moves to the end. Since setText fires this
							// watcher again, textChange is called with "57" and then with "5".
							if (Integer.parseInt(editable.toString()) > max) {
								et.setText(oldStr);
								if (onTextChangeListener!=null){
									onTextChangeListener.beyondMax(max);
								}
								Editable editable2 = et.getText();
								// setText does not keep the cursor where it was, so it is placed
								// at the end of the restored text.
								Selection.setSelection(editable2, editable2.length());
							}
						}
					}
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	public GradeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GradeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}



	public void setData(NewCKdata.InputsBean.ItemsBean data) {
		itemsBean = data;
		desc.setText(data.getLabel());
		tip.setOnClickListener(this);
		// A saved answer for this inputId is shown in the field; when there is none, the field's
		// text is left as it is.
		if (value.get(itemsBean.getInputId())!=null){
			et.setText(value.get(itemsBean.getInputId()));
		}
		if (data.isReadonly()) {
			et.setEnabled(false);
		} else {
			et.setEnabled(true);
		}
		// Items without a score hide both the input and its companion label.
		if (data.isHaveScore()) {
			et.setVisibility(VISIBLE);
			tv_defen.setVisibility(VISIBLE);
		} else {
			et.setVisibility(GONE);
			tv_defen.setVisibility(GONE);
		}
		verify = data.getVerify();
		if (verify != null) {
			String type = verify.getType().toLowerCase();
			if (!TextUtils.isEmpty(type)) {
				if (type.equalsIgnoreCase("int")) {
					// With an int rule, the keyboard allows digits and a decimal point but no
					// sign; a typed point is then undone by the watcher.
					et.setKeyListener(new DigitsKeyListener(false, true));
				}
			}
		}
	}

	public String getData() {
		// Returns the trimmed field text, which is empty when nothing was entered.
		return et.getText().toString().trim();
	}


	@Override
	public void onClick(View v) {
		showDialog(itemsBean.getTip());
	}

	private void showDialog(String tip) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tipsdialog);
		ImageView imageView = (ImageView) dialog.findViewById(R.id.close);
		TextView tv_text = (TextView) dialog.findViewById(R.id.tip);
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_text.setText(tip);
		dialog.show();
	}

	public void setvalue(Map<String, String> value) {
		this.value=value;

	}
	/**
	 * Optional; every call on it is null-checked, so the view works without one.
	 */
	private OnTextChangeListener onTextChangeListener;

	public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener){
		this.onTextChangeListener=onTextChangeListener;
	}

	public interface OnTextChangeListener{
		void  textChange(String s);
		void  beyondMax(int max);
	}
}

/*
 * Two-tab toggle: it inflates a layout with left and right tab areas. Tapping either area, or
 * calling setSelectedPosition, goes to one of two private setters. Each setter swaps backgrounds,
 * text colours and indicator visibility, then reports 0 for left or 1 for right to the registered
 * listener. The isLeftSelected flag is the only selection state, and both setters check it first,
 * so choosing the tab that is already selected changes nothing and fires no callback.
 */
package com.dorvonor.zgj.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvonor.zgj.R;

/**
 * 自定义左右可切换样式的双tab选择框
 */
public class CustomCheckButton extends LinearLayout implements View.OnClickListener {
    /**
     * Starts true, but the constructor applies no styling, so until the first switch the look
     * comes only from the inflated layout. It also means setSelectedPosition(0) on a new view does
     * nothing and calls no listener.
     */
    private boolean isLeftSelected = true;
    private TextView tvLeft;
    private TextView tvRight;
    private View leftIndicator, rightIndicator, layoutLeft, layoutRight;
    /**
     * May stay null; both setters check it before calling it.
     */
    private OnSelectedListener onSelectedListener;

    public CustomCheckButton(Context context) {
        this(context, null);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public CustomCheckButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view itself, so the findViewById calls below search the children just
        // added; they must run after this line.
        View.inflate(getContext(), R.layout.layout_custom_rb, this);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        layoutLeft = findViewById(R.id.layout_left);
        layoutRight = findViewById(R.id.layout_right);

        leftIndicator = findViewById(R.id.view_left_indicator);
        rightIndicator = findViewById(R.id.view_right_indicator);
        layoutLeft.setOnClickListener(this);
        layoutRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views other than the two tab areas fall through to the default branch and are ignored.
        switch (view.getId()) {
            case R.id.layout_left:
                setLeftSelected();
                break;
            case R.id.layout_right:
                setRightSelected();
                break;
            default:
                break;
        }
    }

    private void setRightSelected() {
        // The guard makes the switch happen only from the left state, so a second tap on the right
        // tab leaves styles and listener untouched.
        if (isLeftSelected){
            isLeftSelected = false;
            layoutLeft.setBackgroundResource(R.drawable.bg_custom_left_normal);
            layoutRight.setBackgroundResource(R.drawable.bg_custom_right_selected);
            tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
            tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            leftIndicator.setVisibility(View.INVISIBLE);
            rightIndicator.setVisibility(View.VISIBLE);
            // The callback comes after all styling, so a listener that inspects the view sees the
            // new selection.
            if (onSelectedListener!=null){
                onSelectedListener.onSelected(1);
            }
        }
        
    }

    private void setLeftSelected() {
        if (!isLeftSelected){
            isLeftSelected = true;
            layoutLeft.setBackgroundResource(R.drawable.bg_custom_left_selected);
            layoutRight.setBackgroundResource(R.drawable.bg_custom_right_normal);
            tvLeft.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            tvRight.setTextColor(ContextCompat.getColor(getContext(),R.color.tab_selected));
            leftIndicator.setVisibility(View.VISIBLE);
            rightIndicator.setVisibility(View.INVISIBLE);
            if (onSelectedListener!=null){
                onSelectedListener.onSelected(0);
            }
        }
        
    }

    /**
     * Any value other than 0 counts as right; for example, 5 selects the right tab, and the
     * listener receives 1, not 5.
     */
    public void setSelectedPosition(int position) {
        if (position == 0) {
            setLeftSelected();
        } else {
            setRightSelected();
        }
    }

    /**
     * 设置tab的标题
     * @param left 左边的tab标题
     * @param right 右边的tab标题
     */
    public void setTabTitle(String left, String right) {
        tvLeft.setText(left);
        tvRight.setText(right);
    }


    /**
     * Receives only 0 or 1, and only when the selection actually changes.
     */
    public interface OnSelectedListener {
        /**
         * 当tab改变的时候调用
         *
         * @param position 左边0 右边1
         */
        void onSelected(int position);
    }
}

/*
 * A button that disables itself for 60 seconds after startCountDown and shows the remaining
 * seconds. When the timer ends, or the view leaves the window, it gets its text back and is
 * enabled again.
 */
package com.dorvonor.zgj.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：开始倒计时后60秒内不可点，显示剩余秒数，结束后恢复原来的文字
 */
public class CountDownTimerButton extends AppCompatButton {
    private static final long COUNT_DOWN_TIME = 60 * 1000;
    private CountDownTimer timer;
    private CharSequence normalText;

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // The original text is saved only on the first start. On a restart the button already
        // shows countdown text, so the saved text is kept and only the old timer is stopped.
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up the remaining seconds: 59,500 ms shows 60 and 500 ms shows
                // 1.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
    }

    private void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so that no ticks reach a detached view.
        stopCountDown();
        super.onDetachedFromWindow();
    }
}

/*
 * Counts down a resend delay on a bound button. Each tick disables the button and shows the
 * seconds left, and the finish restores the text colour, background and enabled state that
 * bindButton() saved. With no bound button, ticks and finish do nothing.
 */
package com.lanvilio.chinapay.other;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Button;

public class SmsCodeTimer extends CountDownTimer {

	private Button button;
	private int textColor;
	private Drawable normalBackground;
	private Drawable disabledBackground;

	public SmsCodeTimer() {
		// 60 000 ms in total with ticks every 1 000 ms gives a 60-second countdown.
		super(60*1000, 1*1000);
	}

	public SmsCodeTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	/**
	 * @param button the button to bind
	 */
	public void bindButton(Button button) {
		this.button = button;
		normalBackground = this.button.getBackground();
		disabledBackground = normalBackground;
		textColor = this.button.getCurrentTextColor();
	}

	@Override
	public void onFinish() {
		if (button != null) {
			button.setText("获取动态码");
			button.setTextColor(textColor);
			button.setBackgroundDrawable(normalBackground);
			button.setClickable(true);
			button.setEnabled(true);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (button != null) {
			button.setClickable(false);
			button.setEnabled(false);
			button.setBackgroundDrawable(disabledBackground);
			// Integer division drops the fraction, e.g. 59 400 ms is shown as 59.
			button.setText(millisUntilFinished / 1000 + "秒后可重新获取");
		}
	}
}

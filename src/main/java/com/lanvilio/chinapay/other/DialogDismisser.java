/*
 * Implements Dismissible by closing the password dialog held in the pwdDialog field of the given
 * InfoMain.
 */
package com.lanvilio.chinapay.other;

import com.lanvilio.chinapay.activity.InfoMain;

/**
 * 
 * 用来关闭对话框
 * 
 */
public class DialogDismisser implements Dismissible {

	final InfoMain activity;

	public DialogDismisser(InfoMain activity) {
		this.activity = activity;

	}

	@Override
	public void dismiss() {
		this.activity.pwdDialog.dismiss();
	}
}

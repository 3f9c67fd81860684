/*
 * An AlertDialog.Builder that only keeps a reference to the ResultHandler which creates it for its
 * confirm dialog.
 */
package com.lanvilio.chinapay.other;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确认对话框
 */

class ConfirmDialogBuilder extends AlertDialog.Builder {
	final ResultHandler owner;

	ConfirmDialogBuilder(ResultHandler resultHandler, Context context) {
		super(context);
		this.owner = resultHandler;
	}

}

package com.lanvilio.chinapay.other;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 
 * AlertDialog builder that keeps a reference to its ResultHandler
 * 
 */
class OwnerDialogBuilder extends AlertDialog.Builder {
	/**
	 * Kept so dialog listeners can reach the handler that built the dialog.
	 */
	final ResultHandler owner;

	OwnerDialogBuilder(ResultHandler handler, Context context) {
		super(context);
		owner = handler;
	}
}

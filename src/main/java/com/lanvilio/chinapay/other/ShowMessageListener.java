/*
 * A button listener for ResultHandler's confirm dialog. Any click sets progressEnabled back to
 * true so showProgress can display again.
 */
package com.lanvilio.chinapay.other;

import android.content.DialogInterface;

class ShowMessageListener implements android.content.DialogInterface.OnClickListener {
    final ResultHandler owner;

    ShowMessageListener(ResultHandler handler) {
        owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.progressEnabled = true;
    }
}

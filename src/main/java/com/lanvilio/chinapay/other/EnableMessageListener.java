/*
 * A dialog button listener that sets its ResultHandler's progressEnabled back to true, whichever
 * button is clicked, so later progress messages can show again.
 */
package com.lanvilio.chinapay.other;

import android.content.DialogInterface;

/**
 * 点击对应按钮，进度框进度显示
 * 
 */
class EnableMessageListener implements android.content.DialogInterface.OnClickListener {
    final ResultHandler owner;

    EnableMessageListener(ResultHandler handler) {
        owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.progressEnabled = true;
    }
}

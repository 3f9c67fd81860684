/*
 * Dialog button handler that opens the phone dialer prefilled with the number shown in the help
 * screen's telNumber view.
 */
package com.lanvilio.chinapay.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.chinapay.activity.HelpMain;

/**
 * 确认后拨打客服电话
 */
public class DialPhoneClickListener implements DialogInterface.OnClickListener {
    private final HelpMain activity;

    public DialPhoneClickListener(HelpMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number is read and trimmed at click time. ACTION_DIAL only opens the dialer; the
        // user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.telNumber.getText().toString().trim())));
    }
}

package com.lanvilio.chinapay.other;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanvilio.chinapay.util.Utils;

/**
 * 点击监听
 */
public class ExitOnClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stores the mid-exit result code before finishing, so whatever reads Utils.resultXml
        // after the activity closes sees the user quit partway.
        Utils.resultXml = "<respCode>9902</respCode><respDesc>中途退出</respDesc>";
        activity.finish();
    }
}

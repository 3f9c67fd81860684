/*
 * A dialog listener that closes the activity and then records a result in Utils.resultXml. A null
 * or empty desc falls back to defaultDesc: code "0001", desc "" and default "X" give
 * "<respCode>0001</respCode><respDesc>X</respDesc>". The values are inserted without escaping.
 */
package com.lanvilio.chinapay.other;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanvilio.chinapay.util.Utils;

/**
 * 返回监听
 */
public class ResultClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String   defaultDesc;
    private final String   respCode;
    private final String   respDesc;

    public ResultClickListener(Activity activity, String code, String desc, String defaultDesc) {
        this.activity = activity;
        this.respCode = code;
        this.respDesc = desc;
        this.defaultDesc = defaultDesc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        Utils.resultXml = "<respCode>" + respCode + "</respCode>";
        if (respDesc == null || respDesc.equals("")) {
            Utils.resultXml += ("<respDesc>" + defaultDesc + "</respDesc>");
        } else {
            Utils.resultXml += ("<respDesc>" + respDesc + "</respDesc>");
        }
    }
}

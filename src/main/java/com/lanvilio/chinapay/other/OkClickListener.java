/*
 * Click handler for a loading dialog's OK button.
 */
package com.lanvilio.chinapay.other;

import android.view.View;

/**
 * 加载框确认按钮：有回调时交给回调关闭，否则直接关闭
 */
public class OkClickListener implements View.OnClickListener {
    private final LoadingDialog dialog;

    public OkClickListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A set callback takes over closing. The dialog dismisses itself only when no callback is
        // set.
        if (dialog.callback != null) {
            dialog.callback.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}

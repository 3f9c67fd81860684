/*
 * Receives JSON status messages on the UI thread and turns them into dialogs, a security keyboard
 * or a progress message for an ICInfoMain activity. handleMessage passes the message string to
 * parseResult, which branches on resultStatus. progressEnabled gates showProgress, and the two
 * dialog listeners set it back to true when clicked.
 */
package com.lanvilio.chinapay.other;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.lanvilio.chinapay.activity.ICInfoMain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果消息处理
 */
public class ResultHandler extends Handler {

    /**
     * Read only by showProgress. When it is false, progress messages are dropped.
     */
    boolean         progressEnabled = true;
    final ICInfoMain activity;

    public ResultHandler(ICInfoMain activity) {
        this.activity = activity;
    }

    /***
     * 
     * 数据处理
     * 
     * @param msg
     */
    private void parseResult(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            // All three keys must be present. A missing key throws JSONException, which is
            // printed, and nothing is shown.
            int resultStatus = json.getInt("resultStatus");
            int detailedCode = json.getInt("detailedCode");
            String memo = json.getString("memo");

            if (resultStatus == 0x00009000) {
                if (ICInfoMain.getProgressDialog(activity) != null) {
                    ICInfoMain.getProgressDialog(activity).dismiss();
                }

                new OwnerDialogBuilder(this, activity).setTitle("").setMessage(memo).setPositiveButton("确定", new EnableMessageListener(this)).create()
                        .show();//

            } else if (resultStatus == 0x00009002) {
                if (ICInfoMain.getProgressDialog(activity) != null) {
                    ICInfoMain.getProgressDialog(activity).dismiss();
                }
                new ConfirmDialogBuilder(this, activity).setTitle("").setMessage(memo).setPositiveButton("确定", new ShowMessageListener(this)).create()
                        .show();
            } else if (resultStatus == 0x00009001) {
                if (detailedCode == 4) {
                    if (ICInfoMain.getProgressDialog(activity) != null) {
                        ICInfoMain.getProgressDialog(activity).dismiss();
                    }
                    // Status 0x00009001 with detailedCode 4 opens the security keyboard instead of
                    // progress text. Any other resultStatus value matches no branch and is
                    // ignored.
                    activity.nfcPayTask.showSecurityKeyboard();// 显示安全键盘
                } else {
                    showProgress(memo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度
     * 
     * @param msg
     */
    private void showProgress(String msg) {
        // dismiss does not clear the stored dialog, so an existing one is reused with the new
        // message. A new one is made only when none is stored yet.
        if (progressEnabled == true) {
            if (ICInfoMain.getProgressDialog(activity) != null) {
                ICInfoMain.getProgressDialog(activity).dismiss();
            }
            if (ICInfoMain.getProgressDialog(activity) == null) {
                ICInfoMain.setProgressDialog(activity, new ProgressDialog(activity, 1));

                ICInfoMain.getProgressDialog(activity).setCanceledOnTouchOutside(false);
            }
            ICInfoMain.getProgressDialog(activity).setMessage(msg);
            ICInfoMain.getProgressDialog(activity).show();
        }
    }

    /**
     * 
     * 处理消息
     * 
     */
    @Override
    public void handleMessage(Message msg) {
        // Only messages with what 0x80000000 are handled, and their obj must be a JSON String.
        // Others are ignored.
        switch (msg.what) {
            case 0x80000000:
                parseResult((String) msg.obj);
                break;
        }
    }
}

/*
 * Performs the Init.Req exchange off the UI thread and decides whether the payment flow goes on.
 * The constructor builds and encrypts the request from CPGlobaInfo values. doInBackground calls
 * sendRequest, which hands the request to a new RequestSender, stores it in
 * CPGlobaInfo.currentRequest and polls CPGlobaInfo.responseXml until a reply arrives.
 * onPostExecute passes the parsed PayResponse to handleResult, which either shows an error or, on
 * code 0000, checks and saves the received config and starts an OrderHolder task. The request and
 * the response each sit in a single static CPGlobaInfo field, so only one exchange can be tracked
 * at a time.
 */
package com.lanvilio.chinapay.other;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;

import java.io.StringReader;

public class InitTask extends AsyncTask {
    String requestXml = "";
    String encryptedXml = "";
    Activity activity;

    public InitTask(Activity activity) {
        this.activity = activity;
        // The configVersion element is filled with CPGlobaInfo.pluginVersion, the same value as
        // the pluginVersion attribute. Values are concatenated as they are, with no XML escaping.
        this.requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"Init.Req\" version=\"" + CPGlobaInfo.version +
        "\" pluginVersion=\"" + CPGlobaInfo.pluginVersion + "\" terminalModel=\"" + CPGlobaInfo.terminalModel +
        "\" terminalOs=\"" + CPGlobaInfo.terminalOs + "\" terminalPhysicalNo=\"" + CPGlobaInfo.terminalPhysicalNo +
        "\"><configVersion>" + CPGlobaInfo.pluginVersion + "</configVersion><merchantId>" + CPGlobaInfo.merchantId +
        "</merchantId></CpPay>";
        try {
            // If encryption throws, the stack trace is printed and encryptedXml keeps its initial
            // value, which sendRequest still sends.
            this.encryptedXml = Utils.encrypt(this.requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread, so it is only called from doInBackground. The loop checks, then
     * sleeps 300 ms while i runs from 0 to 200, which is 201 sleeps or about 60 s, before giving
     * up.
     */
    protected PayResponse sendRequest(Integer... params) {
        HttpRequestTask hrt = Utils.createRequest(HttpConfig.httpUrl + "/cpServer", this.encryptedXml);
        CPGlobaInfo.requestSender = new RequestSender(this.activity);
        CPGlobaInfo.currentRequest = hrt;
        CPGlobaInfo.requestSender.send(hrt);
        int i = 0;
        // wait for the response until the request is cancelled or the time runs out
        while (CPGlobaInfo.responseXml == null) {
            // Other code cancels the wait by setting CPGlobaInfo.currentRequest to null. The null
            // return leads handleResult to show the 9901 timeout error.
            boolean cancelled = CPGlobaInfo.currentRequest == null;
            if (cancelled) {
                CPGlobaInfo.currentRequest = null;
                return null;
            } else if (i > 200) {
                break;
            } else {
                i++;
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // A timeout also returns null, so the caller cannot tell it apart from a cancellation.
        if (CPGlobaInfo.responseXml == null) {
            return null;
        }
        PayConfigParser pcp;
            // A response that fails the validity check is discarded and cleared. A non-null
            // PayResponse built on a fresh ParseContext is returned instead of null, so
            // handleResult does not report it as a timeout.
            if (CPGlobaInfo.responseXml != null && !Utils.isValidResponse(CPGlobaInfo.responseXml)) {
                CPGlobaInfo.responseXml = null;
                return new PayResponse(new ParseContext());
            }

            pcp = new PayConfigParser();
            // Parse errors are only printed, and getResponse is returned with whatever the parser
            // collected before the failure.
            try {
            pcp.setParseMode(1);
                pcp.parse(new StringReader(CPGlobaInfo.responseXml));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pcp.getResponse();

    }

    protected void handleResult(PayResponse result) {
        // Clearing the shared slot first matters because the next sendRequest loop waits only
        // while responseXml is null, so a stale reply would end its wait at once.
        CPGlobaInfo.responseXml = null;
        if (result == null) {
            if (!this.activity.isFinishing()) {
                if (Utils.customDialogMode) {
                    Utils.showError(this.activity, "9901", "网络连接超时", null);
                } else {
                    Utils.showError(this.activity, "9901", "网络连接超时", null);
                }
            }
        } else if (result.getRespCode() == null || result.getRespCode().equals("")) {
            if (ActionFlags.errorCode == null || ActionFlags.errorCode.equals("")) {
                if (!this.activity.isFinishing()) {
                    if (Utils.customDialogMode) {
                        Utils.showError(this.activity, "9903", "初始化报文解析失败", null);
                    } else {
                        Utils.showError(this.activity, "9903", "初始化报文解析失败", null);
                    }
                }
            } else if (!this.activity.isFinishing()) {
                if (Utils.customDialogMode) {
                    Utils.showError(this.activity, ActionFlags.errorCode, ActionFlags.errorDesc, null);
                } else {
                    Utils.showError(this.activity, ActionFlags.errorCode, ActionFlags.errorDesc, null);
                }
            }
        } else if (result.getRespCode().equals("0000")) {
            // An empty or missing configData skips verification and goes straight to order
            // checking, with nothing saved.
            if (CPGlobaInfo.configData != null && !CPGlobaInfo.configData.equals("")) {
                // the received config is only used if its digest for this terminal matches
                if (Utils.digest(CPGlobaInfo.configData.trim() + CPGlobaInfo.terminalPhysicalNo).equals(CPGlobaInfo.configDigest)) {
                    // The digest covers the trimmed text, but the untrimmed configData is what
                    // gets saved. The status label is only touched when neither customDialogMode
                    // nor quietMode is set.
                    Utils.saveConfig(this.activity, CPGlobaInfo.configData);
                    if (!Utils.customDialogMode && !Utils.quietMode) {
                        Initialize.statusText.setText("正在验证订单");
                    }
                    new OrderHolder(this.activity).execute();
                } else if (Utils.customDialogMode) {
                    Utils.showError(this.activity, "9904", "配置文件验证失败", null);
                } else {
                    Utils.showError(this.activity, "9904", "配置文件验证失败", null);
                }
            } else {
                if (!Utils.customDialogMode && !Utils.quietMode) {
                    Initialize.statusText.setText("正在验证订单");
                }
                new OrderHolder(this.activity).execute();
            }
        } else if (Utils.customDialogMode) {
            Utils.showError(this.activity, result.getRespCode(), "初始化失败，" + result.getRespDesc(), null);
        } else {
            Utils.showError(this.activity, result.getRespCode(), "初始化失败，" + result.getRespDesc(), null);
        }
    }


    @Override
    protected Object doInBackground(Object... params) {
        return sendRequest();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((PayResponse) o);
    }
}

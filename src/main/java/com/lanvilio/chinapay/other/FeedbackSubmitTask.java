/*
 * Submits a user feedback form to the server in the background and reports the outcome with
 * toasts. The constructor builds and encrypts the GetFeedback request XML. onPreExecute shows a
 * non-cancelable progress dialog. doInBackground hands an HttpRequestTask to a new TaskExecutor
 * and polls the shared CPGlobaInfo.responseXml. onPostExecute dismisses the dialog, maps the
 * parsed reply to a message and finishes the activity on success. The reply, the current request
 * and the error text all live in static fields of CPGlobaInfo and ActionFlags, so two tasks
 * running at once would read each other's state.
 */
package com.lanvilio.chinapay.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;

import java.io.StringReader;

/**
 * 意见提交
 * 
 */
public class FeedbackSubmitTask extends AsyncTask<Integer, Integer, PayResponse> {

    ProgressDialog progressDialog;

    /**
     * requestXml is the plain request kept for reference. encryptedXml is what runInBackground
     * actually posts.
     */
    String         requestXml  = "";
    String         encryptedXml = "";

    Activity       activity    = null;

    public FeedbackSubmitTask(Activity activity, String comments, String idType, String idNo, String realName, String mobileNumber) {
        this.activity = activity;

        // Only the five user-entered values pass through Utils.escapeXml. The CPGlobaInfo
        // attributes and ids are inserted exactly as stored.
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<CpPay application=\"" + "GetFeedback.Req\"" + " version=\"" + CPGlobaInfo.version + "\""
                + " pluginVersion=\"" + CPGlobaInfo.pluginVersion + "\"" + " terminalModel=\"" + CPGlobaInfo.terminalModel + "\"" + " terminalOs=\"" + CPGlobaInfo.terminalOs + "\"" + " pluginSerialNo=\""
                + CPGlobaInfo.pluginSerialNo + "\"" + " terminalPhysicalNo=\"" + CPGlobaInfo.terminalPhysicalNo + "\"" + ">" + "<merchantId>" + CPGlobaInfo.merchantId + "</merchantId>"
                + "<merchantOrderId>" + CPGlobaInfo.merchantOrderId + "</merchantOrderId>" 
                
                + "<comments>" + Utils.escapeXml(comments) + "</comments>" 
                + "<idType>" + Utils.escapeXml(idType) + "</idType>"
                + "<idNo>" + Utils.escapeXml(idNo) + "</idNo>"
                + "<realName>" + Utils.escapeXml(realName) + "</realName>" 
                + "<mobileNumber>" + Utils.escapeXml(mobileNumber) + "</mobileNumber>" 
                
                + "</CpPay>";

        try {
            // The encrypted request is stored in encryptedXml, which is the body sent later. If
            // encryption fails, the empty string is sent instead.
            encryptedXml = Utils.encrypt(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected PayResponse runInBackground(Integer... params) {

        // The request is posted to HttpConfig.httpUrl with "/cpServer" appended, and encryptedXml
        // is the body.
        HttpRequestTask httpRequest = Utils.createRequest(HttpConfig.httpUrl + "/cpServer", encryptedXml);
        // Replaces the shared executor and request slot; HttpRequestTask clears currentRequest on
        // failure, which ends the wait below.
        CPGlobaInfo.taskExecutor = new TaskExecutor(activity);
        CPGlobaInfo.currentRequest = httpRequest;
        // 执行请求
        CPGlobaInfo.taskExecutor.execute(httpRequest);
        // The loop polls every 300 ms. i runs from 0 to 200 with a sleep each time, so it gives up
        // after 201 sleeps, about 60.3 s. It returns null at once if HttpRequestTask has cleared
        // currentRequest on failure.
        int i = 0;
        while (CPGlobaInfo.responseXml == null) {
            if (CPGlobaInfo.currentRequest == null) {
                CPGlobaInfo.currentRequest = null;
                return null;
            }
            if (i > 200) {
                break;
            }
            i++;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        PayResponse payResponse = null;
        // A missing reply means a timeout, and the result is null. A reply rejected by
        // Utils.isValidResponse is discarded, and a PayResponse over a fresh ParseContext is
        // returned instead of null, so handleResult reports a parse or server error rather than a
        // timeout.
        if (CPGlobaInfo.responseXml == null) {
            payResponse = null;
        } else if (CPGlobaInfo.responseXml != null && Utils.isValidResponse(CPGlobaInfo.responseXml) == false) {
            CPGlobaInfo.responseXml = null;
            payResponse = new PayResponse(new ParseContext());
        } else {
            PayConfigParser parser = new PayConfigParser();
            try {
                // A parse failure returns null, which handleResult shows as the timeout message.
                parser.setParseMode(6);
                parser.parse(new StringReader(CPGlobaInfo.responseXml));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            payResponse = parser.getResponse();
        }

        return payResponse;

    }

    /**
     * responseXml is cleared first so the next request starts polling from null. Code "0000" means
     * success and closes the activity. An empty or missing code falls back to
     * ActionFlags.errorDesc, which is then cleared so a later failure does not repeat it.
     */
    protected void handleResult(PayResponse payResponse) {
        CPGlobaInfo.responseXml = null;
        progressDialog.dismiss();
        if (payResponse == null) {
            Toast.makeText(activity, "网络连接超时,请重试", Toast.LENGTH_SHORT).show();
        } else if (payResponse.getCode() != null && !payResponse.getCode().equals("")) {
            // 通过检查返回码来判断意见是否提交成功
            if (payResponse.getCode().equals("0000")) {
                Toast.makeText(activity, "意见提交成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, "意见提交失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (ActionFlags.errorCode != null && !ActionFlags.errorCode.equals("")) {
                Toast.makeText(activity, ActionFlags.errorDesc + ",请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "报文解析失败,请重试", Toast.LENGTH_SHORT).show();
            }
            ActionFlags.errorCode = "";
            ActionFlags.errorDesc = "";
        }
    }

    @Override
    protected PayResponse doInBackground(Integer... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(PayResponse payResponse) {
        handleResult(payResponse);
    }

    @Override
    protected void onPreExecute() {
        // handleResult dismisses this dialog, so onPreExecute must create it before the result
        // arrives.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("联网中,请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}

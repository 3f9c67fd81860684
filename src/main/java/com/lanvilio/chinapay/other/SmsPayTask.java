/*
 * Handles both the SMS-code request and the final payment request through one task per request.
 * The constructor builds the OrderPay.Req XML from CPGlobaInfo and the CardInfo, then encrypts it.
 * onPreExecute shows a blocking progress dialog, and doInBackground runs sendRequest, which shares
 * the same static request and response slots in CPGlobaInfo that InitTask uses. handleResult then
 * picks one of three paths: a normal-UI path, a quiet or custom-dialog SMS path, and a quiet or
 * custom-dialog payment path that writes Utils.resultXml.
 */
package com.lanvilio.chinapay.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvilio.chinapay.activity.ResultInfo;
import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;

import java.io.StringReader;

/**
 * Sends one OrderPay.Req to the server off the UI thread. It either only asks for the SMS code
 * (smsRequestOnly) or submits the payment with the code the user typed. It reports the outcome through
 * a toast, the ResultInfo screen or Utils.resultXml, depending on Utils.quietMode and
 * Utils.customDialogMode.
 */
public class SmsPayTask extends AsyncTask {
    /**
     * These are set only on the quiet or custom-dialog payment path, where they feed the
     * Utils.resultXml text.
     */
    private String resultCode;
    private String resultDesc;
    String encryptedXml;

    Activity activity;
    /**
     * Exactly one of the two dialogs is created in onPreExecute, chosen by Utils.customDialogMode.
     * handleResult dismisses the same one, so it relies on onPreExecute having run, as
     * AsyncTask.execute ensures.
     */
    ProgressDialog progressDialog;
    String requestXml;

    LoadingDialog cpProgressDialog;

    private CardInfo cardInfo;

    private SmsCodeTimer countdown;
    // true while this request only asks for the SMS code
    private boolean smsRequestOnly;
    private EditText smsCode;
    private Button passwordBtn;
    private Button payBtn;
    /**
     * handleResult compares this with 1 to choose, after a failed SMS request, between a toast
     * that lets the user retry and ending the flow on the ResultInfo screen.
     */
    private int count;

    /**
     * Card fields pass through Utils.nullToEmpty, but pin, panDate and cvn2 are inserted as given.
     * A null value among them therefore appears as the text null in the request.
     */
    public SmsPayTask(Activity activity, Button payBtn, int count, Button passwordBtn,
                      EditText smsCode, SmsCodeTimer countdown, String pin, String panDate,
                      String cvn2, CardInfo cardInfo, String smsCodeValue) {
        requestXml = "";
        encryptedXml = "";
        smsRequestOnly = false;

        this.activity = activity;
        this.cardInfo = cardInfo;

        this.countdown = countdown;
        this.smsCode = smsCode;
        this.passwordBtn = passwordBtn;
        this.payBtn = payBtn;

        this.count = count;
        // An empty smsCodeValue marks the SMS-request step; any other value is sent as the code in the
        // payment request.
        if("".equals(smsCodeValue)){
            this.smsRequestOnly = true;
        }else{
            this.smsRequestOnly = false;
        }

        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"OrderPay.Req\" version=\"" + CPGlobaInfo.version +
                "\" pluginVersion=\"" + CPGlobaInfo.pluginVersion + "\" terminalModel=\"" + CPGlobaInfo.terminalModel +
                "\" terminalOs=\"" + CPGlobaInfo.terminalOs + "\" pluginSerialNo=\"" + CPGlobaInfo.pluginSerialNo +
                "\" terminalPhysicalNo=\"" + CPGlobaInfo.terminalPhysicalNo + "\"><merchantId>" + CPGlobaInfo.merchantId +
                "</merchantId><merchantOrderId>" + CPGlobaInfo.merchantOrderId + "</merchantOrderId><merchantOrderTime>" +
                CPGlobaInfo.merchantOrderTime + "</merchantOrderTime><merchantOrderAmt>" + Utils.nullToEmpty(cardInfo.getOrderAmt()) +
                "</merchantOrderAmt><payType>" + CPGlobaInfo.payType + "</payType><orderKey>" +
                CPGlobaInfo.orderKey + "</orderKey><panType>" + Utils.nullToEmpty(cardInfo.getPanType()) +
                "</panType><pan>" + Utils.nullToEmpty(cardInfo.getPan()) + "</pan><pin>" + pin + "</pin><smFlag>" +
                Utils.nullToEmpty(cardInfo.getSmFlag()) + "</smFlag><pwdFlag>" + Utils.nullToEmpty(cardInfo.getPwdFlag()) + "</pwdFlag><panDate>" +
                panDate + "</panDate><cvn2>" + cvn2 + "</cvn2><realName>" +
                Utils.nullToEmpty(cardInfo.getRealName()) + "</realName><idType>" + Utils.nullToEmpty(cardInfo.getIdType()) + "</idType><idNo>" +
                Utils.nullToEmpty(cardInfo.getIdNo()) + "</idNo><mobileNumber>" + Utils.nullToEmpty(cardInfo.getMobileNumber()) + "</mobileNumber><email>" +
                Utils.nullToEmpty(cardInfo.getEmail()) + "</email><keyVersion>" + CPGlobaInfo.keyVersion + "</keyVersion><sign>" +
                CPGlobaInfo.sign + "</sign>";
        // The smsCode element is added only on the payment step and must come before the closing
        // CpPay tag appended next.
        if (!this.smsRequestOnly) {
            requestXml = requestXml + "<smsCode>" + smsCodeValue + "</smsCode>";
        }
        requestXml = requestXml + "</CpPay>";
        // the request carries card data, so its content is not logged
        DebugLog.info("Pay------->");
        // If encryption throws, encryptedXml keeps its initial value and sendRequest still sends
        // that.
        try {
            this.encryptedXml = Utils.encrypt(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This matches InitTask's wait loop but allows i to reach 301. That gives 301 sleeps of 300
     * ms, about 90 s, before a null timeout result.
     */
    protected PayResponse sendRequest(Integer... params) {
        HttpRequestTask hrt = Utils.createRequest(HttpConfig.httpUrl + "/cpServer", encryptedXml);
        CPGlobaInfo.requestSender = new RequestSender(activity);
        CPGlobaInfo.currentRequest = hrt;
        CPGlobaInfo.requestSender.send(hrt);
        int i = 0;
        // wait for the response until the request is cancelled or the time runs out
        while (CPGlobaInfo.responseXml == null) {
            // Other code cancels by clearing CPGlobaInfo.currentRequest. The null result is then
            // reported like a timeout.
            boolean cancelled = CPGlobaInfo.currentRequest == null;
            if (cancelled) {
                CPGlobaInfo.currentRequest = null;
                return null;
            } else if (i > 300) {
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
        if (CPGlobaInfo.responseXml == null) {
            return null;
        }
        // The full reply is printed to standard output before validation. An invalid reply is
        // cleared and replaced by a non-null empty response, so it is not treated as a timeout.
        if (CPGlobaInfo.responseXml != null) {
            System.out.println("支付报文结果======>" + CPGlobaInfo.responseXml);
            if (!Utils.isValidResponse(CPGlobaInfo.responseXml)) {
                CPGlobaInfo.responseXml = null;
                return new PayResponse(new ParseContext());
            }
        }
        PayConfigParser pcp = new PayConfigParser();
        try {
            // The parser runs in mode 3 here, where InitTask uses mode 1. Parse exceptions are
            // only printed, and the partial response is still returned.
            pcp.setParseMode(3);
            pcp.parse(new StringReader(CPGlobaInfo.responseXml));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pcp.getResponse();
    }

    /**
     * Branch order: the normal UI, when neither quietMode nor customDialogMode is set, comes
     * first. Next comes the SMS step for cards whose smFlag is "1" in the other modes, and last
     * the payment result in those modes.
     */
    protected void handleResult(PayResponse result) {
        if (Utils.customDialogMode) {
            this.cpProgressDialog.dismiss();
        } else {
            this.progressDialog.dismiss();
        }

        // Clearing the shared reply lets the next task's wait loop block until its own response
        // arrives.
        CPGlobaInfo.responseXml = null;
        if (!Utils.quietMode && !Utils.customDialogMode) {
            if ("1".equals(this.cardInfo.getSmFlag()) && this.smsRequestOnly) {
                // The code was sent: start the resend countdown, enable code entry and make the
                // pay button clickable and fully opaque. smsRequestOnly turns false, so a later payment
                // for this card carries the code.
                if (result != null && "0000".equals(result.getRespCode())) {
                    if (this.countdown != null) {
                        this.countdown.start();
                    }
                    this.smsCode.setEnabled(true);
                    this.passwordBtn.setEnabled(false);
                    this.smsRequestOnly = false;
                    this.payBtn.setClickable(true);
                    this.payBtn.getBackground().setAlpha(255);
                    Toast.makeText(this.activity, "请注意查收短信", Toast.LENGTH_SHORT).show();
                } else if (this.count > 1) {
                    if (this.countdown != null) {
                        this.countdown.start();
                    }
                    if (result == null) {
                        Toast.makeText(this.activity, "动态码下发失败,通讯失败", Toast.LENGTH_SHORT).show();
                    } else if (result.getRespCode() == null || result.getRespCode().equals("")) {
                        if (ActionFlags.errorCode == null || ActionFlags.errorCode.equals("")) {
                            Toast.makeText(this.activity, "动态码下发失败,通讯失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this.activity, "动态码下发失败," + Utils.nullToEmpty(ActionFlags.errorDesc), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this.activity, "动态码下发失败," + Utils.nullToEmpty(result.getRespDesc()), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The code and description are chosen in this order: a null result gives 9901,
                    // then any non-empty response code, then the ActionFlags error if set,
                    // otherwise 9903.
                    Intent intent = new Intent(this.activity, ResultInfo.class);
                    if (result == null) {
                        intent.putExtra("resultCode", "9901");
                        intent.putExtra("resultDesc", "动态码下发失败,网络链接超时");
                    } else if (result.getRespCode() != null && !result.getRespCode().equals("")) {
                        intent.putExtra("resultCode", result.getRespCode());
                        intent.putExtra("resultDesc", "动态码下发失败," + Utils.nullToEmpty(result.getRespDesc()));
                    } else if (ActionFlags.errorCode == null || ActionFlags.errorCode.equals("")) {
                        intent.putExtra("resultCode", "9903");
                        intent.putExtra("resultDesc", "动态码下发失败,报文解析失败");
                    } else {
                        intent.putExtra("resultCode", ActionFlags.errorCode);
                        intent.putExtra("resultDesc", "动态码下发失败," + Utils.nullToEmpty(ActionFlags.errorDesc));
                    }
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
            } else {
                Intent intent = new Intent(activity, ResultInfo.class);
                if (result == null) {
                    intent.putExtra("resultCode", "9901");
                    intent.putExtra("resultDesc", "网络链接超时");
                } else if (result.getRespCode() != null && !result.getRespCode().equals("")) {
                    intent.putExtra("resultCode", result.getRespCode());
                    intent.putExtra("resultDesc", result.getRespDesc());
                } else if (ActionFlags.errorCode == null || ActionFlags.errorCode.equals("")) {
                    intent.putExtra("resultCode", "9903");
                    intent.putExtra("resultDesc", "报文解析失败");
                } else {
                    intent.putExtra("resultCode", ActionFlags.errorCode);
                    intent.putExtra("resultDesc", ActionFlags.errorDesc);
                }
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        } else if ("1".equals(this.cardInfo.getSmFlag()) && this.smsRequestOnly) {
            if (result != null && "0000".equals(result.getRespCode())) {
                if (this.countdown != null) {
                    this.countdown.start();
                }
                this.smsCode.setEnabled(true);
                this.smsRequestOnly = false;
                this.payBtn.setClickable(true);
                this.payBtn.getBackground().setAlpha(255);
                Toast.makeText(this.activity, "请注意查收短信", Toast.LENGTH_SHORT).show();
            } else if (this.count > 1) {
                Intent intent = new Intent(this.activity, ResultInfo.class);
                if (result == null) {
                    intent.putExtra("resultCode", "9901");
                    intent.putExtra("resultDesc", "动态码下发失败,网络链接超时");
                } else if (result.getRespCode() != null && !result.getRespCode().equals("")) {
                    intent.putExtra("resultCode", result.getRespCode());
                    intent.putExtra("resultDesc", "动态码下发失败," + Utils.nullToEmpty(result.getRespDesc()));
                } else if (ActionFlags.errorCode == null || ActionFlags.errorCode.equals("")) {
                    intent.putExtra("resultCode", "9903");
                    intent.putExtra("resultDesc", "动态码下发失败,报文解析失败");
                } else {
                    intent.putExtra("resultCode", ActionFlags.errorCode);
                    intent.putExtra("resultDesc", "动态码下发失败," + Utils.nullToEmpty(ActionFlags.errorDesc));
                }
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (result == null) {
                Toast.makeText(this.activity, "动态码下发失败,通讯失败", Toast.LENGTH_SHORT).show();
            } else if (result.getRespCode() == null || result.getRespCode().equals("")) {
                if (ActionFlags.errorCode == null || ActionFlags.errorCode.equals("")) {
                    Toast.makeText(this.activity, "动态码下发失败,通讯失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.activity, "动态码下发失败," + Utils.nullToEmpty(ActionFlags.errorDesc), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.activity, "动态码下发失败," + Utils.nullToEmpty(result.getRespDesc()), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (result == null) {
                this.resultCode = "9901";
                this.resultDesc = "网络链接超时";
            } else if (result.getRespCode() == null || result.getRespCode().equals("")) {
                if (ActionFlags.errorCode == null || ActionFlags.errorCode.equals("")) {
                    this.resultCode = "9903";
                    this.resultDesc = "报文解析失败";
                } else {
                    this.resultCode = ActionFlags.errorCode;
                    this.resultDesc = ActionFlags.errorDesc;
                }
            } else {
                this.resultCode = result.getRespCode();
                this.resultDesc = result.getRespDesc();
            }

            // With the fallbacks above, a result of 0000 yields only the respCode element. For
            // example, a null result gives resultCode 9901, which produces the respCode 9901
            // element followed by a respDesc element holding 网络链接超时. An empty description is
            // replaced by the cp_reason_unknow string resource.
            if (this.resultCode.equals("0000")) {
                Utils.resultXml = "<respCode>0000</respCode>";
            } else if (this.resultCode == null || this.resultCode.equals("")) {
                Utils.resultXml = "<respCode>11111</respCode><respDesc>" + Utils.context.getString(Utils.getResourceId(Utils.context, "string", "cp_reason_unknow")) + "</respDesc>";
            } else if (this.resultDesc == null || this.resultDesc.equals("")) {
                Utils.resultXml = "<respCode>" + this.resultCode + "</respCode><respDesc>" + Utils.context.getString(Utils.getResourceId(Utils.context, "string", "cp_reason_unknow")) + "</respDesc>";
            } else {
                Utils.resultXml = "<respCode>" + this.resultCode + "</respCode><respDesc>" + this.resultDesc + "</respDesc>";
            }
            this.activity.finish();
            // OrderHolder.instance is cleared after finish is requested, as the last step of this
            // path.
            OrderHolder.instance = null;
        }
    }


    /**
     * The task is executed without arguments.
     */
    @Override
    protected Object doInBackground(Object... objects) {
        // Runs on the AsyncTask worker thread and may block there for about 90 s inside
        // sendRequest.
        return sendRequest();
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the UI thread, which the dialog, toast and activity calls in handleResult need.
        handleResult((PayResponse) o);
    }

    @Override
    protected void onPreExecute() {

        // cpProgressDialog starts out null in each new task, so the null check always leads to
        // creating one here. Its message depends on smFlag: "1" shows the SMS-sending text, and
        // anything else shows the security-check text.
        if (Utils.customDialogMode) {
            if (this.cpProgressDialog == null) {
                if ("1".equals(this.cardInfo.getSmFlag())) {
                    cpProgressDialog = new LoadingDialog(this.activity,
                            Utils.getResourceId(Utils.context, "layout", "htf_dialog_progress"),
                            Utils.getResourceId(Utils.context, "style", "cpay_MyDialog"),
                            "短信下发中，请稍后...",
                            "", false, true);
                    this.cpProgressDialog.setContentView(Utils.getResourceId(Utils.context, "layout", "htf_dialog_progress"));
                    this.cpProgressDialog.setCancelable(false);
                    this.cpProgressDialog.setCanceledOnTouchOutside(false);
                    this.cpProgressDialog.show();
                } else {
                    this.cpProgressDialog = new LoadingDialog(this.activity,
                            Utils.getResourceId(Utils.context, "layout", "htf_dialog_progress"),
                            Utils.getResourceId(Utils.context, "style", "cpay_MyDialog"),
                            "正在进行安全认证，请稍后...",
                            "", false, true);
                    this.cpProgressDialog.setContentView(Utils.getResourceId(Utils.context, "layout", "htf_dialog_progress"));
                    this.cpProgressDialog.setCancelable(false);
                    this.cpProgressDialog.setCanceledOnTouchOutside(false);
                    this.cpProgressDialog.show();
                }
            }
        } else {
            // The dialog cannot be cancelled, so the user cannot leave the screen while
            // sendRequest waits. handleResult dismisses it.
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setMessage("联网中,请稍后...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}

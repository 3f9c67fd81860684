/*
 * Sends account requests to the lending backend through OkHttpUtils and reports each outcome to
 * the one PaymentStatusCallback passed to the constructor, as a numeric status code plus a
 * payload. The requests cover login, logout, registration, login-name checks, image and SMS
 * captchas, login and trade password changes, and CA signing. Most requests use a StringCallback
 * that shows the shared LoadingDialog before sending and dismisses it afterwards. It then parses
 * the body with Gson into a bean whose isSuccess or checkCode picks a success or a failure code.
 * Trade-password calls go through HopeTreasureCallback and its HOST prefix instead. A successful
 * login also fills the global UserInfo singleton and the LoginState flags that other screens read.
 */
package app.api;

import android.text.TextUtils;

import app.config.AppConfig;
import app.config.LoginState;
import app.contract.PaymentContract;
import app.bid.ActivityCache;
import app.bid.UserStore;
import app.util.AnalyticsTracker;
import app.util.ChannelKeyResolver;

import cn.evveza.p2p.R;
import cn.evveza.p2p.customview.LoadingDialog;
import cn.evveza.p2p.model.bean.BaseLMBean;
import cn.evveza.p2p.model.bean.CaptchaBean;
import cn.evveza.p2p.model.bean.RegisterBean;
import cn.evveza.p2p.model.bean.SMSVerifyCodeBean;
import cn.evveza.p2p.model.bean.UserInfo;

import com.google.gson.Gson;
import com.xwjr.utilcode.okhttp.OkHttpUtils;
import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.PhoneUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

public class AccountService implements
        PaymentContract.PaymentView {
    /**
     * The sole receiver of every status code this class produces, assigned only in the
     * constructor.
     */
    private PaymentContract.PaymentStatusCallback view;

    public AccountService(PaymentContract.PaymentStatusCallback _view) {
        view = _view;
    }

    /**
     * 修改希望宝交易密码：1090 成功，1091 提示（提示以 toast 显示）
     */
    @Override
    public void changeTradePassword(String oldPassword, final String newPassword, String surePassword) {
        // The old, new and confirmation passwords go as form fields. HopeTreasureCallback gets
        // 1090 and String.class, and the listener below receives whatever code and decoded data it
        // reports.
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "tradePassword/change/MYSELF")
                .addParams("oldPassword", oldPassword)
                .addParams("newPassword", newPassword)
                .addParams("surePassword", surePassword)
                .build().execute(new HopeTreasureCallback(1090, String.class, new HopeTreasureCallback.Listener() {
                    @Override
                    public void statusBack(int code, Object data) {
                        // For 1091 the data is shown as a toast before it is forwarded, so that
                        // code's payload must be a String or the cast throws.
                        if (code == 1091) {
                            ToastUtils.showShortToast((String) data);
                        }
                        // Every code, 1091 included, is still passed on to the view.
                        view.statusBack(code, data);
                    }
                }));
    }

    @Override
    public void login(String loginName, String password) {
        // The device IMEI is sent with the login. Reading it can throw, for example without the
        // phone permission, and then a fixed text is sent in its place so the login still goes
        // ahead.
        String imei;
        try {
            imei = PhoneUtils.getIMEI();
        } catch (Exception e) {
            e.printStackTrace();
            imei = "未授权";
        }
        // Form-encoded login with source MOBILE. A reply goes to handleLoginResponse, and a
        // network error reports 1001 with an empty payload.
        OkHttpUtils.post().url("https://www.lendingapp.example/wapLogin")
                .addParams("loginName", loginName)
                .addParams("password", password)
                .addParams("source", "MOBILE")
                .addParams("imei", imei)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Shown in onBefore and dismissed in onAfter, so the dialog spans the
                        // request whatever its outcome. Every other request here that shows it
                        // uses the same pair.
                        LoadingDialog.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        handleLoginResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        view.statusBack(1001, "");
                    }

                    void handleLoginResponse(String jsonStr) {
                        try {
                            // The raw reply is stored before parsing, so AppConfig.userInfoJson
                            // holds the latest response even when login fails or parsing throws.
                            AppConfig.userInfoJson = jsonStr;

                            AnalyticsTracker.log("登录时获取的的用户信息",AppConfig.userInfoJson);

                            // An empty body makes Gson return null, and a body that does not fit
                            // UserInfo throws. Either way control ends in the catch below, which
                            // reports 1001 and shows the data-parse toast.
                            UserInfo userInfo = new Gson().fromJson(jsonStr, UserInfo.class);
                            if (userInfo.isSuccess()) {
                                // The singleton must be set first, because the LoginState lines
                                // below read their values back through UserInfo.getInstance().
                                UserInfo.setInstance(userInfo);

                                // 已登录
                                LoginState.loggedIn = true;
                                // 是否已有存管客户号
                                LoginState.bankBound = EmptyUtils.isNotEmpty(UserInfo.getInstance().getUser().getFundcustomerid());
                                // 是否企业用户
                                LoginState.isEnterprise = UserInfo.getInstance().getUser().getEnterprise();
                                // 是否投资人账户
                                LoginState.isInvestor = UserInfo.getInstance().getUser().getRole().equals("INVESTOR");
                                // These flags are copied from the freshly parsed user. A null user
                                // or role makes one of these reads throw, which the catch turns
                                // into 1001 even though the singleton has already been replaced.
                                LoginState.fundsReady = UserInfo.getInstance().getUser().getDeposit();
                                LoginState.bidAllowed = UserInfo.getInstance().getUser().isRegistrationProtocol();

                                // With the flags set, account status, membership grade and risk
                                // level are each requested through a new loader instance. The view
                                // is told of the login only after all three calls and the token
                                // save have returned.
                                new AccountStatusLoader().loadAll();
                                //等级
                                new UserRiskLoader().loadMembershipGrade();
                                //风控
                                new UserRiskLoader().loadRiskLevel();

                                // 保存用户信息
                                UserStore.saveUserInfo(userInfo.getAccess_token());

                                // The activity cache is cleared before the success code is
                                // reported.
                                ActivityCache.clearActivity();

                                // 登录成功
                                AnalyticsTracker.event("login");

                                // Success reports 1000 with the access token as payload. Every
                                // failure path reports 1001 with an empty string.
                                view.statusBack(1000, userInfo.getAccess_token());
                            } else {
                                // 登录失败
                                view.statusBack(1001, "");
                                ToastUtils.showShortToast(R.string.error_login);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 登录失败
                            view.statusBack(1001, "");
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });
    }

    /**
     * 找回交易密码：向开户预留手机号发短信验证码，2070 已发送，2071 提示
     */
    @Override
    public void sendTradePasswordSms(String mobile) {
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "tradePassword/sms/MYSELF")
                .addParams("mobile", mobile)
                .build().execute(new HopeTreasureCallback(2070, String.class, view::statusBack));
    }

    @Override
    public void confirmPayment(String url, String appToken, String token) {

    }

    @Override
    public void verifySms(String url, String code, String captchaToken) {

    }

    @Override
    public void loadCaptcha() {
        // Fetches an image captcha without a loading dialog. The parsed CaptchaBean goes to the
        // view as 1030 without any check of a success flag, and a network error reports nothing.
        OkHttpUtils.get().url("https://www.lendingapp.example/api/v2/captcha")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onResponse(String response) {
                        handleCaptchaResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    void handleCaptchaResponse(String jsonStr) {
                        try {
                            CaptchaBean bean = new Gson().fromJson(jsonStr, CaptchaBean.class);
                            view.statusBack(1030, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure only shows a toast, and the view receives no code.
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });
    }

    @Override
    public void changeLoginPassword(String old, String newPwd, String captchaAnswer, String captchaToken) {
        // The captcha token and answer go in the query string, and the passwords go in the form
        // body. Retry on connection failure is switched off, so a failed attempt is not sent a
        // second time automatically.
        OkHttpUtils.post().url("https://www.lendingapp.example/lanmao/api/user/changePassword/MYSELF?captcha_token=" + captchaToken + "&captcha_answer=" + captchaAnswer)
                .addParams("currentPassword", old)
                .addParams("newPassword", newPwd)
                .build()
                .setRetryOnConnectionFailure(false)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        LoadingDialog.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        handlePasswordChangeResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error shows the connection toast and reports the same 1041 as
                        // a rejected change.
                        ToastUtils.showShortToast(R.string.error_net_connect);
                        view.statusBack(1041, "");
                    }

                    void handlePasswordChangeResponse(String jsonStr) {
                        try {
                            BaseLMBean bean = new Gson().fromJson(jsonStr, BaseLMBean.class);
                            // Either isSuccess or checkCode counts as success here and gives 1040.
                            // Otherwise the server hint is toasted and 1041 is sent.
                            if (bean.isSuccess() || bean.checkCode()) {
                                view.statusBack(1040, "");
                            } else {
                                ToastUtils.showShortToast(bean.getHint());
                                view.statusBack(1041, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });
    }

    @Override
    public void calculateFee(String relationId, String amount, String cardId) {

    }

    @Override
    public void sendSmsCaptcha(String mobile, String captchaToken, String captchaAnswer, String authType) {
        // The type parameter is optional. With authType "reset" the URL ends in
        // "&auth=captcha&type=reset", while null or an empty string adds nothing.
        String atp = "";
        if (!TextUtils.isEmpty(authType)) {
            atp = "&type=" + authType;
        }
        // The mobile number, captcha token and answer are appended to the URL as given.
        OkHttpUtils.get().url("https://www.lendingapp.example/api/v2/smsCaptcha?to=" + mobile + "&captcha_token=" + captchaToken + "&captcha_answer=" + captchaAnswer + "&auth=captcha" + atp)
                .build()
                .setRetryOnConnectionFailure(false)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        LoadingDialog.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        handleSmsCaptchaResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    void handleSmsCaptchaResponse(String jsonStr) {
                        try {
                            SMSVerifyCodeBean bean = new Gson().fromJson(jsonStr, SMSVerifyCodeBean.class);
                            // Success also needs a non-null result, because the 1032 payload is
                            // the SMS captcha token read from it. A success flag with no result
                            // falls through to the hint toast and 1033.
                            if ((bean.isSuccess() || bean.checkCode()) && bean.getResult() != null) {
                                view.statusBack(1032, bean.getResult().getSmsCaptchaToken());
                            } else {
                                ToastUtils.showShortToast(bean.getHint());
                                view.statusBack(1033, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });
    }

    @Override
    public void resetLoginPassword(String phone, String newPassword, String smsCaptchaToken, String smsCaptchaAnswer) {
        // Sends the SMS captcha token and answer in the query string and the mobile number and new
        // password in the form body. The view gets 1034 on success, or 1035 with the hint toast
        // otherwise, and nothing on a network error.
        OkHttpUtils.post().url("https://www.lendingapp.example/lanmao/api/user/resetLoginPassword" + "?smsCaptchaToken=" + smsCaptchaToken + "&smsCaptchaAnswer=" + smsCaptchaAnswer)
                .addParams("mobile", phone)
                .addParams("newPassword", newPassword)
                .build()
                .setRetryOnConnectionFailure(false)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        LoadingDialog.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        handleResetPasswordResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    void handleResetPasswordResponse(String jsonStr) {
                        try {
                            BaseLMBean bean = new Gson().fromJson(jsonStr, BaseLMBean.class);
                            if (bean.isSuccess() || bean.checkCode()) {
                                view.statusBack(1034, "");
                            } else {
                                ToastUtils.showShortToast(bean.getHint());
                                view.statusBack(1035, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });
    }

    @Override
    public void loadBankCard(String mobileName) {
       // Reports 1060 at once with an empty payload. No request is made and the argument is not
       // read.
       view.statusBack(1060, "");
    }

    @Override
    public void checkLoginName(String loginName) {
        // The login name is appended as the last path segment.
        OkHttpUtils.get().url("https://www.lendingapp.example/lanmao/api/user/checkLoginName/" + loginName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        LoadingDialog.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        handleCheckLoginNameResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    void handleCheckLoginNameResponse(String jsonStr) {
                        try {
                            BaseLMBean bean = new Gson().fromJson(jsonStr, BaseLMBean.class);
                            // Only isSuccess is checked here, not checkCode, and no hint is shown.
                            // The view gets 1070 when the server reports success and 1071 in every
                            // other parsed case.
                            if (bean.isSuccess()) {
                                view.statusBack(1070, "");
                            } else {
                                view.statusBack(1071, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });
    }

    @Override
    public void register(String name, String pwd, String mobile, String verifyType, String role, String smsCaptchaToken, String smsCaptchaAnswer) {
        // Besides the user's own fields, the form carries a fixed email, the channel key as invite
        // code, source MOBILE and a fixed client code, and retry is switched off.
        OkHttpUtils.post().url("https://www.lendingapp.example/lanmao/api/register?smsCaptchaToken=" + smsCaptchaToken + "&smsCaptchaAnswer=" + smsCaptchaAnswer)
                .addParams("loginName", name)
                .addParams("password", pwd)
                .addParams("mobile", mobile)
                .addParams("email", "null@lendingapp.example")
                .addParams("inviteCode", ChannelKeyResolver.getChannelKey())
                .addParams("source", "MOBILE")
                .addParams("role", role)
                .addParams("clientCode", "LENDAPP")
                .build()
                .setRetryOnConnectionFailure(false)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        LoadingDialog.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        handleRegisterResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    void handleRegisterResponse(String jsonStr) {
                        try {
                            RegisterBean registerBean = new Gson().fromJson(jsonStr, RegisterBean.class);
                            // Success logs the register analytics event and passes the whole
                            // RegisterBean with 1080. A rejection only shows the hint, so the view
                            // receives no failure code.
                            if (registerBean.isSuccess() || registerBean.checkCode()) {
                                AnalyticsTracker.event("register");
                                view.statusBack(1080, registerBean);
                            } else {
                                ToastUtils.showShortToast(registerBean.getHint());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });
    }

    public void calculateFee(String relationId, String amount) {

    }

    /**
     * 注册签约（开通CA）
     */
    public void signRegistration() {
        // Requests CA registration signing without a loading dialog. A network error, an
        // unsuccessful reply and an unparseable body each report 5134, and only a successful reply
        // reports 5133.
        OkHttpUtils.get().url("https://www.lendingapp.example/lanmao/api/user/registration/sign/MYSELF")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onResponse(String response) {
                        handleSignResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        view.statusBack(5134, "");
                    }

                    void handleSignResponse(String jsonStr) {
                        try {
                            BaseLMBean baseLMBean = new Gson().fromJson(jsonStr, BaseLMBean.class);
                            if (baseLMBean.isSuccess()) {
                                view.statusBack(5133, "");
                            } else {
                                view.statusBack(5134, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.statusBack(5134, "");
                        }
                    }
                });
    }

    @Override
    public void logout() {
        // Asks for a JSON logout reply but never parses it, so any response reports 1002 and a
        // network error reports nothing. LoginState and UserInfo are not changed here.
        OkHttpUtils.get().url("https://www.lendingapp.example/logout?resType=json")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        LoadingDialog.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        handleLogoutResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    void handleLogoutResponse(String jsonStr) {
                        try {
                            view.statusBack(1002, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });
    }
}

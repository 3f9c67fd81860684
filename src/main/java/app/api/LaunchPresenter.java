/*
 * Runs the app's launch-time network steps as asynchronous OkHttpUtils requests: an update check,
 * a splash metadata fetch, a splash image download, and a check of the stored login. The update,
 * splash and login checks report back through the view callback's statusBack as an integer code
 * plus a payload. The codes are 900 for an update, 908 or 909 for the splash, and 1000 or 1001 for
 * the login. The image download reports only to the log. It writes the file under the
 * "<title>.png" name that SplashStore checks when deciding whether to download again. checkToken
 * is where a persisted token becomes a live session. It rebuilds the UserInfo singleton, sets the
 * LoginState flags and starts the follow-up account and risk loaders.
 */
package app.api;

import cn.evveza.p2p.R;
import cn.evveza.p2p.model.bean.SplashBean;
import cn.evveza.p2p.model.bean.UpdateBean;
import cn.evveza.p2p.model.bean.UserInfo;

import com.google.gson.Gson;
import com.xwjr.utilcode.okhttp.OkHttpUtils;
import com.xwjr.utilcode.okhttp.callback.FileCallBack;
import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import app.bid.UserStore;

import app.config.AppConfig;
import app.config.LoginState;

import app.contract.SplashContract;

import app.util.AnalyticsTracker;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class LaunchPresenter implements SplashContract.SplashView {

    /**
     * Receives every callback from this presenter. It is assigned once in the constructor and used
     * later from inside the anonymous response callbacks.
     */
    private SplashContract.SplashStatusCallback view;

    public LaunchPresenter(SplashContract.SplashStatusCallback view) {
        this.view = view;
    }
    @Override
    public void checkUpdate(String nativeVersion) {
        // The same native version fills both bundleVersion and nativeVersion. Query values are
        // concatenated without URL encoding, so a plain value such as "1.2.0" passes through
        // unchanged.
        String url = "https://www.p2p.example/apphub/app/checkUpdate?appkey=YOUR_APP_KEY"
                +"&bundleVersion=" + nativeVersion
                +"&nativeVersion=" + nativeVersion
                +"&token=YOUR_UPDATE_TOKEN"
                +"&platform=android";

        // Every request in this class sends Connection: close, so the HTTP connection is not kept
        // alive for reuse.
        OkHttpUtils.get().url(url)
                .addHeader("Connection", "close")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            UpdateBean updateBean =  new Gson().fromJson(response, UpdateBean.class);
                            // Only a body whose success flag is true reaches the callback, as code
                            // 900 with the parsed UpdateBean. A body with success false produces
                            // no callback at all.
                            if (updateBean.isSuccess()) {
                                view.statusBack(900, updateBean);
                            }
                        } catch (Exception ex) {
                            // Malformed JSON, or a null parse result whose isSuccess call throws,
                            // ends here. The user sees a toast, but the callback receives nothing.
                            ex.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });

    }
    @Override
    public void loadSplash() {
        // Fetches the latest splash metadata. Every path through this callback ends in exactly one
        // statusBack: 908 with the SplashBean, or 909 with an empty string.
        String url = "https://www.p2p.example/apphub/splash/latest/YOUR_APP_KEY";
        OkHttpUtils.get().url(url)
                .addHeader("Connection", "close")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is reported as the same 909 as a rejected or
                        // unreadable body, so the caller handles only two outcomes.
                        view.statusBack(909, "");
                    }

                    public void handleResponse(String stringResp) {
                        try {
                            SplashBean tryBean =  new Gson().fromJson(stringResp, SplashBean.class);
                            if (tryBean.isSuccess()) {
                                view.statusBack(908, tryBean);
                            } else {
                                view.statusBack(909, "");
                            }
                        } catch (Exception ex) {
                            // A parse failure also maps to 909, and the callback is sent before
                            // the stack trace is printed.
                            view.statusBack(909, "");
                            ex.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void downloadSplash(SplashBean tryBean) {
        // The image URL and the file title both come from the bean's data, which the caller takes
        // from a 908 result. The file is saved into AppConfig.splashDir.
        OkHttpUtils.get().url(tryBean.getData().getImgUrl())
                .addHeader("Connection", "close")
                .build()
                .execute(new FileCallBack(AppConfig.splashDir, tryBean.getData().getTitle() + ".png") {
                    // No view callback is made for this download. Progress and errors go only to
                    // the log.
                    @Override
                    public void onResponse(File file) {
                        handleDownload(file);
                    }
                    @Override
                    public void inProgress(float progress, long total) {
                        LogUtils.i("开屏页下载：" + progress );
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.i("开屏页下载：错误");
                    }

                    public void handleDownload(File file) {
                    }
                });
    }
    @Override
    public void checkToken() {
        // Checks the stored login by loading the current user's record. The caller gets 1000 with
        // the token when the check succeeds, or 1001 with an empty string otherwise.
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/user/MYSELF")
                .addHeader("Connection", "close")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error counts as not logged in, the same 1001 sent for a
                        // rejected response.
                        view.statusBack(1001, "");
                    }

                    public void handleResponse(String response) {
                        UserInfo userInfoResult;
                        try {
                            // The raw body is stored globally before parsing, so
                            // AppConfig.userInfoJson holds the last response even when parsing
                            // below fails.
                            AppConfig.userInfoJson = response;
                            AnalyticsTracker.log("获取用户信息详情时的用户信息", AppConfig.userInfoJson);

                            userInfoResult = new Gson().fromJson(response, UserInfo.class);
                            // A fresh UserInfo is assembled rather than keeping the parsed one.
                            // Its token is the one persisted in UserStore, and its user is the
                            // data from this response.
                            UserInfo userSession = new UserInfo();
                            if (userInfoResult.isSuccess()) {
                                userSession.setAccess_token(UserStore.getToken());
                                userSession.setUser(userInfoResult.getData());
                                // The singleton must be replaced before the LoginState lines,
                                // because they read the user back through UserInfo.getInstance().
                                UserInfo.setInstance(userSession);
                                LoginState.loggedIn = true;
                                // bankBound is derived from the fund customer id saved in
                                // UserStore, not from the freshly loaded record.
                                LoginState.bankBound = EmptyUtils.isNotEmpty(UserStore.getFundCustomerId());
                                LoginState.isEnterprise = UserInfo.getInstance().getUser().getEnterprise();
                                LoginState.isInvestor = UserInfo.getInstance().getUser().getRole().equals("INVESTOR");
                                LoginState.fundsReady = UserInfo.getInstance().getUser().getDeposit();
                                LoginState.bidAllowed = UserInfo.getInstance().getUser().isRegistrationProtocol();
                                // The follow-up loaders start only after the session and flags are
                                // set, and before the callback gets 1000.
                                new AccountStatusLoader().loadAll();
                                new UserRiskLoader().loadMembershipGrade();
                                new UserRiskLoader().loadRiskLevel();
                                // The payload is the persisted token read through
                                // UserStore.getToken, which is whatever UserStore.saveUserInfo
                                // last stored.
                                view.statusBack(1000, userSession.getAccess_token());
                            } else {
                                view.statusBack(1001, "");
                                // A body with success false shows a login error toast after the
                                // 1001 callback.
                                ToastUtils.showShortToast(R.string.error_login);
                            }
                        } catch (Exception e) {
                            // A parse failure shows a toast and reports 1001, so the caller still
                            // gets exactly one code.
                            e.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                            view.statusBack(1001, "");
                        }
                    }
                });
    }

}

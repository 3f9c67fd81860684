/*
 * Connects a jsbridge BridgeWebView page to native code. registerHandlers installs named handlers
 * the page calls to close the activity, return to a main tab, update login state or open further
 * pages. Others forward data to the WebViewListener as codes 702 and 705 to 709, and AppVersion
 * answers the page with the app version. The constructor also creates a HomePresenter with this
 * bridge as its status callback, whose 5080 result loads a URL into the same view.
 * registerHandlers must run before statusBack or any history clearing, because it is what sets
 * webView. Every handler except RiskEvaluation catches and prints its own exceptions.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.bid.NavStack;
import app.config.AppConfig;
import app.config.LoginState;
import app.contract.CallbackHost;
import app.contract.WebViewListener;

import cn.evveza.p2p.model.bean.UserInfo;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.xwjr.utilcode.utils.ActivityUtils;
import com.xwjr.utilcode.utils.AppUtils;
import com.xwjr.utilcode.utils.LogUtils;

public class WebViewBridge implements CallbackHost.StatusCallback {
    /**
     * 本应用网页所在的域名，其它站点不在带JS桥的页面中打开
     */
    private static final String[] OWN_HOSTS = {"www.finance-app.example", "www.lending.example",
            "www.lendingapp.example", "www.invest-platform.example"};
    /**
     * Receives the 70x event codes; it is set only in the constructor.
     */
    private WebViewListener host;
    /**
     * Built with this bridge as its callback and used only by the IntegralMall handler.
     */
    private HomePresenter navigator;
    private Activity activity;
    /**
     * Null until registerHandlers runs, and read by the handlers, statusBack and
     * clearHistoryDelayed.
     */
    private BridgeWebView webView;

    public WebViewBridge(Activity _activity, WebViewListener _host) {
        this.activity = _activity;
        this.navigator = new HomePresenter(this);
        this.host = _host;
    }

    public void registerHandlers(BridgeWebView _webView) {
        webView = _webView;

        /**
         * "BidListPage"
         * 标的列表页面
         */
        webView.registerHandler("BidListPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // When backToMain is off the page simply closes. Otherwise a tab index is
                    // chosen from data and the app returns to the main activity.
                    if (!AppConfig.backToMain) {
                        activity.finish();
                    } else {
                        LogUtils.i("BidListPage:" + data);

                        // The 1 is replaced by the switch: "0" and any unknown value give 12, "1"
                        // gives 10 and "2" gives 11. A null data makes the switch throw after this
                        // line, so the index stays 1 and no navigation happens.
                        AppConfig.mainTabIndex = 1;
                        switch (data) {
                            case "0":
                                AppConfig.mainTabIndex = 12;
                                break;
                            case "1":
                                AppConfig.mainTabIndex = 10;
                                break;
                            case "2":
                                AppConfig.mainTabIndex = 11;
                                break;
                            default:
                                AppConfig.mainTabIndex = 12;
                                break;
                        }

                        ActivityUtils.backToMainActivity();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        /**
         * "HomePage"
         * 首页
         */
        webView.registerHandler("HomePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("HomePage:" + data);
                try {
                    if (!AppConfig.backToMain) {
                        activity.finish();
                    } else {
                        // Selects tab 0 under the same backToMain rule as BidListPage.
                        AppConfig.mainTabIndex = 0;
                        ActivityUtils.backToMainActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        /**
         * "IntegralMall"
         * 积分商城
         */
        webView.registerHandler("IntegralMall", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("IntegralMall:" + data);
                try {
                    // Starts the presenter's auto-login request. The presenter reports to
                    // statusBack on this bridge, where code 5080 loads the given URL.
                    navigator.loadAutoLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        /**
         * "WebViewTitle"
         * Web页面的Title
         */
        webView.registerHandler("WebViewTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Web页面的Title
                try {
                    // The page title is pushed onto the shared NavStack before the host is told
                    // with 702.
                    NavStack.push(data);
                    host.webViewBack(702, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "UserStatusFlag"
         * 用户状态变更
         */
        webView.registerHandler("UserStatusFlag", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewUserStatusFlag:" + data);
                try {
                    // Closes the page first, then starts a reload of account status from the
                    // server.
                    activity.finish();
                    new AccountStatusLoader().loadAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "OpenDeposit"
         * 存管开通状态
         */
        webView.registerHandler("OpenDeposit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewUserStatusFlag:" + data);
                // Boolean.valueOf gives true only for "true" in any letter case, and any other
                // text, null included, stores false. The user singleton and LoginState get the
                // same value before the page closes.
                try {

                    // 更新用户信息
                    UserInfo.getInstance().getUser().setDeposit(Boolean.valueOf(data));
                    // 更新全局变量
                    LoginState.fundsReady = Boolean.valueOf(data);

                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "ShareToWeChat"
         * 分享到微信的参数
         */
        webView.registerHandler("ShareToWeChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewInviteFriend:" + data);
                try {
                    // The share parameters go to the host unparsed as 705.
                    host.webViewBack(705, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        /**
         * "AppVersion"
         * 应用版本号
         */
        webView.registerHandler("AppVersion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewAppVersion:" + data);
                try {
                    // Answers the page by returning the app version name through the bridge
                    // callback.
                    function.onCallBack(AppUtils.getAppVersionName(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "Phone"
         * 电话
         */
        webView.registerHandler("Phone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewPhone:" + data);
                try {
                    // Passes the page's data to the host unchanged as 706.
                    host.webViewBack(706, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "WebViewFinish"
         * 关闭当前Web页面
         */
        webView.registerHandler("WebViewFinish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewFinish:" + data);
                try {
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "FundUse"
         * 使用资金
         */
        webView.registerHandler("FundUse", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewFundUse:" + data);
                try {
                    // Only closes the page; data is logged and otherwise unused.
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "NoBack"
         * 无返回栈状态
         */
        webView.registerHandler("NoBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewNoBack:" + data);
                try {
                    // NoBack here and Login below send only an event code, 707 and 708, with an
                    // empty payload.
                    host.webViewBack(707, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "Login"
         * 登录页
         */
        webView.registerHandler("Login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewLogin:" + data);
                try {
                    host.webViewBack(708, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "Coupon"
         * 我的优惠券
         */
        webView.registerHandler("Coupon", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewCoupon", data);
                try {
                    // Loads a fixed coupon page, and unlike NewUrl it sends no 709 and leaves
                    // history intact.
                    webView.loadUrl("https://www.lendingapp.example/mobile/asset/coupon");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "NewUrl"
         * 加载传入的相对Url
         */
        webView.registerHandler("NewUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewNewUrl:" + data);
                try {
                    String base = "https://www.lendingapp.example";
                    String url = base + data;
                    String urlHost = Uri.parse(url).getHost();
                    if (urlHost == null || !urlHost.equalsIgnoreCase(Uri.parse(base).getHost())) {
                        return;
                    }
                    // After the load the host is sent 709, and the back history is cleared a
                    // second later.
                    webView.loadUrl(url);
                    host.webViewBack(709, "");
                    clearHistoryDelayed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "NewAbsoluteUrl"
         * 加载传入的Url
         */
        webView.registerHandler("NewAbsoluteUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("WebViewNewAbsoluteUrl:" + data);
                try {
                    // Only http and https URLs get past this check; any other scheme, a missing
                    // scheme or null is ignored.
                    if (!isWebUrl(data)) {
                        return;
                    }
                    // 外部站点交给系统浏览器打开
                    if (!isOwnHost(data)) {
                        // Sites not in OWN_HOSTS open in an external app through ACTION_VIEW with
                        // the trimmed URL and never load in this bridged view.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.trim())));
                        return;
                    }
                    webView.loadUrl(data);
                    host.webViewBack(709, "");

                    clearHistoryDelayed();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * "RiskEvaluation"
         * 风险评测
         */
        webView.registerHandler("RiskEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Refreshes the risk level. This handler has no try block, so an exception from
                // the loader is not caught here.
                new UserRiskLoader().loadRiskLevel();
            }
        });
    }

    @Override
    public void statusBack(int state, Object obj) {
        // Only 5080 is handled, by converting the payload to text and loading it, so a null
        // payload loads the string "null". Any other code is ignored.
        switch (state) {
            case 5080:
                webView.loadUrl(String.valueOf(obj));
                break;
            default:
                break;
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // Spaces at either end are trimmed before the scheme is read. A URL without a scheme gives
        // null, which fails both comparisons.
        String scheme = Uri.parse(url.trim()).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    private static boolean isOwnHost(String url) {
        // Needs an exact host match with one OWN_HOSTS entry, ignoring case, so a subdomain such
        // as m.lending.example does not match. A null host never matches, because
        // equalsIgnoreCase(null) is false.
        String urlHost = Uri.parse(url.trim()).getHost();
        for (String ownHost : OWN_HOSTS) {
            if (ownHost.equalsIgnoreCase(urlHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 延迟清除Back栈
     */
    private void clearHistoryDelayed() {
        // clearHistory runs one second later on the view's thread, after the load just requested,
        // so earlier pages drop out of the back stack. The delay is a fixed time and is not tied
        // to the page finishing its load.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.clearHistory();
            }
        }, 1000);
    }

}

/*
 * Hosts a BridgeWebView that loads one page chosen by the "WebFrom" intent extra and lets that
 * page drive native actions. The BaseActivity hooks depend on one another: initView sets the
 * layout, initData finds views and builds the web view, and initListener and initTitle use both,
 * so they must run in that order. Page titles arrive through TitleProgressChromeClient and are
 * pushed onto NavStack; back presses pop it so the title bar follows web history, and onDestroy
 * clears it. Bridge messages reach webViewBack by numeric operation ID, and share-panel choices
 * come back through popStatusBack.
 */
package cn.evveza.p2p.activity.webview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.contract.PopStatusListener;
import app.contract.WebViewListener;

import app.api.WebViewBridge;
import app.bid.NavStack;
import app.bid.UserStore;
import app.util.ImmersiveHelper;
import app.util.KeyboardHeightWatcher;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.ShareBean;
import cn.evveza.p2p.wxapi.WXWebpageSharer;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.xwjr.utilcode.customview.MyProgressBarHorizontal;
import com.xwjr.utilcode.okhttp.cookie.PersistentCookieStore;
import com.xwjr.utilcode.utils.AppUtils;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.ImageUtils;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.RegexUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.util.List;

import okhttp3.Cookie;

/**
 * Both listener interfaces are served by this activity itself: initView passes this to
 * WebViewBridge and PopupWindowHelper, which call back into webViewBack and popStatusBack.
 */
public class MyWebViewActivity extends BaseActivity implements PopStatusListener, WebViewListener {

    private MyProgressBarHorizontal progressBar;
    private BridgeWebView webView;
    /**
     * Built in initView and bound to webView in initListener through registerHandlers.
     */
    private WebViewBridge jsBridgeHelper;
    /**
     * Shown by bridge operation 705; the item the user picks comes back through popStatusBack.
     */
    private PopupWindowHelper shareDialog;
    private WXWebpageSharer shareHelper;
    private TextView titleView;
    private View statusBarView;
    private RelativeLayout backButton;
    private RelativeLayout closeButton;
    private LinearLayout webContainer;
    /**
     * Read by loadUrl as the first title shown. Each switch branch sets it before calling loadUrl,
     * and onReceivedTitle later replaces it with the page's own title.
     */
    private String pageTitle;
    /**
     * Raw JSON string exactly as received with operation 705, before parsing.
     */
    private String shareJson;
    /**
     * Kept in a field so the number from operation 706 is still there when the permission result
     * arrives later in onRequestPermissionsResult.
     */
    private String phoneNumber;
    /**
     * Stays null until a 705 payload parses. A later failed parse leaves the previous value in
     * place, and popStatusBack falls back to defaults while it is null.
     */
    private ShareBean shareBean;
    /**
     * When false, the hardware back key closes the screen instead of stepping back in web history;
     * set by hideBackButton and showBackButton.
     */
    private boolean canGoBackInWeb = true;

    /**
     * Sent with the CALL_PHONE request and matched again in onRequestPermissionsResult, so results
     * for other requests are ignored.
     */
    private final int callPhoneRequestCode = 5233;

    @Override
    protected void initView() {
        shareHelper = new WXWebpageSharer(this);
        shareHelper.register();
        jsBridgeHelper = new WebViewBridge(this, this);
        shareDialog = new PopupWindowHelper(this, this);

        // The layout must be set here, before initData calls findViewById, or every lookup there
        // would return null.
        setContentView(R.layout.activity_my_web_view);

        KeyboardHeightWatcher.attach(this);
    }

    @Override
    protected void initData() {
        progressBar = (MyProgressBarHorizontal) findViewById(R.id.myProgressBarHorizontal);
        webContainer = (LinearLayout) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.title_center);
        backButton = (RelativeLayout) findViewById(R.id.title_back);
        closeButton = (RelativeLayout) findViewById(R.id.title_close);
        statusBarView = findViewById(R.id.view_statusBar);

        // The web view is built with the application context and added in code into the
        // LinearLayout whose id is webView; onDestroy removes it from that container again before
        // destroying it.
        webView = new BridgeWebView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));

        webContainer.addView(webView);
    }

    @Override
    protected void initListener() {
        // Where immersive mode is not supported, the status bar placeholder gets a tinted
        // background instead.
        if (!ImmersiveHelper.isSupported()) {
            statusBarView.setBackgroundResource(R.color.transparent33);
        }
        ImmersiveHelper.setImmersive(this);

        progressBar.setProgressBitmap(ImageUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.progress_blue)));
        progressBar.setBgBitmap(ImageUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.assets_dot_gray)));
        // 显示loading布局
        showLoadingLayout();

        // Settings, the chrome client and the bridge handlers are all in place before
        // loadPageFromIntent starts the first load. The first page therefore already runs with
        // JavaScript on and can reach the handlers.
        configWebSettings();

        jsBridgeHelper.registerHandlers(webView);

        loadPageFromIntent();
    }

    @Override
    protected void initTitle() {
        // Pops the title stack first, then steps back in web history or closes the screen. Unlike
        // onKeyDown it does not check canGoBackInWeb, but hideBackButton hides this button
        // whenever that flag is false.
        backButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    NavStack.pop();
                    if (webView.canGoBack()) {
                        webView.goBack();
                        // After the pop the top of the stack belongs to the page being returned
                        // to. For example, a stack of [A, B] becomes [A], and A is shown.
                        titleView.setText(NavStack.peek());
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same steps as the title back button, but when canGoBackInWeb is false it
        // closes the screen even if web history exists. The title is popped on both paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                NavStack.pop();
                if (!canGoBackInWeb) {
                    finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        titleView.setText(NavStack.peek());
                    } else {
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 只消费返回键，音量键等其他按键交给系统
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // super runs first, then the web view and the view references are torn down.
        super.onDestroy();
        try {
            if (webView != null) {
                // Detaching the web view from its container before destroy keeps a destroyed view
                // out of the layout.
                webContainer.removeAllViews();
                webView.removeAllViews();
                webView.destroy();
                // Nulling the field makes the check above skip this block on any later pass.
                webView = null;
            }
            if (progressBar != null) {
                progressBar = null;
            }
            if (titleView != null) {
                titleView = null;
            }
            if (statusBarView != null) {
                statusBarView = null;
            }
            if (backButton != null) {
                backButton = null;
            }
            if (closeButton != null) {
                closeButton = null;
            }
            if (webContainer != null) {
                webContainer = null;
            }
            // NavStack is reached through static calls, so clearing it here keeps this screen's
            // titles out of the next web screen.
            NavStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏返回按钮，返回键直接关闭页面
     */
    private void hideBackButton() {
        try {
            // Called for the WebFrom_Invest entry and for bridge operation 707. The flag is set
            // before the view is touched, so it still changes if backButton is not yet available.
            canGoBackInWeb = false;
            backButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示返回按钮，返回键可在网页内后退
     */
    private void showBackButton() {
        try {
            // Called for bridge operation 709; it undoes hideBackButton.
            canGoBackInWeb = true;
            backButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载页面
     */
    private void loadPageFromIntent() {
        try {
            // createInstance has to come before the CookieSyncManager.getInstance().sync() call at
            // the end of syncCookies.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Wiping before syncCookies leaves the web view's cookie jar with only the cookies
            // from the native HTTP client's store plus the device cookie.
            cookieManager.removeAllCookie();
            syncCookies(cookieManager);

            // An unknown value matches no case and loads nothing. A missing extra makes the switch
            // on null throw NullPointerException, which the catch below prints, so again nothing
            // loads.
            switch (getIntent().getStringExtra("WebFrom")) {
                // 签到
                case "WebFrom_Sign":
                    pageTitle = getString(R.string.check_in);
                    loadUrl("https://www.finance-app.example/mobile/member/sign");
                    break;

                // 可选标的
                case "WebFrom_FinancialAccount":
                    pageTitle = getString(R.string.choice_assets);
                    loadUrl("https://www.finance-app.example/mobile/asset/financialAccount");
                    break;

                // 优惠券，加息券，返现券
                case "WebFrom_Coupon":
                    pageTitle = getString(R.string.coupon_award);
                    loadUrl("https://www.finance-app.example/mobile/asset/coupon");
                    break;

                // 主页活动
                case "WebFrom_Activity":
                    // Both the title and the URL come from the caller's intent. loadUrl loads the
                    // URL only if its scheme is http or https.
                    pageTitle = getIntent().getStringExtra("WebFrom_Title");
                    loadUrl(getIntent().getStringExtra("WebFrom_ActivityURL"));
                    break;

                // 投资去-今日投资标的
                case "WebFrom_Invest":
                    // Hiding the back button first means the hardware back key closes this screen
                    // for the invest page.
                    hideBackButton();
                    pageTitle = getString(R.string.invest);
                    loadUrl(getIntent().getStringExtra("WebFrom_InvestURl"));
                    break;

                // 会员中心
                case "WebFrom_MemberCenter":
                    pageTitle = getString(R.string.vip_center);
                    loadUrl("https://www.finance-app.example/mobile/member/memberCenter");
                    break;

                // 闪屏引导页
                case "WebFrom_Splash":
                    pageTitle = getIntent().getStringExtra("WebFrom_SplashTitle");
                    loadUrl(getIntent().getStringExtra("WebFrom_SplashUrl"));
                    break;

                // 宝币
                case "WebFrom_MemberCurrency":
                    pageTitle = getString(R.string.hope_treasure_currency);
                    loadUrl("https://www.finance-app.example/mobile/member/currency");
                    break;
                // 优选产品（首页滚动起始页）
                case "WebFrom_AutoScrollView":
                    pageTitle = getIntent().getStringExtra("WebFrom_AutoScrollViewTitle");
                    loadUrl(getIntent().getStringExtra("WebFrom_AutoScrollViewUrl"));
                    break;

                // 积分商城
                case "WebFrom_AutoLogin":
                    pageTitle = getString(R.string.integral_mall);
                    loadUrl(getIntent().getStringExtra("WebFrom_AutoLoginUrl"));
                    break;

                // 充值
                case "WebFrom_Recharge":
                    pageTitle = getString(R.string.recharge);
                    loadUrl("https://www.finance-app.example/mobile/asset/recharge");
                    break;

                // 自动投标
                case "WebFrom_AutoBid":
                    pageTitle = getString(R.string.auto_bid);
                    loadUrl("https://www.finance-app.example/mobile/asset/autobid");
                    break;

                // 资讯
                case "WebFrom_News":
                    pageTitle = getString(R.string.news);
                    loadUrl("https://www.finance-app.example/mobile/news");
                    break;

                // 资金账户
                case "WebFrom_Account":
                    pageTitle = getIntent().getStringExtra("WebFrom_Title");
                    loadUrl(getIntent().getStringExtra("WebFrom_AccountUrl"));
                    break;

                // 更多
                case "WebFrom_More":
                    pageTitle = getString(R.string.more);
                    loadUrl("https://www.finance-app.example/mobile/more");
                    break;

                // 提现
                case "WebFrom_WithDraw":
                    pageTitle = getString(R.string.withdraw);
                    loadUrl("https://www.finance-app.example/mobile/asset/withdraw");
                    break;
                // 账单查询
                case "WebFrom_Bill":
                    pageTitle = getString(R.string.bill_search);
                    loadUrl("https://www.finance-app.example/mobile/asset/selectFundsFilter");
                    break;

                // 投资管理
                case "WebFrom_InvestManager":
                    pageTitle = getString(R.string.invest_manager);
                    loadUrl("https://www.finance-app.example/mobile/asset/investManage");
                    break;

                // 行存存管
                case "WebFrom_BankDepList":
                    pageTitle = getString(R.string.assets_protect);
                    loadUrl("https://www.finance-app.example/mobile/asset/bankdep-list");
                    break;

                // 邀请好友
                case "WebFrom_InviteFriend":
                    pageTitle = getString(R.string.invite_friend);
                    loadUrl("https://www.finance-app.example/mobile/asset/invite");
                    break;

                // 注册协议
                case "WebFrom_AgreementRegister":
                    pageTitle = getString(R.string.agreement_register);
                    loadUrl("https://www.finance-app.example/mobile/agreement/registerAgreement");
                    break;

                // 活动20171001主页活动
                case "WebFrom_OctoberActivity":
                    // Starts with an empty title until onReceivedTitle supplies one.
                    pageTitle = "";
                    loadUrl("https://www.finance-app.example/h5/#/tab/activity/20171001");
                    break;

                // 风险测评
                case "WebFrom_RiskEvaluate":
                    pageTitle = getString(R.string.risk_evaluate);
                    loadUrl("https://www.finance-app.example/mobile/asset/riskEvaluate");
                    break;

                // 宝币快速赎回授权委托协议
                case "WebFrom_XWBAgreement1":
                    pageTitle = getString(R.string.xwb_agreement1);
                    loadUrl("https://www.finance-app.example/h5/#/tab/agreement/quick-redeem-agreement");
                    break;

                // 安心投投资人权益转计协议
                case "WebFrom_XWBAgreement2":
                    pageTitle = getString(R.string.xwb_agreement2);
                    loadUrl("https://www.finance-app.example/h5/#/tab/agreement/security-invest-investor-equity");
                    break;

                // 宝币活期规则
                case "WebFrom_XWBAgreement3":
                    pageTitle = getString(R.string.xwb_agreement3);
                    loadUrl("https://www.finance-app.example/h5/#/tab/agreement/hope-gain-remove-rules");
                    break;

                // 宝币电子交易服务协议
                case "WebFrom_XWBAgreement4":
                    pageTitle = getString(R.string.xwb_agreement4);
                    loadUrl("https://www.finance-app.example/h5/#/tab/agreement/electronic-trade-service");
                    break;

                // 投资风险告知书
                case "WebFrom_XWBAgreement5":
                    pageTitle = getString(R.string.xwb_agreement5);
                    loadUrl("https://www.finance-app.example/h5/#/tab/agreement/risk-warning");
                    break;

                // 宝币风险测评
                case "WebFrom_XWBRiskEvaluate":
                    pageTitle = getString(R.string.risk_evaluate);
                    // The query value is taken from UserStore at load time.
                    loadUrl("https://www.finance-app.example/mobile/fund/riskEvaluation?customerNo=" + UserStore.getFundCustomerId());
                    break;

                // 公司详情
                case "WebFrom_InfoDetail":
                    pageTitle = getString(R.string.info_detail);
                    loadUrl("https://www.finance-app.example/about/companyProfile");
                    break;

                // 签章协议
                case "WebFrom_AgreementCA":
                    // No title is set here, so loadUrl shows whatever pageTitle already holds,
                    // which is null on a fresh activity.
                    loadUrl("https://www.finance-app.example/mobile/agreement/electronicSignatureAgreement");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 同步Cookie
    private void syncCookies(CookieManager cookieManager) {
        try {
            // Cookies are read from the persistent store of the OkHttp client.
            List<Cookie> cookies = new PersistentCookieStore(this).getCookies();
            StringBuffer cookieBuffer = new StringBuffer();
            String sessionName;
            String sessionValue;
            for (Cookie cookie : cookies) {
                sessionName = cookie.name();
                sessionValue = cookie.value();
                // Cookies with an empty name or an empty value are left out.
                if (!TextUtils.isEmpty(sessionName) && !TextUtils.isEmpty(sessionValue)) {
                    cookieBuffer.append(sessionName + "=");
                    cookieBuffer.append(sessionValue + ";");
                }
            }

            // The name=value pairs are joined with ';' and split again. For example, a=1 and b=2
            // give "a=1;b=2;", which splits to ["a=1", "b=2"] because String.split drops the
            // trailing empty part. With no cookies the result is [""], so setCookie is called once
            // with an empty string.
            String[] cookie = cookieBuffer.toString().split(";");
            for (int i = 0; i < cookie.length; i++) {
                cookieManager.setCookie("https://www.finance-app.example", cookie[i]);
                // 只记录cookie名，不记录值
                LogUtils.i("cookie[i]:" + cookie[i].substring(0, cookie[i].indexOf('=') + 1));
            }
            // Added after the stored cookies, so the device cookie is always present, even when
            // the store is empty.
            cookieManager.setCookie("https://www.finance-app.example", "device=android");
            // Flushes the cookies set above before the page loads.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void webViewBack(int operationID, Object object) {
        // Operation IDs come from WebViewBridge; any ID not listed here is ignored.
        switch (operationID) {
            case 702:
                try {
                    // 702 shows the current top of the title stack again.
                    titleView.setText(NavStack.peek());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 705:
                try {
                    // For 705, the share panel opens even when parsing fails; only a toast reports
                    // the failure. popStatusBack then uses the last good shareBean or the
                    // defaults.
                    shareJson = (String) object;
                    try {
                        shareBean = new Gson().fromJson((String) object, ShareBean.class);
                        LogUtils.i("shareBean:" + shareBean.toString());
                    } catch (Exception e) {
                        ToastUtils.showShortToast(R.string.error_data_deal);
                    }
                    shareDialog.showWxShare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 706:
                try {
                    phoneNumber = (String) object;
                    // From Android M the CALL_PHONE permission is granted at runtime. Below M it
                    // is granted at install, so the dialer opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(MyWebViewActivity.this,
                                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // The answer arrives in onRequestPermissionsResult, and callPhone runs
                            // there if the permission is granted.
                            ActivityCompat.requestPermissions(MyWebViewActivity.this,
                                    new String[]{android.Manifest.permission.CALL_PHONE}, callPhoneRequestCode);
                        } else {
                            callPhone();
                        }
                    } else {
                        callPhone();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 707:
                try {
                    hideBackButton();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 708:
                try {
                    // 708 opens the login and registration screen on top of this one without
                    // finishing it.
                    startActivity(new Intent(MyWebViewActivity.this, LoginRegisterActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 709:
                try {
                    showBackButton();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void popStatusBack(int operationID, Object object) {
        try {
            // Defaults used while no share payload has parsed: the app name as title and text, the
            // site root as URL and no image.
            String title = getString(R.string.app_name);
            String text = getString(R.string.app_name);
            String url = "https://www.finance-app.example";
            String imgUrl = "";

            // All four values are replaced together, including any that the JSON left null.
            if (shareBean != null) {
                title = shareBean.getTitle();
                text = shareBean.getContent();
                url = shareBean.getUrl();
                imgUrl = shareBean.getImgUrl();
            }
            switch (operationID) {
                case 703:
                    // 703 and 704 differ only in the last argument passed to shareWebpage, 0 or 1;
                    // any other ID shares nothing.
                    shareHelper.shareWebpage(url, imgUrl, title, text, 0);
                    break;

                case 704:
                    shareHelper.shareWebpage(url, imgUrl, title, text, 1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拨打电话：号码来自网页，只打开拨号盘，由用户确认后再拨出
     */
    private void callPhone() {
        // The number is placed after "tel:" exactly as the page sent it.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * 监听权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == callPhoneRequestCode) {
            try {
                // If the request was cancelled, grantResults can be empty. Index 0 then throws,
                // and the catch shows the same hint as a refusal.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    ToastUtils.showShortToast(R.string.hint62);
                }
            } catch (Exception e) {
                ToastUtils.showShortToast(R.string.hint62);
            }
        }
    }

    /**
     * 加载地址
     */
    private void loadUrl(String url) {
        // The title is set before the URL check, so a rejected URL still changes the title while
        // nothing loads.
        titleView.setText(pageTitle);
        if (!isWebUrl(url)) {
            LogUtils.i("webViewURL rejected:" + url);
            return;
        }
        webView.loadUrl(url);
        LogUtils.i("webViewURL:" + url);
    }

    private boolean isWebUrl(String url) {
        // Null or empty input is rejected before parsing.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    private void configWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //允许使用javascript
        settings.setDefaultTextEncodingName("utf-8");//设置默认为utf-8
        settings.setAllowFileAccess(true); // 允许访问文件；
        settings.setDatabaseEnabled(true);  //设置数据库缓存
        // Appends the app version and platform markers to the default user agent, so the server
        // and page scripts can read them.
        settings.setUserAgentString(webView.getSettings().getUserAgentString() + " FinanceAppVersion/" + AppUtils.getAppVersionName(this) + " DevelopPlatform/Android");
        settings.setUseWideViewPort(true); //支持viewport宽度
        settings.setLoadWithOverviewMode(true);//数据加载到WebView上时自动缩放，适应手机屏幕
        settings.setDefaultZoom(com.tencent.smtt.sdk.WebSettings.ZoomDensity.FAR);//设置默认缩放显示模式

        // Title and progress events from every page go through TitleProgressChromeClient.
        webView.setWebChromeClient(new TitleProgressChromeClient());

        // Remote debugging of web contents is turned on only in debug builds, and only from
        // KitKat, where the API exists.
        if (AppUtils.isAppDebug(this)) {
            // 打开 Chrome 浏览器调试设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    /**
     * 网页标题与进度条显示
     */
    class TitleProgressChromeClient extends com.tencent.smtt.sdk.WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            try {
                // Empty titles and titles containing the app name are skipped, so the stack keeps
                // its current top for them.
                if (EmptyUtils.isNotEmpty(title) && !title.contains(getString(R.string.app_name))) {
                    // A title that RegexUtils reports as a URL or as not Chinese becomes four
                    // spaces, blank on screen but not empty. For example, a page titled with its
                    // own address still pushes an entry, so later pops stay in step.
                    if (RegexUtils.isURL(title) || !RegexUtils.isChinese(title)) {
                        title = "    ";
                    }
                    pageTitle = title;
                    NavStack.push(pageTitle);
                    titleView.setText(NavStack.peek());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //progressChanged from 0 - 100
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            try {
                // Each progress tick shows the top of the title stack again when it is not empty.
                if (EmptyUtils.isNotEmpty(NavStack.peek())) {
                    titleView.setText(NavStack.peek());
                }
                progressBar.setProgress(progress);
                // At 100 the bar is hidden and the loading layout shown in initListener is
                // dismissed. Any lower value makes the bar visible again, so a new navigation
                // brings it back.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // 取消loading布局，显示数据
                    dismissLoadingLayout();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

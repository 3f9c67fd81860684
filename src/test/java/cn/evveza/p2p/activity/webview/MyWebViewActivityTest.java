/*
 * Robolectric tests of MyWebViewActivity, which hosts a BridgeWebView and answers the page's JS
 * bridge handlers. Tests open it with a WebFrom extra naming the entry point, or reach it from the
 * assets tab, then invoke handlers through call(), which dispatches a message into the bridge and
 * collects what the handler sends back. Each check then reads the loaded URL, title bar, started
 * intents, permission requests or LoginState. Handlers that keep the page and handlers that close
 * it are tested separately. Intents meant for WeChat are read from the application shadow, since
 * WeChat is not installed in the test.
 */
package cn.evveza.p2p.activity.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.smtt.sdk.CookieManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.config.LoginState;
import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;

/** 带 JS 桥的网页（标题、返回、切换主页 tab、拨号、版本号、新地址、登录……），资产页打开充值网页，网页里评测后重新取风险等级，积分商城，分享到微信。 */
public class MyWebViewActivityTest extends ServerTest {

    static BridgeWebView page(Activity web) {
        // The bridge view is not at the R.id.webView id itself; it sits as the first child of that
        // container.
        return (BridgeWebView) ((ViewGroup) web.findViewById(R.id.webView)).getChildAt(0);
    }

    /** 网页调用名为 name 的本地处理器，返回处理器回传给网页的结果 */
    static List<String> call(Activity web, String name, String data) {
        List<String> answers = new ArrayList<>();
        // Fails with the handler's name if dispatchMessage reports false. The 300 ms looper run
        // gives asynchronous handlers time to post their answer into the list.
        assertTrue(name, page(web).dispatchMessage(name, data, answers::add));
        AppDriver.run(300);
        return answers;
    }

    static Activity open(String webFrom) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class);
        return AppDriver.start(intent.putExtra("WebFrom", webFrom));
    }

    private static String title(Activity web) {
        return AppDriver.text(web, R.id.title_center);
    }

    @Test
    public void rechargePageCarriesTheSessionAndBidListPageSwitchesTheMainTab() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        Activity main = AppDriver.assets();
        AppDriver.click(main.findViewById(R.id.itemLayout4));
        // Waits for the assets tab to start the recharge page for a result; the request is kept so
        // a result can be delivered back to main later.
        AppDriver.runUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity web = AppDriver.next(main);
        assertEquals("充值", title(web));
        String url = "https://www.finance-app.example/mobile/asset/recharge";
        assertEquals(url, page(web).getUrl());
        // The web view's CookieManager must hold both a session cookie and a device marker for the
        // recharge URL.
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("SESSION=") && cookies.contains("device=android"));

        // BidListPage with 1 finishes the page. After the cancelled result reaches main, tab 1 is
        // selected and shows the bid list.
        call(web, "BidListPage", "1");
        assertTrue(web.isFinishing());
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        AppDriver.run(1500);
        assertTrue(((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).isSelected());
        String list = AppDriver.screen(main);
        assertTrue(list, list.contains("个人消费贷-A1001"));
    }

    @Test
    public void bridgeHandlersThatKeepThePage() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        Activity web = open("WebFrom_InviteFriend");
        BridgeWebView page = page(web);
        assertEquals("https://www.finance-app.example/mobile/asset/invite", page.getUrl());
        call(web, "WebViewTitle", "邀请记录");
        assertEquals("邀请记录", title(web));
        // AppVersion answers the page with a single value, the app version.
        assertEquals("[4.5.4]", call(web, "AppVersion", "").toString());

        // NoBack hides the back arrow; it shows again after the next NewUrl load.
        call(web, "NoBack", "");
        assertEquals(View.GONE, web.findViewById(R.id.title_back).getVisibility());
        // A NewUrl value starting with @ and a javascript: absolute URL are both ignored, and the
        // page stays where it was.
        call(web, "NewUrl", "@evil.example/steal");
        call(web, "NewAbsoluteUrl", "javascript:alert(1)");
        assertEquals("https://www.finance-app.example/mobile/asset/invite", page.getUrl());
        call(web, "NewUrl", "/mobile/asset/invite/rules");
        // NewUrl joins the path to a fixed base host, not to the current page's host, as the
        // expected URL shows.
        assertEquals("https://www.lendingapp.example/mobile/asset/invite/rules", page.getUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.title_back).getVisibility());
        // An absolute URL on the app's own host loads in place.
        call(web, "NewAbsoluteUrl", "https://www.finance-app.example/mobile/news");
        assertEquals("https://www.finance-app.example/mobile/news", page.getUrl());
        // 别的站点不进带桥的网页，交给浏览器
        call(web, "NewAbsoluteUrl", "https://www.news-site.example/today");
        assertEquals("https://www.finance-app.example/mobile/news", page.getUrl());
        // An absolute URL on another site leaves the page unchanged and is sent out as an
        // ACTION_VIEW intent.
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.news-site.example/today", browser.getDataString());
        call(web, "Coupon", "");
        assertEquals("https://www.lendingapp.example/mobile/asset/coupon", page.getUrl());
        call(web, "IntegralMall", "");
        // IntegralMall loads asynchronously, so the test polls until the URL contains mall.
        assertTrue(AppDriver.runUntil(() -> page.getUrl().contains("mall"), 5000));

        call(web, "Phone", "4008001234");
        // Phone first asks for CALL_PHONE. The test grants it on the application shadow and calls
        // onRequestPermissionsResult itself, because no permission dialog runs here.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(web).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        web.onRequestPermissionsResult(shadowOf(web).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the number is opened as a tel: URI with ACTION_DIAL.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        call(web, "Login", "");
        // Login starts the login screen on top of the page and does not finish it.
        assertTrue(AppDriver.next(web) instanceof LoginRegisterActivity);
        assertFalse(web.isFinishing());
    }

    @Test
    public void onlyBackIsKeptFromTheSystem() throws Exception {
        Activity web = open("WebFrom_More");
        // Keys other than back return false and leave the page open; back is consumed and finishes
        // the page.
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(web.isFinishing());
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeHandlersThatCloseThePage() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        // Login fetches the risk type in the background; after the server record is changed, the
        // RiskEvaluation handler must fetch it again.
        assertTrue(AppDriver.runUntil(() -> "BALANCED".equals(LoginState.riskType), 5000));
        server.user("investor1").riskType = "CONSERVED";
        Activity web = open("WebFrom_RiskEvaluate");
        call(web, "RiskEvaluation", "");
        assertTrue(AppDriver.runUntil(() -> "CONSERVED".equals(LoginState.riskType), 5000));

        // OpenDeposit with false clears fundsReady and closes the page.
        call(web, "OpenDeposit", "false");
        assertFalse(LoginState.fundsReady);
        assertTrue(web.isFinishing());
        web = open("WebFrom_More");
        call(web, "WebViewFinish", "");
        assertTrue(web.isFinishing());
    }

    /** 微信 SDK 交给微信的请求（微信未安装，请求以 Intent 发出） */
    private static SendMessageToWX.Req sentToWeChat() {
        Intent[] sent = new Intent[1];
        // The one-element array lets the lambda keep the intent it took off the queue. The wait
        // polls up to 5 seconds for the SDK to start an activity.
        AppDriver.runUntil(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        // Rebuilds the SDK request from the intent's extras so its fields can be checked.
        return new SendMessageToWX.Req(sent[0].getExtras());
    }

    @Test
    public void shareToWeChatSendsTitleTextUrlAndThumb() throws Exception {
        Activity web = open("WebFrom_InviteFriend");
        // The thumbnail is served by the test server, so the shared bytes can be compared with a
        // real download.
        String thumb = server.url() + "/share/invite.png";
        String share = "{\"title\":\"邀请好友\",\"content\":\"注册领红包\",\"url\":\"https://www.finance-app.example/invite?u=8\",\"imgUrl\":\"";
        call(web, "ShareToWeChat", share + thumb + "\"}");
        // The friends-share option maps to the Timeline scene, and title, content and URL go to
        // the message's title, description and webpage URL.
        AppDriver.click(AppDriver.popup().findViewById(R.id.relativeLayout_wxFriendShare));
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("邀请好友", req.message.title);
        assertEquals("注册领红包", req.message.description);
        assertEquals("https://www.finance-app.example/invite?u=8", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertArrayEquals(new URL(thumb).openStream().readAllBytes(), req.message.thumbData);

        call(web, "ShareToWeChat", share + "\"}");
        // The second share gives an imgUrl that is not a usable address. The assertion that
        // follows waits up to 3 seconds until no thread's stack mentions WXWebpageSharer, so the
        // download gives up.
        AppDriver.click(AppDriver.popup().findViewById(R.id.relativeLayout_wxShare));
        // 缩略图地址无效：有限次重试后放弃，下载线程结束
        assertTrue(AppDriver.runUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> java.util.Arrays.toString(t.getStackTrace()).contains("WXWebpageSharer")), 3000));
    }
}

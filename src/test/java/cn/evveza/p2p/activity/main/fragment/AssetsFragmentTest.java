/*
 * Robolectric tests of the assets tab inside MainActivity, opened through AppDriver.assets and
 * given 1.5 seconds of looper time before the screen is read. A test edits the server's user
 * record, such as available balance or the deposit flag, before logging in, and logs in again and
 * reopens the tab to pick up a change. pageFlipThreads counts live threads by their stack frames,
 * which lets a test see the tab's page-flip thread start with the screen and end after it is
 * destroyed.
 */
package cn.evveza.p2p.activity.main.fragment;

import static cn.evveza.p2p.AppDriver.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.bid.UserStore;
import app.config.LoginState;
import backend.LendingServer;
import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.R;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.main.MainActivity;

/** 资产页，从资产页打开账户网页（先过开户状态检查），积分商城自动登录，登录失效（403）的强制退出。 */
public class AssetsFragmentTest extends ServerTest {

    private static Activity assets() throws Exception {
        Activity main = AppDriver.assets();
        AppDriver.run(1500);
        return main;
    }

    @Test
    public void balancesShowAndHide() throws Exception {
        Activity out = assets();
        // While logged out the tab shows a login and register prompt, and its button opens the
        // login screen.
        assertTrue(screen(out).contains("登录 | 注册"));
        AppDriver.click(out.findViewById(R.id.button_login));
        assertTrue(AppDriver.next(out) instanceof LoginRegisterActivity);

        server.user("investor1").available = 1234.5;
        AppDriver.logIn("investor1", "abc12345");
        Activity main = assets();
        String assets = screen(main);
        // The mobile is masked down to its first three and last four digits, and a balance of
        // 1234.5 is shown with two decimals as 1234.50.
        assertTrue(assets, assets.contains("138****0001") && assets.contains("可用余额 | 1234.50") && !assets.contains("登录 | 注册"));
        // The eye button hides both the total and the available balance behind asterisks.
        AppDriver.click(main.findViewById(R.id.imageView_eye));
        assertTrue(screen(main).contains("总资产(元) | **** | 可用余额 | ****"));
    }

    /** 资产页自动翻页的线程数 */
    private static long pageFlipThreads() {
        // Counts every live thread whose current stack passes through
        // AssetsFragment$TabSwitchTask, found by class-name suffix.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().endsWith("AssetsFragment$TabSwitchTask"))).count();
    }

    @Test
    public void pageFlipStopsWhenTheScreenCloses() throws Exception {
        // The baseline is taken first because threads from earlier tests may still be running.
        long before = pageFlipThreads();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainActivityFrom", "mainActivityFromLogin");
        // Built with an ActivityController rather than AppDriver so the test can drive pause, stop
        // and destroy itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        AppDriver.run(1500);
        // Showing the tab starts exactly one page-flip thread; after destroy the count must fall
        // back to the baseline within 3 seconds.
        assertEquals(before + 1, pageFlipThreads());
        main.pause().stop().destroy();
        assertTrue(AppDriver.runUntil(() -> pageFlipThreads() == before, 3000));
    }

    @Test
    public void rechargeNeedsADepositAccountFirst() throws Exception {
        // Without a deposit account, the recharge item shows a popup whose button opens the
        // account web page at the open-deposit address.
        server.user("investor1").deposit = false;
        AppDriver.logIn("investor1", "abc12345");
        Activity main = assets();
        AppDriver.click(main.findViewById(R.id.itemLayout4));
        AppDriver.run(1500);
        AppDriver.click(AppDriver.popup().findViewById(R.id.button));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.lending.example/mobile/asset/openDeposit", open.getStringExtra("WebFrom_AccountUrl"));

        // Once the deposit flag is set and the user logs in again, the same item opens the
        // recharge web page directly.
        server.user("investor1").deposit = true;
        AppDriver.logIn("investor1", "abc12345");
        main = assets();
        AppDriver.click(main.findViewById(R.id.itemLayout4));
        AppDriver.run(1500);
        assertEquals("WebFrom_Recharge", shadowOf(main).getNextStartedActivity().getStringExtra("WebFrom"));
    }

    @Test
    public void pointsMallOpensWithAutoLogin() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        Activity main = assets();
        AppDriver.click(main.findViewById(R.id.linearLayout_integral_mall));
        AppDriver.run(1000);
        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals("WebFrom_AutoLogin", mall.getStringExtra("WebFrom"));
        // The points mall opens in auto-login mode, with a URL that carries a uid query parameter.
        assertTrue(mall.getStringExtra("WebFrom_AutoLoginUrl").startsWith("https://www.finance-app.example/mall/autoLogin?uid="));
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        assertTrue(LoginState.loggedIn);
        // 服务端重启，原来的登录会话失效
        server.stop();
        server = LendingServer.start();
        System.setProperty("lending.server", server.url());
        assets();
        // Loading the assets tab with the stale session logs the app out within 5 seconds and
        // clears the stored mobile.
        assertTrue(AppDriver.runUntil(() -> !LoginState.loggedIn, 5000));
        assertEquals("", UserStore.getMobile());
    }
}

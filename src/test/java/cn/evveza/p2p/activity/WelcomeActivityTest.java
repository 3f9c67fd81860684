/*
 * Covers where the app goes after the splash screen and the update popup it can show first,
 * against the LendingServer that ServerTest provides. afterSplash launches the app, waits for the
 * splash page to finish and returns the page it started. Login state and the saved gesture decide
 * whether that page is MainActivity or the gesture page, and in which mode.
 */
package cn.evveza.p2p.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import app.bid.FirstUseManager;
import app.bid.GesturePasswordManager;
import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.GesturePasswordActivity;
import cn.evveza.p2p.activity.main.MainActivity;
import cn.evveza.p2p.model.bean.GestureLockBean;

/** 启动：闪屏后进首页或手势页；有新版本时的升级弹框。 */
public class WelcomeActivityTest extends ServerTest {

    /** 闪屏走完后打开的页面 */
    private Activity afterSplash() throws Exception {
        Activity welcome = AppDriver.launch();
        // The 10 s limit covers the splash delay. The test fails if the splash page never
        // finishes.
        assertTrue(AppDriver.runUntil(welcome::isFinishing, 10000));
        return AppDriver.next(welcome);
    }

    @Test
    public void newUserLandsOnHomeWithServerData() throws Exception {
        Activity main = afterSplash();
        assertTrue(main instanceof MainActivity);
        // The run gives the home page time to fetch and show the server's bid list.
        AppDriver.run(1500);
        assertTrue(AppDriver.screen(main).contains("个人消费贷-A1001"));
    }

    @Test
    public void loggedInUserGoesToGestureSetThenVerify() throws Exception {
        // Logging in first creates a session, and the first page after that login is the gesture
        // page.
        assertTrue(AppDriver.logIn("investor1", "abc12345") instanceof GesturePasswordActivity);

        Activity first = afterSplash();
        assertTrue(first instanceof GesturePasswordActivity);
        // With no gesture saved yet, the page opens in set mode.
        assertEquals("GestureStateSet", first.getIntent().getStringExtra("GestureState"));

        GestureLockBean gesture = new GestureLockBean();
        gesture.setOpen(true);
        gesture.setSet(true);
        gesture.setPassword(java.util.Arrays.asList(1, 2, 3, 6));
        // Saving an open, set gesture (cells 1, 2, 3, 6) through the manager turns the next launch
        // into verify mode.
        new GesturePasswordManager().saveGesturePassword(gesture);
        Activity second = afterSplash();
        assertEquals("GestureStateVerify", second.getIntent().getStringExtra("GestureState"));
        // After two launches the app no longer reports first use.
        assertTrue(!new FirstUseManager().isFirstUse());
    }

    @Test
    public void newVersionShowsChangeLogAndCancelGoesOn() throws Exception {
        // The server advertises 9.9.9 as an optional update with this change log.
        server.setUpdate("9.9.9", "修复已知问题", false);
        Activity welcome = AppDriver.launch();
        assertTrue(AppDriver.runUntil(() -> AppDriver.popup() != null, 5000));
        View update = AppDriver.popup();
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.textView_updateContent)).getText().toString());
        // Cancelling an optional update lets the splash flow continue to the home page.
        AppDriver.click(update.findViewById(R.id.button_cancel));
        assertTrue(AppDriver.runUntil(welcome::isFinishing, 10000));
        assertTrue(AppDriver.next(welcome) instanceof MainActivity);
    }

    @Test
    public void forcedUpdateHidesCancel() throws Exception {
        // A forced update is expected to hide cancel and to stop the splash flow.
        server.setUpdate("9.9.9", "必须升级", true);
        Activity welcome = AppDriver.launch();
        assertTrue(AppDriver.runUntil(() -> AppDriver.popup() != null, 5000));
        assertEquals(View.GONE, AppDriver.popup().findViewById(R.id.button_cancel).getVisibility());
        // After 4 s the splash page has still started no explicit page, and the popup is still
        // showing.
        AppDriver.run(4000);
        assertNull(AppDriver.next(welcome));
        assertNotNull(AppDriver.popup());
    }
}

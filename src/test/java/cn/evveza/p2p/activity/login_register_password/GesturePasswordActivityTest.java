/*
 * Robolectric tests that drive the gesture lock screen through AppDriver against the ServerTest
 * backend, reading the tip text and GesturePasswordManager state after each drawn pattern. Logging
 * in lands on the screen in set mode, a relaunch through the splash screen lands on it in verify
 * mode, and SettingActivity's switch opens it in close or open mode. Each test checks which mode
 * the GestureState extra carries before drawing. logInAndSetGesture must run before relaunch or
 * the settings switch, because verify and close mode both need a stored pattern.
 */
package cn.evveza.p2p.activity.login_register_password;

import static cn.evveza.p2p.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.bid.GesturePasswordManager;
import app.bid.UserStore;
import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.assets.SettingActivity;
import cn.evveza.p2p.activity.main.MainActivity;

/** 设置手势密码，启动时手势解锁（错 5 次回登录），在设置里关闭、打开手势密码。 */
public class GesturePasswordActivityTest extends ServerTest {

    /**
     * Reads the prompt under the lock, which the tests compare with string resources after each
     * drawing.
     */
    private static String tip(Activity gesture) {
        return AppDriver.text(gesture, R.id.textView_tip);
    }

    /**
     * Cells are numbers passed as given to AppDriver.draw on the lock view group; a pattern is the
     * order in which they are visited.
     */
    private static void draw(Activity gesture, int... cells) {
        AppDriver.draw(gesture.findViewById(R.id.gestureLockViewGroup), cells);
    }

    /** 登录后在手势设置页画两遍 1-2-3-6 */
    private Activity logInAndSetGesture() throws Exception {
        Activity gesture = AppDriver.logIn("investor1", "abc12345");
        // In set mode one drawing only asks for a repeat, so the same pattern is drawn twice to
        // store it.
        draw(gesture, 1, 2, 3, 6);
        draw(gesture, 1, 2, 3, 6);
        return gesture;
    }

    @Test
    public void setGestureDrawnTwiceThenHome() throws Exception {
        Activity gesture = AppDriver.logIn("investor1", "abc12345");
        assertEquals("GestureStateSet", gesture.getIntent().getStringExtra("GestureState"));
        // A two-cell pattern is refused with hint94 and is not kept as a first drawing.
        draw(gesture, 1, 2);
        assertEquals(string(R.string.hint94), tip(gesture));
        // A valid first drawing is held, and hint76 asks for it again.
        draw(gesture, 1, 2, 3, 6);
        assertEquals(string(R.string.hint76), tip(gesture));
        // A second drawing that differs in its last cell gives hint96 and stores nothing, as the
        // next assertion shows.
        draw(gesture, 1, 2, 3, 5);
        assertEquals(string(R.string.hint96), tip(gesture));
        assertFalse(new GesturePasswordManager().isGestureOpen());

        // After the mismatch the pattern is drawn twice again, so the failed attempt did not count
        // as a first drawing. The hint77 toast and the open flag confirm the save, and
        // MainActivity follows.
        draw(gesture, 1, 2, 3, 6);
        draw(gesture, 1, 2, 3, 6);
        AppDriver.toast(string(R.string.hint77));
        assertTrue(new GesturePasswordManager().isGestureOpen());
        assertTrue(AppDriver.next(gesture) instanceof MainActivity);
    }

    @Test
    public void cancelOnTheSetHintClosesItAndGoesHome() throws Exception {
        Activity gesture = AppDriver.logIn("investor1", "abc12345");
        // Back on the set screen opens a popup; its cancel button dismisses the popup and still
        // goes on to MainActivity.
        AppDriver.click(gesture.findViewById(R.id.linearLayout_back));
        AppDriver.click(AppDriver.popup().findViewById(R.id.textView_cancel));
        assertNull(AppDriver.popup());
        assertTrue(AppDriver.next(gesture) instanceof MainActivity);
    }

    /** 像用户一样重新启动 App，闪屏后来到手势解锁页 */
    private Activity relaunch() throws Exception {
        Activity welcome = AppDriver.launch();
        // Waits up to 10 seconds for the welcome screen to finish on its own before taking the
        // next screen.
        assertTrue(AppDriver.runUntil(welcome::isFinishing, 10000));
        Activity verify = AppDriver.next(welcome);
        assertEquals("GestureStateVerify", verify.getIntent().getStringExtra("GestureState"));
        return verify;
    }

    @Test
    public void unlockAtLaunchOrLogInAgainAfterFiveMisses() throws Exception {
        // Without a stored pattern the first launch goes from the splash screen straight to
        // MainActivity.
        Activity first = AppDriver.launch();
        assertTrue(AppDriver.runUntil(first::isFinishing, 10000));
        assertTrue(AppDriver.next(first) instanceof MainActivity);
        logInAndSetGesture();
        Activity verify = relaunch();
        draw(verify, 1, 2, 3, 5);
        // Five attempts are allowed: after one miss the tip reads hint75, then 4, then the times
        // resource.
        assertEquals(string(R.string.hint75) + 4 + string(R.string.times), tip(verify));
        // The correct pattern still unlocks after a miss.
        draw(verify, 1, 2, 3, 6);
        assertTrue(AppDriver.next(verify) instanceof MainActivity);

        verify = relaunch();
        // Five misses in a row use up every attempt: the lock is switched off, the stored mobile
        // is cleared, and the error popup's re-login button leads to LoginRegisterActivity.
        for (int i = 0; i < 5; i++) {
            draw(verify, 9, 8, 7, 4);
        }
        assertFalse(new GesturePasswordManager().isGestureOpen());
        assertEquals("", UserStore.getMobile());
        View error = AppDriver.popup();
        AppDriver.click(error.findViewById(R.id.textView_reLogin));
        assertTrue(AppDriver.next(verify) instanceof LoginRegisterActivity);
    }

    @Test
    public void settingsTurnsTheLockOffAndOn() throws Exception {
        logInAndSetGesture();
        Activity settings = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        AppDriver.click(settings.findViewById(R.id.imageView_switch));
        // The request is kept so the close screen's result code can be fed back to settings with
        // receiveResult, letting settings update its switch before the second click.
        Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        Activity close = AppDriver.next(settings);
        assertEquals("GestureStateClose", close.getIntent().getStringExtra("GestureState"));
        // Closing takes a single drawing of the stored pattern, not two.
        draw(close, 1, 2, 3, 6);
        assertTrue(close.isFinishing());
        assertFalse(new GesturePasswordManager().isGestureOpen());
        shadowOf(settings).receiveResult(request, shadowOf(close).getResultCode(), null);

        AppDriver.click(settings.findViewById(R.id.imageView_switch));
        request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        Activity open = AppDriver.next(settings);
        assertEquals("GestureStateOpen", open.getIntent().getStringExtra("GestureState"));
        // Opening takes a new pattern drawn twice, and it replaces the stored one, as the last
        // assertion shows.
        draw(open, 2, 5, 8, 9);
        draw(open, 2, 5, 8, 9);
        assertTrue(open.isFinishing());
        assertTrue(new GesturePasswordManager().isGestureOpen());
        assertEquals(java.util.Arrays.asList(2, 5, 8, 9), new GesturePasswordManager().getGesturePassword().getPassword());
    }
}

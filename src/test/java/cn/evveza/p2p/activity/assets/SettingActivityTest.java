/*
 * Drives the settings page after logging investor1 in and opening it from the assets page's
 * top-left button. Cache size and clearing, the version label and CA signing are checked. So are
 * the change-password flow with its captcha and logging out. The expected results are read from
 * the LendingServer user record and from static login state.
 */
package cn.evveza.p2p.activity.assets;

import static cn.evveza.p2p.AppDriver.text;
import static cn.evveza.p2p.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.bid.UserStore;
import app.config.LoginState;
import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.main.MainActivity;

/** 设置页：缓存、版本、CA 签约；修改登录密码；退出登录。 */
public class SettingActivityTest extends ServerTest {

    /** 登录后从资产页左上角打开设置页 */
    private Activity settings() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        Activity assets = AppDriver.assets();
        // The assets page's title_back button is what opens settings.
        AppDriver.click(assets.findViewById(R.id.title_back));
        return AppDriver.next(assets);
    }

    @Test
    public void cacheVersionAndCaSigning() throws Exception {
        // With the protocol unsigned, the CA label starts hidden.
        server.user("investor1").registrationProtocol = false;
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        // A 2048-byte file in the cache directory makes the size label show a KB figure.
        Files.write(cached.toPath(), new byte[2048]);
        Activity settings = settings();
        assertEquals("4.5.4", text(settings, R.id.textView_version));
        assertTrue(text(settings, R.id.textView_cache).endsWith("KB"));
        AppDriver.click(settings.findViewById(R.id.linearLayout_cache));
        // Clearing deletes the file and resets the label to "0B".
        assertEquals("0B", text(settings, R.id.textView_cache));
        assertFalse(cached.exists());

        assertEquals(View.GONE, settings.findViewById(R.id.textView_ca).getVisibility());
        AppDriver.click(settings.findViewById(R.id.imageView_switch_ca));
        assertTrue(AppDriver.runUntil(() -> settings.findViewById(R.id.textView_ca).isShown(), 5000));
        // Turning the CA switch on signs the protocol on the server side.
        assertTrue(server.user("investor1").registrationProtocol);
    }

    @Test
    public void changeLoginPasswordThenLogInAgain() throws Exception {
        Activity settings = settings();
        AppDriver.click(settings.findViewById(R.id.linearLayout_change_login_password));
        Activity change = AppDriver.next(settings);
        // The change page fetches a captcha on open, and the server records its answer.
        assertTrue(AppDriver.runUntil(() -> server.lastCaptchaAnswer() != null, 5000));
        AppDriver.type(change, R.id.editText_currentPassword, "abc12345");
        AppDriver.type(change, R.id.editText_newPassword, "abc12345");
        AppDriver.type(change, R.id.editText_captcha, server.lastCaptchaAnswer());
        AppDriver.click(change.findViewById(R.id.button_sure));
        // A new password equal to the current one is rejected with hint30, and the server password
        // stays as it was.
        AppDriver.toast(string(R.string.hint30));

        AppDriver.type(change, R.id.editText_newPassword, "xyz98765");
        // Whichever of "0000" and "1111" differs from the real answer is used, so the captcha is
        // always wrong.
        AppDriver.type(change, R.id.editText_captcha, "0000".equals(server.lastCaptchaAnswer()) ? "1111" : "0000");
        AppDriver.click(change.findViewById(R.id.button_sure));
        AppDriver.toast("图形验证码错误");
        // After a captcha error the page empties the captcha field.
        assertTrue(AppDriver.runUntil(() -> text(change, R.id.editText_captcha).isEmpty(), 5000));

        AppDriver.run(500);
        // The server's latest answer is read again rather than reusing the one from before the
        // failure.
        AppDriver.type(change, R.id.editText_captcha, server.lastCaptchaAnswer());
        AppDriver.click(change.findViewById(R.id.button_sure));
        AppDriver.toast(string(R.string.hint31));
        assertEquals("xyz98765", server.user("investor1").password);
        // A successful change logs the user out locally and opens the login page.
        assertFalse(LoginState.loggedIn);
        assertTrue(AppDriver.next(change) instanceof LoginRegisterActivity);
    }

    @Test
    public void changeLoginPasswordWithoutACaptchaImageIsRefused() throws Exception {
        Activity settings = settings();
        AppDriver.click(settings.findViewById(R.id.linearLayout_change_login_password));
        // 图形验证码没取到：打开页面时后端连不上
        AppDriver.offline(server, true);
        Activity change = AppDriver.next(settings);
        AppDriver.offline(server, false);
        AppDriver.type(change, R.id.editText_currentPassword, "abc12345");
        AppDriver.type(change, R.id.editText_newPassword, "xyz98765");
        AppDriver.type(change, R.id.editText_captcha, "abcd");
        AppDriver.click(change.findViewById(R.id.button_sure));
        // hint60 is expected, and the password on the server is untouched.
        AppDriver.toast(string(R.string.hint60));
        assertEquals("abc12345", server.user("investor1").password);
    }

    @Test
    public void logOutClearsTheSession() throws Exception {
        Activity settings = settings();
        AppDriver.click(settings.findViewById(R.id.button_login_out));
        assertTrue(AppDriver.runUntil(settings::isFinishing, 5000));
        assertFalse(LoginState.loggedIn);
        // Logout clears the stored mobile to an empty string and returns to the home page, which
        // shows the login entry again.
        assertEquals("", UserStore.getMobile());
        Activity main = AppDriver.next(settings);
        assertTrue(main instanceof MainActivity);
        AppDriver.run(1000);
        assertTrue(AppDriver.screen(main).contains(string(R.string.login)));
    }
}

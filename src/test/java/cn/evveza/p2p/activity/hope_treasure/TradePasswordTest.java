/*
 * Covers changing the trade password from settings and requesting the SMS code to reset it. Each
 * check drives the form, then reads the latest toast and the backend account state. The order of
 * the `fill` calls goes from local input checks to the server's reply and then success.
 */
package cn.evveza.p2p.activity.hope_treasure;

import static cn.evveza.p2p.AppDriver.text;
import static cn.evveza.p2p.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.main.MainActivity;

/** 修改希望宝交易密码（设置页进入），找回交易密码时取短信验证码。 */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest extends HopeUser {

    @Before
    public void arrange() {
        // Every test starts with an account whose trade password, per the checks below, is
        // `123456`.
        server.hope.openAccount("investor1", 1000, 1);
    }

    /**
     * Types all three fields and confirms. The run lets a server reply post its toast before the
     * caller reads it.
     */
    private static void fill(Activity change, String old, String pwd, String sure) {
        type(change, R.id.editText_oldPassword, old);
        type(change, R.id.editText_newPassword, pwd);
        type(change, R.id.editText_surePassword, sure);
        AppDriver.click(change.findViewById(R.id.button_changeSure));
        AppDriver.run(1000);
    }

    @Test
    public void changeTradePasswordFromSettings() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        // Main started with the login origin extra; its `title_back` view leads to the settings
        // page.
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainActivityFrom", "mainActivityFromLogin"));
        AppDriver.click(main.findViewById(R.id.title_back));
        Activity setting = AppDriver.next(main);
        AppDriver.click(setting.findViewById(R.id.linearLayout_change_hope_treasure_password));
        Activity change = AppDriver.next(setting);
        assertEquals(change.getString(R.string.change_trade_password), text(change, R.id.title_center));

        // Input checks, each a toast: empty old password (`hint28`), new passwords that differ
        // (`hint84`), and a five-digit new password (`hint85`). A wrong old password is refused
        // with the server's message, and the page stays open.
        fill(change, "", "654321", "654321");
        assertEquals(change.getString(R.string.hint28), ShadowToast.getTextOfLatestToast());
        fill(change, "123456", "654321", "654322");
        assertEquals(change.getString(R.string.hint84), ShadowToast.getTextOfLatestToast());
        fill(change, "123456", "65432", "65432");
        assertEquals(change.getString(R.string.hint85), ShadowToast.getTextOfLatestToast());
        fill(change, "111111", "654321", "654321");
        assertEquals("原交易密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        // Success toasts `hint86`, finishes the page and stores the new password in the backend.
        fill(change, "123456", "654321", "654321");
        assertEquals(change.getString(R.string.hint86), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals("654321", server.hope.account("investor1").tradePassword);
    }

    @Test
    public void resetTradePasswordSendsCodeToTheAccountMobile() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        Activity reset = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        assertEquals(reset.getString(R.string.find_trade_password), text(reset, R.id.title_center));
        // A mobile other than the one reserved at opening is refused, and no code is recorded for
        // it.
        type(reset, R.id.editText_phoneNB, "13900000000");
        AppDriver.click(reset.findViewById(R.id.button_verifyCode));
        AppDriver.run(1000);
        assertEquals("手机号与开户预留手机号不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.hope.smsCode("13900000000"));

        // Surrounding spaces are accepted: the code is recorded for the trimmed number. The button
        // then shows a countdown, digits followed by the `second` string, and is not clickable.
        type(reset, R.id.editText_phoneNB, " 13800000001 ");
        AppDriver.click(reset.findViewById(R.id.button_verifyCode));
        AppDriver.run(1000);
        assertNotNull(server.hope.smsCode("13800000001"));
        assertTrue(text(reset, R.id.button_verifyCode).matches("\\d+" + reset.getString(R.string.second)));
        assertFalse(reset.findViewById(R.id.button_verifyCode).isClickable());
    }
}

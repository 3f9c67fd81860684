/*
 * Exercises the two-step account opening and adding a bank card, which reuse the same
 * `OpenAccountActivity` screens. The private helpers are meant to be called in order: `firstStep`,
 * then `secondStepInfo`, then `submit` or `secondStep`. The SMS codes typed come from
 * `server.hope`, so a step passes only when the app actually requested a code for that mobile.
 * Tests check both the rejected inputs, each reported by a toast, and the state the backend and
 * `LoginState` hold after success. Two tests cover the card-payment plugin round trip and an id
 * check reply arriving after the page is gone.
 */
package cn.evveza.p2p.activity.hope_treasure;

import static cn.evveza.p2p.AppDriver.text;
import static cn.evveza.p2p.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanvilio.chinapay.activity.Initialize;

import app.config.LoginState;
import backend.HopeDesk;
import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.fragment.FirstStepFragment;

/** 两步开户（快捷认证直接确认），以及银行卡列表与添加银行卡。 */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest extends HopeUser {

    /** 第一步：选银行、填卡号和手机号、取短信验证码、填验证码后下一步 */
    private void firstStep(Activity open, int bank, String cardNo, String mobile) {
        // The bank is chosen by list index through `pick`, and the captcha is filled before the
        // code is requested. The verify code typed is whatever the backend recorded for this
        // mobile.
        AppDriver.click(open.findViewById(R.id.editText_bankName));
        AppDriver.run(1000);
        pick(bank);
        type(open, R.id.editText_bankCardNB, cardNo);
        type(open, R.id.editText_phoneNB, mobile);
        type(open, R.id.editText_captchaCode, "1234");
        AppDriver.click(open.findViewById(R.id.textView_getVerifyCode));
        AppDriver.run(1000);
        type(open, R.id.editText_verifyCode, server.hope.smsCode(mobile));
        AppDriver.click(open.findViewById(R.id.button_nextStep));
        AppDriver.run(1000);
    }

    /** 第二步：证件长期、职业、地区 */
    private void secondStepInfo(Activity open) {
        // Profession comes from the list popup via `pick`. Province opens a plain `AlertDialog`,
        // so it is chosen through the shadow of the latest dialog instead.
        AppDriver.click(open.findViewById(R.id.textView_termLong));
        AppDriver.click(open.findViewById(R.id.editText_profession));
        pick(0);
        AppDriver.click(open.findViewById(R.id.editText_province));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /** 第二步填交易密码两次、是否勾选声明后点下一步 */
    private void submit(Activity open, String password, String again, boolean agree) {
        type(open, R.id.editText_password, password);
        type(open, R.id.editText_rePassword, again);
        ((CheckBox) open.findViewById(R.id.checkbox_statement)).setChecked(agree);
        AppDriver.click(open.findViewById(R.id.button_nextStep));
        AppDriver.run(1000);
    }

    /** 第二步成功提示关闭后进入账户页 */
    private Activity secondStep(Activity open, String password) throws Exception {
        submit(open, password, password, true);
        // Success shows a popup with `hint120`. Closing it starts the account page, which is
        // returned.
        assertTrue(AppDriver.texts(AppDriver.popup()).contains(open.getString(R.string.hint120)));
        AppDriver.click(AppDriver.popup().findViewById(R.id.button_close));
        return AppDriver.next(open);
    }

    @Test
    public void openAccountFromTheTabInTwoSteps() throws Exception {
        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_open_account));
        Activity open = AppDriver.next(main);
        assertTrue(open instanceof OpenAccountActivity);
        // The name is filled before any input; the sex and birthday fields are asserted only after
        // the first step has passed.
        assertEquals("王小明", text(open, R.id.editText_userName));
        firstStep(open, 0, "6222020200009999", "13800000001");
        assertEquals("男", text(open, R.id.editText_sex));
        assertEquals("1990-01-01", text(open, R.id.editText_birthday));

        secondStepInfo(open);
        // Three submits are rejected, each with its own toast: a password containing a letter,
        // repeats that differ, and an unchecked statement. The null check below confirms that none
        // of them opened an account.
        submit(open, "65432a", "65432a", true);
        assertEquals(open.getString(R.string.hint117), ShadowToast.getTextOfLatestToast());
        submit(open, "654321", "654322", true);
        assertEquals(open.getString(R.string.hint118), ShadowToast.getTextOfLatestToast());
        submit(open, "654321", "654321", false);
        assertEquals(open.getString(R.string.hint119), ShadowToast.getTextOfLatestToast());
        assertNull(server.hope.account("investor1"));
        // After success, the open page is finishing and `LoginState.bankBound` is set. The backend
        // account holds the trade password and the card, and its customer number is copied to the
        // user's `fundcustomerid`.
        Activity page = secondStep(open, "654321");
        assertTrue(page instanceof HopeTreasureIndexPageInfoActivity);
        assertTrue(open.isFinishing());
        assertTrue(LoginState.bankBound);
        HopeDesk.Account account = server.hope.account("investor1");
        assertEquals("654321", account.tradePassword);
        assertEquals("6222020200009999", account.cards.get(0).cardNo);
        assertEquals(account.customerNo, server.user("investor1").fundcustomerid);
    }

    @Test
    public void wrongSmsCodeKeepsTheFirstStep() throws Exception {
        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_open_account));
        Activity open = AppDriver.next(main);
        AppDriver.click(open.findViewById(R.id.editText_bankName));
        AppDriver.run(1000);
        pick(1);
        type(open, R.id.editText_bankCardNB, "6227000000001111");
        type(open, R.id.editText_captchaCode, "1234");
        // A six-digit mobile is refused when the code is requested (`hint21`). Next step is then
        // refused with `unknow_info`, since no code was ever sent.
        type(open, R.id.editText_phoneNB, "138000");
        AppDriver.click(open.findViewById(R.id.textView_getVerifyCode));
        assertEquals(open.getString(R.string.hint21), ShadowToast.getTextOfLatestToast());
        AppDriver.click(open.findViewById(R.id.button_nextStep));
        assertEquals(open.getString(R.string.unknow_info), ShadowToast.getTextOfLatestToast());

        type(open, R.id.editText_phoneNB, "13800000001");
        AppDriver.click(open.findViewById(R.id.textView_getVerifyCode));
        AppDriver.run(1000);
        // Once a code has been sent, the card number can no longer be edited.
        assertFalse(open.findViewById(R.id.editText_bankCardNB).isEnabled());
        // Types a code sure to differ from the one sent: `111111` if the real code is `000000`,
        // otherwise `000000`.
        type(open, R.id.editText_verifyCode, "000000".equals(server.hope.smsCode("13800000001")) ? "111111" : "000000");
        AppDriver.click(open.findViewById(R.id.button_nextStep));
        AppDriver.run(1000);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // The failure keeps the first step: the get-code link is still shown and no account
        // exists.
        assertTrue(open.findViewById(R.id.textView_getVerifyCode).isShown());
        assertNull(server.hope.account("investor1"));
    }

    @Test
    public void cardListShowsCardsAndAddsOneWithTheTradePassword() throws Exception {
        // `openAccount` already gives the account one card, and the settings card list shows it
        // with its last four digits.
        server.hope.openAccount("investor1", 1000, 1);
        AppDriver.logIn("investor1", "abc12345");
        Activity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HopeTreasureIndexPageInfoActivity.class));
        AppDriver.click(page.findViewById(R.id.title_right_img));
        Activity setting = AppDriver.next(page);
        AppDriver.click(setting.findViewById(R.id.linearLayout_card));
        Activity cards = AppDriver.next(setting);
        AppDriver.run(1000);
        assertTrue(AppDriver.screen(cards).contains("中国工商银行(5678)"));

        AppDriver.click(cards.findViewById(R.id.textView_addBankCard));
        Activity open = AppDriver.next(cards);
        assertEquals(open.getString(R.string.add_bank_card), text(open, R.id.title_center));
        firstStep(open, 1, "6227000000001111", "13800000001");
        secondStepInfo(open);
        // Adding a card asks for the existing trade password. `654321` is refused, while `123456`,
        // which the other tests also use after `openAccount`, succeeds.
        submit(open, "654321", "654321", true);
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(secondStep(open, "123456") instanceof HopeTreasureIndexPageInfoActivity);

        // The list is reached from a fresh settings page so it loads again and must now include
        // the new card ending in 1111.
        setting = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HopeSettingActivity.class));
        AppDriver.click(setting.findViewById(R.id.linearLayout_card));
        cards = AppDriver.next(setting);
        AppDriver.run(1000);
        assertTrue(AppDriver.screen(cards).contains("中国建设银行(1111)"));
    }

    /** 银行卡支付的来回：招商银行的认证要经 ChinaPay 插件验卡，付款结果交回第一步后再确认认证 */
    @Test
    public void chinaPayCardCheckReturnsToTheFirstStep() throws Exception {
        // With paying switched on in `server.chinaPay`, the first step for bank index 2 starts the
        // plugin's `Initialize` screen instead of going to the second step.
        server.chinaPay.setPaying(true);
        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_open_account));
        Activity open = AppDriver.next(main);
        firstStep(open, 2, "6225880000004321", "13800000001");
        Activity init = AppDriver.next(open);
        assertTrue(init instanceof Initialize);
        // `runUntil` polls for up to 10000 ms for the plugin screen to finish by itself; the
        // assertion fails on timeout.
        assertTrue(AppDriver.runUntil(init::isFinishing, 10000));
        Activity info = AppDriver.next(init);
        AppDriver.click(info.findViewById(R.id.btn_get_dynamic_sms));
        AppDriver.run(1000);
        // The plugin's own SMS code is looked up by card number, not by mobile.
        type(info, R.id.et_dynamic_sms, server.chinaPay.smsCode("6225880000004321"));
        AppDriver.click(info.findViewById(R.id.btn_ok));
        assertTrue(AppDriver.runUntil(info::isFinishing, 10000));
        Activity result = AppDriver.next(info);
        AppDriver.click(result.findViewById(R.id.btn_return));

        // 回到开户页：第一步拿到 0000 后确认认证，进入第二步
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(open);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(open);
        assertTrue(AppDriver.runUntil(() -> open.findViewById(R.id.editText_sex) != null
                && open.findViewById(R.id.editText_sex).isShown(), 5000));
        assertEquals("男", text(open, R.id.editText_sex));
    }

    /** 旧的第一步（核对身份证号）：点下一步后、核对结果回来前离开页面 */
    @Test
    public void leavingBeforeTheIdCheckReplies() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        // The activity is built with the open-account extra, and `FirstStepFragment` is swapped in
        // with `commitNow` so its views exist at once.
        ActivityController<OpenAccountActivity> open = Robolectric.buildActivity(OpenAccountActivity.class,
                new Intent().putExtra("OperateProcess", "OperateProcessOpenAccount")).setup();
        open.get().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new FirstStepFragment()).commitNow();
        type(open.get(), R.id.editText_idCradNB, "110101199001011237");
        open.get().findViewById(R.id.button_next).performClick();
        // The activity is destroyed while the id check request is still pending. Toasts are
        // counted after that, so only a toast from the late reply would raise the count.
        open.pause().stop().destroy();
        int toasts = ShadowToast.shownToastCount();
        // 回复到来时页面已不在：不出错，也不再提示
        AppDriver.run(1000);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}

/*
 * Robolectric tests of LoginRegisterActivity's login, registration and password reset flows,
 * checked through toasts, LoginState, UserStore and the records the ServerTest backend keeps.
 * Registration and reset both need a picture captcha and an SMS code. The tests read the answers
 * from the server with lastCaptchaAnswer and smsCode, not from the screen, and wait with runUntil
 * because the requests complete asynchronously. Tests that need a missing captcha wrap only the
 * click that fetches it in AppDriver.offline.
 */
package cn.evveza.p2p.activity.login_register_password;

import static cn.evveza.p2p.AppDriver.string;
import static cn.evveza.p2p.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.bid.UserStore;
import app.config.LoginState;
import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.R;

/** 登录，注册（图形验证码 + 短信验证码），短信重置登录密码，以及它们的输入校验。 */
public class LoginRegisterActivityTest extends ServerTest {

    private Activity loginScreen() throws Exception {
        // Starts a fresh login screen directly, without the launch and splash path.
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class));
    }

    @Test
    public void logInWithPhoneHoldsTheUser() throws Exception {
        // A phone number is accepted as the login name. The first login goes on to the gesture
        // screen, which is what logIn returns.
        assertTrue(AppDriver.logIn("13800000001", "abc12345") instanceof GesturePasswordActivity);
        assertTrue(LoginState.loggedIn);
        assertEquals("13800000001", UserStore.getMobile());
    }

    @Test
    public void logInChecksNameAndPassword() throws Exception {
        Activity login = loginScreen();
        // With only the password filled, the input_user_name toast appears, so the empty name is
        // caught first.
        type(login, R.id.editText_password, "abc12345");
        AppDriver.click(login.findViewById(R.id.button_login));
        AppDriver.toast(string(R.string.input_user_name));

        type(login, R.id.editText_userName, "investor1");
        // A wrong password gives error_login, keeps the screen open and leaves LoginState
        // unchanged.
        type(login, R.id.editText_password, "wrong123");
        AppDriver.click(login.findViewById(R.id.button_login));
        AppDriver.toast(string(R.string.error_login));
        assertFalse(login.isFinishing());
        assertFalse(LoginState.loggedIn);
    }

    /** 打开注册页并填好第一步（图形验证码取服务端刚发出的答案） */
    private Activity registerStepOne(String phone) throws Exception {
        Activity activity = loginScreen();
        // Opening the register form requests a captcha; the wait lasts until the server has issued
        // one, up to 5 seconds.
        AppDriver.click(activity.findViewById(R.id.textView_register));
        assertTrue(AppDriver.runUntil(() -> server.lastCaptchaAnswer() != null, 5000));
        type(activity, R.id.editText_phoneNB, phone);
        type(activity, R.id.editText_loginName, "newbie");
        type(activity, R.id.editText_password, "pass1234");
        // Types the server's own answer so the captcha check passes and step one can trigger the
        // SMS send.
        type(activity, R.id.editText_captcha, server.lastCaptchaAnswer());
        AppDriver.click(activity.findViewById(R.id.button_nextStep));
        return activity;
    }

    @Test
    public void registerWithSmsCodeEndsLoggedIn() throws Exception {
        Activity activity = registerStepOne("13900000002");
        // Waits until the server has recorded a code for this phone, then runs the looper 300 ms
        // so the screen can handle the send response before the code is typed.
        assertTrue(AppDriver.runUntil(() -> server.smsCode("13900000002") != null, 5000));
        AppDriver.run(300);
        type(activity, R.id.editText_verifyCode, server.smsCode("13900000002"));
        AppDriver.click(activity.findViewById(R.id.button_nextStep));
        // A correct code finishes registration: the screen closes and hands over to the gesture
        // screen in set mode, the server holds the new user, and the app is logged in.
        assertTrue(AppDriver.runUntil(activity::isFinishing, 5000));
        Activity gesture = AppDriver.next(activity);
        assertEquals("GestureStateSet", gesture.getIntent().getStringExtra("GestureState"));
        assertNotNull(server.user("newbie"));
        assertTrue(LoginState.loggedIn);
    }

    @Test
    public void resendCodeBeforeTheCaptchaArrivedIsRefused() throws Exception {
        Activity activity = registerStepOne("13900000004");
        assertTrue(AppDriver.runUntil(() -> server.smsCode("13900000004") != null, 5000));
        // Keeps the code from the first send to show later that no second SMS went out.
        String sent = server.smsCode("13900000004");
        // Advances the main looper clock by 61 seconds so that any countdown started by the first
        // send has run out before the resend click.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // 重发时图形验证码没取到：后端暂时连不上
        AppDriver.offline(server, true);
        // This resend click happens while offline, so the fresh captcha it needs never arrives.
        AppDriver.click(activity.findViewById(R.id.textView_verifyCode));
        AppDriver.offline(server, false);
        type(activity, R.id.editText_captcha, "abcd");
        // Back online, a typed captcha with no fetched captcha behind it is refused with hint60,
        // and the server still holds the first code.
        AppDriver.click(activity.findViewById(R.id.textView_verifyCode));
        AppDriver.toast(string(R.string.hint60));
        assertEquals(sent, server.smsCode("13900000004"));
    }

    @Test
    public void registerRefusesBadPhoneAndWrongSmsCode() throws Exception {
        // A seven-digit phone number is refused with hint35 at step one.
        Activity activity = registerStepOne("1390000");
        AppDriver.toast(string(R.string.hint35));

        type(activity, R.id.editText_phoneNB, "13900000002");
        type(activity, R.id.editText_captcha, "abcd");
        AppDriver.click(activity.findViewById(R.id.button_nextStep));
        // A wrong captcha is rejected by the server, and the toast is checked as a literal string,
        // not a resource.
        AppDriver.toast("图形验证码错误");

        activity = registerStepOne("13900000003");
        assertTrue(AppDriver.runUntil(() -> server.smsCode("13900000003") != null, 5000));
        AppDriver.run(300);
        // Picks a code that cannot match: 111111 if the real code is 000000, otherwise 000000.
        type(activity, R.id.editText_verifyCode, "000000".equals(server.smsCode("13900000003")) ? "111111" : "000000");
        AppDriver.click(activity.findViewById(R.id.button_nextStep));
        AppDriver.toast("短信验证码错误");
        // A wrong SMS code leaves the screen open and creates no user on the server.
        assertFalse(activity.isFinishing());
        assertEquals(null, server.user("newbie"));
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        Activity activity = loginScreen();
        // Opening the reset form fetches a captcha the same way the register form does.
        AppDriver.click(activity.findViewById(R.id.textView_forgetPassword));
        assertTrue(AppDriver.runUntil(() -> server.lastCaptchaAnswer() != null, 5000));
        type(activity, R.id.editText_phoneNB, "13800000001");
        type(activity, R.id.editText_captcha, server.lastCaptchaAnswer());
        // On the reset form the verify-code link sends the SMS, after the phone and captcha are
        // filled.
        AppDriver.click(activity.findViewById(R.id.textView_verifyCode));
        assertTrue(AppDriver.runUntil(() -> server.smsCode("13800000001") != null, 5000));
        type(activity, R.id.editText_verifyCode, server.smsCode("13800000001"));
        type(activity, R.id.editText_currentPassword, "new12345");
        AppDriver.click(activity.findViewById(R.id.button_sure));
        // A valid code and new password give hint39 and change the password stored on the server.
        AppDriver.toast(string(R.string.hint39));
        assertEquals("new12345", server.user("investor1").password);
    }

    @Test
    public void resetCodeBeforeTheCaptchaArrivedIsRefused() throws Exception {
        Activity activity = loginScreen();
        // 图形验证码没取到：打开重置页时后端连不上
        AppDriver.offline(server, true);
        AppDriver.click(activity.findViewById(R.id.textView_forgetPassword));
        AppDriver.offline(server, false);
        type(activity, R.id.editText_phoneNB, "13800000001");
        type(activity, R.id.editText_captcha, "abcd");
        AppDriver.click(activity.findViewById(R.id.textView_verifyCode));
        AppDriver.toast(string(R.string.hint60));
        // The send is refused with hint60 and no SMS code is recorded for the phone.
        assertEquals(null, server.smsCode("13800000001"));
    }

    @Test
    public void resetChecksPhoneCodeAndPassword() throws Exception {
        Activity activity = loginScreen();
        AppDriver.click(activity.findViewById(R.id.textView_forgetPassword));
        // A five-digit phone number is refused with hint35 before any code is sent.
        type(activity, R.id.editText_phoneNB, "12345");
        AppDriver.click(activity.findViewById(R.id.textView_verifyCode));
        AppDriver.toast(string(R.string.hint35));

        type(activity, R.id.editText_phoneNB, "13800000001");
        type(activity, R.id.editText_captcha, "x");
        // With the verify code still empty, the confirm button is refused with hint37.
        AppDriver.click(activity.findViewById(R.id.button_sure));
        AppDriver.toast(string(R.string.hint37));

        type(activity, R.id.editText_verifyCode, "123456");
        // A password that fails the local check gives error_password before any request is made.
        type(activity, R.id.editText_currentPassword, "short");
        AppDriver.click(activity.findViewById(R.id.button_sure));
        AppDriver.toast(string(R.string.error_password));

        type(activity, R.id.editText_currentPassword, "new12345");
        // With every local check passed, the server rejects the made-up SMS code, and the password
        // stays as it was.
        AppDriver.click(activity.findViewById(R.id.button_sure));
        AppDriver.toast("短信验证码错误");
        assertEquals("abc12345", server.user("investor1").password);
    }
}

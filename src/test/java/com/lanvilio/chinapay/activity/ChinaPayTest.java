/*
 * Runs the ChinaPay plugin's screens against the fake ChinaPay service on the test server.
 * openPlugin starts Initialize with a pay-request xml, waits for it to finish and returns the
 * screen it opened. server.chinaPay.setCard decides which screen opens and which fields the order
 * brings, and setPaying is set in each test that expects 支付成功. Card payments go through the SMS
 * code request, local input checks and a result page, and they leave an xml result in Utils for
 * the merchant. Other tests cover the NFC screen with the card-less reader, the request threads,
 * input rules and the help screens.
 */
package com.lanvilio.chinapay.activity;

import static cn.evveza.p2p.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;
import com.nfcminipay.integrate.NfcPayTask;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import app.util.XmlResponseParser;
import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.R;
import cn.evveza.p2p.ServerTest;

/**
 * ChinaPay 插件：银行卡加短信动态码支付（Initialize 初始化后进 InfoMain，结果留给开户第一步读取 Utils.getPayResult）；
 * NFC 刷卡支付（ICInfoMain，读卡器替身读不到卡）；支付帮助（公司简介、支持的银行、意见反馈、客服电话）。
 */
public class ChinaPayTest extends ServerTest {
    private static final String CARD = "6222020200001234";
    private static final String ID_NO = "110101199001011234";

    /** 像 V2FirstStepFragment.startChinaPay 一样带着订单 xml 打开插件，返回初始化后打开的支付页 */
    private static Activity openPlugin() throws Exception {
        // Both calls set static state, so every test sets them again before Initialize starts.
        CPGlobaInfo.init();
        Utils.setPackageName(RuntimeEnvironment.getApplication().getPackageName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Initialize.class).putExtra("xml",
                XmlResponseParser.buildPayRequest("898000000000001", "A20261212001", "20261212083000", "KEY0001", "SIGN0001"));
        Activity init = AppDriver.start(intent);
        // Initialize closes itself once set up, allowed up to 10 s here; next returns the activity
        // it started.
        assertTrue(AppDriver.runUntil(init::isFinishing, 10000));
        return AppDriver.next(init);
    }

    private static String toastAfter(Runnable click) {
        // Reset so a toast from an earlier step is not taken as this click's; if no toast shows
        // within 5 s, the result is null.
        ShadowToast.reset();
        click.run();
        AppDriver.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void paysWithCardAndSmsCodeAndLeavesResultForTheMerchant() throws Exception {
        // The first setCard value picks the screen: "1" gives InfoMain here, and "2" gives
        // ICInfoMain in the NFC test.
        server.chinaPay.setCard("1", "02", CARD, "王小明", ID_NO, "13800000001");
        server.chinaPay.setPaying(true);
        Activity info = openPlugin();
        assertTrue(info instanceof InfoMain);
        String screen = AppDriver.screen(info);
        // The 16-digit card is shown with its first four and last four digits and eight stars
        // between them.
        assertTrue(screen, screen.contains("王小明") && screen.contains("6222********1234") && screen.contains("13800000001"));

        assertEquals("请注意查收短信", toastAfter(() -> AppDriver.click(info.findViewById(R.id.btn_get_dynamic_sms))));
        // The code is read from the server only after the click above asked it to send one.
        type(info, R.id.et_dynamic_sms, server.chinaPay.smsCode(CARD));
        AppDriver.click(info.findViewById(R.id.btn_ok));
        assertTrue(AppDriver.runUntil(info::isFinishing, 10000));

        Activity result = AppDriver.next(info);
        assertTrue(AppDriver.screen(result).contains("支付成功"));
        AppDriver.click(result.findViewById(R.id.btn_return));
        assertTrue(result.isFinishing());
        // respCode 0000 in the xml left in Utils.getPayResult marks success, and the order from
        // openPlugin is the first one paid.
        assertEquals("0000", XmlResponseParser.parseResponse(Utils.getPayResult()).get("respCode"));
        assertEquals("A20261212001", server.chinaPay.paidOrders().get(0));
    }

    @Test
    public void smsCodeIsCheckedOnScreenThenByTheServer() throws Exception {
        server.chinaPay.setCard("1", "02", CARD, "王小明", ID_NO, "13800000001");
        Activity info = openPlugin();
        assertEquals("请注意查收短信", toastAfter(() -> AppDriver.click(info.findViewById(R.id.btn_get_dynamic_sms))));
        // Five digits are refused on screen with a length toast before anything is sent.
        type(info, R.id.et_dynamic_sms, "12345");
        assertEquals("动态码长度有误，请重新输入", toastAfter(() -> AppDriver.click(info.findViewById(R.id.btn_ok))));

        String code = server.chinaPay.smsCode(CARD);
        // Picks a six-digit code that cannot equal the issued one: 111111 if the server sent
        // 000000, otherwise 000000.
        type(info, R.id.et_dynamic_sms, code.equals("000000") ? "111111" : "000000");
        AppDriver.click(info.findViewById(R.id.btn_ok));
        assertTrue(AppDriver.runUntil(info::isFinishing, 10000));
        Activity result = AppDriver.next(info);
        // The wrong code passes the screen's check and comes back as error 0104 on the result
        // page.
        assertTrue(AppDriver.screen(result).contains("动态码错误（0104）"));
    }

    @Test
    public void creditCardNeedsCardNumberExpiryAndCvn2AndAValidIdNumber() throws Exception {
        // With "01" and every card and holder field empty, these fields are filled in on screen
        // instead.
        server.chinaPay.setCard("1", "01", "", "", "", "");
        Activity info = openPlugin();
        type(info, R.id.et_name, "王小明");
        type(info, R.id.et_idno, ID_NO);
        // Name and ID are filled, so the first missing item reported is the card number.
        assertEquals("卡号不能为空！", toastAfter(() -> AppDriver.click(info.findViewById(R.id.btn_ok))));

        type(info, R.id.et_card_num, "6258000000001234");
        type(info, R.id.et_youxiaoqi, "0828");
        assertEquals("CVN2不能为空！", toastAfter(() -> AppDriver.click(info.findViewById(R.id.btn_ok))));
        // A failed check must not submit: half a second later the activity is still open.
        AppDriver.run(500);
        assertFalse(info.isFinishing());

        // CVN2 由数字键盘对话框输入
        AppDriver.click(info.findViewById(R.id.et_cvn2));
        // The latest dialog is the keyboard the click just opened.
        Dialog keyboard = ShadowDialog.getLatestDialog();
        ((EditText) keyboard.findViewById(R.id.keyboard_input)).setText("123");
        AppDriver.click(keyboard.findViewById(R.id.keyboard_ok));
        // A 14-digit number in place of the 18-digit ID_NO still lets the screen submit and
        // finish; the result page then shows error 0102.
        type(info, R.id.et_idno, "11010119900101");
        AppDriver.click(info.findViewById(R.id.btn_ok));
        assertTrue(AppDriver.runUntil(info::isFinishing, 10000));
        Activity result = AppDriver.next(info);
        assertTrue(AppDriver.screen(result).contains("证件号码有误（0102）"));
    }

    // 订单没带证件信息：在下拉框里选的证件类型按代码上送
    @Test
    public void idTypePickedOnScreenIsSentAsItsCode() throws Exception {
        server.chinaPay.setCard("1", "02", CARD, "王小明", "", "13800000001");
        server.chinaPay.setPaying(true);
        Activity info = openPlugin();
        ((Spinner) info.findViewById(R.id.et_idtype)).setSelection(2);
        type(info, R.id.et_idno, "E12345678");
        assertEquals("请注意查收短信", toastAfter(() -> AppDriver.click(info.findViewById(R.id.btn_get_dynamic_sms))));
        type(info, R.id.et_dynamic_sms, server.chinaPay.smsCode(CARD));
        AppDriver.click(info.findViewById(R.id.btn_ok));
        assertTrue(AppDriver.runUntil(info::isFinishing, 10000));
        assertTrue(AppDriver.screen(AppDriver.next(info)).contains("支付成功"));
    }

    // 每个请求新建的线程池：请求完成、空闲后其线程结束，不越积越多
    @Test
    public void requestThreadsEndOnceIdle() throws Exception {
        // Threads alive before the test are excluded, so only pools started here count.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        server.chinaPay.setCard("1", "02", CARD, "王小明", ID_NO, "13800000001");
        Activity info = openPlugin();
        assertEquals("请注意查收短信", toastAfter(() -> AppDriver.click(info.findViewById(R.id.btn_get_dynamic_sms))));
        // Executors' default thread factory names threads pool-N-thread-M, which this prefix
        // matches; the test waits up to 8 s for every new one to end.
        assertTrue(AppDriver.runUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("pool-") && !before.contains(t)), 8000));
    }

    // 订单的支付方式为刷卡时插件打开 ICInfoMain
    @Test
    public void payingByNfcWithoutACardShowsTheReadersMessage() throws Exception {
        server.chinaPay.setCard("2", "02", CARD, "王小明", ID_NO, "13800000001");
        Activity ic = openPlugin();
        assertTrue(ic instanceof ICInfoMain);
        assertTrue(AppDriver.screen(ic).contains("王小明"));

        // 交给读卡库的交易数据
        String[] trade = new String[1];
        ((ICInfoMain) ic).nfcPayTask = new NfcPayTask(ic, ((ICInfoMain) ic).handler, 3) {
            @Override
            public void tradeTaskNoPin(String tradeJson) {
                // Keeps the JSON, then lets the task go on to the stub reader, which reports that
                // no card was found.
                trade[0] = tradeJson;
                super.tradeTaskNoPin(tradeJson);
            }
        };
        AppDriver.click(ic.findViewById(R.id.btn_ok));
        // The merchant name is 商户 followed by the merchant id from the pay request.
        assertEquals("商户898000000000001", new JSONObject(trade[0]).getString("out_merchant_name"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The stub reader never finds a card, and its first error text, 未读到卡片, opens this message.
        assertEquals("未读到卡片，请将银行卡贴近手机背面", shadowOf(dialog).getMessage().toString());
        // The pay button stays disabled after the failed read.
        assertFalse(ic.findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void phoneAndEmailRules() {
        assertTrue(ICInfoMain.isValidPhone("13800000001"));
        // Seven digits pass and six fail; a leading + or an empty string also fails.
        assertTrue(ICInfoMain.isValidPhone("1234567"));
        assertFalse(ICInfoMain.isValidPhone("123456"));
        assertFalse(ICInfoMain.isValidPhone("+8613800000001"));
        assertFalse(ICInfoMain.isValidPhone(""));
        assertTrue(ICInfoMain.isValidEmail("user@example.com"));
        assertFalse(ICInfoMain.isValidEmail("user@"));
    }

    // 支付帮助
    @Test
    public void helpShowsCompanyInfoBanksFeedbackAndHotline() throws Exception {
        server.chinaPay.setCard("1", "02", CARD, "王小明", ID_NO, "13800000001");
        Activity info = openPlugin();
        AppDriver.click(info.findViewById(R.id.btn_help));
        // Help is opened from the pay screen, and next returns the activity the click started.
        HelpMain help = AppDriver.next(info);

        // 公司简介：加载应用自带的页面，返回键先收起
        AppDriver.click(help.findViewById(R.id.company_info));
        WebView web = help.findViewById(R.id.company_info_web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("file:///android_asset/chinapay_company_info.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws if the page is not packaged in the app.
        help.getAssets().open("chinapay_company_info.html").close();
        AppDriver.click(help.findViewById(R.id.btn_back));
        assertEquals(View.GONE, web.getVisibility());

        // 支持的银行：初始化时保存的配置
        AppDriver.click(help.findViewById(R.id.support_bank));
        Activity banks = AppDriver.next(help);
        // Gives the bank list 300 ms to load before the screen text is read.
        AppDriver.run(300);
        assertTrue(AppDriver.screen(banks).contains("中国工商银行  借记卡"));

        // 意见反馈
        AppDriver.click(help.findViewById(R.id.sujestion));
        Activity feedback = AppDriver.next(help);
        ((EditText) feedback.findViewById(R.id.et_sujestion)).setText("希望支持更多银行");
        // Reset so only the submit's toast is checked.
        ShadowToast.reset();
        AppDriver.click(feedback.findViewById(R.id.btn_submit));
        // Submitting finishes the feedback screen, and only then is its toast read.
        assertTrue(AppDriver.runUntil(feedback::isFinishing, 10000));
        assertEquals("意见提交成功", ShadowToast.getTextOfLatestToast());

        // 客服电话：确认后拨号
        AppDriver.click(help.findViewById(R.id.tel));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您将拨打24小时客服电话:400-000-0000", shadowOf(dialog).getMessage().toString());
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }
}

/*
 * Drives the hope treasure tab and its account page the way a user would, against the backend held
 * in `server`. Each test first sets account state through `server.hope`, then logs in and opens
 * screens through the `HopeUser` helpers. It clicks views with `AppDriver` and reads the screen
 * text, popups or the next activity started. `AppDriver.run` advances pending work so that network
 * replies have landed before each assertion.
 */
package cn.evveza.p2p.activity.hope_treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.main.MainActivity;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;

/** 希望宝页签：收益率与按账户状态显示的开户 / 购买 / 赚钱按钮；希望宝账户页。 */
@RunWith(RobolectricTestRunner.class)
public class HopeTreasureTabTest extends HopeUser {

    /**
     * `isShown` is true only when the view and every ancestor are visible and it is attached to a
     * window, so a button in a hidden container also counts as not shown. `findViewById` must find
     * the id, or the call throws a `NullPointerException`.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void tabShowsYieldAndButtonsByAccountState() throws Exception {
        // With no login and no account, the tab shows the yield and only the open-account button.
        // Clicking it leads to the login screen, not to the open-account page.
        Activity main = hopeTab(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        assertTrue(AppDriver.screen(main).contains("3.844 | 希望宝货币A"));
        assertTrue(shown(main, R.id.button_open_account));
        assertFalse(shown(main, R.id.button_buy_product));
        AppDriver.click(main.findViewById(R.id.button_open_account));
        assertTrue(AppDriver.next(main) instanceof LoginRegisterActivity);

        // Once an account exists and the user has logged in, the open button is hidden. The buy
        // button leads to the partner search and the earn button to the account page.
        server.hope.openAccount("investor1", 10000, 3);
        main = logInToHopeTab();
        assertFalse(shown(main, R.id.button_open_account));
        AppDriver.click(main.findViewById(R.id.button_buy_product));
        assertTrue(AppDriver.next(main) instanceof SearchFeedPlantActivity);
        AppDriver.click(main.findViewById(R.id.button_earn_money));
        assertTrue(AppDriver.next(main) instanceof HopeTreasureIndexPageInfoActivity);
    }

    @Test
    public void accountWithoutFundRiskTestIsSentToTheTest() throws Exception {
        server.hope.openAccount("investor1", 10000, 3).risk = "";
        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_earn_money));
        // Here the earn button does not open the account page. It shows a tip with the `hint124`
        // text, and the tip's button opens the web page with the `WebFrom` extra set to the risk
        // evaluation value.
        View tip = AppDriver.popup();
        assertTrue(AppDriver.texts(tip).contains(main.getString(R.string.hint124)));
        AppDriver.click(tip.findViewById(R.id.button));
        Activity web = AppDriver.next(main);
        assertTrue(web instanceof MyWebViewActivity);
        assertEquals("WebFrom_XWBRiskEvaluate", web.getIntent().getStringExtra("WebFrom"));
    }

    @Test
    public void accountPageShowsEarningsFromTradesAndYieldHistory() throws Exception {
        server.hope.openAccount("investor1", 10000, 3);
        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_earn_money));
        Activity page = AppDriver.next(main);
        // Worked figures per the comment below: 10000 paid in, with yields per 10000 of 1.058 and
        // 1.040. That gives yesterday's earnings of 1.04, a total of 1.058 + 1.040 = 2.098 shown
        // as 2.10, and a balance of 10000 + 2.10 = 10002.10.
        AppDriver.run(1000);
        // 三天前转入 10000：前天 1.058、昨天 1.040 的万份收益
        assertEquals("1.04", AppDriver.text(page, R.id.textView_yesterday_earn));
        assertEquals("2.10", AppDriver.text(page, R.id.textView_total_earn));
        assertEquals("10002.10", AppDriver.text(page, R.id.textView_total_money));
        assertEquals("1.0400", AppDriver.text(page, R.id.textView_million_earn));
        View chart = page.findViewById(R.id.myLineChartView2);
        // The chart height is the screen width * 578 / 750 in integer arithmetic; for example, a
        // 750 px wide screen gives 578 px.
        assertEquals(chart.getResources().getDisplayMetrics().widthPixels * 578 / 750, chart.getLayoutParams().height);

        // The eye toggle replaces the shown total with the `star` string.
        AppDriver.click(page.findViewById(R.id.imageView_eye));
        assertEquals(page.getString(R.string.star), AppDriver.text(page, R.id.textView_total_money));
    }

    @Test
    public void turnOutBeforeTheAccountHasLoadedStaysOnThePage() throws Exception {
        server.hope.openAccount("investor1", 1000, 1);
        AppDriver.logIn("investor1", "abc12345");
        // 网络不通，账户页读不到数据
        AppDriver.offline(server, true);
        Activity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HopeTreasureIndexPageInfoActivity.class));
        AppDriver.run(1000);
        AppDriver.offline(server, false);
        // The account data never loaded while offline, so turning out starts no activity, even
        // with the network back.
        AppDriver.click(page.findViewById(R.id.textView_turn_out));
        assertNull(AppDriver.next(page));
    }
}

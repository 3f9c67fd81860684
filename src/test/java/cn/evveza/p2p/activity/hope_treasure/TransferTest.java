/*
 * Moves money through the account: turning in from the bank card, quick and normal turn out, and
 * paying a nearby partner found by location. Each flow is checked as a rejected amount reported by
 * toast, a trade password popup, and a result page, and the balance is then read back from
 * `server.hope.available`. `workDay` computes the expected dates, and `location` with `here` set
 * up the shadow `LocationManager` before the search screen asks for a fix. The remaining tests
 * cover the search page's lifecycle: permission denial, listener removal and the loading dialog.
 */
package cn.evveza.p2p.activity.hope_treasure;

import static cn.evveza.p2p.AppDriver.text;
import static cn.evveza.p2p.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.R;
import cn.evveza.p2p.customview.LoadingDialog;

/** 转入、转出（快速或普通）、向附近网点付款：余额在替身后端变化，结果页报告结果。 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends HopeUser {

    @Before
    public void arrange() {
        // Each test starts with 1000 available and trade password `123456`.
        server.hope.openAccount("investor1", 1000, 1);
    }

    /** 希望宝页签 → 赚钱 → 账户页 */
    private static Activity accountPage() throws Exception {
        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_earn_money));
        Activity page = AppDriver.next(main);
        AppDriver.run(1000);
        return page;
    }

    /** 第 n 个工作日（0 = 今天或下一个工作日），yyyy-MM-dd */
    private static String workDay(int n) {
        // `found` starts at -1 and counts only days whose ISO value is below 6, that is Monday to
        // Friday; public holidays are not skipped. On a Friday, `workDay(2)` counts Friday 0,
        // skips the weekend, then Monday 1 and Tuesday 2, returning Tuesday.
        LocalDate d = LocalDate.now();
        for (int found = -1; ; d = d.plusDays(1)) {
            if (d.getDayOfWeek().getValue() < 6 && ++found == n) {
                return d.format(DateTimeFormatter.ISO_LOCAL_DATE);
            }
        }
    }

    @Test
    public void turnInFromTheBankCard() throws Exception {
        Activity page = accountPage();
        AppDriver.click(page.findViewById(R.id.textView_turn_in));
        Activity turnIn = AppDriver.next(page);
        AppDriver.run(1000);
        assertEquals("中国工商银行(5678)", text(turnIn, R.id.textView_bankName));
        assertEquals(workDay(2), text(turnIn, R.id.textView_forecastEarningTime));

        // 0.5 is refused with `hint8` before any password popup. A wrong password leaves 1000, and
        // the right one gives 1000 + 500 = 1500 plus the success page.
        type(turnIn, R.id.editText_turnInMoney, "0.5");
        AppDriver.click(turnIn.findViewById(R.id.button_sureTurnIn));
        assertEquals(turnIn.getString(R.string.hint8), ShadowToast.getTextOfLatestToast());
        type(turnIn, R.id.editText_turnInMoney, "500");
        AppDriver.click(turnIn.findViewById(R.id.button_sureTurnIn));
        enterPassword("111111");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, server.hope.available("investor1"), 0.001);

        AppDriver.click(turnIn.findViewById(R.id.button_sureTurnIn));
        enterPassword("123456");
        Activity status = AppDriver.next(turnIn);
        assertEquals(turnIn.getString(R.string.turn_in_success2), text(status, R.id.textView));
        assertEquals(1500, server.hope.available("investor1"), 0.001);
    }

    @Test
    public void turnOutQuicklyThenNormally() throws Exception {
        Activity page = accountPage();
        AppDriver.click(page.findViewById(R.id.textView_turn_out));
        Activity turnOut = AppDriver.next(page);
        AppDriver.run(1000);
        assertEquals("1000.00", text(turnOut, R.id.textView_availableMoney));
        // 2000 exceeds the 1000 available and is refused with `hint11`. A quick turn out of 300
        // leaves 700.
        type(turnOut, R.id.editText_takeOutMoney, "2000");
        AppDriver.click(turnOut.findViewById(R.id.button_sureTurnOut));
        assertEquals(turnOut.getString(R.string.hint11), ShadowToast.getTextOfLatestToast());

        type(turnOut, R.id.editText_takeOutMoney, "300");
        AppDriver.click(turnOut.findViewById(R.id.button_sureTurnOut));
        enterPassword("123456");
        assertEquals(turnOut.getString(R.string.turn_out_success2), text(AppDriver.next(turnOut), R.id.textView));
        assertEquals(700, server.hope.available("investor1"), 0.001);

        // The account page is opened again so it reloads the 700. Choosing the normal way with
        // `pick(1)` shows arrival on the second working day, and turning out all 700 leaves 0.
        page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HopeTreasureIndexPageInfoActivity.class));
        AppDriver.run(1000);
        AppDriver.click(page.findViewById(R.id.textView_turn_out));
        turnOut = AppDriver.next(page);
        AppDriver.run(1000);
        assertEquals("700.00", text(turnOut, R.id.textView_availableMoney));
        AppDriver.click(turnOut.findViewById(R.id.linearLayout_takeOutWay));
        pick(1);
        assertEquals(workDay(2), text(turnOut, R.id.textView_arriveTime));
        type(turnOut, R.id.editText_takeOutMoney, "700");
        AppDriver.click(turnOut.findViewById(R.id.button_sureTurnOut));
        enterPassword("123456");
        assertEquals(turnOut.getString(R.string.turn_out_success2), text(AppDriver.next(turnOut), R.id.textView));
        assertEquals(0, server.hope.available("investor1"), 0.001);
    }

    /** 给定位权限；gps 为真时打开 GPS，返回定位服务 */
    private static LocationManager location(boolean gps) {
        // Both location permissions are granted and the network provider is switched off, so only
        // GPS can supply a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return lm;
    }

    /** 西单附近的一个位置 */
    private static Location here() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.3750);
        here.setLatitude(39.9140);
        return here;
    }

    @Test
    public void payANearbyPartnerFromTheBalance() throws Exception {
        LocationManager lm = location(true);
        // The last known fix is set before the search opens, so distances are known on the first
        // load.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here());

        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_buy_product));
        Activity search = AppDriver.next(main);
        AppDriver.run(1000);
        String list = AppDriver.screen(search);
        int near = list.indexOf("希望饲料厂（西单店） | 140m");
        // Partners are listed nearest first: the one 140 m away comes before the other. Typing a
        // filter then leaves only matches, with longer distances shown in km.
        assertTrue(list, near >= 0 && near < list.indexOf("希望饲料厂（朝阳门店）"));
        type(search, R.id.editText_search, "朝阳");
        AppDriver.run(500);
        assertTrue(AppDriver.screen(search).contains("希望饲料厂（朝阳门店） | 5.2km"));

        ListView rows = search.findViewById(R.id.listView);
        AppDriver.click(rows.getChildAt(0).findViewById(R.id.button_pay));
        Activity pay = AppDriver.next(search);
        AppDriver.run(1000);
        assertEquals("希望饲料厂（朝阳门店）", text(pay, R.id.textView_payFactory));
        assertEquals("1000.00", text(pay, R.id.textView_availableMoney));
        // 1200 exceeds the 1000 available and is refused with `hint12`. Paying 200 leaves 800.
        type(pay, R.id.editText_payMoney, "1200");
        AppDriver.click(pay.findViewById(R.id.button_surePay));
        assertEquals(pay.getString(R.string.hint12), ShadowToast.getTextOfLatestToast());
        type(pay, R.id.editText_payMoney, "200");
        AppDriver.click(pay.findViewById(R.id.button_surePay));
        enterPassword("123456");
        assertEquals(pay.getString(R.string.swift_pay_success), text(AppDriver.next(pay), R.id.textView));
        assertEquals(800, server.hope.available("investor1"), 0.001);
    }

    @Test
    public void deniedLocationClosesTheSearch() throws Exception {
        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_buy_product));
        Activity search = AppDriver.next(main);
        // -1 is `PackageManager.PERMISSION_DENIED`, so both permissions are refused. The search
        // toasts `hint63` and finishes without starting another page.
        search.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1, -1});
        assertEquals(search.getString(R.string.hint63), ShadowToast.getTextOfLatestToast());
        assertTrue(search.isFinishing());
        assertNull(AppDriver.next(search));
    }

    @Test
    public void normalWayPickedBeforeTheWorkDatesArrive() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        // 网络不通，工作日没有回来
        AppDriver.offline(server, true);
        Activity turnOut = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TurnOutActivity.class)
                .putExtra("Available_Money", "1000.00"));
        AppDriver.run(1000);
        AppDriver.offline(server, false);
        AppDriver.click(turnOut.findViewById(R.id.linearLayout_takeOutWay));
        pick(1);
        assertEquals(turnOut.getString(R.string.hint_turn_out_normal), text(turnOut, R.id.textView_takeOutWay));
    }

    /** 没有最后已知位置的手机：第一次定位到位置后列出附近网点 */
    @Test
    public void nearbyPartnersFromTheFirstLiveLocation() throws Exception {
        LocationManager lm = location(true);
        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_buy_product));
        Activity search = AppDriver.next(main);
        AppDriver.run(1000);
        // There is no last known location here. The first simulated fix fills the list, and the
        // loading dialog is gone afterwards.
        shadowOf(lm).simulateLocation(here());
        AppDriver.run(1000);
        assertTrue(AppDriver.screen(search).contains("希望饲料厂（西单店） | 140m"));
        assertFalse(LoadingDialog.dialog.isShowing());
    }

    @Test
    public void leavingTheSearchStopsLocationUpdates() throws Exception {
        LocationManager lm = location(true);
        AppDriver.logIn("investor1", "abc12345");
        ActivityController<SearchFeedPlantActivity> search = Robolectric.buildActivity(SearchFeedPlantActivity.class).setup();
        // While the search is open it holds exactly one location listener, and none remain after
        // it is destroyed.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        AppDriver.click(search.get().findViewById(R.id.title_back));
        search.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /** 定位服务关着：不会有位置，加载中不一直挡着页面 */
    @Test
    public void searchWithLocationOffCanBeLeft() throws Exception {
        // GPS is off as well, so no fix ever comes; the loading dialog must still not be left
        // showing.
        location(false);
        Activity main = logInToHopeTab();
        AppDriver.click(main.findViewById(R.id.button_buy_product));
        AppDriver.next(main);
        AppDriver.run(1000);
        assertFalse(LoadingDialog.dialog.isShowing());
    }
}

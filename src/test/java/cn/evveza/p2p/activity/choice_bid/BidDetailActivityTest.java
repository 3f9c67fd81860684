/*
 * Exercises the bid detail page against the LendingServer bids. It covers the summary and pull-up
 * "more info" tabs, proof images and countdown transitions. It also covers a refresh answered
 * while paused, and investing with its amount, coupon, bid-password and risk-evaluation checks.
 * detail opens a page by bid_id and waits for data. invest taps the bid-status button and opens
 * the page it starts. submit types an amount and taps invest. Several tests drive the server
 * directly, through invest, countdownEndsIn and user fields, so that later screens must reflect
 * the new state.
 */
package cn.evveza.p2p.activity.choice_bid;

import static cn.evveza.p2p.AppDriver.screen;
import static cn.evveza.p2p.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.fragment.BidFundamentalFragment;
import cn.evveza.p2p.activity.choice_bid.fragment.BidSummaryFragment;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;

/** 标的详情与更多信息，证明图片全屏，出借（金额校验、红包、标的密码），风险评测。 */
public class BidDetailActivityTest extends ServerTest {

    private static Activity detail(String bidId) throws Exception {
        Activity detail = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BidDetailActivity.class).putExtra("bid_id", bidId));
        // The 1.5 s run lets the detail request complete before assertions.
        AppDriver.run(1500);
        return detail;
    }

    /** 在详情页点“立即出借”，打开出借页 */
    private static Activity invest(String bidId) throws Exception {
        Activity detail = detail(bidId);
        AppDriver.click(detail.findViewById(R.id.button_bidStatus));
        Activity invest = AppDriver.next(detail);
        // The invest page loads its own data, so it needs a wait of its own.
        AppDriver.run(1500);
        return invest;
    }

    private static void submit(Activity invest, String amount) {
        AppDriver.type(invest, R.id.editText_investMoney, amount);
        AppDriver.click(invest.findViewById(R.id.button_invest));
        // Each submit waits 500 ms so the toast check that follows sees this attempt.
        AppDriver.run(500);
    }

    @Test
    public void detailThenMoreTabsAndProofImage() throws Exception {
        Activity detail = detail("8a8a1002");
        String summary = screen(detail);
        // The screen text doubles as the failure message.
        assertTrue(summary, summary.contains("个人经营贷-A1002") && summary.contains("200000元") && summary.contains("利随本清"));

        // Dragging up by 800 px from the centre loads the "more info" view.
        AppDriver.drag(detail.findViewById(R.id.pullToRefreshLayout), 0, -800);
        AppDriver.run(1000);
        assertTrue(screen(detail).contains("借款人从事餐饮住宿"));
        AppDriver.click(detail.findViewById(R.id.relativeLayout_investRecord));
        AppDriver.run(1000);
        // The invest record tab is expected to show an amount with thousands separators.
        assertTrue(screen(detail).contains("60,000"));
        AppDriver.click(detail.findViewById(R.id.relativeLayout_detailIntroduce));
        AppDriver.run(1000);
        assertTrue(screen(detail).contains("还款计划"));

        RecyclerView proofs = (RecyclerView) detail.findViewById(R.id.imageList);
        // Measuring and laying out at 1080x300 makes the list create child views that can be
        // clicked.
        proofs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        proofs.layout(0, 0, 1080, 300);
        AppDriver.click(proofs.getChildAt(1));
        Activity image = AppDriver.next(detail);
        assertTrue(image instanceof ViewImageActivity);
        String position = AppDriver.text(image, R.id.textView_position);
        // Tapping the second proof opens the image viewer at position 2 of the adapter's item
        // count.
        assertEquals("2/" + proofs.getAdapter().getItemCount(), position);
    }

    @Test
    public void moreInfoTwiceLeavesNoOldTabs() throws Exception {
        Activity detail = detail("8a8a1002");
        // Opening more info and backing out twice must not leave fundamental fragments piling up.
        for (int i = 0; i < 2; i++) {
            AppDriver.drag(detail.findViewById(R.id.pullToRefreshLayout), 0, -800);
            AppDriver.run(1000);
            assertTrue(screen(detail).contains("借款人从事餐饮住宿"));
            detail.onBackPressed();
            AppDriver.run(1000);
        }
        assertEquals(0, AppDriver.fragments(detail, BidFundamentalFragment.class).size());
        assertTrue(screen(detail).contains("个人经营贷-A1002"));
    }

    @Test
    public void countdownEndsWhileMoreInfoShows() throws Exception {
        // 预约标倒计时结束变为可出借，募集中的标倒计时结束变为还款中，更多信息页盖着概要时也一样
        String[][] cases = {{"8a8a1003", string(R.string.invest_now)}, {"8a8a1001", string(R.string.settled)}};
        for (String[] bid : cases) {
            // The server is told to end this bid's countdown 20 s from now.
            server.countdownEndsIn(bid[0], 20000);
            Activity detail = detail(bid[0]);
            assertTrue(!AppDriver.text(detail, R.id.button_bidStatus).equals(bid[1]));
            AppDriver.drag(detail.findViewById(R.id.pullToRefreshLayout), 0, -800);
            // Advancing the looper 25 s passes the 20 s deadline while the more-info view covers
            // the summary.
            ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
            assertEquals(bid[1], AppDriver.text(detail, R.id.button_bidStatus));
        }
    }

    @Test
    public void refreshAnsweredWhilePausedShowsOnResume() throws Exception {
        // A controller is kept so the page can be paused and resumed by hand.
        ActivityController<BidDetailActivity> controller = Robolectric.buildActivity(BidDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BidDetailActivity.class).putExtra("bid_id", "8a8a1002")).setup();
        AppDriver.run(1500);
        Activity detail = controller.get();
        String before = AppDriver.text(detail, R.id.textView_canTenderAmount);
        // This investment changes the bid's available amount on the server before the refresh.
        server.invest("investor1", "8a8a1002", 1000);
        // 下拉刷新后离开页面，回复在暂停时到达
        synchronized (server) {
            AppDriver.drag(detail.findViewById(R.id.pullToRefreshLayout), 0, 800);
            controller.pause();
        }
        // The reply is delivered while the page is paused, and it must appear after resume with
        // the refreshing hint gone.
        AppDriver.run(1500);
        controller.resume();
        AppDriver.run(1000);
        String after = AppDriver.text(detail, R.id.textView_canTenderAmount);
        assertTrue(before + " -> " + after, !after.equals(before) && !screen(detail).contains("正在刷新"));
    }

    @Test
    public void investWithCouponAndBidPasswordOpensTenderPage() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        Activity detail = detail("8a8a1002");
        String before = AppDriver.text(detail, R.id.textView_canTenderAmount);
        AppDriver.click(detail.findViewById(R.id.button_bidStatus));
        // peek leaves the intent queued for next, and the copy is kept to return a result to it
        // later.
        Intent tender = shadowOf(detail).peekNextStartedActivity();
        Activity invest = AppDriver.next(detail);
        AppDriver.run(1500);
        AppDriver.type(invest, R.id.editText_investMoney, "1000");
        AppDriver.run(300);
        // For 1000 the page is expected to show 55.00 expected income.
        assertEquals("55.00", AppDriver.text(invest, R.id.textView_expectIncome));
        AppDriver.click(invest.findViewById(R.id.button_invest));
        AppDriver.toast("请输入标的密码");
        AppDriver.type(invest, R.id.editText_bidSecret, "1234");
        AppDriver.click(invest.findViewById(R.id.button_invest));
        // "1234" is a wrong bid password, while "8888" below is accepted.
        AppDriver.toast("标的密码错误");

        AppDriver.click(invest.findViewById(R.id.linearLayout_couponReward));
        ListView coupons = (ListView) AppDriver.popup().findViewById(R.id.listView);
        // The logged-in investor has exactly one usable coupon for this bid.
        assertEquals(1, coupons.getAdapter().getCount());
        AppDriver.click(coupons.getChildAt(0).findViewById(R.id.linearLayout));
        AppDriver.type(invest, R.id.editText_bidSecret, "8888");
        AppDriver.click(invest.findViewById(R.id.button_invest));
        assertTrue(AppDriver.runUntil(invest::isFinishing, 5000));
        Intent web = shadowOf(invest).getNextStartedActivity();
        assertEquals("WebFrom_Invest", web.getStringExtra("WebFrom"));
        String url = web.getStringExtra("WebFrom_InvestURl");
        // A successful invest finishes the page and opens a web tender page. Its URL carries the
        // amount, the loan id and a placement id beginning with C, which is the chosen coupon.
        assertTrue(url, url.contains("amount=1000&loanId=8a8a1002&placementId=C"));

        // 出借页投成后返回详情：只剩一份概要，显示新的可投金额
        server.invest("investor1", "8a8a1002", 1000);
        // The result is delivered for the stored tender intent after a second server investment
        // has changed the available amount.
        shadowOf(detail).receiveResult(tender, Activity.RESULT_OK, null);
        AppDriver.run(1500);
        // Refreshing on return must replace the summary fragment, not add one.
        assertEquals(1, AppDriver.fragments(detail, BidSummaryFragment.class).size());
        String after = AppDriver.text(detail, R.id.textView_canTenderAmount);
        assertTrue(before + " -> " + after, !after.equals(before) && screen(detail).contains(after) && !screen(detail).contains(before));
    }

    @Test
    public void investAmountChecks() throws Exception {
        // An available balance of 800 makes the 1000 invest pass the amount rules but still fall
        // short.
        server.user("investor1").available = 800;
        AppDriver.logIn("investor1", "abc12345");
        Activity invest = invest("8a8a1001");
        submit(invest, "50");
        // 50 is below the 100 minimum.
        AppDriver.toast(string(R.string.minAmount) + "100.0" + string(R.string.unit_yuan));
        submit(invest, "150");
        // 150 is above the minimum but still rejected, with errorAmount.
        AppDriver.toast(string(R.string.errorAmount));
        submit(invest, "60000");
        // 60000 is over the 50000 single-bid limit.
        AppDriver.toast(string(R.string.singleAmount) + "50000.0" + string(R.string.unit_yuan));
        submit(invest, "70000");
        // 70000 is also over 50000, yet the message cites 65000, so the remaining-amount check is
        // expected to run first.
        AppDriver.toast(string(R.string.currentAmount) + "65000.0" + string(R.string.unit_yuan));
        submit(invest, "1000");
        // With all amount rules met, the shortfall against the 800 balance shows a popup offering
        // "充值".
        assertTrue(AppDriver.texts(AppDriver.popup()).contains("充值"));
    }

    @Test
    public void riskEvaluationGatesTheBid() throws Exception {
        // With no risk type, tapping invest shows a popup whose button opens the risk-evaluation
        // web page.
        server.user("investor1").riskType = null;
        AppDriver.logIn("investor1", "abc12345");
        Activity detail = detail("8a8a1002");
        AppDriver.click(detail.findViewById(R.id.button_bidStatus));
        AppDriver.click(AppDriver.popup().findViewById(R.id.button));
        Intent evaluate = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("WebFrom_RiskEvaluate", evaluate.getStringExtra("WebFrom"));

        server.user("investor1").riskType = "CONSERVED";
        // After the server has set CONSERVED, a RESULT_OK from the evaluation lets the detail page
        // refresh the user's risk level.
        shadowOf(detail).receiveResult(evaluate, Activity.RESULT_OK, null);
        AppDriver.run(1000);
        AppDriver.click(detail.findViewById(R.id.button_bidStatus));
        Activity invest = AppDriver.next(detail);
        AppDriver.run(1500);
        submit(invest, "1000");
        // For this bid and level, the single-bid limit comes out as 0.0, so even 1000 is refused.
        AppDriver.toast(string(R.string.singleAmount) + "0.0" + string(R.string.unit_yuan));
    }
}

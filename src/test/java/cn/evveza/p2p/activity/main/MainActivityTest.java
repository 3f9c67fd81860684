/*
 * Robolectric tests of MainActivity's home tab, campaign popup, bid list tab and back key, run
 * against the ServerTest backend whose seeded bids are recognised by their titles in
 * AppDriver.screen text. main() starts the activity and runs the looper 1.5 seconds so the first
 * loads finish; later loads are awaited with runUntil. Bottom navigation children are addressed by
 * index, with 0 the home tab and 1 the bid list. Tests that change server state, such as
 * investments, day terms or a campaign, do it before main() so the first load sees it.
 */
package cn.evveza.p2p.activity.main;

import static cn.evveza.p2p.AppDriver.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.BidDetailActivity;
import cn.evveza.p2p.activity.main.fragment.ChoiceFragment2;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;

/** 首页，活动弹框与领券，出借页的标的列表（按 5110 的属地打开对应期限），按返回退出。 */
public class MainActivityTest extends ServerTest {

    private static Activity main() throws Exception {
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.run(1500);
        return main;
    }

    @Test
    public void homeShowsNoticesStatisticAndBids() throws Exception {
        Activity main = main();
        String home = screen(main);
        // The screen text is the assertion message, so a failure shows what was actually on
        // screen.
        assertTrue(home, home.contains("平台公告") && home.contains("1,057,000"));
        assertTrue(home.contains("个人消费贷-A1001") && home.contains("企业经营贷-B1005"));

        // 下拉刷新两次，公告仍只有替身的三条
        for (int i = 0; i < 2; i++) {
            // Each drag pulls the refresh layout down 800 px; after two refreshes the flipper
            // still has three children, so refreshing replaces the notices and does not add to
            // them.
            AppDriver.drag(main.findViewById(R.id.pullToRefreshLayout), 0, 800);
            AppDriver.run(1500);
        }
        ViewGroup flipper = (ViewGroup) main.findViewById(R.id.textFlipper);
        assertEquals(3, flipper.getChildCount());
        AppDriver.click(flipper.getChildAt(0));
        // getNextStartedActivity takes the started intent off the queue, so each start can be
        // checked only once.
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("WebFrom_News", news.getStringExtra("WebFrom"));

        // The home list's first row holds a different bid from the home text checked above.
        // Tapping its row opens BidDetailActivity with that row's bid id.
        ListView choice = (ListView) main.findViewById(R.id.listView_choice);
        assertTrue(AppDriver.texts(choice.getChildAt(0)).contains("个人经营贷-A1002"));
        AppDriver.click(choice.getChildAt(0).findViewById(R.id.linearLayout));
        Activity detail = AppDriver.next(main);
        assertTrue(detail instanceof BidDetailActivity);
        assertEquals("8a8a1002", detail.getIntent().getStringExtra("bid_id"));

        // 期望计划：选中出借页，打开计划子标签
        AppDriver.click(main.findViewById(R.id.relativeLayout_hopePlan));
        // Besides selecting tab 1, the list must end up with no title carrying the personal
        // prefix.
        assertTrue(((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).isSelected());
        assertTrue(AppDriver.runUntil(() -> screen(main).contains("企业经营贷-B1005"), 5000));
        assertTrue(!screen(main).contains("个人"));
    }

    @Test
    public void bannerScrollsOnAfterACancelledTouch() throws Exception {
        Activity main = main();
        ViewPager banner = (ViewPager) main.findViewById(R.id.vip_autoscroll);
        int shown = banner.getCurrentItem();
        // 在轮播图上横向拖动，手势随后被取消（CANCEL，没有 UP）
        long t = android.os.SystemClock.uptimeMillis();
        // Drags left across the banner: down at x 200, then five moves of 20 px to x 100, then
        // CANCEL with no UP. Auto scrolling must resume within 7 seconds.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int i = 1; i <= 5; i++) {
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200 - i * 20, 10, 0));
        }
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_CANCEL, 100, 10, 0));
        assertTrue(AppDriver.runUntil(() -> banner.getCurrentItem() != shown, 7000));
    }

    @Test
    public void campaignPopupClaimsTheCouponOnce() throws Exception {
        // The campaign is set on the server before login and main(), so the popup appears on the
        // first load.
        server.setActivity("08", "会员特权日", "https://www.finance-app.example/mobile/activity/08");
        AppDriver.logIn("investor1", "abc12345");
        Activity main = main();
        ViewGroup popup = (ViewGroup) main.findViewById(R.id.frameLayout_activity);
        // Claiming swaps the popup image to the success drawable and hides the button, so the
        // coupon cannot be claimed a second time.
        AppDriver.click(popup.findViewById(R.id.imageView_button));
        AppDriver.run(1000);
        ImageView image = (ImageView) popup.findViewById(R.id.imageView);
        assertEquals(R.mipmap.activity_get_cupon_success, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, popup.findViewById(R.id.imageView_button).getVisibility());
    }

    @Test
    public void bidListOpensOnTheTermWithOpenLoans() throws Exception {
        // 短期个人标投满后，属地指向中期
        server.invest("investor1", "8a8a1001", 50000);
        // Two bids each receive two investments before main() loads the lists.
        server.invest("investor1", "8a8a1001", 15000);
        server.invest("investor1", "8a8a1004", 10000);
        server.invest("investor1", "8a8a1004", 8000);
        Activity main = main();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_navigation_bar);
        AppDriver.click(bar.getChildAt(1));
        // The bid list opens on the term that still has open loans, so the medium-term bid shows
        // and the longer-term one does not.
        assertTrue(AppDriver.runUntil(() -> screen(main).contains("个人经营贷-A1002"), 5000));
        assertTrue(!screen(main).contains("个人周转贷-A1003"));

        // Later lookups go through the fragment's own view because the home tab uses some of the
        // same ids, such as pullToRefreshLayout.
        View list = AppDriver.fragments(main, ChoiceFragment2.class).get(0).getView();
        // 去过希望宝再回来，刷新仍是原来的期限
        AppDriver.click(bar.getChildAt(2));
        AppDriver.click(bar.getChildAt(1));
        AppDriver.drag(list.findViewById(R.id.pullToRefreshLayout), 0, 800);
        assertTrue(AppDriver.runUntil(() -> screen(main).contains("个人经营贷-A1002"), 5000));
        assertTrue(!screen(main).contains("企业"));
        // The term and plan switches inside the list change what is shown: the long term brings in
        // A1003, and the plan shows only corporate bids.
        AppDriver.click(list.findViewById(R.id.relativeLayout_termLong));
        assertTrue(AppDriver.runUntil(() -> screen(main).contains("个人周转贷-A1003"), 5000));
        AppDriver.click(list.findViewById(R.id.relativeLayout_hopePlan));
        assertTrue(AppDriver.runUntil(() -> screen(main).contains("企业设备贷-B1006"), 5000));
        assertTrue(!screen(main).contains("个人"));
        // 首页的期望计划把已打开的列表切到计划短期
        AppDriver.click(bar.getChildAt(0));
        AppDriver.click(main.findViewById(R.id.relativeLayout_hopePlan));
        assertTrue(AppDriver.runUntil(() -> screen(main).contains("企业经营贷-B1005"), 5000));
    }

    /** 滚动时列表把按月标的行交给按天浮动的标，期限单位要换成天 */
    private static String recycledUnit(ListView list, int dayBid, int monthBid) {
        // Asks the adapter for the day-term row while passing the month-term row at monthBid as
        // convertView, so the recycled view must have its unit rewritten.
        View row = list.getAdapter().getView(dayBid, list.getChildAt(monthBid), list);
        return AppDriver.texts(row);
    }

    @Test
    public void recycledBidRowsShowTheDayRangeInDays() throws Exception {
        // setDayTerm gives a bid a day range of the top value minus the offset up to the top
        // value: 30 and 5 show 25~30, and 60 and 10 show 50~60.
        server.setDayTerm("8a8a1004", 30, 5);
        server.setDayTerm("8a8a1007", 60, 10);
        Activity main = main();
        ListView persons = (ListView) main.findViewById(R.id.listView_choice);
        assertTrue(recycledUnit(persons, 2, 0), recycledUnit(persons, 2, 0).contains("25~30 | 天"));
        ListView corps = (ListView) main.findViewById(R.id.listView_hopePlan);
        assertTrue(recycledUnit(corps, 2, 0), recycledUnit(corps, 2, 0).contains("50~60 | 天"));
        AppDriver.click(((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(1));
        assertTrue(AppDriver.runUntil(() -> screen(main).contains("新手专享-A1004"), 5000));
        ListView bids = (ListView) main.findViewById(R.id.listView);
        // The bid list tab's ListView has the same recycling check, with the day bid at position
        // 1.
        assertTrue(recycledUnit(bids, 1, 0), recycledUnit(bids, 1, 0).contains("25~30 | 天"));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        Activity main = main();
        // The first back press does not leave the app; it opens an exit popup, and only its exit
        // button finishes MainActivity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.click(AppDriver.popup().findViewById(R.id.textView_exit));
        assertTrue(main.isFinishing());
    }
}

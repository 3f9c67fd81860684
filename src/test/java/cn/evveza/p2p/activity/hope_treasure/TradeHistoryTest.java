/*
 * Checks the trade history screen reached from the account settings: trade and payment tabs, each
 * paged by pulling up at the end of the list. `arrange` fills the backend before each test, and
 * `history()` logs in and walks to the screen. `dragUp` and `loadMore` synthesise the pull
 * gesture, and `tab` scopes view lookups to one fragment, since both tabs reuse the same view ids.
 * Offline switches check that failed loads are asked for again without losing or repeating rows.
 */
package cn.evveza.p2p.activity.hope_treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.fragment.PayDetailFragment;
import cn.evveza.p2p.activity.hope_treasure.fragment.TradeDetailFragment;

/** 交易记录：交易明细与付款明细两个页签，上拉加载下一页。 */
@RunWith(RobolectricTestRunner.class)
public class TradeHistoryTest extends HopeUser {

    @Before
    public void arrange() {
        // 12 trades in all: the opening 1000 from 30 days back, then 11 deposits of 100 * i made
        // 20 - i days ago. For example, i = 1 is 100 at 19 days and i = 11 is 1100 at 9 days. The
        // 200 payment from 2 days ago belongs only to the pay tab.
        server.hope.openAccount("investor1", 1000, 30);
        for (int i = 1; i <= 11; i++) {
            server.hope.deposit("investor1", 100 * i, 20 - i);
        }
        server.hope.pay("investor1", 1, 200, 2);
    }

    /** 手指在 view 上从下往上拖 dy 像素 */
    private static void dragUp(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The touch starts 10 px above the bottom edge. With dy = 400, the ten moves each go 40 px
        // higher, ending at y - 400, and the finger lifts at 120 ms. The 1500 ms run then lets the
        // load finish.
        float x = view.getWidth() / 2f, y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - dy, 0));
        AppDriver.run(1500);
    }

    /** 滚到底后上拉加载下一页 */
    private static void loadMore(Activity history) {
        loadMore((View) history.findViewById(R.id.pullToRefreshLayout));
    }

    /** 在页签 tab 里滚到底后上拉加载下一页 */
    private static void loadMore(View tab) {
        ScrollView scroll = tab.findViewById(R.id.pullableScrollView);
        // `ScrollView.scrollTo` clamps to the scroll range, so scrolling by the content's full
        // height lands exactly at the bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        AppDriver.run(300);
        dragUp(tab.findViewById(R.id.pullToRefreshLayout), 400);
    }

    /** 页签 type（TradeDetailFragment 交易明细，PayDetailFragment 付款明细）的内容 */
    private static View tab(Activity history, Class<? extends Fragment> type) {
        // Takes the first fragment of that class and returns its root, so ids such as `listView`
        // resolve inside that tab only.
        return AppDriver.fragments(history, type).get(0).getView();
    }

    /** 登录后从账户页经设置打开交易记录 */
    private static Activity history() throws Exception {
        AppDriver.logIn("investor1", "abc12345");
        Activity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HopeTreasureIndexPageInfoActivity.class));
        AppDriver.click(page.findViewById(R.id.title_right_img));
        Activity setting = AppDriver.next(page);
        AppDriver.click(setting.findViewById(R.id.linearLayout_bill));
        Activity history = AppDriver.next(setting);
        AppDriver.run(1000);
        return history;
    }

    @Test
    public void tradesAndPaymentsPageByPage() throws Exception {
        Activity history = history();

        ListView trades = history.findViewById(R.id.listView);
        assertEquals(10, trades.getCount());
        // Newest first: the top row is the 1100 deposit from 9 days ago. `texts` joins the row's
        // texts with a trailing separator.
        assertEquals("转入 | +1100.00 | " + LocalDate.now().minusDays(9) + " | 确认成功 | ", AppDriver.texts(trades.getChildAt(0)));
        // Pages hold 10 rows: loading more goes from 10 to 12, and a further load adds nothing and
        // toasts `no_more_data`.
        loadMore(history);
        assertEquals(12, trades.getCount());
        loadMore(history);
        assertEquals(12, trades.getCount());
        assertEquals(history.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        AppDriver.click(history.findViewById(R.id.radioButton_pay));
        AppDriver.run(1000);
        String pays = AppDriver.screen(history);
        assertTrue(pays, pays.contains("-200.00 | " + LocalDate.now().minusDays(2) + " | 付款成功"));
        // The pay tab lists the 200 payment and none of the deposits.
        assertTrue(pays, !pays.contains("+1100.00"));
    }

    @Test
    public void failedLoadMoreIsAskedForAgainWithoutRepeatingRows() throws Exception {
        // Ten more payments of 10 make 11 payments, one more than a page.
        for (int i = 0; i < 10; i++) {
            server.hope.pay("investor1", 1, 10, 1);
        }
        Activity history = history();
        ListView trades = history.findViewById(R.id.listView);
        AppDriver.offline(server, true);
        // The load made offline must be asked for again. After reconnecting, the count is 12, not
        // 10 (page lost) and not more (rows repeated).
        loadMore(history);
        AppDriver.offline(server, false);
        loadMore(history);
        assertEquals(12, trades.getCount());

        AppDriver.click(history.findViewById(R.id.radioButton_pay));
        AppDriver.run(1000);
        ListView pays = tab(history, PayDetailFragment.class).findViewById(R.id.listView);
        assertEquals(10, pays.getCount());
        AppDriver.offline(server, true);
        loadMore(tab(history, PayDetailFragment.class));
        AppDriver.offline(server, false);
        loadMore(tab(history, PayDetailFragment.class));
        // Same check on the pay tab: 10 rows then 11.
        assertEquals(11, pays.getCount());
    }

    @Test
    public void failedRefreshShowsNoOldRows() throws Exception {
        Activity history = history();
        AppDriver.offline(server, true);
        // A pull-down refresh that fails offline must clear the old rows rather than keep showing
        // them; this is checked on both tabs.
        AppDriver.drag(tab(history, TradeDetailFragment.class).findViewById(R.id.pullToRefreshLayout), 0, 400);
        AppDriver.run(1000);
        assertFalse(AppDriver.texts(tab(history, TradeDetailFragment.class)).contains("+1100.00"));

        AppDriver.offline(server, false);
        AppDriver.click(history.findViewById(R.id.radioButton_pay));
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(tab(history, PayDetailFragment.class)).contains("-200.00"));
        AppDriver.offline(server, true);
        AppDriver.drag(tab(history, PayDetailFragment.class).findViewById(R.id.pullToRefreshLayout), 0, 400);
        AppDriver.run(1000);
        assertFalse(AppDriver.texts(tab(history, PayDetailFragment.class)).contains("-200.00"));
    }
}

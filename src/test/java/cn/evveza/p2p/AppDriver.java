/*
 * Gives the UI tests one way to run the app against a local LendingServer. startServer publishes
 * the server URL in the lending.server system property, and offline later overwrites it, so
 * startServer must run before any page is opened. Pages are opened through Robolectric and the
 * main looper is driven in real-time slices, so replies from background network threads get
 * delivered. The helpers follow the explicit intents each page starts, read the visible text, and
 * send clicks, drags, gesture strokes and typing. They also wait for toasts or popups. Every
 * member is static.
 */
package cn.evveza.p2p;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.LendingServer;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.main.MainActivity;

/** 测试共用：启动替身后端，像用户一样启动并驱动 App（主线程时钟随真实时间前进，网络回调得以送达）。 */
public final class AppDriver {

    public static LendingServer startServer() {
        // The returned server is also what offline needs in order to restore the address.
        LendingServer server = LendingServer.start();
        System.setProperty("lending.server", server.url());
        return server;
    }

    /** 网络断开（请求都连不上）或恢复到替身后端 */
    public static void offline(LendingServer server, boolean off) {
        // Only the property changes, and server.url() is restored when off is false.
        System.setProperty("lending.server", off ? "http://127.0.0.1:1" : server.url());
    }

    /** 主线程、定时器与网络一起运行 ms 毫秒 */
    public static void run(long ms) {
        // The condition is never true, so this always uses the full ms.
        runUntil(() -> false, ms);
    }

    /** 运行到条件成立，最多 timeoutMs 毫秒 */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        // Each pass moves the looper clock 20 ms but sleeps only 10 ms of real time, so looper
        // time runs ahead of wall time. The condition is tested after every idle, so a reply that
        // was just delivered ends the wait early.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep lets background threads, such as network calls and the server,
                // make progress between looper slices.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked because BooleanSupplier-based callers declare
                // no checked exceptions.
                throw new RuntimeException(e);
            }
        }
        // One last check after the deadline returns true if the condition became true during the
        // final sleep.
        return condition.getAsBoolean();
    }

    /** 按清单里的 MAIN/LAUNCHER 启动应用 */
    public static Activity launch() throws Exception {
        // The query is limited to the app's own package, and the first matching activity is taken.
        // get(0) throws if the manifest declares no launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        // setClassName turns the intent into an explicit one, which start needs to load the class.
        return start(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // Only explicit intents work here: the class is loaded by the component's name, so an
        // intent with no component would throw.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, with the intent as its
        // launch intent.
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        // The short run lets work posted during creation run before the caller inspects the page.
        run(100);
        return activity;
    }

    /** 打开 from 启动的下一个页面；没有时返回 null */
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Each call consumes an intent from the activity's started queue. Implicit intents with no
        // component, such as a dial or share request, are skipped and lost.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent == null ? null : start(intent);
    }

    /** 页面上可见的文字 */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Hidden views prune their whole subtree. Each non-empty TextView is visited depth-first,
     * EditText and Button included, and its text is appended with a " | " separator.
     */
    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** 在登录页用登录名和密码登录，返回登录后打开的页面 */
    public static Activity logIn(String loginName, String password) throws Exception {
        // The login page is opened directly, not reached through the app.
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class));
        ((EditText) login.findViewById(R.id.editText_userName)).setText(loginName);
        ((EditText) login.findViewById(R.id.editText_password)).setText(password);
        click(login.findViewById(R.id.button_login));
        // A successful login finishes the page. On failure this just times out after 5 s, and next
        // then returns whatever explicit page was started, or null.
        runUntil(login::isFinishing, 5000);
        return next(login);
    }

    /** 像登录成功后那样打开主页的资产页 */
    public static Activity assets() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The extra makes MainActivity behave as if it was reached from login.
        return start(intent.putExtra("mainActivityFrom", "mainActivityFromLogin"));
    }

    /** 最近弹出的弹框内容 */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that was created but then dismissed counts as none.
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    /** 手指从控件中央拖动 (dx, dy) 后抬起（上拉加载为负 dy，左滑为负 dx） */
    public static void drag(View view, float dx, float dy) {
        // The gesture starts at the view's centre. Ten MOVE events at 10 ms steps each cover a
        // tenth of the offset, and UP comes at 120 ms. For dy = -800 that is 80 px upward per
        // step.
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // The 300 ms run lets the release animation or any triggered load start.
        run(300);
    }

    /** 在手势密码盘上依次划过格子（1-9），抬手 */
    public static void draw(View lock, int... cells) {
        // The pad is taken as a centred square grid whose side is the shorter of width and height.
        // Cells are numbered 1-9 row by row.
        float size = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cell 6 gives column (6-1)%3 = 2 and row (6-1)/3 = 1, so the point is 2.5 cells
            // across and 1.5 cells down from the grid's corner.
            float x = (lock.getWidth() - 3 * size) / 2 + ((cells[i] - 1) % 3 + 0.5f) * size;
            float y = (lock.getHeight() - 3 * size) / 2 + ((cells[i] - 1) / 3 + 0.5f) * size;
            // Every event uses the same timestamp. The first cell is the DOWN event and later
            // cells are MOVE events.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // UP is sent only after the last cell, so an empty cells array sends no events at all.
            if (i == cells.length - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        run(100);
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** 页面里类型为 type 的 fragment */
    public static <T extends Fragment> List<T> fragments(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The activity must be a FragmentActivity, or the cast throws. isInstance also matches
        // subclasses of type.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
        }
        return found;
    }

    /** 整个页面上可见的文字 */
    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** 页面上一个文字控件的内容 */
    public static String text(Activity activity, int id) {
        // This throws if the id is missing on the page or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 在页面的输入框里填字 */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 等到最近的提示是 expected（最多 5 秒） */
    public static void toast(String expected) {
        // The wait lets a late toast arrive, and the assertion that follows reports the actual
        // latest toast text on failure.
        runUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    public static void click(View view) {
        // Before the click, this advances the main-looper clock by two seconds so that delayed
        // tasks due by then run first.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.performClick();
        run(100);
    }

    private AppDriver() {
    }
}

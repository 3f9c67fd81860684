package cn.evveza.p2p.base;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：同一监听器1秒内只响应第一次点击
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 1000;
    /**
     * Starting at minus the delay lets the first click pass even near zero uptime. Ignored clicks
     * do not reset the timer: taps at 5000, 5600 and 6000 ms fire, skip, and fire.
     */
    private long lastClickTime = -MIN_CLICK_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}

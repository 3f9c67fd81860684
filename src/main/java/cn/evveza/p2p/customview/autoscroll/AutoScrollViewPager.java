/*
 * Turns a ViewPager into an endless, optionally self-advancing banner. setup must be called once
 * with the page views. It builds the dot indicator and installs LoopPagerAdapter, whose huge page
 * count maps each position to views.get(position % size). It then opens at a middle position so
 * the user can swipe either way. With a nonzero interval and more than one view, it also installs
 * FixedSpeedScroller at 700 ms and starts a Timer that posts one page advance per interval to the
 * UI thread. Touches pause the timer and releasing restarts it.
 */
package cn.evveza.p2p.customview.autoscroll;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("all")
public class AutoScrollViewPager extends ViewPager {

    private List<View> views;// 滚动的view

    /**
     * Milliseconds between automatic advances; 0 disables auto-scroll in setup.
     */
    private int interval = 0;// 时间间隔

    private int lastIndex = 0;// 上一次滚动的位置，为了对其底部小点背景切换
    public boolean infinite = false;// 为true时数据由两项重复而来，底部只显示2个点
    private Timer timer;
    /**
     * True while no timer runs; HomeBannerView.resume reads it before starting a new one.
     */
    public boolean stopped=true; //停止标志
    /**
     * Used for inflating the dots and for runOnUiThread, so setup must set it before
     * startAutoScroll runs.
     */
    private Activity activity;

    /**
     * Dot index of the selected page (position % size, or % 2 in infinite mode), not the adapter
     * position.
     */
    private int currentIndex=0;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param views
     * @param interval 时间间隔
     * @param layout ViewPager底部点父布局
     * @param itemDotLayoutResId 点资源文件
     * @param roundPointFocuseResId  焦点上点的图片
     * @param roundPointNormalResId  正常的点的图片
     */
    public void setup(Activity activity, List<View> views,
                      int interval, LinearLayout layout, int itemDotLayoutResId,int dotIconResId,int roundPointFocuseResId,int roundPointNormalResId,
                      boolean infinite) {
        this.infinite = infinite;
        this.activity=activity;
        this.views = views;
        this.interval = interval;
        // Dots are appended to the layout, so calling setup again on the same layout adds a second
        // set.
        initIndicator(layout,itemDotLayoutResId,dotIconResId,roundPointFocuseResId,roundPointNormalResId);
        setAdapter(new LoopPagerAdapter());
        if (interval != 0 && views.size() > 1) {
            FixedSpeedScroller scroller=new FixedSpeedScroller(this.activity);
            scroller.applyTo(this,700);
            startAutoScroll();
            this.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch other than up or cancel pauses the timer; returning false lets the
                    // pager still handle the swipe.
                    if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {
                        startAutoScroll();
                    } else {
                        stopAutoScroll();
                    }
                    return false;
                }
            });
        }
        // 从中间位置开始，以便也能向左滚动
        if (this.views.size() > 1) {
            // Example: with 4 views, Integer.MAX_VALUE / 2 is 1073741823 and 1073741823 % 4 is 3,
            // so the pager opens at 1073741820. That is a multiple of 4, so it shows views.get(0),
            // matching the first focused dot.
            this.setCurrentItem((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2 % views.size()));
        }
    }

    private void initIndicator(LinearLayout layout, int itemDotLayoutResId, int dotIconResId, int roundPointFocuseResId, int roundPointNormalResId) {
        // Without a layout no page listener is set, so currentIndex stays 0.
        if(layout !=null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (infinite) {
                // 只显示两个点
                for (int i = 0; i < 2; i++) {
                    layout.addView(inflater.inflate(itemDotLayoutResId, null));
                }
            } else {
                for (int i = 0; i < views.size(); i++) {
                    layout.addView(inflater.inflate(itemDotLayoutResId, null));
                }
            }
            // The first dot starts focused, matching lastIndex 0; this needs at least one view.
            layout.getChildAt(0).findViewById(dotIconResId).setBackgroundResource(roundPointFocuseResId);
            setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int arg0) {
                    if (infinite) {
                        // In infinite mode the four pages A, B, A, B map to dots 0, 1, 0, 1, since
                        // every position with the same remainder mod 4 has the same remainder mod
                        // 2.
                        currentIndex = arg0 % 2;
                    } else {
                        currentIndex =arg0 % views.size();
                    }
                    // 设置正常状态和选中状态
                    layout.getChildAt(lastIndex).findViewById(dotIconResId).setBackgroundResource(roundPointNormalResId);
                    layout.getChildAt(currentIndex).findViewById(dotIconResId).setBackgroundResource(roundPointFocuseResId);
                    lastIndex = currentIndex;
                }
                @Override
                public void onPageScrollStateChanged(int arg0){

                }
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }
            });
        }
    }
    public int getCurIndex(){
        return currentIndex;
    }

    /**
     * Maps the endless position range onto the view list. A single view gets a count of 1, so it
     * cannot loop or be swiped.
     */
    private class LoopPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size() == 1 ? views.size() : Integer.MAX_VALUE;
        }
        @Override
        public boolean isViewFromObject(View v, Object o) {
            // Each page's key object is the view itself, as instantiateItem returns it.
            return v == o;
        }
        @Override
        public Object instantiateItem(View container, int position) {
            // Views are reused rather than created per position, and destroyItem does nothing, so
            // before a view is added it is detached from any parent it still has.
            if (((ViewPager) container).getChildCount() == views.size()) {
                ((ViewPager) container).removeView(views.get(position
                        % views.size()));
            }
            // 防止被加入多个相同view而出现异常
            final View ivp = views.get(position
                    % views.size());
            // 因为该view可能已经被添加到viewpager中 因此需要移除后 在重新添加
            final ViewParent ip = ivp.getParent();
            if (ip != null) {
                final ViewGroup group = (ViewGroup) ip;
                group.removeView(ivp);
            }
            ((ViewPager) container).addView(views.get(position
                    % views.size()), 0);
            return views.get(position % views.size());
        }
        @Override
        public void destroyItem(View container, int position, Object object) {
        }
        @Override
        public void finishUpdate(View arg0) {
        }
        @Override
        public Parcelable saveState() {
            // Returning null means no adapter state is saved or restored.
            return null;
        }
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }
        @Override
        public void startUpdate(View arg0) {

        }
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }
    /**
     * Cancelling stops future runs; an advance already posted to the UI thread can still execute
     * once.
     */
    public void stopAutoScroll() {
        stopped=true;
        if(timer!=null) {
            timer.cancel();
            timer=null;
        }
    }
    public void startAutoScroll(){
        try {
            // Callers must stop any running timer first. This call replaces the timer field, and
            // stopAutoScroll only cancels the timer held there.
            timer = new Timer();
            stopped=false;
            // The first advance comes after interval ms, then one every interval ms. With interval
            // 0, Timer.schedule throws IllegalArgumentException, which the catch prints.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's background thread, and the pager must be
                    // changed on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Moves one position right through the pager's scroller. With the
                            // endless count, this does not reach the end in practice.
                            AutoScrollViewPager.this.setCurrentItem(getCurrentItem() + 1);
                        }
                    });
                }
            }, interval, interval);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}

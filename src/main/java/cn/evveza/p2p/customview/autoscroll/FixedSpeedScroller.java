/*
 * Fixes the duration of a ViewPager's page animations. applyTo sets the duration and then puts
 * this scroller into ViewPager's private mScroller field by reflection. Afterwards both
 * startScroll overloads ignore any duration passed in and use the stored one, so applyTo(vp, 700)
 * makes every page change take 700 ms. If reflection fails, the exception is swallowed and the
 * pager keeps its own scroller.
 */
package cn.evveza.p2p.customview.autoscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 以固定时长滑动的Scroller，用于延长ViewPager的滑动时间
 */
@SuppressWarnings("all")
public class FixedSpeedScroller extends Scroller {

    /**
     * Used in place of every requested duration; 500 ms until applyTo or setScrollDuration changes
     * it.
     */
    private int duration = 500;
    Context context;

    public FixedSpeedScroller(Context context) {
        super(context);
        this.context=context;
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.context=context;
    }

   public void applyTo(ViewPager vp, int duration)
    {
        try
        {
            // 利用反射替换ViewPager内部私有的mScroller
            final Class<?> viewpager = ViewPager.class;
            final Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            setScrollDuration(duration);
            scroller.set(vp, this);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
    public void setScrollDuration(int duration){
        this.duration=duration;
    }
    public int getScrollDuration(){
        return duration;
    }

}

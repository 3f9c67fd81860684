/*
 * Pages a ViewPager through a list of ready-made views, adding a page's view to the pager when it
 * is instantiated and removing it when the page is destroyed.
 */
package adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    // 界面列表
    List<View> views;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() { // 获得size
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) { // 销毁Item
        ((ViewPager) container).removeView(views.get(position));
    }

    /**
     * Returns the view itself as the page key, which isViewFromObject then matches by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) { // 实例化Item
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }
}

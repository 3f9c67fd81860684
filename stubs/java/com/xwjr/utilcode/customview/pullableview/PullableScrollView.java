// 替代 com.xwjr.utilcode 库的 PullableScrollView：放在 PullToRefreshLayout 中的 ScrollView，可关闭上拉加载，并报告滚动位置
package com.xwjr.utilcode.customview.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView {
    boolean canLoad = true;
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // false 时外层 PullToRefreshLayout 不再上拉加载更多
    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

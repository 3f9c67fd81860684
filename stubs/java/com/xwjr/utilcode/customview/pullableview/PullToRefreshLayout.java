// 替代 com.xwjr.utilcode 库的 PullToRefreshLayout：包住一个可滚动的子控件，到顶下拉刷新、到底上拉加载更多，左右滑动报告给 SlideListener
package com.xwjr.utilcode.customview.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends RelativeLayout {
    private static final int INIT = 0, REFRESHING = 1, LOADING = 2;

    private OnRefreshListener onRefreshListener;
    private SlideListener slideListener;
    private boolean canSlide = true;
    private int state = INIT;
    private View content;
    private TextView header, footer;
    private float offset, downX, downY, lastY;
    private boolean pulling;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface SlideListener {
        void leftSlide(PullToRefreshLayout pullToRefreshLayout);

        void rightSlide(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    // 是否响应左右滑动
    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    // 刷新结束：0 成功，1 失败
    public void refreshFinish(int refreshResult) {
        finish(REFRESHING, header, refreshResult == 0 ? "刷新成功" : "刷新失败");
    }

    // 加载更多结束：0 成功，1 失败
    public void loadmoreFinish(int refreshResult) {
        finish(LOADING, footer, refreshResult == 0 ? "加载成功" : "加载失败");
    }

    private void finish(int which, TextView hint, String text) {
        if (state != which) {
            return;
        }
        hint.setText(text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                state = INIT;
                setOffset(0);
            }
        }, 500);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = addHint(ALIGN_PARENT_TOP);
        footer = addHint(ALIGN_PARENT_BOTTOM);
        setOffset(0);
    }

    private TextView addHint(int rule) {
        TextView hint = new TextView(getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.GRAY);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, hintHeight());
        params.addRule(rule);
        addView(hint, params);
        return hint;
    }

    private int hintHeight() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    // 内容随手指移动，头部/底部提示跟着露出
    private void setOffset(float value) {
        offset = value;
        int h = hintHeight();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setTranslationY(offset - h);
        footer.setTranslationY(offset + h);
        if (state == INIT) {
            header.setText(offset >= h ? "释放立即刷新" : "下拉刷新");
            footer.setText(-offset >= h ? "释放立即加载" : "上拉加载更多");
        }
    }

    private boolean canLoad() {
        return !(content instanceof PullableScrollView) || ((PullableScrollView) content).canLoad;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state != INIT || (!pulling && Math.abs(ev.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    break;
                }
                if (offset > 0 || (offset == 0 && dy > 0 && !content.canScrollVertically(-1))) {
                    setOffset(Math.max(0, offset + dy));
                } else if (offset < 0 || (offset == 0 && dy < 0 && canLoad() && !content.canScrollVertically(1))) {
                    setOffset(Math.min(0, offset + dy));
                } else {
                    break;
                }
                if (!pulling) {
                    // 开始拉动，取消子控件上的这次触摸
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                float dx = ev.getX() - downX;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && canSlide && slideListener != null && Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
                    if (dx < 0) {
                        slideListener.leftSlide(this);
                    } else {
                        slideListener.rightSlide(this);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 松手：拉过提示高度则开始刷新/加载，否则弹回
    private void release() {
        int h = hintHeight();
        if (offset >= h) {
            state = REFRESHING;
            header.setText("正在刷新...");
            setOffset(h);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else if (-offset >= h) {
            state = LOADING;
            footer.setText("正在加载...");
            setOffset(-h);
            if (onRefreshListener != null) {
                onRefreshListener.onLoadMore(this);
            }
        } else {
            setOffset(0);
        }
    }
}

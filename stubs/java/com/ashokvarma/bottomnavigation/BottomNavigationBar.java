// 替代 com.ashokvarma.bottomnavigation 的 BottomNavigationBar：一排等宽的图标加文字，选中项用选中图标和颜色，点击时通知监听器
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {
    public static final int MODE_FIXED = 1;
    public static final int BACKGROUND_STYLE_STATIC = 1;

    private final List<BottomNavigationItem> items = new ArrayList<>();
    private int firstSelectedPosition;
    private int selectedPosition = -1;
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomNavigationBar(Context context) {
        super(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 只有固定模式、静态背景一种样式
    public BottomNavigationBar setMode(int mode) {
        // The library stores the mode and uses it when laying out tabs; this stub ignores it.
        return this;
    }

    /**
     * The library applies the background style when initialising; this stub drops it.
     */
    public BottomNavigationBar setBackgroundStyle(int backgroundStyle) {
        return this;
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int firstSelectedPosition) {
        this.firstSelectedPosition = firstSelectedPosition;
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    // 按已添加的项建出各个按钮，选中 firstSelectedPosition（不通知监听器）
    public void initialise() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (6 * density), 0, (int) (4 * density));
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView label = new TextView(getContext());
            label.setText(items.get(i).title);
            label.setTextSize(12);
            tab.addView(label);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectedPosition = firstSelectedPosition;
        render();
    }

    public void selectTab(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        render();
        if (listener == null) {
            return;
        }
        if (old == position) {
            listener.onTabReselected(position);
        } else {
            if (old >= 0) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(position);
        }
    }

    private void render() {
        for (int i = 0; i < getChildCount() && i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean active = i == selectedPosition;
            tab.setSelected(active);
            ImageView icon = (ImageView) tab.getChildAt(0);
            if (active || item.inactiveIcon == null) {
                icon.setImageResource(item.iconRes);
            } else {
                icon.setImageDrawable(item.inactiveIcon);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(active ? item.activeColor : item.inActiveColor);
        }
    }
}

// 替代 com.ashokvarma.bottomnavigation 的 BottomNavigationItem：底部导航的一项（选中图标、未选中图标、标题和两种文字颜色）
package com.ashokvarma.bottomnavigation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class BottomNavigationItem {
    final int iconRes;
    final String title;
    Drawable inactiveIcon;
    /**
     * Library items without their own colour use the bar's; here every item starts with this fixed
     * one.
     */
    int activeColor = 0xFF3F8EF7;
    int inActiveColor = Color.GRAY;

    public BottomNavigationItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public BottomNavigationItem setActiveColor(int activeColor) {
        this.activeColor = activeColor;
        return this;
    }

    public BottomNavigationItem setInActiveColor(int inActiveColor) {
        this.inActiveColor = inActiveColor;
        return this;
    }

    public BottomNavigationItem setInactiveIcon(Drawable inactiveIcon) {
        this.inactiveIcon = inactiveIcon;
        return this;
    }
}

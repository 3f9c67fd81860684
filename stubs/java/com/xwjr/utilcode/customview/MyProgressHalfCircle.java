// 替代 com.xwjr.utilcode 库的 MyProgressHalfCircle：半圆弧进度（新手标），中间显示百分比
package com.xwjr.utilcode.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyProgressHalfCircle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentCount;

    public MyProgressHalfCircle(Context context) {
        super(context);
    }

    public MyProgressHalfCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 进度 0-100
    public void setCurrentCount(int currentCount) {
        this.currentCount = Math.max(0, Math.min(100, currentCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 半圆宽是高的两倍，放在控件底部居中
        float r = Math.min(getWidth() / 2f, getHeight()) * 0.9f;
        float stroke = r / 12;
        float cx = getWidth() / 2f, cy = getHeight() - stroke;
        RectF oval = new RectF(cx - r + stroke, cy - r + stroke, cx + r - stroke, cy + r - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(0xFFF04848);
        canvas.drawArc(oval, 180, 180 * currentCount / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 3);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(currentCount + "%", cx, cy - r / 4, paint);
    }
}

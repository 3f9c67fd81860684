// 替代 com.xwjr.utilcode 库的 MyProgressCircle2：圆环进度，中间显示百分比或状态文字
package com.xwjr.utilcode.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyProgressCircle2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String currentStatus = "0%";
    private float currentCount;

    public MyProgressCircle2(Context context) {
        super(context);
    }

    public MyProgressCircle2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 以 % 结尾时中间显示进度百分比，否则显示这段文字（如“已满标”）
    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
        invalidate();
    }

    // 进度 0-100
    public void setCurrentCount(float currentCount) {
        this.currentCount = Math.max(0, Math.min(100, currentCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14;
        RectF oval = new RectF(stroke, stroke, size - stroke, size - stroke);
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFF04848);
        canvas.drawArc(oval, -90, 360 * currentCount / 100, false, paint);
        String text = currentStatus != null && currentStatus.endsWith("%") ? (int) currentCount + "%" : currentStatus;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF666666);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text == null ? "" : text, oval.centerX(), oval.centerY() + size / 14, paint);
    }
}

// 替代 com.xwjr.utilcode 库的 MyProgressBarHorizontal：横向进度条，底图和进度图可换成给定的图片
package com.xwjr.utilcode.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyProgressBarHorizontal extends View {
    protected int progress;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap progressBitmap, bgBitmap;

    public MyProgressBarHorizontal(Context context) {
        super(context);
    }

    public MyProgressBarHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressBitmap(Bitmap progressBitmap) {
        this.progressBitmap = progressBitmap;
        invalidate();
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
        invalidate();
    }

    // 进度 0-100
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (4 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas, progress, getWidth(), getHeight());
    }

    // 画底条和 shown% 的进度条，宽 w 高 h
    protected void drawBar(Canvas canvas, float shown, float w, float h) {
        RectF all = new RectF(0, 0, w, h);
        RectF done = new RectF(0, 0, w * shown / 100, h);
        drawPart(canvas, bgBitmap, all, 0xFFE5E5E5, h / 2);
        drawPart(canvas, progressBitmap, done, 0xFF3F8EF7, h / 2);
    }

    private void drawPart(Canvas canvas, Bitmap bitmap, RectF rect, int color, float corner) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
        } else {
            paint.setColor(color);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
    }
}

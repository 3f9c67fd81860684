// 替代 com.xwjr.utilcode 库的 GestureLockViewGroupTop：手势密码的小预览图，显示给定的 3x3 图案
package com.xwjr.utilcode.customview.GestureLockView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureLockViewGroupTop extends View {
    static final int COLOR_NORMAL = 0xFFCCCCCC;
    static final int COLOR_SELECTED = 0xFF3F8EF7;
    static final int COLOR_ERROR = 0xFFF04848;

    private final List<Integer> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockViewGroupTop(Context context) {
        super(context);
    }

    public GestureLockViewGroupTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 显示图案，格子编号 1-9（从左到右、从上到下）
    public void showPattern(List<Integer> cells) {
        pattern.clear();
        pattern.addAll(cells);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(square(this, 40, widthMeasureSpec, heightMeasureSpec), square(this, 40, widthMeasureSpec, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLock(canvas, this, pattern, COLOR_SELECTED, paint);
    }

    // 正方形边长：未指定大小时取 defaultDp
    static int square(View v, int defaultDp, int widthSpec, int heightSpec) {
        int d = (int) (defaultDp * v.getResources().getDisplayMetrics().density);
        return Math.min(resolveSize(d, widthSpec), resolveSize(d, heightSpec));
    }

    static float cell(View v) {
        return Math.min(v.getWidth(), v.getHeight()) / 3f;
    }

    // 格子中心，index 为 1-9
    static float centerX(View v, int index) {
        return (v.getWidth() - 3 * cell(v)) / 2 + ((index - 1) % 3 + 0.5f) * cell(v);
    }

    static float centerY(View v, int index) {
        return (v.getHeight() - 3 * cell(v)) / 2 + ((index - 1) / 3 + 0.5f) * cell(v);
    }

    // 画九个圆圈，选中的格子着色并按顺序连线
    static void drawLock(Canvas canvas, View v, List<Integer> chosen, int color, Paint paint) {
        float r = cell(v) * 0.3f;
        paint.setStrokeWidth(Math.max(2, r / 8));
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < chosen.size(); i++) {
            canvas.drawLine(centerX(v, chosen.get(i - 1)), centerY(v, chosen.get(i - 1)), centerX(v, chosen.get(i)), centerY(v, chosen.get(i)), paint);
        }
        for (int i = 1; i <= 9; i++) {
            boolean on = chosen.contains(i);
            paint.setColor(on ? color : COLOR_NORMAL);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(v, i), centerY(v, i), r, paint);
            if (on) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(v, i), centerY(v, i), r / 3, paint);
            }
        }
    }
}

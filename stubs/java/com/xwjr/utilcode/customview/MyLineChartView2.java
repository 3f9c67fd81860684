// 替代 com.xwjr.utilcode 库的 MyLineChartView2：按给定的日期标签和数值画折线图（七日年化）
package com.xwjr.utilcode.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyLineChartView2 extends View {
    private List<String> xAxisList = new ArrayList<>();
    private List<Float> dataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLineChartView2(Context context) {
        super(context);
    }

    public MyLineChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXAxisList(List<String> xAxisList) {
        this.xAxisList = xAxisList;
        invalidate();
    }

    public void setDataList(List<Float> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = dataList.size();
        if (n == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float text = 11 * density;
        float top = 2.5f * text, bottom = getHeight() - 2 * text;
        float step = getWidth() / (float) n;
        float min = dataList.get(0), max = min;
        for (float v : dataList) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        float range = max - min == 0 ? 1 : max - min;
        paint.setTextSize(text);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2 * density);
        // 底线
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        float lastX = 0, lastY = 0;
        for (int i = 0; i < n; i++) {
            float x = step * (i + 0.5f);
            float y = bottom - (dataList.get(i) - min) / range * (bottom - top) * 0.8f - (bottom - top) * 0.1f;
            paint.setColor(Color.GRAY);
            if (i < xAxisList.size()) {
                canvas.drawText(xAxisList.get(i), x, getHeight() - 0.5f * text, paint);
            }
            paint.setColor(0xFFF5A623);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 3 * density, paint);
            canvas.drawText(String.format(Locale.CHINA, "%.2f%%", dataList.get(i)), x, y - text, paint);
            lastX = x;
            lastY = y;
        }
    }
}

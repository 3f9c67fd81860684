// 替代 com.xwjr.utilcode 库的 MyProgressBarHorizontalWithAnimation：带百分比文字的横向进度条，进度从 0 动画增长到设定值
package com.xwjr.utilcode.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

public class MyProgressBarHorizontalWithAnimation extends MyProgressBarHorizontal {
    private float shown;
    private float textSize;

    public MyProgressBarHorizontalWithAnimation(Context context) {
        super(context);
        setPercentTextSize(12);
    }

    public MyProgressBarHorizontalWithAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPercentTextSize(12);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        ValueAnimator animator = ValueAnimator.ofFloat(0, this.progress);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    // 百分比文字大小（sp）
    public void setPercentTextSize(int sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (textSize * 1.6f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = Math.round(shown) + "%";
        float textWidth = paint.measureText(text) + textSize / 2;
        float barHeight = textSize / 2;
        canvas.save();
        canvas.translate(0, (getHeight() - barHeight) / 2);
        drawBar(canvas, shown, getWidth() - textWidth, barHeight);
        canvas.restore();
        paint.setColor(Color.GRAY);
        canvas.drawText(text, getWidth() - textWidth + textSize / 2, (getHeight() + textSize * 0.7f) / 2, paint);
    }
}

// 替代 com.xwjr.utilcode 库的 GestureLockViewGroup：3x3 手势密码盘，跟踪触摸，抬手时把选中的格子（1-9）交给监听器
package com.xwjr.utilcode.customview.GestureLockView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureLockViewGroup extends View {
    private final List<Integer> chosen = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnGestureLockViewListener listener;
    private GestureLockViewGroupTop top;
    private boolean error;
    private boolean touching;
    private float touchX, touchY;

    public interface OnGestureLockViewListener {
        void passwordList(List<Integer> password);
    }

    public GestureLockViewGroup(Context context) {
        super(context);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        this.listener = listener;
    }

    // 设置预览图（为 null 时不预览）
    public void setGestureLockViewGroupTop(GestureLockViewGroupTop top) {
        this.top = top;
    }

    // 当前图案标红，下次按下时清除
    public void changeErrorMode() {
        error = true;
        invalidate();
    }

    public void reset() {
        chosen.clear();
        error = false;
        touching = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = GestureLockViewGroupTop.square(this, 300, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
            case MotionEvent.ACTION_MOVE:
                touching = true;
                touchX = event.getX();
                touchY = event.getY();
                int cell = hit(touchX, touchY);
                if (cell > 0 && !chosen.contains(cell)) {
                    chosen.add(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (!chosen.isEmpty()) {
                    if (top != null) {
                        top.showPattern(chosen);
                    }
                    if (listener != null) {
                        listener.passwordList(new ArrayList<>(chosen));
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    // 触点落在哪个格子的圆内，返回 1-9，不在圆内返回 0
    private int hit(float x, float y) {
        float r = GestureLockViewGroupTop.cell(this) * 0.4f;
        for (int i = 1; i <= 9; i++) {
            float dx = x - GestureLockViewGroupTop.centerX(this, i);
            float dy = y - GestureLockViewGroupTop.centerY(this, i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? GestureLockViewGroupTop.COLOR_ERROR : GestureLockViewGroupTop.COLOR_SELECTED;
        GestureLockViewGroupTop.drawLock(canvas, this, chosen, color, paint);
        if (touching && !chosen.isEmpty()) {
            int last = chosen.get(chosen.size() - 1);
            paint.setColor(color);
            canvas.drawLine(GestureLockViewGroupTop.centerX(this, last), GestureLockViewGroupTop.centerY(this, last), touchX, touchY, paint);
        }
    }
}

/*
 * Captures a handwritten signature. While the finger moves, each stroke is built in the Path and
 * drawn live over cacheBitmap. On lift, the stroke is painted into cacheBitmap through cacheCanvas
 * and the Path is reset, so onDraw shows the committed strokes plus the one in progress.
 * cacheBitmap exists only after onSizeChanged, and saving, cropping and clearing all work on it;
 * cropping treats any pixel unequal to backColor as ink. The touched flag records whether a stroke
 * has moved since the last resize or clear.
 */
package cn.evveza.p2p.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 手写签名的自定义View
 */
@SuppressWarnings("all")
public class LinePathView extends View {
    private Context context;
    private final Paint paint = new Paint();
    private final Path path = new Path();

    /**
     * Last point added to the path. It is only updated when a move passes the 3-pixel threshold in
     * touchMove, so small jitters accumulate against it.
     */
    private float lastX;
    private float lastY;

    /**
     * cacheCanvas draws into cacheBitmap, which holds every committed stroke over the backColor
     * fill; both are null until the first onSizeChanged.
     */
    private Canvas cacheCanvas;
    private Bitmap cacheBitmap;

    /**
     * True once any ACTION_MOVE has happened since the last resize or clear; a tap without
     * movement leaves it false.
     */
    private boolean touched = false;

    /**
     * Stroke width in pixels; setPaintWidth falls back to 10 for zero or negative values.
     */
    private int paintWidth = 10; // 画笔宽度

    private int penColor = Color.BLACK;//画笔颜色
    private int backColor = Color.TRANSPARENT; // 背景颜色

    /**
     * Called on every finger lift. It must be set before the user lifts a finger, since
     * onTouchEvent calls it directly.
     */
    private OnDrawFinishListener drawFinishListener;

    public LinePathView(Context context) {
        super(context);
        init(context);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnDrawFinishListener(OnDrawFinishListener drawFinishListener) {
        this.drawFinishListener = drawFinishListener;
    }

    public void init(Context context) {
        this.context = context;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(penColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap is made on every size change, so strokes drawn at the old size are dropped.
        // Width and height must be positive, since Bitmap.createBitmap rejects zero.
        cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(backColor);
        touched = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only movement marks the view as touched, which is what getTouched reports.
                touched = true;
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // The listener runs before the stroke is copied into cacheBitmap. Resetting the
                // path afterwards keeps onDraw from drawing the same stroke twice.
                drawFinishListener.onDrawFinish();
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        // Returning true, including for ACTION_DOWN, is what keeps the later MOVE and UP events of
        // the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Committed strokes are drawn first, then the live path on top.
        canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    /**
     * 手按下
     */
    private void touchDown(MotionEvent event) {
        // Each new touch starts a fresh path, so only the current stroke is ever held in it.
        path.reset();
        final float x = event.getX();
        final float y = event.getY();

        lastX = x;
        lastY = y;
        path.moveTo(x, y);
    }

    /**
     * 手移动
     */
    private void touchMove(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        final float previousX = lastX;
        final float previousY = lastY;

        // Example: last point (10,10) and new point (16,12) give dx 6, so a curve is added with
        // control (10,10) ending at the midpoint (13,11), and (16,12) becomes the last point. A
        // move to (11,11) gives dx 1 and dy 1 and is skipped.
        final float dx = Math.abs(x - previousX);
        final float dy = Math.abs(y - previousY);

        // 两点之间的距离大于等于3时，生成贝塞尔绘制曲线
        if (dx >= 3 || dy >= 3) {
            // 终点取上一点和当前点的中点
            float cX = (x + previousX) / 2;
            float cY = (y + previousY) / 2;

            //二次贝塞尔，实现平滑曲线；上一点为控制点，cX,cY为终点
            path.quadTo(previousX, previousY, cX, cY);

            //第二次执行时，第一次结束调用的坐标值将作为第二次调用的初始坐标值
            lastX = x;
            lastY = y;
        }
    }

    public void clear() {
        // Before the first layout cacheCanvas is still null, so clear does nothing; afterwards
        // only the cache is repainted.
        if (cacheCanvas != null) {
            touched = false;
            paint.setColor(penColor);
            // SRC mode replaces every pixel with backColor, so the background survives clearing.
            cacheCanvas.drawColor(backColor, PorterDuff.Mode.SRC);
            paint.setColor(penColor);
            invalidate();
        }
    }

    /**
     * 保存签名
     */
    public void saveToFile(String path) throws IOException {
        saveToFileWithCrop(path, false, 0);
    }

    public void saveToFileWithCrop(String path, boolean crop, int border) throws IOException {

        // The saved image is cacheBitmap, holding committed strokes on the backColor fill.
        Bitmap bitmap = cacheBitmap;

        if (crop)
            bitmap = cropBitmap(bitmap, border);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] data = bos.toByteArray();
        if (data != null) {
            File file = new File(path);
            // An existing file is deleted and rewritten. The stream is closed in finally even if
            // the write fails, and the IOException reaches the caller.
            if (file.exists())
                file.delete();
            OutputStream os = new FileOutputStream(file);
            try {
                os.write(data);
            } finally {
                os.close();
            }
        }
    }

    /**
     * Captures what the view renders, background included, rather than cacheBitmap. A copy is
     * returned, since turning the drawing cache off recycles the cached bitmap.
     */
    public Bitmap getBitMap() {
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(this.getDrawingCache());
        this.setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * Finds the bounding box of the ink by scanning rows from the top and bottom and columns from
     * the left and right, stopping at the first line that holds a pixel unequal to backColor. The
     * comparison is exact ARGB equality, so anti-aliased edges count as ink.
     */
    private Bitmap cropBitmap(Bitmap bitmap, int border) {
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        int[] pixels = new int[w];
        boolean isBreak = false;

        // If no pixel differs from backColor, all four bounds stay 0, so the result is the
        // top-left corner plus any border.
        int cropTop = 0, cropBottom = 0, cropLeft = 0, cropRight = 0;


        for (int i = 0; i < h; i++) {
            // 得到图像的一行像素，存入pixels数组
            bitmap.getPixels(pixels, 0, w, 0, i, w, 1);
            for (int pixel : pixels) {
                // 遍历一行中的每个像素点，如果某一像素点与背景像素值不同，即该点为要保留的像素点，即为裁剪的上边缘
                if (pixel != backColor) {

                    cropTop = i;
                    isBreak = true;
                    break;
                }
            }
            if (isBreak)
                break;
        }

        // 从下向上同理，找到裁剪的下边缘
        isBreak = false;
        for (int i = h - 1; i >= 0; i--) {
            bitmap.getPixels(pixels, 0, w, 0, i, w, 1);
            for (int pixel : pixels) {

                if (pixel != backColor) {

                    cropBottom = i;
                    isBreak = true;
                    break;
                }
            }
            if (isBreak)
                break;
        }

        // 和刚才裁剪上下类似的方法 裁剪掉左边和右边.
        // 与刚才读取每一行像素点相似，这里读取某一列
        pixels = new int[h];
        // 从左向右
        isBreak = false;
        for (int j = 0; j < w; j++) {

            // Stride 1 and width 1 read column j from top to bottom into pixels, one entry per
            // row.
            bitmap.getPixels(pixels, 0, 1, j, 0, 1, h);
            for (int pixel : pixels) {

                if (pixel != backColor) {

                    cropLeft = j;
                    isBreak = true;
                    break;
                }
            }
            if (isBreak)
                break;
        }
        // 从右向左
        isBreak = false;
        for (int j = w - 1; j >= 0; j--) {

            bitmap.getPixels(pixels, 0, 1, j, 0, 1, h);
            for (int pixel : pixels) {

                if (pixel != backColor) {

                    cropRight = j;
                    isBreak = true;
                    break;
                }
            }
            if (isBreak)
                break;
        }

        // Worked example: a 100x50 bitmap with ink in rows 10 to 20 and columns 30 to 60, with
        // border 5, gives left 25, top 5, right 65 and bottom 25, so a 41x21 result. Padding is
        // clamped to the bitmap edges, and a negative border counts as 0.
        if (border < 0) {
            border = 0;
        }
        if (cropLeft - border > 0) {
            cropLeft = cropLeft - border;
        } else {
            cropLeft = 0;
        }
        if (cropTop - border > 0) {
            cropTop = cropTop - border;
        } else {
            cropTop = 0;
        }
        if (cropRight + border > w - 1) {
            cropRight = w - 1;
        } else {
            cropRight = cropRight + border;
        }
        if (cropBottom + border > h - 1) {
            cropBottom = h - 1;
        } else {
            cropBottom = cropBottom + border;
        }

        // The bounds are inclusive, so the right and bottom ink pixels are kept; an empty pad gives
        // a 1x1 bitmap.
        return Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropRight - cropLeft + 1, cropBottom - cropTop + 1);
    }

    public void setPaintWidth(int paintWidth) {
        if (paintWidth <= 0)
            paintWidth = 10;
        // The new width applies to the live path and later strokes; strokes already in cacheBitmap
        // keep their width.
        this.paintWidth = paintWidth;
        this.paint.setStrokeWidth(paintWidth);
    }

    public void setBackColor(@ColorInt int color) {
        // Only later onSizeChanged and clear fills and the crop comparison use the new color. The
        // existing cache keeps its old background, so cropping right after a change treats the old
        // background as ink.
        backColor = color;
    }

    public void setPenColor(int color) {
        // Strokes already committed keep their color; the live path and later strokes use the new
        // one.
        this.penColor = color;
        this.paint.setColor(penColor);
    }

    public boolean getTouched() {
        return touched;
    }

    public interface OnDrawFinishListener {
        void onDrawFinish();
    }
}

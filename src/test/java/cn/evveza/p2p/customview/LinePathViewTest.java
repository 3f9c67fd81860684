/*
 * Drives a LinePathView through one stroke with synthetic touch events, then compares pixels in
 * its bitmap and in the PNG files it saves. Native graphics mode makes Robolectric render real
 * pixels, and the pixel comparisons depend on that. The same file is written twice: first with the
 * stroke, then after clear.
 */
package cn.evveza.p2p.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** 手写签名：划线留下笔迹，清除后为空，保存成 PNG。 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinePathViewTest {

    /**
     * Down time and event time are both now; dispatchTouchEvent runs the view's own touch
     * handling, as a real touch would.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static Bitmap read(File file) throws Exception {
        byte[] png = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void strokeIsDrawnClearedAndSaved() throws Exception {
        LinePathView view = new LinePathView(RuntimeEnvironment.getApplication());
        // The view has zero size until it is measured and laid out; this gives it 400 by 200.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        final int[] finished = {0};
        view.setOnDrawFinishListener(() -> finished[0]++);

        touch(view, MotionEvent.ACTION_DOWN, 50, 100);
        // Moves at x = 60, 70, … 350, which is thirty events along y = 100, so the stroke passes
        // through (200, 100).
        for (int x = 60; x <= 350; x += 10) {
            touch(view, MotionEvent.ACTION_MOVE, x, 100);
        }
        touch(view, MotionEvent.ACTION_UP, 350, 100);
        assertTrue(view.getTouched());
        // One callback for thirty moves and one up means the listener fires once per stroke, not
        // once per move.
        assertEquals(1, finished[0]);

        Bitmap shown = view.getBitMap();
        // (20, 20) is far from the line, so it keeps the background colour.
        assertNotEquals(shown.getPixel(20, 20), shown.getPixel(200, 100));

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        view.saveToFile(file.getPath());
        Bitmap saved = read(file);
        assertEquals(400, saved.getWidth());
        assertNotEquals(saved.getPixel(20, 20), saved.getPixel(200, 100));

        view.clear();
        assertFalse(view.getTouched());
        view.saveToFile(file.getPath());
        // After clear, the pixel the stroke covered is saved fully transparent.
        assertEquals(Color.TRANSPARENT, read(file).getPixel(200, 100));
    }
}

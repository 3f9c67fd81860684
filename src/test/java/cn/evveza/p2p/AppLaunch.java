/*
 * Runs the app from the manifest's launcher entry against a fresh LendingServer. It follows each
 * explicit page the current one starts until it settles. It then prints the page, its visible
 * text, and the path of a PNG drawn from its window. GraphicsMode NATIVE is what lets the decor
 * view be drawn into a real bitmap.
 */
package cn.evveza.p2p;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 启动命令（README）：起替身后端，按清单的启动入口打开 App，等闪屏走完，打印停下的页面和它的文字，
 * 并把这一屏画到 target/start.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        Activity screen = AppDriver.launch();
        // The loop moves to each next explicit page. When none was started and the current page is
        // still open, it waits up to 8 s for that page to finish and then looks again. It stops
        // when no page follows and the current one is already finishing or did not finish in time.
        for (Activity next; (next = AppDriver.next(screen)) != null || !screen.isFinishing() && AppDriver.runUntil(screen::isFinishing, 8000); ) {
            if (next != null) {
                screen = next;
            }
        }
        // The 3 s run gives the settled page time to load its data before drawing.
        AppDriver.run(3000);
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's current size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist there.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("停在: " + screen.getClass().getName());
        System.out.println("文字: " + AppDriver.texts(root));
        System.out.println("截图: " + png.getAbsolutePath());
    }
}

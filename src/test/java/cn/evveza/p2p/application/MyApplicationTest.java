/*
 * Checks two things the application sets up when it starts. The first is a HasNetReceiver
 * registered for connectivity broadcasts, whose verdict follows whether the test server answers.
 * The second is an uncaught-exception path that uploads a crash log to that server. Both tests use
 * the server field from ServerTest, and the first test stops it and then restarts it.
 */
package cn.evveza.p2p.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.broadcast.HasNetReceiver;

/** 网络变化广播，崩溃日志上传：应用启动时接好，并按接收器和上传器所说的做。 */
public class MyApplicationTest extends ServerTest {

    @Test
    public void networkChangeIsCheckedAgainstTheServer() {
        boolean registered = false;
        // Only receivers already registered on the application context are scanned, so this passes
        // only if startup registered a HasNetReceiver whose filter includes CONNECTIVITY_ACTION.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver instanceof HasNetReceiver
                    && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(registered);

        final List<Boolean> hasNet = new ArrayList<>();
        // A separate receiver whose handler appends each hasNet flag in the order the messages
        // arrive.
        HasNetReceiver receiver = new HasNetReceiver(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                hasNet.add(msg.getData().getBoolean("hasNet"));
            }
        });
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver.onReceive(RuntimeEnvironment.getApplication(), change);
        // The same broadcast goes out again with the server stopped; expecting [true, false] shows
        // the verdict depends on reaching the server.
        server.stop();
        receiver.onReceive(RuntimeEnvironment.getApplication(), change);
        AppDriver.run(100);
        // Restarted before asserting, so a failure here does not leave later tests without a
        // server.
        server = backend.LendingServer.start();
        assertEquals("[true, false]", hasNet.toString());
    }

    @Test
    public void crashLogIsUploaded() throws Exception {
        Thread crash = new Thread(() -> {
            // Thrown on a new thread that has no handler of its own, so it reaches the default
            // uncaught-exception handler.
            throw new IllegalStateException("测试崩溃");
        });
        crash.start();
        crash.join();
        // Polls for up to 5000 ms until the server has recorded at least one crash log.
        assertTrue(AppDriver.runUntil(() -> !server.crashLogs().isEmpty(), 5000));
        assertTrue(server.crashLogs().get(0).contains("IllegalStateException: 测试崩溃"));
    }
}

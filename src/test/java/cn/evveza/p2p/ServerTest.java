/*
 * Gives each subclass test a fresh LendingServer holding investor1. It resets static login state
 * first, so earlier tests leave no session behind. The server is stopped after each test.
 */
package cn.evveza.p2p;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.LoginState;
import backend.LendingServer;

/** 每个测试有自己的替身后端，其中已有投资人 investor1（密码 abc12345，手机 13800000001）。 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected LendingServer server;

    @Before
    public void startServer() {
        // 静态的登录状态不随测试重置：每个测试像刚装好的 App 一样从未登录开始
        LoginState.resetState();
        // startServer also points the app at this server through the system property.
        server = AppDriver.startServer();
        server.addUser("investor1", "abc12345", "13800000001");
    }

    @After
    public void stopServer() {
        // Stopping here leaves the next test to start its own server.
        server.stop();
    }
}

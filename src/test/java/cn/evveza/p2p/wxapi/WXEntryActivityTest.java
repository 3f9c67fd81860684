/*
 * Feeds WXEntryActivity the responses WeChat would deliver by calling onResp directly. For a
 * login, the activity trades the code with the test server, logs the fetched user under the
 * LogUtils tag and finishes; logIn reads that line back. Share responses only show a toast and
 * finish.
 */
package cn.evveza.p2p.wxapi;

import static cn.evveza.p2p.AppDriver.string;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.ServerTest;
import cn.evveza.p2p.R;

/** 微信登录回调：授权码换 access token，再取用户信息；分享结果的提示。 */
public class WXEntryActivityTest extends ServerTest {

    /**
     * A new activity is started for each response, since every response handled here ends with the
     * activity finishing.
     */
    private static WXEntryActivity wxEntry() throws Exception {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
    }

    /** 微信带着授权码回调，回调页关闭后返回取到的用户信息日志（没有时为 null） */
    private static String logIn(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // Cleared so the second logIn cannot find the first login's WXBackBeen line and return it
        // instead of null.
        ShadowLog.clear();
        WXEntryActivity entry = wxEntry();
        entry.onResp(resp);
        // Both the success path and the failure path finish the activity, so this waits for that,
        // up to 5000 ms.
        assertTrue(AppDriver.runUntil(entry::isFinishing, 5000));
        return ShadowLog.getLogsForTag("LogUtils").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("WXBackBeen")).findFirst().orElse(null);
    }

    @Test
    public void loginCodeGivesTokenThenUserInfo() throws Exception {
        String user = logIn("wx-code-1");
        // The line must carry an openid made of 'o' followed by hex digits and word characters,
        // for example openid='oab12'; the line itself is the failure message.
        assertTrue(user, user.matches("WXBackBeen\\{.*openid='o[0-9a-f]+\\w+'}"));
        // 授权码只能用一次：换不到 token，提示后关闭，不再取用户
        assertNull(logIn("wx-code-1"));
        AppDriver.toast(string(R.string.error_data_analyze));
    }

    @Test
    public void shareResultIsToasted() throws Exception {
        WXEntryActivity entry = wxEntry();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);
        AppDriver.toast(string(R.string.share_success));
        assertTrue(entry.isFinishing());
        entry = wxEntry();
        // The same response object is reused with a denied code, which must give the failure
        // toast.
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        entry.onResp(resp);
        AppDriver.toast(string(R.string.share_fail));
        assertTrue(entry.isFinishing());
    }
}

/*
 * Ends the local session whenever its broadcast arrives: LoginState is reset first, then the
 * stored user info is cleared, and the event is logged as a 403-triggered logout; a
 * SecurityException is only logged.
 */
package cn.evveza.p2p.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.config.LoginState;

import com.xwjr.utilcode.utils.LogUtils;

import app.bid.UserStore;

@SuppressWarnings("all")
public class LoginOutReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LoginState.resetState();
            UserStore.clearUserInfo();
            LogUtils.i("由于接口403，清除登录状态");
        } catch (SecurityException e) {
            LogUtils.e(e);
        }
    }
}

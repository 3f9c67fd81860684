/*
 * Turns each broadcast it receives into a connectivity report for the Handler given at
 * construction. It calls NetworkUtils.isAvailableByPing and posts a Message whose data Bundle
 * holds the boolean hasNet. Nothing is sent when the handler is null, and a SecurityException is
 * only logged.
 */
package cn.evveza.p2p.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.NetworkUtils;

@SuppressWarnings("all")
public class HasNetReceiver extends BroadcastReceiver {

    private Handler handler;

    public HasNetReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Message msg = new Message();
            // Both branches build the same Bundle and differ only in the hasNet value, so the
            // handler side reads the result under that one key.
            if (!NetworkUtils.isAvailableByPing()) {
                if (handler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasNet", false);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            } else {
                if (handler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasNet", true);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }catch (SecurityException e){
            LogUtils.e(e);
        }
    }

}

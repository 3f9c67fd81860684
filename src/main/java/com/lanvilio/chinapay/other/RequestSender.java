/*
 * Thin wrapper that passes a request task to the inherited execute.
 */
package com.lanvilio.chinapay.other;

import android.content.Context;

/**
 * 在线程池中发送支付报文
 */
public class RequestSender extends TaskExecutor {

    public RequestSender(Context context) {
        super(context);
    }

    public void send(HttpRequestTask task) {
        execute(task);
    }
}

// 替代 com.github.lzyzsd.jsbridge 的 BridgeWebView：X5 WebView 加一个 JS 接口。网页调用
// window.AndroidBridge.send(handlerName, data, callbackId)，本地按名字找到处理器；处理器回传的结果通过
// window.onBridgeResponse(callbackId, data) 交回网页
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        // The library passes messages through an injected script and intercepted URLs, not a
        // JavaScript interface named AndroidBridge.
        addJavascriptInterface(this, "AndroidBridge");
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "AndroidBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    // 网页发来的消息（在 JS 线程上），转到主线程交给处理器
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dispatchMessage(handlerName, data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String result) {
                        if (callbackId != null && callbackId.length() > 0) {
                            evaluateJavascript("window.onBridgeResponse && window.onBridgeResponse("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(result) + ")", null);
                        }
                    }
                });
            }
        });
    }

    // 把一条消息交给名为 handlerName 的处理器，没有这个处理器时返回 false
    public boolean dispatchMessage(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, function);
        return true;
    }
}

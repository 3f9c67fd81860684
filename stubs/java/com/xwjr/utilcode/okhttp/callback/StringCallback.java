// 替代 com.xwjr.utilcode.okhttp.callback.StringCallback（作者的网络库，无处可得）：应答体为字符串
package com.xwjr.utilcode.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void dispatchResponse(Object result) {
        onResponse((String) result);
    }

    // 调用方重写 onResponse(String) 或 onResponse(Object) 之一，两种都会被调用
    public void onResponse(String response) {
        onResponse((Object) response);
    }

    public void onResponse(Object response) {
    }
}

// 替代 com.xwjr.utilcode.okhttp 的回调基类（作者的网络库，无处可得）：除 parseNetworkResponse 外都在主线程调用
package com.xwjr.utilcode.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract void onError(Call call, Exception e);

    // 后台线程：把 2xx 应答转成结果
    public abstract Object parseNetworkResponse(Response response) throws Exception;

    // 主线程：把结果交给 onResponse
    public abstract void dispatchResponse(Object result);
}

// 替代 com.xwjr.utilcode.okhttp.OkHttpUtils（作者的网络库，无处可得）：基于 okhttp3 的链式请求，后台执行，主线程回调
package com.xwjr.utilcode.okhttp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.xwjr.utilcode.okhttp.callback.Callback;
import com.xwjr.utilcode.okhttp.cookie.PersistentCookieStore;
import com.xwjr.utilcode.utils.Utils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    // 服务器答 403 时发出的应用内广播，由 LoginOutReceiver 接收
    public static final String ACTION_LOGIN_OUT = "com.xwjr.utilcode.okhttp.LOGIN_OUT";

    private static OkHttpClient client;
    private static Context clientContext;

    // 共用一个客户端，Cookie 存于 PersistentCookieStore；应用 Context 变化时（如测试间）重建
    static synchronized OkHttpClient getClient() {
        Context context = Utils.getContext();
        if (client == null || clientContext != context) {
            client = new OkHttpClient.Builder().cookieJar(new PersistentCookieStore(context)).build();
            clientContext = context;
        }
        return client;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    // 设置了系统属性 lending.server 时，请求改发到该地址，路径与参数不变
    static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("lending.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl to = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Headers.Builder headers = new Headers.Builder();

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        // post 时作为表单字段
        public RequestBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            headers.add(key, value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(this);
        }

        Request toRequest() {
            Request.Builder builder = new Request.Builder().url(target(url)).headers(headers.build());
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
                builder.post(form.build());
            }
            return builder.build();
        }
    }

    public static class RequestCall {
        private final RequestBuilder builder;
        private boolean retryOnConnectionFailure = true;

        RequestCall(RequestBuilder builder) {
            this.builder = builder;
        }

        public RequestCall setRetryOnConnectionFailure(boolean retry) {
            retryOnConnectionFailure = retry;
            return this;
        }

        // onBefore → onResponse 或 onError（网络错误、非 2xx、解析失败）→ onAfter，均在主线程
        public void execute(final Callback callback) {
            final Request request;
            try {
                request = builder.toRequest();
            } catch (Exception e) {
                fail(callback, null, e);
                return;
            }
            runOnMain(() -> callback.onBefore(request));
            OkHttpClient httpClient = getClient();
            if (!retryOnConnectionFailure) {
                httpClient = httpClient.newBuilder().retryOnConnectionFailure(false).build();
            }
            httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(callback, call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.code() == 403) {
                            runOnMain(() -> {
                                Context context = Utils.getContext();
                                Intent intent = new Intent(ACTION_LOGIN_OUT);
                                intent.setPackage(context.getPackageName());
                                context.sendBroadcast(intent);
                            });
                        }
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code: " + response.code());
                        }
                        final Object result = callback.parseNetworkResponse(response);
                        runOnMain(() -> {
                            callback.dispatchResponse(result);
                            callback.onAfter();
                        });
                    } catch (Exception e) {
                        fail(callback, call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private static void fail(final Callback callback, final Call call, final Exception e) {
            runOnMain(() -> {
                callback.onError(call, e);
                callback.onAfter();
            });
        }
    }
}

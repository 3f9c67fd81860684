/*
 * Posts a request body to a URL on a pool thread and publishes the reply through CPGlobaInfo
 * statics rather than a return value. Each run builds its own HttpClient with an HTTPS socket
 * factory over a freshly loaded keystore. It sends the sessionId and cookie headers and stores a
 * non-empty reply in responseXml. It also saves any JSESSIONID cookie for the next request. On an
 * empty reply or a send error it clears both responseXml and currentRequest, which is the signal
 * that pollers such as FeedbackSubmitTask watch.
 */
package com.lanvilio.chinapay.other;

import com.lanvilio.chinapay.util.CPGlobaInfo;

import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpRequestTask extends CallbackTask implements HttpSender {

    private String url;
    private String requestBody;

    public HttpRequestTask(TaskCallback callback, String url, String requestBody) {
        super(callback);
        this.url = url;
        this.requestBody = requestBody;
        // This resets the cancelled flag inherited from CallbackTask for each new task.
        cancelled = false;

    }

    @Override
    public Integer doInBackground() {
        // responseXml is cleared before sending so that a waiting poller cannot mistake an earlier
        // reply for this one.
        CPGlobaInfo.responseXml = null;

        KeyStore trustStore = null;
        try {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // 初始化空的密钥库
            trustStore.load(null, null);

            SSLSocketFactory sf = new KeyStoreSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            HttpClient httpClient = new DefaultHttpClient(ccm, params);
            // The connect and read timeouts are each 90 000 ms, and the socket buffer is 4096
            // bytes.
            httpClient.getParams().setIntParameter("http.connection.timeout", 90 * 1000);
            httpClient.getParams().setIntParameter("http.socket.timeout", 90 * 1000);
            httpClient.getParams().setIntParameter("http.socket.buffer-size", 4096);

            HttpPost post = new HttpPost(url.trim());
            // 设置 session id 和 cookie
            post.setHeader("sessionId", CPGlobaInfo.sessionId);
            post.setHeader("cookie", CPGlobaInfo.cookie);

            // The body is supplied through a StringContentProducer that holds requestBody, with
            // "utf-8" as its content type.
            StringContentProducer prod = new StringContentProducer(this);
            prod.content = requestBody;
            prod.contentType = "utf-8";
            HttpEntity postBody = new EntityTemplate(prod);
            post.setEntity(postBody);

            // BasicResponseHandler returns the entity as a String and throws for status codes of
            // 300 and above. That throw lands in the catch below as a failed send.
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                String response = httpClient.execute(post, responseHandler);
                // An empty body counts as failure: currentRequest is cleared so waiting loops stop at
                // once.
                if (response == null || response.equals("")) {
                    CPGlobaInfo.responseXml = null;
                    CPGlobaInfo.currentRequest = null;
                } else {
                    CPGlobaInfo.responseXml = response;
                }
            } catch (Exception e) {
                CPGlobaInfo.responseXml = null;
                CPGlobaInfo.currentRequest = null;
                e.printStackTrace();
            }

            // The client is new for each request, so its cookie store holds only the cookies from
            // this exchange. The first JSESSIONID found is saved as "JSESSIONID=value" and sent as
            // the cookie header on the next request.
            List<Cookie> cookies = ((AbstractHttpClient) httpClient).getCookieStore().getCookies();

            for (int i = 0; i < cookies.size(); i++) {
                String javaSessionId = "JSESSIONID";
                if (javaSessionId.equals(cookies.get(i).getName())) {
                    CPGlobaInfo.cookie = (javaSessionId + "=" + cookies.get(i).getValue());
                    break;
                }
            }
            // 每个请求新建的连接管理器用完即关闭，释放其连接
            ccm.shutdown();

        } catch (Exception e) {
            // Checked exceptions from setting up the client are rethrown unchanged, not wrapped.
            // In that case ccm.shutdown is not reached.
            throw sneakyThrow(e);
        }

        // The task reports 0 whenever it finishes without throwing. Success or failure of the send
        // is visible only through the CPGlobaInfo fields.
        return 0;
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as-is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)", although the
        // method never returns.
        throw (T) thrown;
    }
}

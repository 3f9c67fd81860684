package app.contract;

/**
 * Callback for WebView status results.
 */
public interface WebViewListener {

    /**
     * webView的回调状态接口
     * @param statusCode 状态码
     * @param data 返回的数据
     */
    void webViewBack(int statusCode, Object data);
}

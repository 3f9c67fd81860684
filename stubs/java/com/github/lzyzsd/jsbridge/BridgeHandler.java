// 替代 com.github.lzyzsd.jsbridge 的 BridgeHandler：网页按名字调用的本地处理器
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}

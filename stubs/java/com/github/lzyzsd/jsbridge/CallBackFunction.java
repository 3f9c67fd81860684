// 替代 com.github.lzyzsd.jsbridge 的 CallBackFunction：处理器把结果回传给网页
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}

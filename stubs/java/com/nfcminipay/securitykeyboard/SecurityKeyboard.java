// 替代银联 NFC 支付库 com.nfcminipay 的 SecurityKeyboard：密码键盘属于读卡设备，这里不显示；只保留调用方实现的通知接口
package com.nfcminipay.securitykeyboard;

public class SecurityKeyboard {
    public interface SecureKeyInformer {
    }
}

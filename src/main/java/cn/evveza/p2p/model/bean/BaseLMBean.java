/*
 * Base for most response beans here: subclasses add their own payload field and inherit the
 * success flag, the code comparison and the message. checkCode and isSuccess are separate tests,
 * and a caller may use either.
 */
package cn.evveza.p2p.model.bean;

import app.config.AppKeys;

/**
 * 借贷接口的公共返回：success、code、message
 */
public class BaseLMBean {

    private boolean success;
    private String code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    // 返回码为 "0000"（AppKeys.resultCodeSuccess）也视为成功
    public boolean checkCode() {
        return AppKeys.resultCodeSuccess.equals(code);
    }

    // 失败时的提示文字
    public String getHint() {
        return message;
    }
}

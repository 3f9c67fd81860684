/*
 * Unlike its sibling beans, this keeps its payload in result rather than data; the payload holds
 * the SMS captcha token string.
 */
package cn.evveza.p2p.model.bean;

/**
 * 短信验证码
 */
public class SMSVerifyCodeBean extends BaseLMBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String smsCaptchaToken;

        public String getSmsCaptchaToken() {
            return smsCaptchaToken;
        }
    }
}

/*
 * Pairs a captcha image string with its token. There is no BaseLMBean success flag, code or
 * message.
 */
package cn.evveza.p2p.model.bean;

/**
 * 图形验证码，captcha 为 data:image/png;base64, 开头的图片
 */
public class CaptchaBean {

    private String captcha;
    private String token;

    public String getCaptcha() {
        return captcha;
    }

    public String getToken() {
        return token;
    }
}

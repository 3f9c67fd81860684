/*
 * Holds the access token and openid from a WeChat authorization reply.
 */
package cn.evveza.p2p.model.bean;

/**
 * 微信授权返回
 */
public class WXBackBeen {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    @Override
    public String toString() {
        // Prints both fields in quotes. A null field shows as the text null.
        return "WXBackBeen{" +
                "access_token='" + access_token + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}

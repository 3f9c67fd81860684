/*
 * Carries a single url inside data, alongside the BaseLMBean success flag, code and message.
 */
package cn.evveza.p2p.model.bean;

/**
 * 积分商城免登录地址
 */
public class AutoLoginBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

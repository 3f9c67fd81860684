/*
 * Holds the parsed response for the home-page activity popup. BaseLMBean supplies the success
 * flag, code and message, and data carries the image URL, link URL, serial, server time and title,
 * all as strings.
 */
package cn.evveza.p2p.model.bean;

/**
 * 首页活动弹窗
 */
public class ActivityBean extends BaseLMBean {

    /**
     * Stays null unless parsing fills it, so check the status before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String url;
        private String serial;
        private String serverTime;
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getSerial() {
            return serial;
        }

        public String getServerTime() {
            return serverTime;
        }

        public String getTitle() {
            return title;
        }
    }
}

/*
 * Describes the splash screen: image URL, title, link URL and an integer delay, under data beside
 * the BaseLMBean status fields.
 */
package cn.evveza.p2p.model.bean;

/**
 * 开屏页
 */
public class SplashBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String title;
        private String url;
        /**
         * A primitive int, so it reads 0 when the response leaves it out.
         */
        private int delay;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getDelay() {
            return delay;
        }
    }
}

/*
 * Lists a bid's images under data.image, each ImageBean carrying one uri string. It does not
 * extend BaseLMBean, so it has no status fields.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

/**
 * 标的影像资料
 */
public class BidProofsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ImageBean> image;

        public List<ImageBean> getImage() {
            return image;
        }

        public static class ImageBean {
            private String uri;

            public String getUri() {
                return uri;
            }
        }
    }
}

/*
 * Keeps only the rendered title of a notice post, in the same shape as HomeBannerBean's title.
 */
package cn.evveza.p2p.model.bean;

/**
 * 首页公告（WordPress 文章）
 */
public class NoticeListBean {

    private TitleBean title;

    public TitleBean getTitle() {
        return title;
    }

    public static class TitleBean {
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }
}

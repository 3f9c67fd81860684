/*
 * Maps one home banner post. Title and excerpt each wrap a rendered string, and the featured image
 * path sits under better_featured_image.media_details.file. It has no BaseLMBean status fields.
 */
package cn.evveza.p2p.model.bean;

/**
 * 首页广告（WordPress 文章）
 */
public class HomeBannerBean {

    private TitleBean title;
    private ExcerptBean excerpt;
    private BetterFeaturedImageBean better_featured_image;

    public TitleBean getTitle() {
        return title;
    }

    public ExcerptBean getExcerpt() {
        return excerpt;
    }

    public BetterFeaturedImageBean getBetter_featured_image() {
        return better_featured_image;
    }

    public static class TitleBean {
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }

    public static class ExcerptBean {
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }

    public static class BetterFeaturedImageBean {
        /**
         * Every level from better_featured_image down can be null, so reaching file takes three
         * null checks.
         */
        private MediaDetailsBean media_details;

        public MediaDetailsBean getMedia_details() {
            return media_details;
        }

        public static class MediaDetailsBean {
            private String file;

            public String getFile() {
                return file;
            }
        }
    }
}

/*
 * Holds the title, content, URL and image URL for a share passed in from a web page.
 */
package cn.evveza.p2p.model.bean;

/**
 * 网页传来的分享内容
 */
public class ShareBean {

    private String title;
    private String content;
    private String url;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String toString() {
        // Prints all four fields in quotes. A null field shows as the text null.
        return "ShareBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}

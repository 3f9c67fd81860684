/*
 * Groups the home page bids by product. Each of the fourteen product fields holds a DataBean whose
 * four lists split bids into open, scheduled, finished and settled. Product fields missing from
 * the response stay null, so callers check each one before reading its lists.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

/**
 * 首页标的，按产品分组，每组再按状态分列表
 */
public class HomeBidBean {

    private DataBean XSB;
    private DataBean ZZY;
    private DataBean DDD;
    private DataBean DDD_DMR;
    private DataBean YSD;
    private DataBean GQD;
    private DataBean XYD;
    private DataBean HSD;
    private DataBean XND;
    private DataBean YQJH1H;
    private DataBean BLD;
    private DataBean CYD;
    private DataBean HND;
    private DataBean HND1H;

    public DataBean getXSB() {
        return XSB;
    }

    public DataBean getZZY() {
        return ZZY;
    }

    public DataBean getDDD() {
        return DDD;
    }

    public DataBean getDDD_DMR() {
        return DDD_DMR;
    }

    public DataBean getYSD() {
        return YSD;
    }

    public DataBean getGQD() {
        return GQD;
    }

    public DataBean getXYD() {
        return XYD;
    }

    public DataBean getHSD() {
        return HSD;
    }

    public DataBean getXND() {
        return XND;
    }

    public DataBean getYQJH1H() {
        return YQJH1H;
    }

    public DataBean getBLD() {
        return BLD;
    }

    public DataBean getCYD() {
        return CYD;
    }

    public DataBean getHND() {
        return HND;
    }

    public DataBean getHND1H() {
        return HND1H;
    }

    public static class DataBean {
        /**
         * Any of the four lists may be null, independently of the others.
         */
        private List<ContentBean> open;
        private List<ContentBean> scheduled;
        private List<ContentBean> finished;
        private List<ContentBean> settled;

        public List<ContentBean> getOpen() {
            return open;
        }

        public List<ContentBean> getScheduled() {
            return scheduled;
        }

        public List<ContentBean> getFinished() {
            return finished;
        }

        public List<ContentBean> getSettled() {
            return settled;
        }

        /**
         * Declares no members, so every field and getter comes from ChoiceBidListBean.ResultsBean,
         * and code written for that type accepts these entries.
         */
        public static class ContentBean extends ChoiceBidListBean.ResultsBean {
        }
    }
}

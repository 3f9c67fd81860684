/*
 * Holds a page of bid results: DataBean keeps a list of ChoiceBidListBean.ResultsBean plus an
 * element count.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

public class BidListBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {


        /**
         * Accessors expose this field as the property results and numberOfElements as totalSize,
         * so mapping by field name and mapping by accessor see different keys.
         */
        private List<ChoiceBidListBean.ResultsBean> content;
        private int numberOfElements;

        public List<ChoiceBidListBean.ResultsBean> getResults() {
            return content;
        }

        public void setResults(List<ChoiceBidListBean.ResultsBean> content) {
            this.content = content;
        }

        public int getTotalSize() {
            return numberOfElements;
        }

        public void setTotalSize(int numberOfElements) {
            this.numberOfElements = numberOfElements;
        }
    }
}

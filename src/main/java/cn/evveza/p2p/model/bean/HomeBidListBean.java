/*
 * Holds two separate lists of ChoiceBidListBean.ResultsBean, one named corpList and one persList,
 * inside a DataBean behind the data field.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

public class HomeBidListBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both lists are null until set and stored as given; nothing merges them or relates one to
         * the other beyond keeping them in separate fields.
         */
        private List<ChoiceBidListBean.ResultsBean> corpList;
        private List<ChoiceBidListBean.ResultsBean> persList;

        public List<ChoiceBidListBean.ResultsBean> getCorpList() {
            return corpList;
        }

        public void setCorpList(List<ChoiceBidListBean.ResultsBean> corpList) {
            this.corpList = corpList;
        }

        public List<ChoiceBidListBean.ResultsBean> getPersList() {
            return persList;
        }

        public void setPersList(List<ChoiceBidListBean.ResultsBean> persList) {
            this.persList = persList;
        }


    }
}

/*
 * Wraps the platform's cumulative invested amount, kept as a string inside data on top of the
 * common BaseLMBean status fields.
 */
package cn.evveza.p2p.model.bean;

/**
 * 平台累计投资额
 */
public class AllStatisticBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String investAmount;

        public String getInvestAmount() {
            return investAmount;
        }
    }
}

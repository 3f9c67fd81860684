/*
 * Reports whether automatic bidding is active. The primitive active flag reads false when the
 * response leaves it out.
 */
package cn.evveza.p2p.model.bean;

/**
 * 自动投标设置
 */
public class AutoBidBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean active;

        public boolean isActive() {
            return active;
        }
    }
}

/*
 * Describes one trade record per ResultBean: amount, applied volume, a confirmation message for
 * the client, business code and transaction date, all strings. The outer class holds no fields and
 * has no BaseLMBean status.
 */
package cn.evveza.p2p.model.bean;

/**
 * 希望宝交易记录
 */
public class TradeHistoryBean {

    public static class ResultBean {
        private String amount;
        private String applicationVol;
        private String confirmFlagMsgForClient;
        private String businessCode;
        private String transactionDate;

        public String getAmount() {
            return amount;
        }

        public String getApplicationVol() {
            return applicationVol;
        }

        public String getConfirmFlagMsgForClient() {
            return confirmFlagMsgForClient;
        }

        public String getBusinessCode() {
            return businessCode;
        }

        public String getTransactionDate() {
            return transactionDate;
        }
    }
}

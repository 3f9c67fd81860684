/*
 * Returns the custody account name under data, next to the BaseLMBean success flag, code and
 * message.
 */
package cn.evveza.p2p.model.bean;

/**
 * 存管账户
 */
public class PaymentBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accountName;

        public String getAccountName() {
            return accountName;
        }
    }
}

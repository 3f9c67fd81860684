/*
 * Lists the banks offered when opening an account. Each ResultBean gives a bank name, a bank code
 * and a trust channel id as strings.
 */
package cn.evveza.p2p.model.bean;

/**
 * 开户可选银行
 */
public class OpenBankListBean {

    public static class ResultBean {
        private String bankName;
        private String bankCode;
        private String trustChannelId;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getTrustChannelId() {
            return trustChannelId;
        }
    }
}

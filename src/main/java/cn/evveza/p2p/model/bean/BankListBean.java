/*
 * Describes one bound bank card per ResultBean: bank name, card number, contract number and bank
 * code, all strings. The outer class holds no fields and does not extend BaseLMBean, so only the
 * nested type carries data.
 */
package cn.evveza.p2p.model.bean;

/**
 * 希望宝已绑银行卡
 */
public class BankListBean {

    public static class ResultBean {
        private String bankName;
        private String cardNo;
        private String contractNo;
        private String bankCode;

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getContractNo() {
            return contractNo;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}

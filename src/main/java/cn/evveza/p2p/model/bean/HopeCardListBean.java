/*
 * Lists cards, each ResultBean giving an image URL, a bank name and a card number. Unlike
 * BankListBean it has no contract number or bank code.
 */
package cn.evveza.p2p.model.bean;

/**
 * 希望宝银行卡列表
 */
public class HopeCardListBean {

    public static class ResultBean {
        private String imageUrl;
        private String bankName;
        private String cardNo;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }
    }
}

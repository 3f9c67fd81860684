/*
 * Carries what the first account-opening step returns: merchant id, request serial, order time,
 * character code and signature, all strings. The outer class has no fields, and the values sit in
 * ResultBean.
 */
package cn.evveza.p2p.model.bean;

/**
 * 开户第一步返回的 ChinaPay 参数
 */
public class OpenAccountFirstStepBean {

    public static class ResultBean {
        private String merId;
        private String accoreqSerial;
        private String merOrderTime;
        private String characterCode;
        private String sign;

        public String getMerId() {
            return merId;
        }

        public String getAccoreqSerial() {
            return accoreqSerial;
        }

        public String getMerOrderTime() {
            return merOrderTime;
        }

        public String getCharacterCode() {
            return characterCode;
        }

        public String getSign() {
            return sign;
        }
    }
}

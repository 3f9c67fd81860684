/*
 * Holds one response carrying an error code and message, a session key and a DataBean of order and
 * account fields, each reached only through plain getters and setters. Nothing is checked or
 * converted, and every field is a String that stays null until its setter runs. toString prints
 * the outer fields in quotes and embeds DataBean.toString for data, so one call shows the whole
 * response.
 */
package cn.evveza.p2p.model.bean;

public class QuickAuthApplyBean {

    /**
     * Stored as text, so compare it with equals. It is null when never set.
     */
    private String errorCode;
    private String errorMessage;
    private String sessionKey;
    private DataBean data;

    /**
     * Prints data through DataBean.toString. An unset data prints as a bare data=null, while unset
     * String fields print as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "QuickAuthApplyBean{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", data=" + data +
                '}';
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Returns the nested object as stored. It is null until setData runs, so reading its fields
     * needs a null check first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Ten String fields with no validation or formatting. Values such as merOrderTime and status
     * are kept exactly as given, so any parsing of dates or states is left to callers.
     */
    public static class DataBean {
        private String charactercode;
        private String authApplyNo;
        private String sign;
        private String merId;
        private String message;
        private String merOrderTime;
        private String status;
        private String merOrderId;
        private String customerNo;
        private String tradeAccountNo;

        /**
         * Lists the fields in declaration order, which differs from the accessor order below. Each
         * value is single-quoted, and a null one prints as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "charactercode='" + charactercode + '\'' +
                    ", authApplyNo='" + authApplyNo + '\'' +
                    ", sign='" + sign + '\'' +
                    ", merId='" + merId + '\'' +
                    ", message='" + message + '\'' +
                    ", merOrderTime='" + merOrderTime + '\'' +
                    ", status='" + status + '\'' +
                    ", merOrderId='" + merOrderId + '\'' +
                    ", customerNo='" + customerNo + '\'' +
                    ", tradeAccountNo='" + tradeAccountNo + '\'' +
                    '}';
        }

        /**
         * The tradeAccountNo and customerNo accessors come first here but behave like the rest:
         * each returns or replaces its field with no checks.
         */
        public String getTradeAccountNo() {
            return tradeAccountNo;
        }

        public void setTradeAccountNo(String tradeAccountNo) {
            this.tradeAccountNo = tradeAccountNo;
        }

        public String getCustomerNo() {
            return customerNo;
        }

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }

        public String getCharactercode() {
            return charactercode;
        }

        public void setCharactercode(String charactercode) {
            this.charactercode = charactercode;
        }

        public String getAuthApplyNo() {
            return authApplyNo;
        }

        public void setAuthApplyNo(String authApplyNo) {
            this.authApplyNo = authApplyNo;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getMerId() {
            return merId;
        }

        public void setMerId(String merId) {
            this.merId = merId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMerOrderTime() {
            return merOrderTime;
        }

        public void setMerOrderTime(String merOrderTime) {
            this.merOrderTime = merOrderTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMerOrderId() {
            return merOrderId;
        }

        public void setMerOrderId(String merOrderId) {
            this.merOrderId = merOrderId;
        }
    }
}

/*
 * Holds a quota reply made of a retcode string, a message and a ResultBean with an activityLoan
 * flag and a quota string; toString nests the result's own output.
 */
package cn.evveza.p2p.model.bean;

public class BidQuotaBean {

    /**
     * retcode is a string, so callers compare it as text; nothing here interprets its value.
     */
    private String retcode;
    private ResultBean result;
    private String message;

    public String getRetcode() {
        return retcode;
    }

    @Override
    public String toString() {
        return "BidQuotaBean{" +
                "retcode='" + retcode + '\'' +
                ", result=" + result +
                ", message='" + message + '\'' +
                '}';
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ResultBean {

        private boolean activityLoan;
        /**
         * quota is text rather than a number, so arithmetic needs parsing by the caller; toString
         * prints it unquoted, so null and the text null look alike.
         */
        private String quota;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "activityLoan=" + activityLoan +
                    ", quota=" + quota +
                    '}';
        }

        public boolean isActivityLoan() {
            return activityLoan;
        }

        public void setActivityLoan(boolean activityLoan) {
            this.activityLoan = activityLoan;
        }

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }
    }
}

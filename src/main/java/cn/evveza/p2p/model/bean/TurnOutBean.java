/*
 * Holds one response: a code, a message and a ResultBean of four text fields, each reached only
 * through plain getters and setters with no checks or conversion. Fields stay null until set.
 * toString prints the outer fields in quotes and embeds ResultBean.toString.
 */
package cn.evveza.p2p.model.bean;

public class TurnOutBean {

    private String code;
    private String message;
    private ResultBean result;

    /**
     * Unlike TurnInBean and WorkDateBean, this toString quotes message, so an unset message prints
     * as message='null'.
     */
    @Override
    public String toString() {
        return "TurnOutBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null until setResult runs, so getResult().getCardNo() needs a null check first.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * currentWorkDate and applicationVol are plain strings, so no date format or numeric range is
     * enforced here. Callers parse them as needed.
     */
    public static class ResultBean {
        private String currentWorkDate;
        private String zijindaozhang;
        private String cardNo;
        private String applicationVol;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "currentWorkDate='" + currentWorkDate + '\'' +
                    ", zijindaozhang='" + zijindaozhang + '\'' +
                    ", cardNo='" + cardNo + '\'' +
                    ", applicationVol='" + applicationVol + '\'' +
                    '}';
        }

        public String getCurrentWorkDate() {
            return currentWorkDate;
        }

        public void setCurrentWorkDate(String currentWorkDate) {
            this.currentWorkDate = currentWorkDate;
        }

        public String getZijindaozhang() {
            return zijindaozhang;
        }

        public void setZijindaozhang(String zijindaozhang) {
            this.zijindaozhang = zijindaozhang;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getApplicationVol() {
            return applicationVol;
        }

        public void setApplicationVol(String applicationVol) {
            this.applicationVol = applicationVol;
        }
    }
}

/*
 * Holds one response with a code, a message and a ResultBean of five text fields, all set and read
 * through plain accessors. No field is checked or converted, so each stays null until its setter
 * runs. toString nests ResultBean.toString to print the whole object in one call.
 */
package cn.evveza.p2p.model.bean;

public class TurnInBean {

    private String code;
    private String message;
    private ResultBean result;

    /**
     * message is the one outer field printed without quotes. Both message=null and message=ok
     * appear bare, while code reads code='ok'.
     */
    @Override
    public String toString() {
        return "TurnInBean{" +
                "code='" + code + '\'' +
                ", message=" + message +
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
     * Returns the nested object as stored. It is null until setResult runs, so chained reads need
     * a null check.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Every field, including confirmShare, is kept as text, so any numeric use needs parsing by
     * the caller. This inner message is separate from the outer one, and the two are set
     * independently.
     */
    public static class ResultBean {
        private String contractNo;
        private String confirmShare;
        private String jisuanshouyi;
        private String shouyidaozhang;
        private String message;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "contractNo='" + contractNo + '\'' +
                    ", confirmShare='" + confirmShare + '\'' +
                    ", jisuanshouyi='" + jisuanshouyi + '\'' +
                    ", shouyidaozhang='" + shouyidaozhang + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getConfirmShare() {
            return confirmShare;
        }

        public void setConfirmShare(String confirmShare) {
            this.confirmShare = confirmShare;
        }

        public String getJisuanshouyi() {
            return jisuanshouyi;
        }

        public void setJisuanshouyi(String jisuanshouyi) {
            this.jisuanshouyi = jisuanshouyi;
        }

        public String getShouyidaozhang() {
            return shouyidaozhang;
        }

        public void setShouyidaozhang(String shouyidaozhang) {
            this.shouyidaozhang = shouyidaozhang;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}

/*
 * Holds a response made of a code string, a message and a list of ResultBean entries, each
 * carrying an investor name, a contract number, a fund number, a distance string and an
 * isOftenUsed int. Only ResultBean implements Serializable, so an entry can be serialized alone
 * while the outer FeedPlantBean cannot. toString on the outer object prints the list, which in
 * turn prints each entry.
 */
package cn.evveza.p2p.model.bean;

import java.io.Serializable;
import java.util.List;

public class FeedPlantBean {

    private String code;
    private String message;
    /**
     * Null until setResult is called; the list is stored as given, so changes the caller makes to
     * it afterwards show through getResult.
     */
    private List<ResultBean> result;

    @Override
    public String toString() {
        return "FeedPlantBean{" +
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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable{

        private String otherInvestorName;
        private String otherContractNo;
        private String otherFundNo;
        /**
         * distance is text, so sorting entries by it needs parsing by the caller; nothing here
         * converts it.
         */
        private String distance;

        /**
         * An int rather than a boolean; 0 when unset, and any other value is stored without a
         * range check.
         */
        private int isOftenUsed;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "otherInvestorName='" + otherInvestorName + '\'' +
                    ", otherContractNo='" + otherContractNo + '\'' +
                    ", otherFundNo='" + otherFundNo + '\'' +
                    ", distance='" + distance + '\'' +
                    ", isOftenUsed=" + isOftenUsed +
                    '}';
        }

        public String getOtherInvestorName() {
            return otherInvestorName;
        }

        public void setOtherInvestorName(String otherInvestorName) {
            this.otherInvestorName = otherInvestorName;
        }

        public String getOtherContractNo() {
            return otherContractNo;
        }

        public void setOtherContractNo(String otherContractNo) {
            this.otherContractNo = otherContractNo;
        }

        public String getOtherFundNo() {
            return otherFundNo;
        }

        public void setOtherFundNo(String otherFundNo) {
            this.otherFundNo = otherFundNo;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getIsOftenUsed() {
            return isOftenUsed;
        }

        public void setIsOftenUsed(int isOftenUsed) {
            this.isOftenUsed = isOftenUsed;
        }
    }
}

/*
 * Returns post-loan records as a list in data, on top of the BaseLMBean status. Each entry holds a
 * call date description plus six description strings and six data strings.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

/**
 * 贷后管理
 */
public class LoanManagerBean extends BaseLMBean {

    /**
     * Here data is a List, not the single DataBean object used by most BaseLMBean subclasses, so
     * callers must handle both a null list and an empty one.
     */
    private List<ResultBean> data;

    public List<ResultBean> getData() {
        return data;
    }

    public static class ResultBean {
        /**
         * Every field in an entry may be null independently, and none is required.
         */
        private String callDateDescription;
        private String description1;
        private String description2;
        private String description3;
        private String description4;
        private String description5;
        private String description6;
        private String data1;
        private String data2;
        private String data3;
        private String data4;
        private String data5;
        private String data6;

        public String getCallDateDescription() {
            return callDateDescription;
        }

        public String getDescription1() {
            return description1;
        }

        public String getDescription2() {
            return description2;
        }

        public String getDescription3() {
            return description3;
        }

        public String getDescription4() {
            return description4;
        }

        public String getDescription5() {
            return description5;
        }

        public String getDescription6() {
            return description6;
        }

        public String getData1() {
            return data1;
        }

        public String getData2() {
            return data2;
        }

        public String getData3() {
            return data3;
        }

        public String getData4() {
            return data4;
        }

        public String getData5() {
            return data5;
        }

        public String getData6() {
            return data6;
        }
    }
}

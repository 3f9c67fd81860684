/*
 * Holds six boolean flags in a DataBean behind one data field, three with a corp_ prefix and three
 * with pers_, each ending in L, M or S.
 */
package cn.evveza.p2p.model.bean;

public class CurrentTabBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All six flags are primitives defaulting to false, so an unfilled DataBean reports every flag
     * as false.
     */
    public static class DataBean {
        private boolean corp_L;
        private boolean corp_M;
        private boolean corp_S;
        private boolean pers_L;
        private boolean pers_M;
        private boolean pers_S;

        /**
         * Accessors keep the underscore, so each bean property name matches its field exactly;
         * isPers_L, for example, exposes the property pers_L.
         */
        public boolean isPers_L() {
            return pers_L;
        }

        public void setPers_L(boolean pers_L) {
            this.pers_L = pers_L;
        }

        public boolean isCorp_L() {
            return corp_L;
        }

        public void setCorp_L(boolean corp_L) {
            this.corp_L = corp_L;
        }

        public boolean isPers_M() {
            return pers_M;
        }

        public void setPers_M(boolean pers_M) {
            this.pers_M = pers_M;
        }

        public boolean isPers_S() {
            return pers_S;
        }

        public void setPers_S(boolean pers_S) {
            this.pers_S = pers_S;
        }

        public boolean isCorp_M() {
            return corp_M;
        }

        public void setCorp_M(boolean corp_M) {
            this.corp_M = corp_M;
        }

        public boolean isCorp_S() {
            return corp_S;
        }

        public void setCorp_S(boolean corp_S) {
            this.corp_S = corp_S;
        }
    }
}

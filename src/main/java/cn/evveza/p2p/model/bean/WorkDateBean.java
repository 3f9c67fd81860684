/*
 * Holds one response whose ResultBean carries three work-date strings alongside a code and
 * message, all handled by plain accessors. The dates are kept as given, so no format is parsed and
 * their order is not checked. Every field stays null until set.
 */
package cn.evveza.p2p.model.bean;

public class WorkDateBean {

    private String code;
    private String message;
    private ResultBean result;

    /**
     * message prints bare while code is quoted, so an unset message shows as message=null and an
     * unset code as code='null'.
     */
    @Override
    public String toString() {
        return "WorkDateBean{" +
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
     * Null until setResult runs, so reading a date through it needs a null check.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nothing here ensures currentworkdate comes before nextworkdate or nextnextworkdate. Each
     * setter simply replaces its own field.
     */
    public static class ResultBean {
        private String currentworkdate;
        private String nextworkdate;
        private String nextnextworkdate;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "currentworkdate='" + currentworkdate + '\'' +
                    ", nextworkdate='" + nextworkdate + '\'' +
                    ", nextnextworkdate='" + nextnextworkdate + '\'' +
                    '}';
        }

        public String getCurrentworkdate() {
            return currentworkdate;
        }

        public void setCurrentworkdate(String currentworkdate) {
            this.currentworkdate = currentworkdate;
        }

        public String getNextworkdate() {
            return nextworkdate;
        }

        public void setNextworkdate(String nextworkdate) {
            this.nextworkdate = nextworkdate;
        }

        public String getNextnextworkdate() {
            return nextnextworkdate;
        }

        public void setNextnextworkdate(String nextnextworkdate) {
            this.nextnextworkdate = nextnextworkdate;
        }
    }
}

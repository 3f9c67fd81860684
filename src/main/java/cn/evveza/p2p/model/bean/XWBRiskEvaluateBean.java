/*
 * Holds one response with an error code and message, a session key, an extension of any type and a
 * DataBean of three risk strings, all handled by plain getters and setters. Nothing is validated
 * or converted, and every field stays null until set. toString embeds DataBean.toString, so one
 * call prints the full response.
 */
package cn.evveza.p2p.model.bean;

public class XWBRiskEvaluateBean {

    private String errorCode;
    private String errorMessage;
    /**
     * Typed as Object, as is extension below, so any value the setter receives is kept as is. A
     * caller must check or cast its type before using it.
     */
    private Object sessionKey;
    private Object extension;
    private DataBean data;

    /**
     * sessionKey and extension are printed unquoted through their own toString, unlike the quoted
     * String fields. A null value prints as null.
     */
    @Override
    public String toString() {
        return "XWBRiskEvaluateBean{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", sessionKey=" + sessionKey +
                ", extension=" + extension +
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

    public Object getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(Object sessionKey) {
        this.sessionKey = sessionKey;
    }

    public Object getExtension() {
        return extension;
    }

    public void setExtension(Object extension) {
        this.extension = extension;
    }

    /**
     * Returns the nested object as stored. It is null until setData runs.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Three String fields kept as given. None is checked against the others, and each setter
     * changes only its own field.
     */
    public static class DataBean {
        private String riskRearingNotes;
        private String riskRearing;
        private String riskRearingName;

        @Override
        public String toString() {
            return "DataBean{" +
                    "riskRearingNotes='" + riskRearingNotes + '\'' +
                    ", riskRearing='" + riskRearing + '\'' +
                    ", riskRearingName='" + riskRearingName + '\'' +
                    '}';
        }

        public String getRiskRearingNotes() {
            return riskRearingNotes;
        }

        public void setRiskRearingNotes(String riskRearingNotes) {
            this.riskRearingNotes = riskRearingNotes;
        }

        public String getRiskRearing() {
            return riskRearing;
        }

        public void setRiskRearing(String riskRearing) {
            this.riskRearing = riskRearing;
        }

        public String getRiskRearingName() {
            return riskRearingName;
        }

        public void setRiskRearingName(String riskRearingName) {
            this.riskRearingName = riskRearingName;
        }
    }
}

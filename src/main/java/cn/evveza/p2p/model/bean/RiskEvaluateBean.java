/*
 * Holds the risk assessment result type as a single string under data.
 */
package cn.evveza.p2p.model.bean;

/**
 * 风险测评结果
 */
public class RiskEvaluateBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}

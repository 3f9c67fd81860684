/*
 * Leaves data untyped as Object, so callers must check its runtime type and cast it themselves.
 */
package cn.evveza.p2p.model.bean;

/**
 * 风险等级投资限额，data 为键值表
 */
public class BidRiskLimitBean extends BaseLMBean {

    private Object data;

    public Object getData() {
        return data;
    }
}

/*
 * Holds a fund name and an income ratio string in ResultBean. The outer class has no fields and no
 * BaseLMBean status.
 */
package cn.evveza.p2p.model.bean;

/**
 * 希望宝首页信息
 */
public class MainHopeTreasureBean {

    public static class ResultBean {
        private String incomeratio;
        private String fundName;

        public String getIncomeratio() {
            return incomeratio;
        }

        public String getFundName() {
            return fundName;
        }
    }
}

/*
 * Holds a user's investment totals under data.invest on top of the BaseLMBean status: outstanding
 * interest and principal, the frozen amount and the interest amount. Unlike most amounts in these
 * beans they are doubles, so a missing value reads 0.0 and sums can show binary rounding; for
 * example, 0.1 + 0.2 gives 0.30000000000000004.
 */
package cn.evveza.p2p.model.bean;

/**
 * 用户投资统计
 */
public class UserStatisticsBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InvestBean invest;

        public InvestBean getInvest() {
            return invest;
        }

        public static class InvestBean {
            private double outstandingInterest;
            private double outstandingPrincipal;
            private double investFrozenAmount;
            private double investInterestAmount;

            public double getOutstandingInterest() {
                return outstandingInterest;
            }

            public double getOutstandingPrincipal() {
                return outstandingPrincipal;
            }

            public double getInvestFrozenAmount() {
                return investFrozenAmount;
            }

            public double getInvestInterestAmount() {
                return investInterestAmount;
            }
        }
    }
}

/*
 * Holds a data object of six double amounts on top of whatever BaseLMBean supplies, exposed only
 * through getters and setters. Unlike the other beans in this package, it stores figures as
 * numbers and declares no toString of its own. It performs no checks on sign or range.
 */
package cn.evveza.p2p.model.bean;

public class UserFundBean extends BaseLMBean {

    /**
     * Null until setData runs. getData then returns the same object, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field is a primitive double, so an amount that was never set reads 0.0 and can't be
     * told from a real zero. As binary floating point, 0.1 + 0.2 sums to 0.30000000000000004, so
     * exact money totals need rounding or BigDecimal by the caller.
     */
    public static class DataBean {
        private double availableAmount;
        private double outstandingInterest;
        private double dueInAmount;
        private double investFrozenAmount;
        private double outstandingPrincipal;
        private double frozenAmount;

        public double getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(double availableAmount) {
            this.availableAmount = availableAmount;
        }

        public double getOutstandingInterest() {
            return outstandingInterest;
        }

        public void setOutstandingInterest(double outstandingInterest) {
            this.outstandingInterest = outstandingInterest;
        }

        public double getDueInAmount() {
            return dueInAmount;
        }

        public void setDueInAmount(double dueInAmount) {
            this.dueInAmount = dueInAmount;
        }

        public double getInvestFrozenAmount() {
            return investFrozenAmount;
        }

        public void setInvestFrozenAmount(double investFrozenAmount) {
            this.investFrozenAmount = investFrozenAmount;
        }

        public double getOutstandingPrincipal() {
            return outstandingPrincipal;
        }

        public void setOutstandingPrincipal(double outstandingPrincipal) {
            this.outstandingPrincipal = outstandingPrincipal;
        }

        public double getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(double frozenAmount) {
            this.frozenAmount = frozenAmount;
        }
    }
}

/*
 * Holds an agreement response: the outer class carries one DataBean, and DataBean stores an id, an
 * account name, a transfer-pay status string, two long timestamps and seven boolean flags, each
 * reached through a plain getter and setter. No method computes or checks anything, so values stay
 * exactly as the caller or whatever fills the object set them.
 */
package cn.evveza.p2p.model.bean;

public class AgreementBean extends BaseLMBean {

    /**
     * Null until setData is called, so callers reading getData().getX() must handle a missing
     * DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * Both timestamps are primitive long, so an instance never filled holds 0 rather than
         * null; the unit is not fixed by this code.
         */
        private long timeLastUpdated;
        private long timeCreated;
        private String transferPayStatus;
        private String accountname;
        /**
         * The seven flags are primitives defaulting to false, so an absent value and an explicit
         * false look the same to callers.
         */
        private boolean instant;
        private boolean invest;
        private boolean repay;
        private boolean withdraw;
        private boolean assignIn;
        private boolean assignOut;
        private boolean debit;

        public String getId() {
            return id;
        }

        /**
         * Stored as given with no trimming or null check; getId hands back the same reference.
         */
        public void setId(String id) {
            this.id = id;
        }

        public boolean isInstant() {
            return instant;
        }

        public void setInstant(boolean instant) {
            this.instant = instant;
        }

        public boolean isInvest() {
            return invest;
        }

        public void setInvest(boolean invest) {
            this.invest = invest;
        }

        public boolean isRepay() {
            return repay;
        }

        public void setRepay(boolean repay) {
            this.repay = repay;
        }

        public boolean isWithdraw() {
            return withdraw;
        }

        public void setWithdraw(boolean withdraw) {
            this.withdraw = withdraw;
        }

        public boolean isAssignIn() {
            return assignIn;
        }

        public void setAssignIn(boolean assignIn) {
            this.assignIn = assignIn;
        }

        public boolean isAssignOut() {
            return assignOut;
        }

        public void setAssignOut(boolean assignOut) {
            this.assignOut = assignOut;
        }

        public boolean isDebit() {
            return debit;
        }

        public void setDebit(boolean debit) {
            this.debit = debit;
        }

        public long getTimeCreated() {
            return timeCreated;
        }

        public void setTimeCreated(long timeCreated) {
            this.timeCreated = timeCreated;
        }

        public long getTimeLastUpdated() {
            return timeLastUpdated;
        }

        public void setTimeLastUpdated(long timeLastUpdated) {
            this.timeLastUpdated = timeLastUpdated;
        }

        public String getAccountname() {
            return accountname;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public String getTransferPayStatus() {
            return transferPayStatus;
        }

        public void setTransferPayStatus(String transferPayStatus) {
            this.transferPayStatus = transferPayStatus;
        }
    }
}

/*
 * Holds a repayment schedule nested as data, then repaymentPlan, then repayments, on top of the
 * BaseLMBean status fields. Each entry has an amount string and a due date.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

/**
 * 还款计划（repaymentPlan 形式）
 */
public class BidRepayment2Bean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RepaymentPlanBean repaymentPlan;

        public RepaymentPlanBean getRepaymentPlan() {
            return repaymentPlan;
        }

        public static class RepaymentPlanBean {
            private List<RepaymentsBean> repayments;

            public List<RepaymentsBean> getRepayments() {
                return repayments;
            }

            public static class RepaymentsBean {
                /**
                 * The due date is a list of strings rather than one value, so readers must handle
                 * a null or empty list.
                 */
                private List<String> dueDate;
                private String amount;

                public List<String> getDueDate() {
                    return dueDate;
                }

                public String getAmount() {
                    return amount;
                }
            }
        }
    }
}

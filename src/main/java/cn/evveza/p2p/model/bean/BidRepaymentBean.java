/*
 * Carries the same kind of repayment data as BidRepayment2Bean in a different shape: data holds
 * the repayments list directly, and each item wraps its amount and due date in a repayment object.
 * Use the bean that matches the response's nesting.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

/**
 * 还款计划（repayments 列表形式）
 */
public class BidRepaymentBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RepaymentsBean> repayments;

        public List<RepaymentsBean> getRepayments() {
            return repayments;
        }

        public static class RepaymentsBean {
            /**
             * The extra wrapping level means each item needs a null check on getRepayment before
             * its fields are read.
             */
            private RepaymentBean repayment;

            public RepaymentBean getRepayment() {
                return repayment;
            }

            public static class RepaymentBean {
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

/*
 * Models one bid's detail as plain strings, with nested objects for the loan request, its risk
 * result and its investment rules. Unlike most beans here it does not extend BaseLMBean, so it has
 * no success flag, code or message. Its duration reuses ChoiceBidListBean's DurationBean type, so
 * list and detail screens read days, total days and total months the same way.
 */
package cn.evveza.p2p.model.bean;

/**
 * 标的详情
 */
public class BidDetailBean {

    private String id;
    private String status;
    private String timeOpen;
    private String riskGrade;
    private String title;
    private String rate;
    private String floatDuration;
    /**
     * Amount and balance stay strings, so any arithmetic on them needs parsing first, and that
     * parsing must allow for null.
     */
    private String amount;
    private String balance;
    private String method;
    private String timeLeft;
    private String serverDate;
    private String timeElapsed;
    private String timeSettled;
    /**
     * The only numeric field. Because it is a primitive double, a missing value reads as 0.0, not
     * null.
     */
    private double investPercent;
    /**
     * Shared with ChoiceBidListBean, so renaming or retyping DurationBean's fields changes how
     * both beans are read.
     */
    private ChoiceBidListBean.ResultsBean.DurationBean duration;
    private LoanRequestBean loanRequest;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeOpen() {
        return timeOpen;
    }

    public String getRiskGrade() {
        return riskGrade;
    }

    public String getTitle() {
        return title;
    }

    public String getRate() {
        return rate;
    }

    public String getFloatDuration() {
        return floatDuration;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getMethod() {
        return method;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public String getServerDate() {
        return serverDate;
    }

    public String getTimeElapsed() {
        return timeElapsed;
    }

    public String getTimeSettled() {
        return timeSettled;
    }

    public double getInvestPercent() {
        return investPercent;
    }

    public ChoiceBidListBean.ResultsBean.DurationBean getDuration() {
        return duration;
    }

    public LoanRequestBean getLoanRequest() {
        return loanRequest;
    }

    /**
     * Distinct from ChoiceBidListBean.ResultsBean.LoanRequestBean: this one adds product key,
     * guarantee, risk and description text, the risk result and the investment rule, and it has no
     * autoAble field.
     */
    public static class LoanRequestBean {
        private String id;
        private String code;
        private String extraRate;
        private String productKey;
        private String guaranteeInfo;
        private String riskInfo;
        private String description;
        private RiskResultBean riskResultBean;
        private InvestRuleBean investRule;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getExtraRate() {
            return extraRate;
        }

        public String getProductKey() {
            return productKey;
        }

        public String getGuaranteeInfo() {
            return guaranteeInfo;
        }

        public String getRiskInfo() {
            return riskInfo;
        }

        public String getDescription() {
            return description;
        }

        public RiskResultBean getRiskResultBean() {
            return riskResultBean;
        }

        public InvestRuleBean getInvestRule() {
            return investRule;
        }

        public static class RiskResultBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Investment limits kept as strings. Nothing here checks that the minimum is at most the
         * maximum, or that an amount fits the step.
         */
        public static class InvestRuleBean {
            private String minAmount;
            private String maxAmount;
            private String stepAmount;

            public String getMinAmount() {
                return minAmount;
            }

            public String getMaxAmount() {
                return maxAmount;
            }

            public String getStepAmount() {
                return stepAmount;
            }
        }
    }
}

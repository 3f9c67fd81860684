/*
 * Defines the bid list item shape, ResultsBean. HomeBidBean.DataBean.ContentBean extends it, and
 * BidDetailBean reuses its DurationBean. The outer class holds no fields. Rate, status, time and
 * duration values stay strings.
 */
package cn.evveza.p2p.model.bean;

/**
 * 标的列表项
 */
public class ChoiceBidListBean {

    public static class ResultsBean {
        private String id;
        private String title;
        private String status;
        private String riskGrade;
        private String rate;
        /**
         * A primitive double, so an absent percentage reads 0.0, which cannot be told apart from a
         * real zero.
         */
        private double investPercent;
        private String timeOpen;
        private String floatDuration;
        /**
         * Shared with BidDetailBean, so changes to DurationBean affect both beans.
         */
        private DurationBean duration;
        private LoanRequestBean loanRequest;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getRiskGrade() {
            return riskGrade;
        }

        public String getRate() {
            return rate;
        }

        public double getInvestPercent() {
            return investPercent;
        }

        public String getTimeOpen() {
            return timeOpen;
        }

        public String getFloatDuration() {
            return floatDuration;
        }

        public DurationBean getDuration() {
            return duration;
        }

        public LoanRequestBean getLoanRequest() {
            return loanRequest;
        }

        public static class DurationBean {
            private String days;
            private String totalDays;
            private String totalMonths;

            public String getDays() {
                return days;
            }

            public String getTotalDays() {
                return totalDays;
            }

            public String getTotalMonths() {
                return totalMonths;
            }
        }

        /**
         * A lighter loan request than BidDetailBean's: it carries only the extra rate, autoAble
         * and code.
         */
        public static class LoanRequestBean {
            private String extraRate;
            /**
             * autoAble is a string, not a boolean, so any test on it must compare strings and
             * allow for null.
             */
            private String autoAble;
            private String code;

            public String getExtraRate() {
                return extraRate;
            }

            public String getAutoAble() {
                return autoAble;
            }

            public String getCode() {
                return code;
            }
        }
    }
}

/*
 * Holds a bid's investment records, nested as data, then invests, then content. Each ContentBean
 * gives a submit time, an amount string and the investing user's login name. The class does not
 * extend BaseLMBean, and any level of the chain can be null, so readers go through getData,
 * getInvests and getContent checking each step.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

/**
 * 投资记录
 */
public class BidInvestsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InvestsBean invests;

        public InvestsBean getInvests() {
            return invests;
        }

        public static class InvestsBean {
            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public static class ContentBean {
                private String submitTime;
                private UserBean user;
                private String amount;

                public String getSubmitTime() {
                    return submitTime;
                }

                public UserBean getUser() {
                    return user;
                }

                public String getAmount() {
                    return amount;
                }

                public static class UserBean {
                    private String loginName;

                    public String getLoginName() {
                        return loginName;
                    }
                }
            }
        }
    }
}

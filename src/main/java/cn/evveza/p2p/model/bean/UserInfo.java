/*
 * Holds a login response and also keeps the current signed-in user in a static instance. A login
 * response fills user, while the self lookup fills data, so callers read whichever field their
 * response set. Unlike the other beans it has setters, so the token, the user, the fund customer
 * id, the deposit flag and the referral can be changed after parsing.
 */
package cn.evveza.p2p.model.bean;

/**
 * 登录返回的用户信息（登录时在 user 中，/user/MYSELF 在 data 中），同时保存当前登录用户
 */
public class UserInfo extends BaseLMBean {

    // 当前登录用户
    private static UserInfo instance;

    /**
     * Kept as received. setAccess_token replaces it on this object, and if this object is the
     * shared instance, every reader of getInstance sees the change.
     */
    private String access_token;
    private UserBean user;
    private UserBean data;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getData() {
        return data;
    }

    /**
     * Returns null until setInstance is first called, and again after setInstance(null).
     */
    public static UserInfo getInstance() {
        return instance;
    }

    /**
     * Swaps the shared reference outright. Code that saved the previous object keeps that old one.
     */
    public static void setInstance(UserInfo userInfo) {
        instance = userInfo;
    }

    public static class UserBean {
        private String fundcustomerid;
        private boolean enterprise;
        private String role;
        private boolean deposit;
        private boolean registrationProtocol;
        private String mobile;
        private String name;
        private String idNumber;
        private String loginName;
        private ReferralEntityBean referralEntity;

        public String getFundcustomerid() {
            return fundcustomerid;
        }

        public void setFundcustomerid(String fundcustomerid) {
            this.fundcustomerid = fundcustomerid;
        }

        public boolean getEnterprise() {
            return enterprise;
        }

        public String getRole() {
            return role;
        }

        public boolean getDeposit() {
            return deposit;
        }

        public void setDeposit(boolean deposit) {
            this.deposit = deposit;
        }

        public boolean isRegistrationProtocol() {
            return registrationProtocol;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setReferralEntity(ReferralEntityBean referralEntity) {
            this.referralEntity = referralEntity;
        }

        /**
         * Declares no fields, so it carries no referral details.
         */
        public static class ReferralEntityBean {
        }
    }
}

/*
 * Returns the bound card account under data.account as an untyped Object, which callers must
 * inspect and cast before use.
 */
package cn.evveza.p2p.model.bean;

/**
 * 绑定的银行卡账户
 */
public class FundAccountBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Object account;

        public Object getAccount() {
            return account;
        }
    }
}

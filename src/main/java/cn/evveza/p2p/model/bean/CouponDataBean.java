/*
 * Wraps one CouponBean as data; getData returns null until setData is called.
 */
package cn.evveza.p2p.model.bean;

public class CouponDataBean extends BaseLMBean {

    private CouponBean data;

    public CouponBean getData() {
        return data;
    }

    public void setData(CouponBean data) {
        this.data = data;
    }
}

/*
 * Wraps a single BidDetailBean as data, and toString prints it through that bean's own toString,
 * or prints null if unset.
 */
package cn.evveza.p2p.model.bean;

public class BidDetailContainerBean extends BaseLMBean {

    private BidDetailBean data;

    public BidDetailBean getData() {
        return data;
    }

    public void setData(BidDetailBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BidDetailContainerBean{" +
                "data=" + data +
                '}';
    }
}

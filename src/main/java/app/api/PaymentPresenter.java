/*
 * Requests nearby points for an id number, coordinates and a name. The reply goes to a
 * HopeTreasureCallback set up with code 2010, a List<FeedPlantBean.ResultBean> type and the view's
 * statusBack.
 */
package app.api;

import app.contract.BankContract;

import cn.evveza.p2p.model.bean.FeedPlantBean;

import com.google.gson.reflect.TypeToken;
import com.xwjr.utilcode.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 附近的合作网点（可用希望宝付款的商户）
 */
public class PaymentPresenter implements BankContract.BankView {

    private BankContract.BankStatusCallback view;

    public PaymentPresenter(BankContract.BankStatusCallback view) {

        this.view = view;
    }

    /**
     * 按经纬度查附近网点，由近到远，name 非空时按名称过滤：2010 网点列表，2011 提示
     */
    @Override
    public void loadFeedPlants(String idNumber, String longitude, String latitude, String name) {
        // All four values are concatenated into the query as given, so a null name is sent as the
        // text null.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "feedPlants/MYSELF?idNo=" + idNumber + "&longitude=" + longitude
                + "&latitude=" + latitude + "&name=" + name).build()
                .execute(new HopeTreasureCallback(2010, new TypeToken<List<FeedPlantBean.ResultBean>>() {
                }.getType(), view::statusBack));
    }
}

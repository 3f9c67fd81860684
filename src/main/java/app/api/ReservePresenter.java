/*
 * Loads one page of trade records and lets a HopeTreasureCallback built with code 2080 and the
 * view's onActivityStatus deliver the parsed list.
 */
package app.api;

import app.contract.ActivityContract;

import cn.evveza.p2p.model.bean.TradeHistoryBean;

import com.google.gson.reflect.TypeToken;
import com.xwjr.utilcode.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 希望宝交易记录，按页加载
 */
public class ReservePresenter implements ActivityContract.ActivityView {

    private ActivityContract.ActivityStatusCallback view;

    public ReservePresenter(ActivityContract.ActivityStatusCallback view) {

        this.view = view;
    }

    /**
     * 第 page 页交易记录，type "0" 为转入转出，"1" 为付款：2080 记录列表，2081 提示
     */
    @Override
    public void loadTradeHistory(String page, String type) {
        // The anonymous TypeToken subclass keeps List<TradeHistoryBean.ResultBean> as the target
        // type despite erasure; page and type go into the query as given.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "trades/MYSELF?page=" + page + "&type=" + type).build()
                .execute(new HopeTreasureCallback(2080, new TypeToken<List<TradeHistoryBean.ResultBean>>() {
                }.getType(), view::onActivityStatus));
    }
}

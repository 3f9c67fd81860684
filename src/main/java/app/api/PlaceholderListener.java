/*
 * Loads the account overview and the bound bank cards through HopeTreasureCallback and forwards
 * each result to the TradeStatusCallback given in the constructor.
 */
package app.api;

import app.contract.TradeContract;

import cn.evveza.p2p.model.bean.HopeCardListBean;
import cn.evveza.p2p.model.bean.HopeTreasureIndexPageInfoBean;

import com.google.gson.reflect.TypeToken;
import com.xwjr.utilcode.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 希望宝账户：账户概况与已绑银行卡
 */
public class PlaceholderListener implements TradeContract.TradeView {
    private TradeContract.TradeStatusCallback view;

    public PlaceholderListener(TradeContract.TradeStatusCallback _view) {
        view = _view;
    }

    /**
     * 账户概况（昨日收益、累计收益、万份收益、总金额、七日年化）：2000 概况，2001 提示
     */
    @Override
    public void loadAccountInfo() {
        // A plain Class is enough here, because the payload reported with 2000 is a single
        // ResultBean.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "account/MYSELF").build()
                .execute(new HopeTreasureCallback(2000, HopeTreasureIndexPageInfoBean.ResultBean.class, view::statusBack));
    }

    /**
     * 已绑银行卡：2140 银行卡列表，2141 提示
     */
    @Override
    public void loadCards() {
        // The list payload needs a TypeToken, because List<HopeCardListBean.ResultBean>.class
        // cannot be written and erasure would otherwise lose the element type.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "cards/MYSELF").build()
                .execute(new HopeTreasureCallback(2140, new TypeToken<List<HopeCardListBean.ResultBean>>() {
                }.getType(), view::statusBack));
    }
}

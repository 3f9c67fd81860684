package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;

/**
 * 交易页面通用模板，定义交易页面的通用行为
 */
public interface TradeContract {

    /**
     * 交易页视图接口，负责视图层的交易数据渲染
     */
    interface TradeView extends BaseMarker {

        /**
         * 加载已绑银行卡
         */
        void loadCards();

        /**
         * 加载希望宝账户概况
         */
        void loadAccountInfo();

    }

    /**
     * 交易页数据回调接口，负责将数据加载结果回传给View
     */
    interface TradeStatusCallback extends GenericMarker<TradeView> {

        /**
         * 交易页数据回调状态
         *
         * @param statusCode 状态码
         * @param data       返回数据
         */

        void statusBack(int statusCode, Object data);
    }
}

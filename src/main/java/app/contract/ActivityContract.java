package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;

/**
 * Contract for the activity page view and its callback.
 */
public interface ActivityContract {

    /**
     * 活动页acticity
     */
    interface ActivityView extends BaseMarker {

        /**
         * 加载交易记录
         * @param page 页码
         * @param type 记录类型
         */
        void loadTradeHistory(String page, String type);
    }

    /**
     * 活动页数据回调类
     */
    interface ActivityStatusCallback extends GenericMarker<ActivityView> {

        /**
         * 状态回调类
         * @param statusCode 状态码
         * @param data 返回数据
         */

        void onActivityStatus(int statusCode, Object data);
    }
}

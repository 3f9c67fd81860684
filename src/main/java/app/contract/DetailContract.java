package app.contract;

import cn.evveza.p2p.base.GenericMarker;

/**
 * 详情页契约接口，定义了详情页的数据加载与视图展示逻辑
 */
public interface DetailContract {

    /**
     * 详情页视图接口，负责视图层的详情数据渲染
     */
    interface DetailView extends cn.evveza.p2p.base.BaseMarker {

        /**
         * 加载详情页数据
         */
        void loadDetail();
    }

    /**
     * 详情页数据回调接口，负责将数据加载结果回传给View
     */
    interface DetailStatusCallback extends GenericMarker<DetailView> {

        /**
         * 详情页数据回调状态
         *
         * @param statusCode 状态码
         * @param data       返回数据
         */
        void onDetailStatus(int statusCode, Object data);
    }
}

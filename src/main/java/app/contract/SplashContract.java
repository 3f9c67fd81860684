package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;
import cn.evveza.p2p.model.bean.SplashBean;

/**
 * 闪屏页契约接口，定义了闪屏页的数据加载与视图展示逻辑
 */
public interface SplashContract {

    /**
     * 闪屏页视图接口，负责视图层的闪屏数据渲染
     */
    interface SplashView extends BaseMarker {

        /**
         * 展示闪屏页内容
         *
         * @param splashBean 闪屏数据
         */
        void showSplash(SplashBean splashBean);

        /**
         * 展示闪屏页跳转结果
         */
        void onSplashReady();

        /**
         * 闪屏页展示完成，跳转至主页面
         */
        void onSplashDone();

        /**
         * 展示闪屏页加载失败的错误信息
         *
         * @param msg 错误信息
         */
        void showSplashError(String msg);
    }

    /**
     * 闪屏页数据回调接口，负责将数据加载结果回传给View
     */
    interface SplashStatusCallback extends GenericMarker<SplashView> {

        /**
         * 闪屏页数据加载状态回调
         *
         * @param statusCode 状态码
         * @param data       返回数据
         */
        void statusBack(int statusCode, Object data);
    }
}

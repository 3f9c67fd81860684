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
         * 下载闪屏图片
         *
         * @param splashBean 闪屏数据
         */
        void downloadSplash(SplashBean splashBean);

        /**
         * 获取最新闪屏数据
         */
        void loadSplash();

        /**
         * 校验登录并获取用户信息
         */
        void checkToken();

        /**
         * 检查版本更新
         *
         * @param nativeVersion 当前版本号
         */
        void checkUpdate(String nativeVersion);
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

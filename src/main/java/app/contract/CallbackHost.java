/*
 * Declares, as nested interfaces, the request methods a home-page presenter exposes and the single
 * callback through which it reports results as a status code plus a data object. Both parent
 * interfaces declare nothing, so the GenericMarker type argument only links a callback to its
 * presenter type at compile time.
 */
package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;

/**
 * 首页、精选、资产等页面的契约接口，HomePresenter 的请求结果经 StatusCallback 回传
 */
public interface CallbackHost {

    /**
     * HomePresenter 对外提供的数据请求
     */
    interface HomePresenterApi extends BaseMarker {

        void reset();

        void detach();

        void onResume();

        void loadUserFund();

        void loadUserStatistics();

        void loadCouponsByStatus(String status);

        void loadAutoBidInfo();

        void loadBanners();

        void loadAutoLogin();

        void loadHomeBids();

        void loadNotices();

        void loadAmountStatistic();

        void loadLatestActivity();

        void onFilterChanged(String value, int position, boolean expand, int type);

        void pickAward(String value);

        void prepareBidQueries();

        void requestReload();
    }

    /**
     * 数据回调接口，将结果返回调用类
     *
     * @see #statusBack(int, Object)
     */
    interface StatusCallback extends GenericMarker<HomePresenterApi> {

        /**
         * @param statusCode 状态码
         * @param data       返回数据
         */
        void statusBack(int statusCode, Object data);
    }
}

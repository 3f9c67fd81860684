/*
 * Loads the data behind the home and loan-list screens, one HTTP request per method, and reports
 * each outcome to the StatusCallback view as statusBack(code, payload). Where a failure is
 * reported, codes come in pairs: 3000/3001 for user funds, 3010/3011 for statistics, 4030/4031 for
 * notices, 5080/5081 for auto-login, 5100/5101 for loan lists and 910/911 for award picking.
 * Coupons, auto-bid, banners, home loans, amount statistics, latest activity and the opened-loan
 * tab send only a success code and stay silent otherwise. The only state is the view reference,
 * which the two nested callback classes reach through their presenter field.
 */
package app.api;

import cn.evveza.p2p.R;
import cn.evveza.p2p.model.bean.ActivityBean;
import cn.evveza.p2p.model.bean.AllStatisticBean;
import cn.evveza.p2p.model.bean.AutoBidBean;
import cn.evveza.p2p.model.bean.AutoLoginBean;
import cn.evveza.p2p.model.bean.BaseLMBean;
import cn.evveza.p2p.model.bean.BidListBean;
import cn.evveza.p2p.model.bean.CouponDataBean;
import cn.evveza.p2p.model.bean.CurrentTabBean;
import cn.evveza.p2p.model.bean.HomeBannerBean;
import cn.evveza.p2p.model.bean.HomeBidListBean;
import cn.evveza.p2p.model.bean.NoticeListBean;
import cn.evveza.p2p.model.bean.UserFundBean;
import cn.evveza.p2p.model.bean.UserStatisticsBean;

import app.config.LoginState;
import app.contract.CallbackHost;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xwjr.utilcode.okhttp.OkHttpUtils;
import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.GsonUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class HomePresenter implements CallbackHost.HomePresenterApi {

    /**
     * Package-private so NoticeCallback and ReloadCallback can report through presenter.view;
     * every result in this class goes out through it.
     */
    CallbackHost.StatusCallback view;

    public HomePresenter(CallbackHost.StatusCallback view) {
        this.view = view;
    }

    /**
     * reset, detach and onResume have empty bodies, and nothing in this class keeps a handle on
     * the requests it starts.
     */
    @Override
    public void reset() {
    }

    @Override
    public void detach() {
    }

    @Override
    public void onResume() {

    }

    /**
     * Sends 3000 with the whole UserFundBean, not just its data, when the reply succeeds and has
     * data. Every other outcome sends 3001 with an empty string, and a parse failure also shows a
     * toast.
     */
    @Override
    public void loadUserFund() {

        String url = "https://www.lending.example/lanmao/api/user/query/userfund/MYSELF";

        // Every request in this class sends Connection: close, asking that the connection not be
        // kept for reuse.
        OkHttpUtils.get().url(url)
                .addHeader("Connection", "close")
                .build().execute(new StringCallback() {
            // onBefore and onAfter only delegate to the base class, here and in every other
            // callback in this class except ReloadCallback.onAfter.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

                // A network error also sends 3001, with no toast, so the view gets the same code
                // for every kind of failure.
                view.statusBack(3001, "");
            }

            @Override
            public void onResponse(Object response) {

                parseFundData((String) response);
            }

            public void parseFundData(String response) {

                try {
                    UserFundBean userFund = new Gson().fromJson(response, UserFundBean.class);

                    if (userFund.isSuccess()) {
                        if (userFund.getData() != null) {
                            view.statusBack(3000, userFund);
                        } else {
                            view.statusBack(3001, "");
                        }
                    } else {
                        view.statusBack(3001, "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_analyze);
                    view.statusBack(3001, "");
                }
            }
        });
    }

    /**
     * Follows the same pattern as loadUserFund with codes 3010 and 3011: the whole
     * UserStatisticsBean on success, an empty string on any failure.
     */
    @Override
    public void loadUserStatistics() {

        String url = "https://www.lending.example/lanmao/api/user/query/MYSELF/statistics";

        OkHttpUtils.get().url(url)
                .addHeader("Connection", "close")
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

                // As in loadUserFund, a network error sends the failure code without a toast.
                view.statusBack(3011, "");

            }

            @Override
            public void onResponse(Object response) {

                parseStatistics((String) response);
            }

            public void parseStatistics(String response) {

                try {
                    UserStatisticsBean userStatistics = new Gson().fromJson(response, UserStatisticsBean.class);

                    if (userStatistics.isSuccess()) {
                        if (userStatistics.getData() != null) {
                            view.statusBack(3010, userStatistics);
                        } else {
                            view.statusBack(3011, "");
                        }
                    } else {
                        view.statusBack(3011, "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    view.statusBack(3011, "");
                    ToastUtils.showShortToast(R.string.error_data_analyze);
                }
            }

        });
    }

    /**
     * status is appended to the query as given. Only 3020 is ever sent, and it carries getData()
     * rather than the bean; a failed reply, missing data or a network error sends nothing, and
     * only a parse failure shows a toast.
     */
    @Override
    public void loadCouponsByStatus(String status) {

        OkHttpUtils.get().url("https://www.lending.example/lanmao/api/coupon/couponPlacement/queryByStatus/MYSELF?status=" + status + "&isPage=false")
                .addHeader("Connection", "close")
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

                parseCoupons((String) response);

            }

            public void parseCoupons(String response) {

                try {
                    CouponDataBean couponData = new Gson().fromJson(response, CouponDataBean.class);
                    if (couponData.isSuccess()) {
                        if (couponData.getData() != null) {
                            view.statusBack(3020, couponData.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_analyze);
                }
            }

        });

    }

    /**
     * Sends 3030 with the whole AutoBidBean when the reply succeeds and has data; otherwise
     * nothing is reported, and only a parse failure shows a toast.
     */
    @Override
    public void loadAutoBidInfo() {

        OkHttpUtils.get().url("https://www.lending.example/lanmao/api/userAutoBid/info/MYSELF")
                .addHeader("Connection", "close")
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

                parseBidInfo((String) response);
            }

            public void parseBidInfo(String response) {

                try {
                    AutoBidBean autoBid = new Gson().fromJson(response, AutoBidBean.class);
                    if (autoBid.isSuccess()) {
                        if (autoBid.getData() != null) {
                            view.statusBack(3030, autoBid);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_analyze);
                }

            }
        });
    }

    /**
     * The query's square brackets are percent-encoded. The body is a bare JSON array, so a
     * TypeToken for ArrayList<HomeBannerBean> keeps the element type despite erasure.
     */
    @Override
    public void loadBanners() {

        String url = "https://www.lending.example/cmsapi/wp/v2/posts?filter%5Bcategory_name%5D=appbanner";

        OkHttpUtils.get().url(url)
                .addHeader("Connection", "close")
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

                parseBanner((String) response);

            }

            public void parseBanner(String response) {

                List<HomeBannerBean> home = new ArrayList<>();

                try {
                    // Whatever Gson returns replaces the empty list created above. 4000 goes out
                    // only for a non-empty list; an empty array, a null result (whose size() call
                    // throws) or malformed JSON all end with no status code and no toast.
                    home = new Gson().fromJson(response, new TypeToken<ArrayList<HomeBannerBean>>() {
                    }.getType());

                    if (home.size() > 0) {
                        view.statusBack(4000, home);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 5080 carries only the URL string from the reply. 5081 covers a network error, a null bean, a
     * failed reply, missing data, a null URL and a parse failure, and the parse failure also shows
     * a toast.
     */
    @Override
    public void loadAutoLogin() {
        String url = "https://www.lending.example/p2papi/api/scoreShop/autoLogin/MYSELF";

        OkHttpUtils.get().url(url)
                .addHeader("Connection", "close")
                .build().execute(new StringCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

                view.statusBack(5081, "");
            }

            @Override
            public void onResponse(Object response) {

                parseAutoLogin((String) response);
            }

            public void parseAutoLogin(String response) {

                try {

                    AutoLoginBean autoLogin = new Gson().fromJson(response, AutoLoginBean.class);

                    // Each part is checked before getUrl() is read, so a reply lacking data or url
                    // reaches 5081 instead of throwing.
                    if (autoLogin != null && autoLogin.isSuccess() && autoLogin.getData() != null && autoLogin.getData().getUrl() != null) {

                        view.statusBack(5080, autoLogin.getData().getUrl());
                    } else {

                        view.statusBack(5081, "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    view.statusBack(5081, "");
                    ToastUtils.showShortToast(R.string.error_data_analyze);
                }
            }
        });
    }

    @Override
    public void loadHomeBids() {
        // pageSize=3 limits the home list to three loans. The riskType value is taken from
        // LoginState.riskType at call time.
        OkHttpUtils.get().url("https://www.lending.example/lanmao/api/loan/listForIndex?pageSize=3&riskType=" + LoginState.riskType)
                .addHeader("Connection", "close")
                .build().execute(new com.xwjr.utilcode.okhttp.callback.StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                parseResponse((String) response);
            }

            public void parseResponse(String response) {

                try {
                    HomeBidListBean bidList = new Gson().fromJson(response, HomeBidListBean.class);
                    // 4040 carries getData() only when the bean is non-null, successful and has
                    // data; every other outcome is silent apart from the parse-error toast.
                    if (bidList != null && bidList.isSuccess()) {
                        if (bidList.getData() != null) {
                            view.statusBack(4040, bidList.getData());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_analyze);
                }

            }
        });
    }

    /**
     * per_page=3 asks for three posts. 4030 carries the parsed list when it has at least one item;
     * an empty or null list, a parse failure or a network error all send 4031. None of them shows
     * a toast, unlike NoticeCallback.
     */
    @Override
    public void loadNotices() {

        OkHttpUtils.get().url("https://www.lending.example/cmsapi/wp/v2/posts?filter%5Bcategory_name%5D=gonggao&per_page=3")
                .addHeader("Connection", "close")
                .build().execute(new com.xwjr.utilcode.okhttp.callback.StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

                view.statusBack(4031, "");

            }

            @Override
            public void onResponse(Object response) {
                parseNotices((String) response);

            }

            public void parseNotices(String response) {

                try {

                    // GsonToList comes from the utility library, and its result is checked for
                    // null as well as size before use.
                    List<NoticeListBean> notices = GsonUtils.GsonToList(response, NoticeListBean.class);

                    if (notices != null && notices.size() > 0) {
                        view.statusBack(4030, notices);
                    } else {
                        view.statusBack(4031, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.statusBack(4031, "");
                }

            }
        });
    }

    /**
     * 4020 carries the whole AllStatisticBean; any failure, from the network or from parsing, is
     * silent and shows no toast.
     */
    @Override
    public void loadAmountStatistic() {

        OkHttpUtils.get().url("https://www.lending.example/lanmao/api/loan/amount/statistic")
                .addHeader("Connection", "close")
                .build().execute(new com.xwjr.utilcode.okhttp.callback.StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                parseStatistics((String) response);

            }

            public void parseStatistics(String response) {

                try {
                    AllStatisticBean statistic = new Gson().fromJson(response, AllStatisticBean.class);

                    if (statistic != null && statistic.isSuccess()) {

                        if (statistic.getData() != null) {
                            view.statusBack(4020, statistic);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void loadLatestActivity() {
        String url = "https://www.lending.example/apphub/activity/latest/8f930060-de29-11e6-818e-cd9279385fa2";

        OkHttpUtils.get().url(url)
                .addHeader("Connection", "close")
                .build().execute(new com.xwjr.utilcode.okhttp.callback.StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                parseResponse((String) response);
            }

            public void parseResponse(String response) {

                try {
                    ActivityBean latestActivity = new Gson().fromJson(response, ActivityBean.class);

                    // Only isSuccess is checked, so 904 is sent with the whole ActivityBean with
                    // no check on its contents. Anything else, including a null bean that makes
                    // isSuccess throw, is silent.
                    if (latestActivity.isSuccess()) {
                        view.statusBack(904, latestActivity);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The only synchronized method in this class, locking on this presenter while the call runs.
     * 5110 carries getData() when the reply is non-null, successful and has data; every failure is
     * silent and shows no toast.
     */
    public synchronized void loadLocationForOpenedLoan() {
        OkHttpUtils.get().url("https://www.lending.example/lanmao/api/loan/getLocationForOpenedLoan")
                .addHeader("Connection", "close")
                .build().execute(new com.xwjr.utilcode.okhttp.callback.StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {


            }

            @Override
            public void onResponse(Object response) {
                parseCurrentTab((String) response);
            }

            public void parseCurrentTab(String response) {

                try {
                    CurrentTabBean currentTab = new Gson().fromJson(response, CurrentTabBean.class);

                    if (currentTab != null && currentTab.isSuccess() && currentTab.getData() != null) {

                        view.statusBack(5110, currentTab.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The filter callbacks have empty bodies and start no request.
     */
    @Override
    public void onFilterChanged(String value, int position, boolean expand, int type) {

    }

    public void onFilterSelected(String value, int position, boolean isClick) {

    }

    /**
     * The URL is plain concatenation with no separator added, so a getMyFavoriteUrl of ?tab= with
     * currentTab 2 gives .../loan/list?tab=2. tab is never sent to the server; it is only echoed
     * back to the view.
     */
    public void loadBidList(String getMyFavoriteUrl, int currentTab, final int tab) {

        OkHttpUtils.get().url("https://www.lending.example/lanmao/api/loan/list" + getMyFavoriteUrl + currentTab)
                .addHeader("Connection", "close")
                .build().execute(new com.xwjr.utilcode.okhttp.callback.StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

                view.statusBack(5101, "");
            }

            @Override
            public void onResponse(Object response) {

                parsePageData((String) response);
            }

            public void parsePageData(String response) {
                try {
                    BidListBean bidList = new Gson().fromJson(response, BidListBean.class);
                    // Success also needs data, and 5100 carries the results list, not the page
                    // bean. A failed reply toasts the server's hint and sends 5101; a null bean
                    // throws here and takes the catch path, which also sends 5101.
                    if (bidList.isSuccess() && bidList.getData() != null) {
                        // report the tab the results belong to before the results themselves
                        view.statusBack(5126, tab);
                        view.statusBack(5100, bidList.getData().getResults());
                    } else {
                        ToastUtils.showShortToast(bidList.getHint());
                        view.statusBack(5101, "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_analyze);
                    view.statusBack(5101, "");
                }
            }
        });
    }

    /**
     * POSTs a form with type fixed to MayPrivilege and day set to value. 910 with an empty payload
     * means success; 911 follows a network error, a failed reply after its hint is toasted, or a
     * parse failure after the data-error toast.
     */
    @Override
    public void pickAward(String value) {
        OkHttpUtils.post().url("https://www.lending.example/p2papi/api/user/award/pick/MYSELF")
                .addParams("type", "MayPrivilege")
                .addParams("day", value)
                .addHeader("Connection", "close")
                .build().execute(new com.xwjr.utilcode.okhttp.callback.StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {

                view.statusBack(911, "");
            }

            @Override
            public void onResponse(Object response) {
                parseResult((String) response);


            }

            public void parseResult(String response) {

                BaseLMBean result = null;
                try {
                    result = new Gson().fromJson(response, BaseLMBean.class);
                    // If Gson returns null, isSuccess() throws and the catch sends 911.
                    if (result.isSuccess()) {
                        view.statusBack(910, "");
                    } else {
                        ToastUtils.showShortToast(result.getHint());
                        view.statusBack(911, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.statusBack(911, "");
                    ToastUtils.showShortToast(R.string.error_data_analyze);
                }

            }
        });
    }

    /**
     * Starts no request: it sends 5000 to the view straight away, on the caller's thread.
     */
    @Override
    public void prepareBidQueries() {
        view.statusBack(5000, "");
    }


    @Override
    public void requestReload() {

        // Sends 3032, the same code ReloadCallback sends when its request finishes.
        view.statusBack(3032, "");

    }

    /**
     * Notice callback that holds the presenter explicitly and reports through its view. On failure it
     * shows a toast and reports 4031.
     */
    static class NoticeCallback extends StringCallback {
        /**
         * Presenter whose view receives the results; it is set once in the constructor.
         */
        final HomePresenter presenter;

        NoticeCallback(HomePresenter presenter){
            super();
            this.presenter=presenter;
        }

        @Override
        public void onAfter(){
            super.onAfter();
        }

        @Override
        public void onBefore(Request request){
            super.onBefore(request);
        }

        @Override
        public void onError(Call call,Exception e){
            // Shows the network error toast and reports 4031, as loadNotices does.
            ToastUtils.showShortToast(R.string.error_net_connect);
            this.presenter.view.statusBack(4031,"");
        }

        @Override
        public void onResponse(Object response){
            this.parseNotices((String)response);
        }

        /**
         * Works like the inline parser in loadNotices: 4030 with the list when it is non-empty,
         * 4031 for an empty or null list.
         */
        public void parseNotices(String response){
            try{
                List<NoticeListBean> notices=GsonUtils.GsonToList(response,NoticeListBean.class);
                if(notices!=null&&notices.size()>0){
                    this.presenter.view.statusBack(4030,notices);
                }else{
                    this.presenter.view.statusBack(4031,"");
                }
            }catch(Exception e){
                // A parse failure shows a toast and reports 4031.
                e.printStackTrace();
                ToastUtils.showShortToast(R.string.error_data_analyze);
                this.presenter.view.statusBack(4031,"");
            }
        }
    }

    /**
     * Discards the reply body and reports 3032 from onAfter, so the code does not depend on what
     * the body contained.
     */
    static class ReloadCallback extends StringCallback {
        /**
         * Presenter whose view receives 3032.
         */
        final HomePresenter presenter;

        ReloadCallback(HomePresenter presenter){
            super();
            this.presenter=presenter;
        }

        @Override
        public void onAfter(){
            this.presenter.view.statusBack(3032,"");
            super.onAfter();
        }

        @Override
        public void onBefore(Request request){
            super.onBefore(request);
        }

        /**
         * Errors are ignored here; only onAfter reports.
         */
        @Override
        public void onError(Call call,Exception e){
        }

        @Override
        public void onResponse(Object response){
            // The body is cast to String and handed to a method that does nothing with it.
            this.ignoreResponse((String)response);
        }

        public void ignoreResponse(String response){
        }
    }
}

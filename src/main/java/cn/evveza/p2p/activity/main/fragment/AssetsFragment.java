/*
 * Shows the user's asset totals and a two-page pager of account shortcuts, and sends each tap to
 * login, settings or a web page. createView builds a HomePresenter and a PopupWindowHelper that
 * call back into this fragment. initView inflates the pager pages, initData installs them and
 * loads data when logged in, and initListener wires the taps. Responses arrive in statusBack keyed
 * by integer flags, which store each bean, redraw the amounts and end the pull-to-refresh. A
 * background thread flips the pager every six seconds between onResume and onPause.
 */
package cn.evveza.p2p.activity.main.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.ViewListPagerAdapter;

import app.api.AccountStatusLoader;
import app.api.HomePresenter;
import app.config.LoginState;
import app.contract.CallbackHost;
import app.contract.FlagListener;
import app.contract.PopStatusListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.assets.SettingActivity;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.CustomViewPager;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.AutoBidBean;
import cn.evveza.p2p.model.bean.CouponBean;
import cn.evveza.p2p.model.bean.HopeTreasureIndexPageInfoBean;
import cn.evveza.p2p.model.bean.UserFundBean;
import cn.evveza.p2p.model.bean.UserInfo;
import cn.evveza.p2p.model.bean.UserStatisticsBean;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;
import com.xwjr.utilcode.utils.DecimalUtil;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.ToastUtils;
import com.xwjr.utilcode.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产界面
 */
public class AssetsFragment extends BaseFragment implements CallbackHost.StatusCallback,
        PopStatusListener,FlagListener {


    //===================================================================================================================== View
    @Bind(R.id.title_center)
    TextView titleCenter;//上方的title

    @Bind(R.id.title_back)
    RelativeLayout titleBack;//左上角的title按钮
    @Bind(R.id.title_right)
    RelativeLayout titleRight;//右上角的title按钮

    @Bind(R.id.textView_all_assets)
    TextView textViewAllAssets;//总资产数目
    @Bind(R.id.textView_choice_assets)
    TextView textViewChoiceAssets;//可用余额数目
    @Bind(R.id.textView_investedMoney)
    TextView textViewInvestedMoney;//待收本金数目
    @Bind(R.id.textView_grandTotalIncome)
    TextView textViewGrandTotalIncome;//待收总收益

    /**
     * Tapping this row scrolls to the top and opens the income popup through hintView.
     */
    @Bind(R.id.linearLayout_grandTotalIncome)
    LinearLayout linearLayoutGrandTotalIncome;
    /**
     * Tapping this icon scrolls to the top and opens the fund popup through hintView.
     */
    @Bind(R.id.imageView_hint)
    ImageView imageViewHint;

    /**
     * Holds firstPage at index 0 and secondPage at index 1. The page-change listener and the
     * auto-switch handler both assume exactly these two pages.
     */
    @Bind(R.id.linearLayout)
    CustomViewPager viewPager;

    @Bind(R.id.textView_assets_reward)
    TextView textViewAssetsReward;//投资红包数目
    @Bind(R.id.linearLayout_assets_reward)
    LinearLayout linearLayoutAssetsReward;

    @Bind(R.id.imageView_integral_mall)
    ImageView imageViewIntegralMall;
    @Bind(R.id.textView_integral_mall)
    TextView textViewIntegralMall;
    @Bind(R.id.linearLayout_integral_mall)
    LinearLayout linearLayoutIntegralMall;

    @Bind(R.id.linearLayout_vip_center)
    LinearLayout linearLayoutVipCenter;

    @Bind(R.id.hope_treasure_currency)
    LinearLayout hopeTreasureCurrency;

    @Bind(R.id.pullableScrollView)
    PullableScrollView pullableScrollView;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * refreshHeaderView shows this layout only when logged out. Its login and register buttons
     * open page codes 1 and 4, the only codes that skip the login check in openPage.
     */
    @Bind(R.id.relativeLayout_start_earn)
    RelativeLayout relativeLayoutStartEarn;//未登录前的布局
    @Bind(R.id.button_login)
    Button buttonLogin;
    @Bind(R.id.button_register)
    Button buttonRegister;

    /**
     * Position indicator for the pager: onPageSelected paints the selected page's dot black and
     * the other dot gray.
     */
    @Bind(R.id.imageView_dot1)
    ImageView imageViewDot1;
    @Bind(R.id.imageView_dot2)
    ImageView imageViewDot2;

    @Bind(R.id.imageView_eye)
    ImageView imageViewEye;
    @Bind(R.id.linearLayout_invite_friend)
    LinearLayout linearLayoutInviteFriend;
    @Bind(R.id.linearLayout_sign)
    LinearLayout linearLayoutSign;

    @Bind(R.id.assets_view_statusBar)
    View assets_view_statusBar;//假的状态栏

    //ViewPager两个子页面的view
    private View firstPage;
    /**
     * Both pages are inflated in initView and added to the pager in initData, so initView has to
     * run first or the adapter receives null pages.
     */
    private View secondPage;

    //firstPage内的view
    private RelativeLayout autoBidLayout;//自动投标页面布局
    private LinearLayout infoDetailLayout;//信息详情布局
    private LinearLayout investManagerLayout;//投资管理布局
    private LinearLayout rechargeLayout;//充值布局
    /**
     * Marker on the auto-bid item. updateAutoBidView hides it when the auto-bid data reports
     * active and shows it otherwise.
     */
    private ImageView dotImage;

    //secondPage内的view
    private LinearLayout withDrawLayout;//提现布局
    private LinearLayout riskEvaluateLayout;//风险评估布局
    private LinearLayout billLayout;//交易记录布局
    private LinearLayout bankListLayout;//开户行列表布局

    //===================================================================================================================== Parameter
    private HomePresenter presenter;//首页presenter

    /**
     * Created with this fragment as its PopStatusListener. It shows the fund and income popups and
     * the step-specific tips raised by isLoggedIn.
     */
    private PopupWindowHelper hintView;//弹出框

    /**
     * Written by onPageSelected and read by the handler to choose the other page, so it has to
     * follow the pager's real position.
     */
    private int currentPage=0;//当前页面位置
    /**
     * Loop condition of TabSwitchTask. onPause clears it, and onResume sets it again before
     * starting a new thread.
     */
    private boolean tabSwitchEnabled = true;//tab切换开关

    /**
     * The beans start as empty instances rather than null, so the update methods can run before
     * any response has arrived. A read that still fails inside them is caught and logged.
     */
    private UserFundBean fundBean = new UserFundBean();//用户资金信息
    private UserStatisticsBean statisticsBean = new UserStatisticsBean();//用户聚合数据信息
    private HopeTreasureIndexPageInfoBean.ResultBean hopeTreasureBean = new HopeTreasureIndexPageInfoBean.ResultBean();//小金库信息
    private CouponBean couponBean = new CouponBean();//投资红包
    private AutoBidBean autoBidBean = new AutoBidBean();//自动投标信息

    /**
     * Added to totalBalance whenever the total-assets figure is shown. It stays 0 until
     * updateHopeTreasureView parses a value.
     */
    private double hopeTreasureVolume = 0;//小金库总额
    /**
     * Recomputed only by updateChoiceView, and only while amounts are visible.
     * updateTotalAssetsView displays whatever value it last held.
     */
    private double totalBalance;//总资产

    /**
     * Set on the first loadData so the full loading layout appears only once. Later
     * pull-to-refresh reloads skip it.
     */
    private boolean dataLoaded;//加载页面是否完成

    /**
     * When false, every amount view shows the star string instead of a number. The eye icon flips
     * it.
     */
    private boolean amountVisible = true;//金额是否可见

    /**
     * Declared volatile so that writes made on the main thread by onPause or onResume are seen by
     * the running TabSwitchTask. The task exits once this field no longer refers to its own
     * thread.
     */
    private volatile Thread tabSwitchThread;//Tab切换线程

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        presenter = new HomePresenter(this);
        hintView = new PopupWindowHelper(getContext(), this);
        View view = View.inflate(getActivity(), R.layout.fragment_assets, null);
        ButterKnife.bind(this, view);
        return view;
    }

    //===================================================================================================================== 控件处理
    @Override
    protected void initView() {

        // The two pager pages are inflated without a parent, and their shortcut views are looked
        // up by hand here. They are not part of the bound layout, so ButterKnife does not fill
        // them.
        firstPage = View.inflate(getContext(), R.layout.assets_item1, null);

        autoBidLayout = (RelativeLayout) firstPage.findViewById(R.id.itemLayout1);
        dotImage = (ImageView) firstPage.findViewById(R.id.imageView_dot);
        infoDetailLayout = (LinearLayout) firstPage.findViewById(R.id.itemLayout2);
        investManagerLayout = (LinearLayout) firstPage.findViewById(R.id.itemLayout3);
        rechargeLayout = (LinearLayout) firstPage.findViewById(R.id.itemLayout4);

        secondPage = View.inflate(getContext(), R.layout.assets_item2, null);

        withDrawLayout = (LinearLayout) secondPage.findViewById(R.id.itemLayout5);
        riskEvaluateLayout = (LinearLayout) secondPage.findViewById(R.id.itemLayout6);
        billLayout = (LinearLayout) secondPage.findViewById(R.id.itemLayout7);
        bankListLayout = (LinearLayout) secondPage.findViewById(R.id.itemLayout8);

    }

    /**
     * Sizes the placeholder to the window width and the real status-bar height, installs the two
     * pages and draws the header. Drawing the header also starts the first load when logged in.
     * firstPage and secondPage must already exist from initView.
     */
    @Override
    protected void initData() {

        //假的状态栏
        ViewUtil.setViewSize(assets_view_statusBar, ViewUtil.getWindowWidth(), ViewUtil.getStatusBarHeight(getContext()));

        //ViewPager
        List<View> viewList = new ArrayList<>();
        viewList.add(firstPage);
        viewList.add(secondPage);
        // The order of viewList fixes the pager indices: firstPage is 0 and secondPage is 1.
        viewPager.setAdapter(new ViewListPagerAdapter(viewList));

        refreshHeaderView();

        //不允许上拉加载
        pullableScrollView.setCanLoad(false);
        pullToRefreshLayout.setCanSlide(false);

    }

    @Override
    protected void initListener() {

        // Each tap flips amountVisible and swaps the eye icon. It then redraws the four amount
        // views so they switch between numbers and the star string.
        imageViewEye.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (amountVisible) {
                    amountVisible = false;
                    imageViewEye.setImageDrawable(getResources().getDrawable(R.mipmap.assets_unsee));
                } else {
                    amountVisible = true;
                    imageViewEye.setImageDrawable(getResources().getDrawable(R.mipmap.assets_see));
                }

                // updateChoiceView must run before updateTotalAssetsView, because it recomputes
                // totalBalance, which the total-assets view then displays.
                updateChoiceView();
                updateTotalAssetsView();

                updateInvestedMoney();
                updateCurrentMoney();
            }
        });

        //下拉刷新
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down calls presenter.requestReload through loadData. The spinner is
                // finished later by dealDataAfterRequest, when a fund or failure flag arrives in
                // statusBack.
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //这里什么也不干
            }
        });

        //ViewPager的滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so the auto-switch handler can move to the other page from wherever the
                // user last swiped.
                currentPage=position;
                if (position == 0) {
                    imageViewDot1.setImageDrawable(getResources().getDrawable(R.mipmap.assets_dot_black));
                    imageViewDot2.setImageDrawable(getResources().getDrawable(R.mipmap.assets_dot_gray));
                } else {
                    imageViewDot1.setImageDrawable(getResources().getDrawable(R.mipmap.assets_dot_gray));
                    imageViewDot2.setImageDrawable(getResources().getDrawable(R.mipmap.assets_dot_black));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // scrollToTop is posted before the popup opens, so the popup appears with the scroll view
        // at its top.
        imageViewHint.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                scrollToTop();
                hintView.showFundView();
            }
        });

        linearLayoutGrandTotalIncome.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                scrollToTop();
                hintView.showIncomeView();
            }
        });

        //签到
        linearLayoutSign.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                openPage(3);
            }

        });
        //设置页
        titleBack.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                openPage(0);
            }

        });
        //登录
        buttonLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openPage(1);
            }

        });

        //注册
        buttonRegister.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openPage(4);
            }

        });

        //更多
        titleRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openPage(2);
            }

        });

        //我的福利
        linearLayoutAssetsReward.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                openPage(5);
            }

        });

        //会员中心
        linearLayoutVipCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openPage(6);
            }

        });

        hopeTreasureCurrency.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openPage(7);
            }

        });

        //积分商城
        linearLayoutIntegralMall.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                // Requires a login. The presenter's auto-login request is answered in statusBack,
                // where flag 5080 opens the returned object as a URL in the web view and flag 5081
                // ends the refresh.
                if (LoginState.requireLogin(getActivity())) {
                    presenter.loadAutoLogin();
                }
            }

        });

        // Auto-bid, investment management, recharge, withdrawal, bill and bank-list open only when
        // showEnterprisePrompt returns false. Info detail, risk evaluation and invite friend skip
        // that check.
        autoBidLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginState.showEnterprisePrompt(getActivity())) {
                    openPage(9);
                }
            }
        });
        infoDetailLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openPage(16);
            }
        });
        investManagerLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginState.showEnterprisePrompt(getActivity())) {
                    openPage(12);
                }
            }
        });
        rechargeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginState.showEnterprisePrompt(getActivity())) {
                    openPage(8);
                }
            }
        });
        withDrawLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginState.showEnterprisePrompt(getActivity())) {
                    openPage(10);
                }
            }
        });
        riskEvaluateLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openPage(15);
            }
        });
        billLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginState.showEnterprisePrompt(getActivity())) {
                    openPage(11);
                }
            }
        });
        bankListLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginState.showEnterprisePrompt(getActivity())) {
                    openPage(13);
                }
            }
        });
        linearLayoutInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(14);
            }
        });
    }

    //数据回调
    @Override
    public void statusBack(int flag, Object object) {
        // Each case casts object to the bean its flag carries. A wrong type, or any failure while
        // redrawing, lands in that case's catch, which logs and shows the data-error toast.
        // Unlisted flags are ignored.
        switch (flag) {
            case 3000:
                try {
                    fundBean = (UserFundBean) object;
                    updateChoiceView();
                    updateTotalAssetsView();

                    updateInvestedMoney();
                    updateCurrentMoney();

                    // Only the fund response finishes the refresh with type 1 and hides the
                    // loading layout. Statistics, coupon and auto-bid responses redraw their views
                    // without ending the refresh.
                    dealDataAfterRequest(1);
                } catch (Exception e) {
                    LogUtils.i("AssetsFragment--statusBack");
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            case 3010:
                try {
                    // Statistics redraw only the income and total-assets views. The principal and
                    // available amounts come from fundBean alone.
                    statisticsBean = (UserStatisticsBean) object;
                    updateChoiceView();
                    updateTotalAssetsView();
                } catch (Exception e) {
                    LogUtils.i("AssetsFragment--statusBack");
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;

            case 3020:
                try {
                    couponBean = (CouponBean) object;
                    updateCouponView();
                } catch (Exception e) {
                    LogUtils.i("AssetsFragment--statusBack");
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;

            case 3030:
                try {
                    autoBidBean = (AutoBidBean) object;
                    updateAutoBidView();
                } catch (Exception e) {
                    LogUtils.i("AssetsFragment--statusBack");
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;

            case 5080:
                try {
                    // The URL is passed as String.valueOf(object), so a null object becomes the
                    // text "null" rather than an exception.
                    Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                    intent.putExtra("WebFrom", "WebFrom_AutoLogin");
                    intent.putExtra("WebFrom_AutoLoginUrl", String.valueOf(object));
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.i("AssetsFragment--statusBack");
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;

            // These flags end the refresh with type 2 and dismiss the loading layout, leaving the
            // current beans and views unchanged.
            case 3001:
            case 3011:
            case 5081:
                try {
                    dealDataAfterRequest(2);
                } catch (Exception e) {
                    LogUtils.i("AssetsFragment--statusBack");
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;

            // Same handling as the flags above, but the login-expired toast is shown first.
            case 3021:
            case 3031:
                try {

                    ToastUtils.showShortToast(R.string.login_expire);
                    dealDataAfterRequest(2);
                } catch (Exception e) {
                    LogUtils.i("AssetsFragment--statusBack");
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;

            // Sends the full set of data requests in getHttpData.
            case 3032:
                try {
                    getHttpData();
                } catch (Exception e) {
                    LogUtils.i("AssetsFragment--statusBack");
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
        }
    }

    @Override
    public void popStatusBack(int flag, Object object) {

    }

    /**
     * Counts account-status callbacks since checkLogin last reset it. statusFlagBack acts only
     * when the count is exactly 3, so callbacks past the third open nothing until the next reset.
     */
    private int dataBackCount = 0;

    /**
     * Callback of the AccountStatusLoader that checkLogin started, with flag set to the deferred
     * openPage code. Each call for codes 8 to 12 adds one to dataBackCount. On the third call, if
     * isLoggedIn now passes, it starts the same page openPage would have opened. Codes 8 and 9
     * also need showInvestorPrompt here, while openPage checks that only for code 9. The request
     * codes match openPage, so onActivityResult reloads the same data.
     */
    @Override
    public void statusFlagBack(int flag, Object object) {
        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
        LogUtils.i("dataBackTimes:"+dataBackCount);
        switch (flag) {
            case 8:
                dataBackCount++;
                // Example: checkLogin(10) resets the count to 0. Callbacks 1 and 2 do nothing.
                // Callback 3 opens the withdraw page if currentStep() is now 0; otherwise
                // isLoggedIn shows the tip for that step.
                if (dataBackCount == 3) {
                    if (isLoggedIn()) {
                        if(LoginState.showInvestorPrompt(getContext())){
                            intent.putExtra("WebFrom", "WebFrom_Recharge");
                            startActivityForResult(intent, 6006);
                        }
                    }
                }
                break;
            case 9:
                dataBackCount++;
                if (dataBackCount == 3) {
                    if (isLoggedIn()) {
                        if(LoginState.showInvestorPrompt(getContext())) {
                            intent.putExtra("WebFrom", "WebFrom_AutoBid");
                            startActivityForResult(intent, 6005);
                        }
                    }
                }
                break;
            case 10:
                dataBackCount++;
                if (dataBackCount == 3) {
                    if (isLoggedIn()) {
                        intent.putExtra("WebFrom", "WebFrom_WithDraw");
                        startActivityForResult(intent, 6006);
                    }
                }
                break;
            case 11:
                dataBackCount++;
                if (dataBackCount == 3) {
                    if (isLoggedIn()) {
                        intent.putExtra("WebFrom", "WebFrom_Bill");
                        startActivity(intent);
                    }
                }
                break;
            case 12:
                dataBackCount++;
                if (dataBackCount == 3) {
                    if (isLoggedIn()) {
                        intent.putExtra("WebFrom", "WebFrom_InvestManager");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reloads only what the closed page could have changed: 6001 reloads coupons, 6005 auto-bid,
     * and 6006 fund and statistics. Codes 6000, 6002 and 6009 fall to default and reload nothing.
     * resultCode is not checked, so a cancelled page also triggers the reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            LogUtils.i("AssetsFragmentBack:onActivityResult");
            switch (requestCode) {
                case 6001:
                    presenter.loadCouponsByStatus("PLACED");
                    break;

                case 6005:
                    presenter.loadAutoBidInfo();

                    break;


                case 6006:
                    presenter.loadUserFund();
                    presenter.loadUserStatistics();
                    break;


                default:
                    break;
            }

        } catch (Exception e) {
            LogUtils.i("AssetsFragment--onActivityResult");
        }
    }

    //===================================================================================================================== 自定义方法
    //滚动到顶部
    private void scrollToTop() {
        // post defers fullScroll(FOCUS_UP) to the scroll view's message queue, so it runs after
        // pending layout and scrolls over measured content.
        pullableScrollView.post(new Runnable() {
            public void run() {
                pullableScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    //===================================================================================================================== 页面跳转
    private void openPage(int pageType) {
        // Maps a page code to an activity. Code 1 (login) and code 4 (register) open
        // LoginRegisterActivity directly. Code 0 opens SettingActivity, and the other codes open
        // MyWebViewActivity with a WebFrom extra naming the page. Every code except 1 and 4 first
        // needs LoginState.requireLogin to return true. Codes 8 to 12 also go through checkLogin,
        // which may defer the page to statusFlagBack. Codes 5, 6, 7, 8, 9, 10 and 15 use
        // startActivityForResult and report back to onActivityResult. An unknown code opens
        // nothing after the login check.
        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
        switch (pageType) {
            case 1:
                startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                break;
            // The LoginActivityFrom extra tells this entry apart from code 1, which sends no
            // extra.
            case 4:
                Intent registerIntent = new Intent(getActivity(), LoginRegisterActivity.class);
                registerIntent.putExtra("LoginActivityFrom", "LoginActivityFromRegister");
                startActivity(registerIntent);
                break;
            default:
                if (LoginState.requireLogin(getActivity())) {

                    switch (pageType) {
                        case 0:
                            startActivity(new Intent(getActivity(), SettingActivity.class));
                            break;

                        case 2:
                            intent.putExtra("WebFrom", "WebFrom_More");
                            startActivity(intent);
                            break;

                        case 3:
                            intent.putExtra("WebFrom", "WebFrom_Sign");
                            startActivity(intent);
                            break;

                        case 5:
                            intent.putExtra("WebFrom", "WebFrom_Coupon");
                            startActivityForResult(intent, 6001);
                            break;

                        case 6:

                            intent.putExtra("WebFrom", "WebFrom_MemberCenter");
                            startActivityForResult(intent, 6000);
                            break;

                        case 7:
                            intent.putExtra("WebFrom", "WebFrom_MemberCurrency");
                            startActivityForResult(intent, 6002);
                            break;

                        case 8:
                            if (checkLogin(8)) {
                                intent.putExtra("WebFrom", "WebFrom_Recharge");
                                startActivityForResult(intent, 6006);
                            }
                            break;
                        //自动投标
                        case 9:
                            // Auto-bid needs both a completed account step and showInvestorPrompt
                            // returning true.
                            if (checkLogin(9)) {
                                if(LoginState.showInvestorPrompt(getContext())){
                                    intent.putExtra("WebFrom", "WebFrom_AutoBid");
                                    startActivityForResult(intent, 6005);
                                }
                            }
                            break;

                        case 10:
                            if (checkLogin(10)) {
                                intent.putExtra("WebFrom", "WebFrom_WithDraw");
                                startActivityForResult(intent, 6006);

                            }
                            break;
                        case 11:
                            if (checkLogin(11)) {
                                intent.putExtra("WebFrom", "WebFrom_Bill");
                                startActivity(intent);
                            }
                            break;
                        case 12:
                            if (checkLogin(12)) {
                                intent.putExtra("WebFrom", "WebFrom_InvestManager");
                                startActivity(intent);
                            }
                            break;

                        case 13:
                            intent.putExtra("WebFrom", "WebFrom_BankDepList");
                            startActivity(intent);
                            break;

                        case 14:
                            intent.putExtra("WebFrom", "WebFrom_InviteFriend");
                            startActivity(intent);
                            break;

                        case 15:
                            intent.putExtra("WebFrom", "WebFrom_RiskEvaluate");
                            startActivityForResult(intent, 6009);
                            break;
                        case 16:
                            intent.putExtra("WebFrom", "WebFrom_InfoDetail");
                            startActivity(intent);
                            break;
                    }
                }
        }

    }

    /**
     * Returns true when LoginState.currentStep() is 0, so openPage continues at once. Otherwise it
     * returns false and starts an AccountStatusLoader, with this fragment as listener and flag as
     * the page code. The page can then be opened later from statusFlagBack.
     */
    private boolean checkLogin(int flag) {
        boolean returnResult = false;
        if (LoginState.currentStep() == 0) {
            returnResult = true;

        } else {
            // Reset before loading so that the count of three starts fresh for this request.
            dataBackCount = 0;
            AccountStatusLoader loader = new AccountStatusLoader(this);
            loader.loadAllWithFlag(flag);
        }

        return returnResult;
    }

    /**
     * Unlike checkLogin, this starts no loading. For any step other than 0 it shows hintView's tip
     * for that step and returns false.
     */
    private boolean isLoggedIn() {
        boolean returnValue;
        if (LoginState.currentStep() == 0) {
            returnValue = true;
        } else {
            hintView.showTipByType(LoginState.currentStep());
            returnValue = false;
        }

        return returnValue;
    }

    /**
     * Same rule as isLoggedIn: step 0 passes, and any other step shows its tip and fails.
     */
    private boolean isLoggedInWithHint() {
        boolean returnValue;

        if (LoginState.currentStep() == 0) {
            returnValue = true;
        } else {
            hintView.showTipByType(LoginState.currentStep());
            returnValue = false;
        }

        return returnValue;
    }





    /**
     * Example: the 11-character value 12345678901 becomes 123, then the psd string, then 8901, so
     * indices 3 to 6 are hidden. Any other length is returned unchanged. A null mobile throws, and
     * refreshHeaderView catches that.
     */
    private String maskMobile(String mobile) {
        String mobileString;
        if (mobile.length() == 11) {
            mobileString = mobile.substring(0, 3) + getString(R.string.psd) + mobile.substring(7, 11);
        } else {
            mobileString = mobile;
        }

        return mobileString;
    }

    /**
     * When logged in, hides the logged-out layout and shows the masked mobile as the title. It
     * shows the coupon row only if checkInvestorData passes, then starts loadData. When logged
     * out, resets the texts to zero and shows the login/register layout. An exception stops at the
     * failing step and is only logged.
     */
    private void refreshHeaderView(){
        try {
            if (LoginState.loggedIn) {
                relativeLayoutStartEarn.setVisibility(View.GONE);//布局隐藏显示
                titleCenter.setText(maskMobile(UserInfo.getInstance().getUser().getMobile()));

                if (LoginState.checkInvestorData()) {
                    linearLayoutAssetsReward.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutAssetsReward.setVisibility(View.GONE);
                }

                loadData();
            } else {
                clearView();
                relativeLayoutStartEarn.setVisibility(View.VISIBLE);//布局隐藏显示

            }
        } catch (Exception e) {
            LogUtils.i("AssetsFragment--updateDefaultView");
        }
    }
    /**
     * Resets the title and amount texts to their zero strings. The eye state, the dot markers and
     * the stored beans keep their values.
     */
    private void clearView() {
        try {
            titleCenter.setText(R.string.assets);
            textViewAssetsReward.setText(R.string.zero);
            textViewGrandTotalIncome.setText(R.string.text_zero);
            textViewChoiceAssets.setText(R.string.text_zero);
            textViewAllAssets.setText(R.string.text_zero);
            textViewInvestedMoney.setText(R.string.text_zero);
        } catch (Exception e) {
            LogUtils.i("AssetsFragment--clearView");
        }
    }

    //=====================================================================================================================数据处理
    private void loadData() {
        // The loading layout is shown only on the first call, but every call asks the presenter to
        // reload. dealDataAfterRequest hides the loading layout later.
        try {
            if (!dataLoaded) {
                showLoadingLayout();
                dataLoaded = true;
            }

            presenter.requestReload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests fund, statistics and auto-bid data every time, and coupons only when
     * checkInvestorData passes. That is the same rule refreshHeaderView uses to show the coupon
     * row. statusBack flag 3032 leads here.
     */
    private void getHttpData() {
        try {
            presenter.loadUserFund();
            presenter.loadUserStatistics();

            if (LoginState.checkInvestorData()) {
                presenter.loadCouponsByStatus("PLACED");
            }

            presenter.loadAutoBidInfo();

        } catch (Exception e) {
            LogUtils.i("AssetsFragment--getHttpData");
        }
    }

    /**
     * Recomputes totalBalance and writes the total income text. When amounts are hidden, the
     * income shows the star string and totalBalance keeps its previous value.
     */
    private void updateChoiceView() {
        try {

            if (amountVisible) {
                try {
                    // Example: available 100, outstanding interest 5, outstanding principal 900
                    // and frozen 50 give totalBalance 1055. If either bean's data is missing, the
                    // inner catch skips the sum and totalBalance stays as it was.
                    totalBalance = (fundBean.getData().getAvailableAmount() + statisticsBean.getData().getInvest().getOutstandingInterest()
                            + statisticsBean.getData().getInvest().getOutstandingPrincipal() + statisticsBean.getData().getInvest
                            ().getInvestFrozenAmount());

                    textViewGrandTotalIncome.setText(DecimalUtil.keep2nb(statisticsBean.getData().getInvest().getInvestInterestAmount()));

                } catch (Exception e) {
                    LogUtils.i("AssetsFragment--updateChoiceView--isCanSeeMoney");
                }
            } else {
                textViewGrandTotalIncome.setText(R.string.star);
            }

        } catch (Exception e) {
            LogUtils.i("AssetsFragment--updateChoiceView");
        }
    }

    /**
     * Outstanding principal is read from fundBean, not from the statistics bean used for the
     * total.
     */
    private void updateInvestedMoney() {
        try {
            if (amountVisible) {

                textViewInvestedMoney.setText(DecimalUtil.keep2nb(fundBean.getData().getOutstandingPrincipal()));

            } else {
                textViewInvestedMoney.setText(R.string.star);
            }
        } catch (Exception e) {
            LogUtils.i("AssetsFragment--updateInvestedMoney");
        }

    }

    /**
     * Draws only the available amount, or the star string when amounts are hidden.
     */
    private void updateCurrentMoney() {
        try {
            if (amountVisible) {
                textViewChoiceAssets.setText(DecimalUtil.keep2nb(fundBean.getData().getAvailableAmount()));
            } else {
                textViewChoiceAssets.setText(R.string.star);
            }
        } catch (Exception e) {
            LogUtils.i("AssetsFragment--updateCurrentMoney");
        }
    }

    /**
     * Parses the treasure total with Double.valueOf. A null or non-numeric value throws, is
     * logged, and leaves hopeTreasureVolume unchanged.
     */
    private void updateHopeTreasureView() {
        try {

            hopeTreasureVolume = Double.valueOf(hopeTreasureBean.getTotalVol());
        } catch (Exception e) {
            LogUtils.i("AssetsFragment--updateHopeTreasureView");
        }
    }

    /**
     * Shows totalBalance plus hopeTreasureVolume, for example 1055 + 0 = 1055. It does not
     * recompute totalBalance, so updateChoiceView has to run first.
     */
    private void updateTotalAssetsView() {
        try {
            if (amountVisible) {
                textViewAllAssets.setText(DecimalUtil.keep2nb(totalBalance + hopeTreasureVolume));
            } else {
                textViewAllAssets.setText(R.string.star);
            }


        } catch (Exception e) {
            LogUtils.i("AssetsFragment--updateTotalAssetsView");
        }
    }

    /**
     * Shows the coupon total size as a plain integer string.
     */
    private void updateCouponView() {
        try {
            textViewAssetsReward.setText(String.valueOf(couponBean.getTotalSize()));
        } catch (Exception e) {
            LogUtils.i("AssetsFragment--updateCouponView");
        }
    }

    /**
     * If the auto-bid data is missing, the exception is logged and the marker keeps its current
     * visibility.
     */
    private void updateAutoBidView(){
        try{
            if(autoBidBean.getData().isActive()){
                dotImage.setVisibility(View.GONE);
            }else{
                dotImage.setVisibility(View.VISIBLE);
            }

        }catch(Exception e){
            LogUtils.i("AssetsFragment--updateAutoBidView");
        }
    }






    //请求后的处理
    private void dealDataAfterRequest(int type) {
        // Called with 1 after fund data and with 2 after failure flags, which pass 0 and 1 to
        // refreshFinish. Any other type only dismisses the loading layout.
        try {
            switch (type) {
                case 1:
                    pullToRefreshLayout.refreshFinish(0);
                    break;
                case 2:
                    pullToRefreshLayout.refreshFinish(1);
                    break;
            }

            dismissLoadingLayout();

        } catch (Exception e) {
            LogUtils.i("AssetsFragment--dealDataAfterRequest");
        }
    }

    //===================================================================================================================== 自动跳转
    private class TabSwitchTask implements Runnable {

        /**
         * Loops until onPause clears tabSwitchEnabled or replaces tabSwitchThread. Each pass
         * sleeps 6000 ms and sends message 1 to the handler, which switches pages on the handler's
         * thread, since views must not be touched from this one. The interrupt from onPause breaks
         * the sleep, the exception is logged, and the loop test then ends the thread.
         */
        @Override
        public void run() {

            // 暂停时线程被换下（tabSwitchThread不再是它），即退出
            while (tabSwitchEnabled && tabSwitchThread == Thread.currentThread()) {
                try {
                    LogUtils.i("AssetsFragment--倒计时切换tab");
                    Thread.sleep(6000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.i("AssetsFragment--Thread5s");
                }
            }
        }

    }

    /**
     * 消息处理
     */
    Handler handler = new Handler() {

        // Message 1 animates the pager to the page other than currentPage, so the two pages
        // alternate; other values are ignored. The Handler was built with no Looper argument, so
        // it runs on the thread that constructed the fragment.
        @Override
        public void handleMessage(Message msg) {

            try {
                switch (msg.what) {

                    case 1:
                        if (currentPage == 0) {
                            viewPager.setCurrentItem(1, true);
                        } else {
                            viewPager.setCurrentItem(0, true);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

                LogUtils.i("AssetsFragment--handler");
            }
        }

    };

    /**
     * Clears the flag before interrupting, so the worker fails the loop test and exits once woken
     * from its sleep. Nulling the field lets onResume create a new thread.
     */
    @Override
    public void onPause() {
        super.onPause();
        try{
            if(tabSwitchThread != null){
                //停止自动切换，onResume时重新创建线程
                tabSwitchEnabled = false;
                tabSwitchThread.interrupt();
                tabSwitchThread = null;
            }
        }catch(Exception e){
            LogUtils.i("AssetsFragment--onPause");
        }
    }

    /**
     * Creates and starts the tab-switch thread; onPause stops it, so each resume starts a new one.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            if(tabSwitchThread == null){
                // A new Thread is built each time, because a Thread that has finished cannot be
                // started again.
                tabSwitchThread = new Thread(new TabSwitchTask());
                // Set before start so the first loop test sees it true.
                tabSwitchEnabled = true;
                tabSwitchThread.start();
            }else{
                tabSwitchThread.notify();
            }
        }catch(Exception e){
            LogUtils.i("AssetsFragment--onResume\n");
        }
    }


}

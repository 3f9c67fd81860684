/*
 * Builds a home screen with a banner, a rotating notice strip, the total invested amount, a novice
 * bid, lists of personal and corporate bids, and shortcuts to other tabs and web pages. Views are
 * bound in createView and set up in initData, which then calls loadData to ask HomePresenter for
 * notices, the amount statistic, banners and bid queries. Each answer comes back through
 * statusBack with an integer flag that decides how obj is cast and which views change. The
 * bid-query answer (5000) starts a second request for the home bid lists. Scrolling fades the
 * title bar in and switches the status bar style according to how far the banner has scrolled
 * away.
 */
package cn.evveza.p2p.activity.main.fragment;

import adapter.BidListFactory;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.api.HomePresenter;
import app.bid.LoanQueryBuilder;
import app.config.AppConfig;
import app.config.LoginState;
import app.contract.CallbackHost;
import app.util.ImmersiveHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.main.MainActivity;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.autoscroll.HomeBannerView;
import cn.evveza.p2p.model.bean.AllStatisticBean;
import cn.evveza.p2p.model.bean.ChoiceBidListBean;
import cn.evveza.p2p.model.bean.HomeBannerBean;
import cn.evveza.p2p.model.bean.HomeBidBean;
import cn.evveza.p2p.model.bean.HomeBidListBean;
import cn.evveza.p2p.model.bean.NoticeListBean;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;
import com.xwjr.utilcode.utils.DecimalUtil;
import com.xwjr.utilcode.utils.ToastUtils;
import com.xwjr.utilcode.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseFragment implements CallbackHost.StatusCallback {

    @Bind(R.id.view_statusBar)
    View viewStatusBar;
    @Bind(R.id.relativeLayout_banner)
    RelativeLayout relativeLayoutBanner;
    @Bind(R.id.listView_novice)
    ListView listViewNovice;
    @Bind(R.id.listView_hopePlan)
    ListView listViewHopePlan;
    @Bind(R.id.listView_choice)
    ListView listViewChoice;
    @Bind(R.id.listView_transfer)
    ListView listViewTransfer;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.pullableScrollView)
    PullableScrollView pullableScrollView;
    @Bind(R.id.textView_financingAmount)
    TextView textViewFinancingAmount;
    @Bind(R.id.relativeLayout_hopePlan)
    RelativeLayout relativeLayoutHopePlan;
    @Bind(R.id.relativeLayout_choiceBid)
    RelativeLayout relativeLayoutChoiceBid;
    @Bind(R.id.relativeLayout_transfer)
    RelativeLayout relativeLayoutTransfer;
    @Bind(R.id.linearLayout_title)
    LinearLayout linearLayout_title;
    @Bind(R.id.relativeLayout_article2)
    RelativeLayout relativeLayoutArticle2;
    @Bind(R.id.relativeLayout_article)
    RelativeLayout relativeLayoutArticle;
    @Bind(R.id.relativeLayout_inviteFriend)
    RelativeLayout relativeLayoutInviteFriend;
    @Bind(R.id.textFlipper)
    ViewFlipper textFlipper;
    @Bind(R.id.linearLayout_notice)
    LinearLayout linearLayoutNotice;

    /**
     * Created with this fragment as its callback, so every request it makes reports back through
     * statusBack.
     */
    private HomePresenter presenter;
    /**
     * Measured banner height in pixels, used as the scroll distance over which the title fades in;
     * it stays 0 until setupBanner runs.
     */
    private int bannerHeight;
    /**
     * Replaced by the list received with flag 4000; the empty list made in createView only stands
     * in until then.
     */
    private List<HomeBannerBean> banners;
    private HomeBidBean homeBid;
    private AllStatisticBean statistic;
    private List<HomeBidBean.DataBean.ContentBean> bidContents;
    /**
     * Set by the first loadData call so the full loading layout is shown once, not on every later
     * pull-to-refresh.
     */
    private boolean initialized;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        ImmersiveHelper.setImmersive(getActivity());
        bidContents = new ArrayList<>();
        banners = new ArrayList<>();
        // The presenter needs the fragment as its callback, so it is made here before any load can
        // be requested.
        presenter = new HomePresenter(this);
        View v = View.inflate(getActivity(), R.layout.fragment_home2, null);
        //绑定控件
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Without immersive support the status bar spacer gets a tinted background.
        if (!ImmersiveHelper.isSupported()) {
            viewStatusBar.setBackgroundResource(R.color.transparent33);
        }
        //自定义状态栏高度的控件
        ViewUtil.setViewSize(viewStatusBar, ViewUtil.getWindowWidth(), ViewUtil.getStatusBarHeight(getContext()));
        //设置PullToRefreshLayout是否下拉刷新，true表示下拉，false不下拉刷新
        pullToRefreshLayout.setCanSlide(false);
        //动态设置banner的宽高
        ViewUtil.setViewRelativeWidthHeight(relativeLayoutBanner, 0, (int) (ViewUtil.getWindowWidth() * ViewUtil.getWeight(400)));
        //PullableScrollView 去除上拉刷新
        pullableScrollView.setCanLoad(false);

        loadData();
    }

    //控件的监听（点击，下拉刷新，上拉加载更多）
    @Override
    protected void initListener() {
        //邀请好友
        relativeLayoutInviteFriend.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Inviting friends needs an account, so a user who is not logged in is sent to the
                // login and register screen instead.
                if (LoginState.loggedIn) {
                    Intent mIntent = new Intent(getActivity(), MyWebViewActivity.class);
                    mIntent.putExtra("WebFrom", "WebFrom_InviteFriend");
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                }
            }
        });

        //下拉刷新 上拉加载的回调函数
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

        // 监听scrollview的滑动即ScrollView滚动的位置把状态栏（系统设置）颜色和标题导航栏对应的透明度渐变
        pullableScrollView.setScrollViewListener(new PullableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Scroll progress relative to the banner height. With bannerHeight 400 and y 200,
                // f is 0.5. bannerHeight stays 0 until setupBanner runs, so f becomes infinite or
                // NaN before any banner has loaded; both are taken as 1.0 below.
                double f = (double) y / bannerHeight;
                if (f > 1.0 || Double.isNaN(f)) f = 1.0;

                // The status bar style flips halfway through the banner: with bannerHeight 400, y
                // 100 gives f 0.25 and a dark bar, while y 300 gives 0.75 and a light one. The
                // title alpha follows f, so it reaches full opacity once the whole banner has
                // scrolled away.
                if (f < 0.5f) {
                    ImmersiveHelper.setDarkStatusBar(getActivity());
                } else {
                    ImmersiveHelper.setLightStatusBar(getActivity());
                }
                linearLayout_title.setAlpha((float) f);
            }
        });

        //精选标
        relativeLayoutChoiceBid.setOnClickListener(new OnSingleClickListener() {
            // The cast assumes the hosting activity is MainActivity; tab 0 is the choice bid list
            // and tab 1 is the plan list.
            @Override
            public void onSingleClick(View view) {
                ((MainActivity) getActivity()).getDataForTab(0);
            }
        });
        //定期计划
        relativeLayoutHopePlan.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ((MainActivity) getActivity()).getDataForTab(1);
            }
        });
        //转让专区
        relativeLayoutTransfer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ((MainActivity) getActivity()).gotoChoiceFragment("TransferFragment");
            }
        });

        //公告
        relativeLayoutArticle.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openNewsPage();
            }
        });
        relativeLayoutArticle2.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openNewsPage();
            }
        });

    }

    /**
     * 接口回调接收返回数据的
     */
    @Override
    public void statusBack(int flag, Object obj) {
        try {
            // Results can arrive after the fragment has been detached or its views unbound. A null
            // context or unbound views mean there are no views to update, so the result is dropped.
            if (null != getContext() && null != relativeLayoutBanner) {
                switch (flag) {
                    case 4000:
                        // The old list is cleared before the reference is replaced. An empty
                        // result leaves the banner area and its old views as they were.
                        banners.clear();
                        //刷新广告
                        banners = (List<HomeBannerBean>) obj;
                        if (banners.size() > 0) {
                            relativeLayoutBanner.setVisibility(View.VISIBLE);
                            // The banner is built only after the area is made visible, since
                            // setupBanner measures its height.
                            setupBanner();
                        }
                        break;
                    case 4020:
                        statistic = (AllStatisticBean) obj;
                        // Any failure while reading or formatting the amount only clears the text
                        // inside updateFinancingAmount, so it never reaches this catch.
                        updateFinancingAmount();
                        break;
                    case 4030:
                        // The notice area is shown before its views are added. Each 4030 result
                        // replaces the views in the flipper.
                        linearLayoutNotice.setVisibility(View.VISIBLE);
                        textFlipper.removeAllViews();
                        List<NoticeListBean> list = (List<NoticeListBean>) obj;
                        showNotices(list);
                        break;
                    case 4031:
                        linearLayoutNotice.setVisibility(View.GONE);
                        break;
                    // Each section is shown only when its own list has entries, yet both adapters
                    // are set every time, so an empty result still replaces the old rows.
                    case 4040:
                        if (((HomeBidListBean.DataBean) obj).getPersList().size() > 0) {
                            relativeLayoutChoiceBid.setVisibility(View.VISIBLE);
                        } else {
                            relativeLayoutChoiceBid.setVisibility(View.GONE);
                        }
                        if (((HomeBidListBean.DataBean) obj).getCorpList().size() > 0) {
                            relativeLayoutHopePlan.setVisibility(View.VISIBLE);
                        } else {
                            relativeLayoutHopePlan.setVisibility(View.GONE);
                        }
                        BidListFactory.setPerBidAdapter(getActivity(), listViewChoice, null, ((HomeBidListBean.DataBean) obj).getPersList());
                        BidListFactory.setCorBidAdapter(getActivity(), listViewHopePlan, null, ((HomeBidListBean.DataBean) obj).getCorpList());
                        break;
                    case 5000:
                        // The three loan queries are stored in AppConfig before loadHomeBids is
                        // requested.
                        AppConfig.openedQuery = new LoanQueryBuilder().getOpenedQuery();
                        AppConfig.scheduledQuery = new LoanQueryBuilder().getScheduledQuery();
                        AppConfig.defaultQuery = new LoanQueryBuilder().getDefaultQuery();
                        presenter.loadHomeBids();
                        break;
                    case 5016:
                        //新手标
                        List<ChoiceBidListBean.ResultsBean> noviceBid = new ArrayList<>();
                        // Only the first bid of the result is kept, so the novice list shows at
                        // most one row and is hidden when the result is empty.
                        if (((List<HomeBidBean.DataBean.ContentBean>) obj).size() > 0) {
                            noviceBid.add(((List<HomeBidBean.DataBean.ContentBean>) obj).get(0));
                        }
                        if (noviceBid.size() > 0) {
                            listViewNovice.setVisibility(View.VISIBLE);
                        } else {
                            listViewNovice.setVisibility(View.GONE);
                        }
                        BidListFactory.setNoviceAdapter(getActivity(), listViewNovice, null, noviceBid);
                        break;
                    default:
                        break;
                }

                // These run after every flag, including unknown ones, so the first answer of any
                // kind ends the pull-to-refresh and hides the loading layout.
                finishRefresh(0);
                dismissLoadingLayout();
            }
        } catch (Exception e) {
            // A result of an unexpected type fails its cast and lands here, which also skips
            // finishRefresh and dismissLoadingLayout for that answer.
            ToastUtils.showShortToast(R.string.error_data_deal);
        }
    }

    private void showNotices(List<NoticeListBean> list) {
        // Each notice becomes one single-line, end-ellipsized TextView that opens the news page.
        // An empty list leaves the flipper empty while the notice area stays visible.
        for (NoticeListBean bean : list) {
            TextView tv = new TextView(getContext());
            tv.setText(bean.getTitle().getRendered());
            tv.setTextSize(13);
            tv.setTextColor(getResources().getColor(R.color.text666));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    openNewsPage();
                }
            });
            textFlipper.addView(tv);
        }
    }

    private void updateFinancingAmount() {
        try {
            // The amount is converted to a double before formatting; a null statistic, missing
            // data or an unparsable value clears the text instead of showing a stale one.
            textViewFinancingAmount.setText(DecimalUtil.keep0nbSeparate(Double.valueOf(statistic.getData().getInvestAmount())));
        } catch (Exception e) {
            textViewFinancingAmount.setText("");
            e.printStackTrace();
        }
    }

    private void loadData() {
        if (!initialized) {
            showLoadingLayout();
            initialized = true;
        }
        // The four requests are sent together, and statusBack handles their answers in whatever
        // order they arrive.
        presenter.loadNotices();
        presenter.loadAmountStatistic();
        presenter.loadBanners();//加载广告图
        presenter.prepareBidQueries();
    }

    /**
     * 开始自动轮播banner
     */
    private void setupBanner() {
        // Earlier banner views are removed first, so repeated banner results do not stack banners
        // on top of each other.
        relativeLayoutBanner.removeAllViews();
        HomeBannerView banner = new HomeBannerView(getActivity(), this);
        banner.setData(banners);
        relativeLayoutBanner.addView(banner);
        // Measured right after the banner is added, and the scroll listener divides by this value.
        bannerHeight = ViewUtil.getViewHeight( relativeLayoutBanner );
    }

    /**
     * 结束刷新
     */
    private void finishRefresh(int succeed) {
        // The null check covers answers that come after onDestroyView has unbound the views. Only
        // 0 and 1 are passed on to refreshFinish; any other value is ignored.
        if (null != pullToRefreshLayout) {
            switch (succeed) {
                case 0:
                    pullToRefreshLayout.refreshFinish(0);
                    break;
                case 1:
                    pullToRefreshLayout.refreshFinish(1);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; statusBack relies on relativeLayoutBanner being null from then
        // on.
        ButterKnife.unbind(this);
    }

    // 打开新闻页面
    public void openNewsPage() {
        Intent mIntent = new Intent(getActivity(), MyWebViewActivity.class);
        // The WebFrom extra selects which page MyWebViewActivity shows; the news value is shared
        // by both article rows and every notice.
        mIntent.putExtra("WebFrom", "WebFrom_News");
        startActivity(mIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

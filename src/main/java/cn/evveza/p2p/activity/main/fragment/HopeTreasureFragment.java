/*
 * Shows a product's income rate and fund name, with bottom buttons whose visibility and click
 * behaviour depend on login, bank binding and a risk-evaluation state. createView builds the
 * presenter with this fragment as its callback. loadData asks the presenter for the product info
 * and, when a fund customer id exists, for the risk evaluation. The answers come back through
 * onInvestStatus, which fills the text fields, ends the pull-to-refresh and moves appState. Each
 * buy or earn click checks appState through canInvest, and a returning open-account activity or a
 * pull-down sends the requests again.
 */
package cn.evveza.p2p.activity.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.HopeTreasurePresenter;
import app.bid.UserStore;
import app.config.LoginState;
import app.contract.InvestContract;
import app.contract.PopStatusListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.HopeTreasureIndexPageInfoActivity;
import cn.evveza.p2p.activity.hope_treasure.OpenAccountActivity;
import cn.evveza.p2p.activity.hope_treasure.SearchFeedPlantActivity;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.MainHopeTreasureBean;
import cn.evveza.p2p.model.bean.XWBRiskEvaluateBean;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.ToastUtils;

/**
 * 希望宝.
 */
public class HopeTreasureFragment extends BaseFragment implements InvestContract.InvestStatusCallback, PopStatusListener {
    /**
     * Created with this fragment as its listener, so events from it arrive in popStatusBack.
     */
    private PopupWindowHelper riskDialog;
    /**
     * Holds the last product result from a 1020 callback; only showResultData reads it.
     */
    private MainHopeTreasureBean.ResultBean resultBean;
    private HopeTreasurePresenter presenter;

    @Bind(R.id.view_statusBar)
    View viewStatusBar;
    @Bind(R.id.title_center)
    TextView titleCenter;

    @Bind(R.id.textView_rate_number)
    TextView textViewRateNumber;

    @Bind(R.id.textView_fund_name)
    TextView textViewFundName;

    @Bind(R.id.button_open_account)
    TextView buttonOpenAccount;

    @Bind(R.id.button_buy_product)
    TextView buttonBuyProduct;

    @Bind(R.id.button_earn_money)
    TextView buttonEarnMoney;

    @Bind(R.id.linearLayout_bottom)
    LinearLayout linearLayout_bottom;

    @Bind(R.id.pullableScrollView)
    PullableScrollView pullableScrollView;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        // The dialog and presenter are made before the views exist; the bound fields stay null
        // until ButterKnife.bind below fills them, and initData and initListener depend on them.
        riskDialog = new PopupWindowHelper(getContext(), this);
        presenter = new HopeTreasurePresenter(this);
        View view = View.inflate(getActivity(), R.layout.fragment_hope_treasure, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Load-more is turned off on the scroll view, and the listener's onLoadMore is left empty
        // to match.
        pullableScrollView.setCanLoad(false);
        pullToRefreshLayout.setCanSlide(false);
        titleCenter.setText(R.string.hope_treasure);

        loadData();
    }

    @Override
    protected void initListener() {
        buttonOpenAccount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Logged-in users go to account opening with request code 2150, and any result
                // that comes back reaches onActivityResult, which reloads the data and buttons.
                // Other users are sent to login without asking for a result.
                if (LoginState.loggedIn) {
                    Intent intent = new Intent(getActivity(), OpenAccountActivity.class);
                    intent.putExtra("OperateProcess", "OperateProcessOpenAccount");
                    startActivityForResult(intent, 2150);
                } else {
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                }
            }
        });
        buttonBuyProduct.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // canInvest both decides and gives feedback: for a state that isn't ready it shows
                // a toast or the risk dialog itself, so these handlers only start their activity
                // when it returns true.
                if (canInvest()) {
                    startActivity(new Intent(getActivity(), SearchFeedPlantActivity.class));
                }
            }
        });
        buttonEarnMoney.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (canInvest()) {
                    startActivity(new Intent(getActivity(), HopeTreasureIndexPageInfoActivity.class));
                }
            }
        });

        //下拉刷新
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                reloadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }


    private void loadData() {
        // Without a fund customer id the risk query is skipped and appState keeps its value, which
        // starts at 0, so a buy click then shows the hint122 toast.
        if (!TextUtils.isEmpty(UserStore.getFundCustomerId())) {
            presenter.queryRiskEvaluate(UserStore.getFundCustomerId());
        }
        presenter.requestHopeTreasureInfo();
        // Buttons are set from LoginState at once, not after the responses arrive; reloadData
        // leaves this step out, so a pull-down refresh doesn't change button visibility.
        updateButtons();
    }

    private void reloadData() {
        if (!TextUtils.isEmpty(UserStore.getFundCustomerId())) {
            presenter.queryRiskEvaluate(UserStore.getFundCustomerId());
        }
        presenter.requestHopeTreasureInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; if onInvestStatus runs later, the resulting
        // exceptions are caught in its try blocks and in finishRefresh and are only logged.
        ButterKnife.unbind(this);
    }

    /**
     * Risk-evaluation state read by canInvest; only the 2153 and 2154 callbacks change it, and
     * nothing here sets it back to 0 once a query has answered.
     */
    private String appState = "0";//默认状态0

    //    状态码
//    0:未开户
//    -1:风险评估查询失败
//    2:风险评估待重测
//    3:可以投资
    private final String stateNone = "0";
    /**
     * These final Strings have constant initializers, which makes them compile-time constants
     * usable as case labels in canInvest.
     */
    private final String stateFailed = "-1";
    private final String stateRiskPending = "2";
    private final String stateReady = "3";

    public boolean canInvest() {
        boolean state = false;
        // The stateNone case falls through into stateFailed, and the inner switch picks the toast:
        // 0 shows hint122 and -1 shows hint123. Example: a failed risk query sets -1, so the next
        // buy click shows hint123 and returns false. Any value other than 0, -1, 2 or 3 returns
        // false with no feedback.
        switch (appState) {
            case stateNone:
//             0:未开户&未完成风险评测
            case stateFailed:
//             -1:风险评估查询失败
                switch (appState) {
                    case stateNone:
                        ToastUtils.showShortToast(R.string.hint122);
                        break;
                    case stateFailed:
                        ToastUtils.showShortToast(R.string.hint123);
                        break;
                }
                break;

            case stateRiskPending:
//             2:风险评测待重测
                // 显示风格评测重测弹框
                riskDialog.showHint124Tip();
                break;

            case stateReady:
//             3:可以投资
                state = true;
                break;

            default:
                break;

        }
        return state;
    }

    //更新底部按钮的显示
    public void updateButtons() {
        // Bank binding alone decides the layout: when bound, buy and earn are shown and open
        // account is hidden, otherwise the reverse; the bottom bar is visible either way.
        if (LoginState.bankBound) {
            buttonOpenAccount.setVisibility(View.GONE);
            buttonBuyProduct.setVisibility(View.VISIBLE);
            buttonEarnMoney.setVisibility(View.VISIBLE);
            linearLayout_bottom.setVisibility(View.VISIBLE);
        } else {
            if (LoginState.loggedIn) {
                buttonOpenAccount.setText(R.string.account_immediately);
            } else {
                buttonOpenAccount.setText(R.string.account_immediately);
            }
            buttonOpenAccount.setVisibility(View.VISIBLE);
            buttonBuyProduct.setVisibility(View.GONE);
            buttonEarnMoney.setVisibility(View.GONE);
            linearLayout_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInvestStatus(int state, Object o) {
        switch (state) {
            // 1020 carries the product result on success.
            case 1020:
                try {
                    // Any failure in the cast or while displaying is caught here, and the
                    // refresh then ends as failed.
                    resultBean = (MainHopeTreasureBean.ResultBean) o;
                    showResultData();
                    finishRefresh(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    finishRefresh(1);
                }

                break;

            case 1021:
                //请求失败
                try {
                    // finishRefresh(1) comes after the cast inside the try, so it runs only when
                    // the payload is a String or null.
                    String err_msg = (String) o;
                    if (!TextUtils.isEmpty(err_msg)) ToastUtils.showShortToast(err_msg);
                    finishRefresh(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2153:
                //请求风险评估成功
                try {
                    XWBRiskEvaluateBean.DataBean result = (XWBRiskEvaluateBean.DataBean) o;
                    // A non-empty getRiskRearing value gives 3, while an empty one gives 2, so the
                    // next click opens the retest dialog. A null result throws here and appState
                    // keeps its old value.
                    if (!TextUtils.isEmpty(result.getRiskRearing())) {
                        appState = stateReady;
                    } else {
                        appState = stateRiskPending;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2154:
                //请求风险评估失败
                try {
                    // appState is set before the cast, so a payload that fails the cast still
                    // marks the query as failed.
                    appState = stateFailed;
                    String err_msg = (String) o;
                    if (!TextUtils.isEmpty(err_msg)) ToastUtils.showShortToast(err_msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showResultData() {
        //显示成功!
        textViewRateNumber.setText(stripPercent(resultBean.getIncomeratio()));
        textViewFundName.setText(resultBean.getFundName());
    }

    private String stripPercent(String income) {
        // replaceAll treats its first argument as a regular expression; % has no special meaning
        // there, so every percent sign is removed literally.
        return income.replaceAll("%", "");
    }

    /**
     * 间接完成页面刷新
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes aren't checked, so a cancelled open-account activity triggers
        // the same full reload, including updateButtons, as a completed one.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("AssetsFragmentBack:onActivityResult");
        loadData();
    }

    /**
     * 1015：打开风险评估网页
     */
    @Override
    public void popStatusBack(int state, Object o) {
        switch (state) {
            // 1015 starts the web view activity tagged WebFrom_XWBRiskEvaluate; no result is
            // requested, so returning from it doesn't reload the data.
            case 1015:
                try {
                    Intent intent_webview = new Intent(getActivity(), MyWebViewActivity.class);
                    intent_webview.putExtra("WebFrom", "WebFrom_XWBRiskEvaluate");
                    startActivity(intent_webview);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    private void finishRefresh(int resultCode) {
        try {
            // Codes 0 and 1 are passed to refreshFinish unchanged, as success or failure; any
            // other code skips refreshFinish but still calls hideLoading.
            switch (resultCode) {
                case 0:
                    pullToRefreshLayout.refreshFinish(0);
                    break;
                case 1:
                    pullToRefreshLayout.refreshFinish(1);
                    break;
            }
            hideLoading();
        } catch (Exception e) {
            // Failures, such as null views after onDestroyView, are only logged with a fixed
            // message, and the exception itself isn't printed.
            LogUtils.i("AssetsFragment--dealDataAfterRequest");
        }

    }
}

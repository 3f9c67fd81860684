/*
 * Shows a bid's details and lets a logged-in user enter an amount, pick a coupon and start an
 * investment. Loading is a chain of callbacks into statusBack: the bid detail request, started in
 * initTitle and on pull-to-refresh, triggers the user-fund and coupon requests. Once all three
 * results are held, an InvestHelper is built that drives the expected interest, the invest-all
 * amount and coupon filtering; until then the amount watcher, invest-all and coupon listeners do
 * nothing. The invest button runs login and amount checks, an optional bid password check and a
 * signing check, then hands the amount, bid id and chosen coupon to a web view and finishes.
 */
package cn.evveza.p2p.activity.choice_bid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.LoanPresenter;
import app.bid.InvestHelper;
import app.config.AppConfig;
import app.config.LoginState;
import app.contract.PopStatusListener;
import app.contract.RegisterContract;
import app.util.AnalyticsTracker;
import app.util.RiskLevelFormatter;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.BidDetailBean;
import cn.evveza.p2p.model.bean.BidRiskLimitBean;
import cn.evveza.p2p.model.bean.CouponBean;
import cn.evveza.p2p.model.bean.UserFundBean;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;
import com.xwjr.utilcode.utils.DecimalUtil;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.util.List;

/**
 * 投资
 */
@SuppressLint("SetTextI18n")
public class InvestActivity extends BaseActivity implements RegisterContract.RegisterStatusCallback, PopStatusListener {
    /**
     * 標的id
     */
    private String bidId;

    /**
     * 投资之前信息请求
     */
    private LoanPresenter bidPresenter;

    /**
     * 投资数据处理
     */
    private InvestHelper investCalculator;

    /**
     * 标的信息
     */
    private BidDetailBean bidDetail;

    /**
     * 用户账户信息
     */
    private UserFundBean userFund;

    /**
     * 已有的红包信息
     */
    private CouponBean coupon;

    /**
     * 存放弹出的dialog
     */
    private PopupWindowHelper dialogHelper;

    /**
     * 投资金额
     */
    private String investAmount;

    /**
     * 期限（月）
     */
    private String durationMonths;

    /**
     * 选择的红包
     */
    private CouponBean.ResultsBean selectedCoupon;

    /**
     * 是否需要标的密码
     */
    private boolean needBidSecret;

    /**
     * 风险限额信息
     */
    private LinkedTreeMap riskLimit;

    /**
     * The fields below are set by ButterKnife.bind in initData and nulled by the view binder's
     * unbind. They stay package-visible so that the binder can assign them.
     */
    @Bind(R.id.checkbox)
    CheckBox agreementCheckBox;
    @Bind(R.id.button_invest)
    Button buttonInvest;
    @Bind(R.id.editText_bidSecret)
    EditText editTextBidSecret;
    @Bind(R.id.editText_investMoney)
    EditText editTextInvestMoney;
    @Bind(R.id.linearLayout_agreementCA)
    LinearLayout linearLayoutAgreementCA;
    @Bind(R.id.linearLayout_bidSecret)
    LinearLayout linearLayoutBidSecret;
    @Bind(R.id.linearLayout_couponReward)
    LinearLayout linearLayoutCouponReward;
    @Bind(R.id.linearLayout_ZZYHint)
    LinearLayout linearLayout_ZZYHint;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.pullableScrollView)
    PullableScrollView pullableScrollView;
    @Bind(R.id.textView_agreement)
    TextView textViewAgreement;
    @Bind(R.id.textView_annualizedEarn)
    TextView textViewAnnualizedEarn;
    @Bind(R.id.textView_availableOverage)
    TextView textViewAvailableOverage;
    @Bind(R.id.textView_bidName)
    TextView textViewBidName;
    @Bind(R.id.textView_bidRisk)
    TextView textViewBidRisk;
    @Bind(R.id.textView_bidType)
    TextView textViewBidType;
    @Bind(R.id.textView_deadlineTime)
    TextView textViewDeadlineTime;
    @Bind(R.id.textView_deadlineTimeUnit)
    TextView textViewDeadlineTimeUnit;
    @Bind(R.id.textView_expectIncome)
    TextView textViewExpectInterest;
    @Bind(R.id.textView_extraRate)
    TextView textViewExtraRate;
    @Bind(R.id.textView_financingAmount)
    TextView textViewFinancingAmount;
    @Bind(R.id.textView_investAllOverage)
    TextView textViewInvestAllOverage;
    @Bind(R.id.textView_ZZYHint)
    TextView textView_ZZYHint;
    @Bind(R.id.textView_couponNB)
    TextView textView_couponNB;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.title_center)
    TextView titleCenter;

    /**
     * Reads the bid id and the risk-limit JSON from the launching Intent and creates the presenter
     * and popup helper before setContentView and ButterKnife.bind fill the view fields.
     * investAmount and durationMonths start as "0", so the Double.valueOf parses in the
     * calculation paths succeed before any input arrives.
     */
    @Override
    protected void initData() {
        investAmount = "0";
        durationMonths = "0";
        bidId = getIntent().getStringExtra("bid_id");
        // Only the data part of the risk-limit bean is kept. It is the map that
        // RiskLevelFormatter.limitedValue consults with the riskType-riskGrade key to cap the
        // per-investment maximum.
        riskLimit = (LinkedTreeMap) new Gson().fromJson(getIntent()
                .getStringExtra("BID_RISK_LIMIT"), BidRiskLimitBean.class).getData();
        bidPresenter = new LoanPresenter(this);
        dialogHelper = new PopupWindowHelper(this, this);
        setContentView(R.layout.activity_invest);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Starts the loading chain: loadBidDetail's result arrives in statusBack, which then requests
     * the fund and the coupons. Load-more is turned off, so the pull layout only refreshes.
     */
    @Override
    protected void initTitle() {
        pullableScrollView.setCanLoad(false);
        bidPresenter.loadBidDetail(bidId);
        titleCenter.setText(R.string.invest_bid);

        // 已签署授权书时隐藏授权书提示
        if (LoginState.bidAllowed) {
            linearLayoutAgreementCA.setVisibility(View.GONE);
        } else {
            linearLayoutAgreementCA.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        // 点击返回
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // 输入金额
        editTextInvestMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the chosen coupon, so a coupon picked for an earlier amount is
                // never sent by openInvestWebView. The user must pick again after changing the
                // amount.
                selectedCoupon = null;
                //等投资助手都准备好后才能进行计算
                if (investCalculator == null) return;

                // Empty text and a lone "." both become "0", because Double.valueOf throws on
                // either and investAmount is later parsed by checkInvestAmount and the helper. For
                // example, typing "." and then "5" stores "0" and then ".5".
                if (EmptyUtils.isEmpty(editTextInvestMoney)
                        || editTextInvestMoney.getText().toString().equals("")
                        || editTextInvestMoney.getText().toString().equals(".")) {
                    investAmount = "0";
                } else {
                    investAmount = editTextInvestMoney.getText().toString();
                }
                // Recalculates interest and refreshes the usable-coupon count for the new amount.
                // Since the coupon was cleared above, the row shows the count rather than a
                // coupon.
                updateExpectInterest();
                updateCouponCount();
            }
        });

        // 全投
        textViewInvestAllOverage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (investCalculator == null) return;
                // The fill-in amount is the smaller of the helper's maximum and the bid's maximum
                // as capped by the risk table. For example, a helper maximum of 5000 and a capped
                // limit of 3000 give "3000.0", since String.valueOf(double) keeps a decimal part.
                // Setting the text fires afterTextChanged, which updates investAmount.
                String maxAmount = String.valueOf(Math.min(
                        Double.valueOf(investCalculator.getMaxInvestAmount()),
                        Double.valueOf(RiskLevelFormatter.limitedValue(
                                bidDetail.getLoanRequest().getInvestRule().getMaxAmount(),
                                LoginState.riskType + "-" + bidDetail.getRiskGrade(), riskLimit))
                ));
                editTextInvestMoney.setText(maxAmount);
                // Puts the cursor after the inserted amount.
                editTextInvestMoney.setSelection(maxAmount.length());
            }
        });

        // 选择红包
        linearLayoutCouponReward.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (investCalculator == null) return;
                // Nothing opens without coupon results, and the list appears only when the helper
                // counts at least one non-cash coupon.
                if (coupon == null || coupon.getResults() == null) return;
                //如果有红包
                if (investCalculator.countNonCashCoupons() > 0) {
                    // A new PopupWindowHelper is built for each tap and given usable and unusable
                    // lists, split by the current amount, total days and cached months; it reports
                    // a pick or a clear through popStatusBack.
                    new PopupWindowHelper(InvestActivity.this, InvestActivity.this).showCouponList(
                            investCalculator.filterUsableCoupons(investAmount,
                                    bidDetail.getDuration().getTotalDays(), durationMonths),
                            investCalculator.filterUnusableCoupons(investAmount,
                                    bidDetail.getDuration().getTotalDays(), durationMonths));
                }
            }
        });

        // 立即加入
        buttonInvest.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Short-circuit order: checkInvestAmount runs only when requireLogin returns true.
                if (!LoginState.requireLogin(InvestActivity.this)
                        || !checkInvestAmount()) return;

                //需要标的密码时先校验密码
                if (needBidSecret) {
                    if (!TextUtils.isEmpty(editTextBidSecret.getText().toString())) {
                        // Only a non-empty password is sent, and the result comes back through
                        // statusBack rather than here.
                        bidPresenter.checkLoanPassword(bidDetail.getId(), editTextBidSecret.getText().toString());
                    } else {
                        ToastUtils.showShortToast("请输入标的密码");
                    }
                } else {
                    checkBeforeInvest();
                }
            }
        });

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh reruns the whole chain: new detail, then fund and coupons, and each of
                // those results rebuilds the helper.
                bidPresenter.loadBidDetail(bidId);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

        // 查看授权书
        textViewAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(InvestActivity.this, MyWebViewActivity.class);
                intent.putExtra("WebFrom", "WebFrom_AgreementCA");
                startActivity(intent);
            }
        });
    }

    /**
     * 投资前的验证
     */
    private void checkBeforeInvest() {
        // Signing is checked only while LoginState.bidAllowed is false. In that case
        // loadSignStatus is called, and a later 5133 callback sets the flag and opens the web
        // view.
        if (LoginState.bidAllowed) {
            openInvestWebView();
        } else {
            bidPresenter.loadSignStatus();
        }
    }

    /**
     * 跳转webview
     */
    private void openInvestWebView() {
        AnalyticsTracker.log("投资时获取到的用户数据", AppConfig.TAG);
        Intent intent = new Intent(InvestActivity.this, MyWebViewActivity.class);
        intent.putExtra("WebFrom", "WebFrom_Invest");

        // 获得有效红包，得到placementId
        String placementId = "";
        if (selectedCoupon != null)
            placementId = "&placementId=" + selectedCoupon.getId();
        intent.putExtra("WebFrom_InvestURl", "https://www.invest-platform.example/mobile/tender/post?" +
                "amount=" + investAmount + "&loanId=" + bidId + placementId);
        startActivity(intent);

        // The activity finishes after the launch, so backing out of the web view does not return
        // to this form.
        finish();
    }

    @Override
    public void statusBack(int status, Object data) {
        // Every branch runs inside one try. A wrong data type or a null met while handling a
        // result is printed, and the rest of that branch is skipped.
        try {
            switch (status) {
                case 3020:
                    //红包消息
                    coupon = (CouponBean) data;
                    // Coupons and fund both call initCalculator, so whichever of the two arrives
                    // last, with the detail already held, creates the helper.
                    initCalculator();
                    updateCouponRewardVisibility();
                    break;
                case 5020:
                    bidDetail = (BidDetailBean) data;
                    // The term is cached for coupon filtering, which matches coupons against
                    // amount and term (days, then months).
                    durationMonths = bidDetail.getDuration().getTotalMonths();
                    // Fund and coupons are requested only after the detail arrives, because the
                    // coupon request needs the bid id from the detail and initCalculator needs the
                    // detail.
                    bidPresenter.loadUserFund();
                    bidPresenter.loadCouponsByStatus("PLACED", bidDetail.getId());
                    showBidInfo();
                    // A detail result closes the refresh indicator with 0; codes 5021, 3001 and
                    // 3021 close it with 1.
                    finishRefresh(0);
                    break;
                case 3000:
                    userFund = (UserFundBean) data;
                    initCalculator();
                    updateAvailableOverage();
                    break;
                case 5021:
                case 3001:
                case 3021:
                    finishRefresh(1);
                    break;
                case 5129:
                    // 5129 re-enters checkBeforeInvest, the same step the button takes when no
                    // password is needed.
                    checkBeforeInvest();
                    break;
                case 5133:
                    //允许投资
                    LoginState.bidAllowed = true;
                    openInvestWebView();
                    break;
                case 5134:
                    ToastUtils.showShortToast("签订失败");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the coupon popup's outcome: 5070 carries the chosen coupon and 5071 clears it,
     * while any other code leaves the choice unchanged. In every case the coupon row is redrawn.
     */
    @Override
    public void popStatusBack(int status, Object data) {
        switch (status) {
            case 5070:
                selectedCoupon = (CouponBean.ResultsBean) data;
                break;
            case 5071:
                selectedCoupon = null;
                break;
        }
        updateCouponText();
    }

    /**
     * 验证投资金额的合法性
     */
    private boolean checkInvestAmount() {
        // The checks run in a fixed order (minimum, remaining balance, risk-capped maximum, step,
        // available funds, agreement box), and the first failure shows its message and returns
        // false. Any parse error or null, such as a missing fund result, lands in the catch and
        // returns false with no message.
        try {
            //最低投资额
            double minInvestAmount = Double.valueOf(bidDetail.getLoanRequest().getInvestRule().getMinAmount());
            //限额
            double maxAmount = Double.valueOf(RiskLevelFormatter
                    .limitedValue(bidDetail.getLoanRequest().getInvestRule().getMaxAmount(),
                            LoginState.riskType + "-" + bidDetail.getRiskGrade(), riskLimit));
            //投资步长
            double step = Double.valueOf(bidDetail.getLoanRequest().getInvestRule().getStepAmount());
            //标的剩余额度
            double investBalance = Double.valueOf(bidDetail.getBalance());
            //当前用户可用余额
            double currentAvailable = userFund.getData().getAvailableAmount();

            double currentInvest = Double.valueOf(investAmount);

            // The minimum applies only while the remaining balance is at least both the minimum
            // and the step, so a last small remainder can still be taken. For example, with a
            // minimum of 100 and a balance of 50, the minimum check is skipped and 50 passes the
            // balance check.
            if (!(investBalance < minInvestAmount || investBalance < step)) {//剩余额度不小于最低投资额和步长时
                if (currentInvest < minInvestAmount) {
                    // 若当前投资金额小于最低投资金额
                    ToastUtils.showShortToast(getString(R.string.minAmount) + minInvestAmount + getString(R.string.unit_yuan));
                    return false;
                }
            }

            if (currentInvest > investBalance) {
                ToastUtils.showShortToast(getString(R.string.currentAmount) + investBalance + getString(R.string.unit_yuan));
                return false;
            }

            if (currentInvest > maxAmount) {
                ToastUtils.showShortToast(getString(R.string.singleAmount) + maxAmount + getString(R.string.unit_yuan));
                return false;
            }

            // Amounts must be a whole number of steps. With a step of 100, 300 gives 200 % 100 = 0
            // and passes, while 250 gives 150 % 100 = 50 and fails. A step of 0 makes the
            // remainder NaN, which is not > 0, so no step rule applies.
            if ((currentInvest - step) % step > 0) {
                ToastUtils.showShortToast(getString(R.string.errorAmount));
                return false;
            }

            if (currentInvest > currentAvailable) {
                // Insufficient funds shows a popup tip rather than a toast.
                dialogHelper.showTipByType(7);
                return false;
            }

            // The agreement box matters only while LoginState.bidAllowed is false.
            if (!LoginState.bidAllowed && !agreementCheckBox.isChecked()) {
                ToastUtils.showShortToast("请先阅读并同意《数字证书申请、电子签章等事项授权书》");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 创建投资计算对象
     */
    private void initCalculator() {
        // Returns without a helper until the coupon list, fund and detail are all held. Each later
        // call replaces the helper with one built from the latest three results.
        if (coupon == null || userFund == null || bidDetail == null) return;
        investCalculator = new InvestHelper(bidDetail, userFund, coupon);
        updateCouponCount();
    }

    /**
     * 预期收益
     */
    private void updateExpectInterest() {
        // Reached only after the amount watcher has confirmed that the helper exists.
        textViewExpectInterest.setText(investCalculator.calculateInterest(investAmount));
    }

    /**
     * 显示选择的红包信息
     */
    private void updateCouponText() {
        // With a coupon chosen, the row shows its type and value; with none, it falls back to the
        // usable count.
        if (selectedCoupon != null) {
            switch (selectedCoupon.getCouponPackage().getType()) {
                case "CASH"://返现红包
                    textView_couponNB.setText(getString(R.string.coupon_type_cash) +
                            selectedCoupon.getCouponPackage().getParValue() +
                            getString(R.string.unit_yuan));
                    break;
                case "PRINCIPAL"://本金红包
                    textView_couponNB.setText(getString(R.string.coupon_type_principal) +
                            selectedCoupon.getCouponPackage().getParValue() +
                            getString(R.string.unit_yuan));
                    break;
                case "REBATE"://费率红包
                    textView_couponNB.setText(getString(R.string.coupon_type_rebate) +
                            selectedCoupon.getCouponPackage().getParValue() +
                            getString(R.string.unit_yuan));
                    break;
                case "INTEREST"://加息红包
                    textView_couponNB.setText(getString(R.string.coupon_type_interest) +
                            DecimalUtil.keep2nb(Double.valueOf(selectedCoupon
                                    .getCouponPackage().getParValue()) / 100) +
                            getString(R.string.percent));
                    break;
                default:
                    // Unknown coupon types show the error string instead of a value.
                    textView_couponNB.setText(getString(R.string.error_coupon));
                    break;
            }
        } else {
            updateCouponCount();
        }
    }

    /**
     * 更新红包的有效数量信息
     */
    private void updateCouponCount() {
        // Before the helper exists this call throws and is caught, leaving the text unchanged.
        // Otherwise, for example, 2 usable coupons show the have string, 2, then the can_use
        // string; 0 shows no_coupon.
        try {
            List usableList = investCalculator.filterUsableCoupons(investAmount,
                    bidDetail.getDuration().getTotalDays(), durationMonths);
            if (usableList.size() != 0) {
                textView_couponNB.setText(getString(R.string.have) + usableList.size()
                        + getString(R.string.can_use));
            } else {
                textView_couponNB.setText(getString(R.string.no_coupon));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 可用余额
     */
    private void updateAvailableOverage() {
        try {
            // Shows the fund result's available amount through keep2nb.
            textViewAvailableOverage.setText(DecimalUtil
                    .keep2nb(userFund.getData().getAvailableAmount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标的信息赋值
     */
    private void showBidInfo() {
        try {
            // The type label comes from the global AppConfig.bidDetailType, not from bidDetail: 2
            // and 1 have their own labels, and any other value uses the third.
            if (AppConfig.bidDetailType == 2) {//新手标
                textViewBidType.setText(getString(R.string.novice));
            } else if (AppConfig.bidDetailType == 1) {//企业标
                textViewBidType.setText(getString(R.string.cor_bid));
            } else {//个人标
                textViewBidType.setText(getString(R.string.per_bid));
            }
            textViewBidRisk.setText(RiskLevelFormatter.levelSpan(bidDetail.getRiskGrade()));//风险等级评估
            textViewBidName.setText("-" + bidDetail.getTitle());
            //利率
            if (Double.valueOf(bidDetail.getRate()) == 0) {//利率为0
                // A rate of exactly 0 uses a fixed string; otherwise the rate is divided by 100
                // and shown with one decimal, so "850" shows keep1nb(8.5).
                textViewAnnualizedEarn.setText(R.string.text_zero_1);
            } else {
                textViewAnnualizedEarn.setText(DecimalUtil.keep1nb(Double.valueOf(bidDetail.getRate()) / 100));
            }
            //加息收益
            if (Double.valueOf(bidDetail.getLoanRequest().getExtraRate()) == 0) {
                // With no extra rate, only the percent sign follows the base rate. Otherwise the
                // percent sign is followed by the add string, the extra rate divided by 100, and
                // another percent sign.
                textViewExtraRate.setText(R.string.percent);
            } else {
                textViewExtraRate.setText(getString(R.string.percent) + getString(R.string.add) + DecimalUtil.keep1nb(Double.valueOf(bidDetail.getLoanRequest().getExtraRate()) / 100) + getString(R.string.percent));
            }
            //时间单位处理
            if (Double.valueOf(bidDetail.getDuration().getDays()) != 0) {
                if (Double.valueOf(bidDetail.getFloatDuration()) != 0) {
                    //固定周期 + 浮动周期
                    textViewDeadlineTime.setText(DecimalUtil.subZeroAndDot(Double.valueOf(bidDetail.getDuration().getTotalDays()) - Double.valueOf(bidDetail.getFloatDuration())) + getResources().getString(R.string.separate) + Integer.valueOf(bidDetail.getDuration().getTotalDays()));
                    textViewDeadlineTimeUnit.setText(getResources().getString(R.string.day));
                } else {
                    //固定周期
                    textViewDeadlineTime.setText(String.valueOf(bidDetail.getDuration().getTotalDays()));
                    textViewDeadlineTimeUnit.setText(getResources().getString(R.string.day));
                }

            } else {
                // A day count of zero means the term is shown in months.
                textViewDeadlineTime.setText(String.valueOf(bidDetail.getDuration().getTotalMonths()));
                textViewDeadlineTimeUnit.setText(getResources().getString(R.string.month_per));
            }

            //剩余融资额度
            textViewFinancingAmount.setText(DecimalUtil
                    .subZeroAndDot(Double.valueOf(bidDetail.getBalance())));

            //投资额设置hint
            String hintMoney = DecimalUtil.subZeroAndDot(Double.valueOf(bidDetail.getLoanRequest().getInvestRule().getMinAmount())) +
                    getString(R.string.hint102);
            // The hint starts with the minimum amount with trailing zeros dropped.
            editTextInvestMoney.setHint(hintMoney);

            // needBidSecret, which the invest button reads, is reset on every detail load, so a
            // refresh follows the bid's current code.
            if (EmptyUtils.isNotEmpty(bidDetail.getLoanRequest().getCode())) {
                //存在code，需要标的密码
                needBidSecret = true;
                linearLayoutBidSecret.setVisibility(View.VISIBLE);
            } else {
                needBidSecret = false;
                linearLayoutBidSecret.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 红包标题是否显示
     */
    private void updateCouponRewardVisibility() {
        // Runs only from the coupon callback, after the detail is held. A null product key throws
        // and is caught, leaving both rows as they were.
        try {
            String productKey = bidDetail.getLoanRequest().getProductKey();
            // ZZY 不展示红包，显示提示
            if (productKey.equals("ZZY")) {
                // ZZY products hide the coupon row whatever coupons exist and show the hint
                // instead.
                linearLayoutCouponReward.setVisibility(View.GONE);
                linearLayout_ZZYHint.setVisibility(View.VISIBLE);
            } else {
                if (coupon == null || coupon.getResults() == null
                        || coupon.getResults().size() <= 0) {
                    // The coupon row appears only for a non-empty result list.
                    linearLayoutCouponReward.setVisibility(View.GONE);
                } else {
                    linearLayoutCouponReward.setVisibility(View.VISIBLE);
                }
                linearLayout_ZZYHint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes status 0 or 1 straight to refreshFinish, and any other value does nothing. The null
     * check covers a callback arriving while the field is null.
     */
    private void finishRefresh(int status) {
        if (pullToRefreshLayout != null) {
            switch (status) {
                case 0:
                    pullToRefreshLayout.refreshFinish(0);
                    break;
                case 1:
                    pullToRefreshLayout.refreshFinish(1);
                    break;
            }
        }
    }
}

/*
 * Shows one bid's summary and keeps it current inside BidDetailActivity. The bid arrives either
 * from the host activity in initData or from a LoanPresenter load, whose result comes back through
 * statusBack. showBidDetail copies that bean into the bound views. Depending on the bid status, it
 * also starts one of two one-second countdown timers. When a timer finishes, it switches the
 * activity's button state. Pull-down reloads the bid, pull-up swaps in BidMoreInfoFragment, and a
 * load result that arrives while the fragment is paused is held until onResume.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.LoanPresenter;
import app.bid.RepaymentMethodMapper;
import app.config.AppConfig;
import app.config.LoginState;
import app.contract.RegisterContract;
import app.util.RiskLevelFormatter;
import app.util.TimeLeftFormatter;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.BidDetailActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.LoadingDialog;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.BidDetailBean;

import com.xwjr.utilcode.customview.MyProgressBarHorizontalWithAnimation;
import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;
import com.xwjr.utilcode.utils.DecimalUtil;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.TimeUtils;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("SetTextI18n")
public class BidSummaryFragment extends BaseFragment implements
        RegisterContract.RegisterStatusCallback {

    /**
     * Each timer is created at most once per fragment instance, because showBidDetail only builds
     * one while the field is still null. cancelCountDownTimers stops them but never sets them back
     * to null, so a later refresh does not start a new countdown.
     */
    private CountDownTimer scheduledCountDownTimer;
    private CountDownTimer openCountDownTimer;

    @Bind(R.id.textView_bidName)
    TextView textViewBidName;

    @Bind(R.id.textView_deadlineTime)
    TextView textViewDeadlineTime;

    @Bind(R.id.textView_financingAmount)
    TextView textViewFinancingAmount;

    @Bind(R.id.textView_bidSecret)
    TextView textViewBidSecret;

    @Bind(R.id.textView_annualizedEarn)
    TextView textViewAnnualizedEarn;

    @Bind(R.id.textView_extraRate)
    TextView textViewExtraRate;

    @Bind(R.id.textView_bidRisk)
    TextView textViewBidRisk;

    @Bind(R.id.textView_bidType)
    TextView textViewBidType;

    @Bind(R.id.textView_mostInvestDes)
    TextView textViewMostInvestDes;

    @Bind(R.id.textView_mostInvest)
    TextView textViewMostInvest;

    @Bind(R.id.textView_incrementalAmount)
    TextView textViewIncrementalAmount;

    @Bind(R.id.textView_repaymentWay)
    TextView textViewRepaymentMethod;

    @Bind(R.id.textView_openTime)
    TextView textViewOpenTime;

    @Bind(R.id.textView_canTenderAmount)
    TextView textViewCanInvestAmount;

    @Bind(R.id.textView_timeLeft)
    TextView textViewTimeLeft;

    @Bind(R.id.textView_minAmount)
    TextView textViewMinAmount;

    @Bind(R.id.linearLayout_viewMore)
    LinearLayout linearLayoutViewMore;

    @Bind(R.id.linearLayout_progress)
    LinearLayout linearLayoutProgress;

    @Bind(R.id.textView_timeLeftText)
    TextView textViewTimeLeftText;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    @Bind(R.id.pullableScrollView)
    PullableScrollView pullableScrollView;

    @Bind(R.id.imageView_question)
    ImageView imageViewQuestion;

    @Bind(R.id.textView_riskType)
    TextView textViewRiskType;

    @Bind(R.id.textView_bidRiskType)
    TextView textViewBidRiskType;

    @Bind(R.id.imageView_bidRiskQuestion)
    ImageView imageViewBidRiskQuestion;

    /**
     * Shared state read by showBidDetail, the refresh listener and the risk icon's click handler.
     * It is replaced both by initData and by a successful load in statusBack.
     */
    public BidDetailBean bidDetail;

    /**
     * Built with this fragment as its callback, so load results arrive in statusBack with a
     * numeric status.
     */
    private LoanPresenter presenter;

    private PopupWindowHelper riskDialog;

    /**
     * True only between onResume and onPause; a load result that arrives while paused updates
     * bidDetail but not the views, and onResume then shows it.
     */
    private boolean resumed;

    public BidSummaryFragment() {
    }

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        // Both helpers are created before the views are bound, because initData and initListener
        // use them. If anything here throws, the method returns null instead of a view.
        try {
            riskDialog = new PopupWindowHelper(getContext());
            presenter = new LoanPresenter(this);

            View view = View.inflate(getContext(), R.layout.fragment_bid_summary, null);
            ButterKnife.bind(this, view);

            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        try {
            // The cast requires the fragment to be hosted by BidDetailActivity. When the bean is
            // available, it is shown at once, with no network call.
            bidDetail = ((BidDetailActivity) getActivity()).getBidDetailBean();
            showBidDetail();
        } catch (Exception e) {
            presenter.loadBidDetail(bidDetail.getId());
        }
    }

    @Override
    protected void initListener() {
        // Pull-down re-fetches the current bid by id. Completion is reported through statusBack,
        // which ends the refresh animation with finishRefresh.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                try {
                    presenter.loadBidDetail(bidDetail.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                try {
                    // The custom animations must be set before replace for them to apply to it.
                    // addToBackStack lets Back return to this summary. commitAllowingStateLoss
                    // lets the swap go through even after the activity has saved its state.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .addToBackStack("BidSummaryFragment")
                            .setCustomAnimations(
                                    R.anim.activity_enter_alpha_translate_bottom
                                    , R.anim.activity_exit_alpha,
                                    R.anim.activity_enter_alpha_translate_top,
                                    R.anim.activity_exit_alpha)
                            .replace(R.id.frameLayout, new BidMoreInfoFragment())
                            .commitAllowingStateLoss();
                    // Ends the pull-up gesture right away, since the "load more" here is only a
                    // navigation and nothing is fetched.
                    pullToRefreshLayout.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The tap shows a popup that describes the current bid's risk grade, passed from
        // bidDetail.
        imageViewBidRiskQuestion.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                riskDialog.showRiskDescription(bidDetail.getRiskGrade());
            }
        });
    }

    /**
     * Everything runs in one try block, so the first exception (for example a numeric field that
     * will not parse) skips every later view update, including the progress bar. The method can be
     * called again on each resume or refresh and simply overwrites the texts.
     */
    private void showBidDetail() {
        try {

            // 判断新手标
            if (AppConfig.bidDetailType == 2) {
                // 新手标
                textViewBidType.setText(getString(R.string.novice));
            } else if (AppConfig.bidDetailType == 1) {
                textViewBidType.setText(getString(R.string.cor_bid));
            } else {
                // Any bidDetailType other than 2 or 1 falls through to this label.
                textViewBidType.setText(getString(R.string.per_bid));
            }

            // 风险
            textViewBidRisk.setText(RiskLevelFormatter.levelSpan(bidDetail.getRiskGrade()));
            // 标的名称
            textViewBidName.setText("-" + bidDetail.getTitle());

            // 标的密码
            if (EmptyUtils.isEmpty(bidDetail.getLoanRequest().getCode())) {
                // The password marker is shown only when the loan request carries a non-empty
                // code.
                textViewBidSecret.setVisibility(View.GONE);
            } else {
                textViewBidSecret.setVisibility(View.VISIBLE);
            }

            // 预期年化收益率
            if (Double.valueOf(bidDetail.getRate()) == 0) {
                // A zero rate shows a fixed resource string and does not format a number.
                textViewAnnualizedEarn.setText(R.string.text_zero_1);
            } else {
                // The raw rate is divided by 100 before formatting; for example "1250" becomes
                // 12.5, which is then passed to keep1nb.
                double rate = Double.valueOf(bidDetail.getRate()) / 100;
                String rateString = DecimalUtil.keep1nb(rate);
                textViewAnnualizedEarn.setText(rateString);
            }

            // 加息
            if (Double.valueOf(bidDetail.getLoanRequest().getExtraRate()) == 0) {
                // With no extra rate, only the percent sign follows the base rate.
                textViewExtraRate.setText(R.string.percent);
            } else {
                // The text is built as percent, "add", extra/100 and percent again; for example an
                // extra of "200" is formatted from 2.0.
                String extraRate = getString(R.string.percent) + getString(R.string.add) + DecimalUtil.keep1nb(Double.valueOf(bidDetail.getLoanRequest().getExtraRate()) / 100) + getString(R.string.percent);
                textViewExtraRate.setText(extraRate);
            }

            // 风险等级
            textViewRiskType.setText(RiskLevelFormatter.levelDescription(
                    bidDetail.getRiskGrade(),
                    ((BidDetailActivity) getActivity()).getBidLimitMap()));

            // 风险等级
            textViewBidRiskType.setText(RiskLevelFormatter.levelSpanWithSuffix(bidDetail.getRiskGrade()));

            // 期限
            if (!bidDetail.getDuration().getDays().equals("0")) {
                // When a floating duration is set, a range is shown. With totalDays "30" and
                // floatDuration "5", the text is 25, the separator, 30 and the day unit.
                // Integer.valueOf requires totalDays to be a whole-number string.
                if (!bidDetail.getFloatDuration().equals("0")) {
                    textViewDeadlineTime.setText(DecimalUtil.subZeroAndDot(Double.valueOf(bidDetail.getDuration().getTotalDays()) - Double.valueOf(bidDetail.getFloatDuration())) + getResources().getString(R.string.separate) + Integer.valueOf(bidDetail.getDuration().getTotalDays()) + getResources().getString(R.string.day));
                } else {
                    String days = bidDetail.getDuration().getTotalDays() + getResources().getString(R.string.day);
                    textViewDeadlineTime.setText(days);
                }
            } else {

                // A days value of "0" means the term is shown in months.
                String months = bidDetail.getDuration().getTotalMonths() + getResources().getString(R.string.month_per);
                textViewDeadlineTime.setText(months);
            }

            // 融资金额
            String financing = DecimalUtil.subZeroAndDot(Double.valueOf(bidDetail.getAmount())) + getResources().getString(R.string.unit_yuan);
            textViewFinancingAmount.setText(financing);

            // 起投金额
            String minAmount = DecimalUtil.subZeroAndDot(Double.valueOf(bidDetail.getLoanRequest().getInvestRule().getMinAmount())) + getResources().getString(R.string.unit_yuan);
            textViewMinAmount.setText(minAmount);

            // 递增金额
            String stepAmount = DecimalUtil.subZeroAndDot(Double.valueOf(bidDetail.getLoanRequest().getInvestRule().getStepAmount())) + getResources().getString(R.string.unit_yuan);
            textViewIncrementalAmount.setText(stepAmount);

            // 还款方式
            RepaymentMethodMapper mapper = new RepaymentMethodMapper(getContext());
            // Turns the bid's method code into display text, using the context's resources.
            textViewRepaymentMethod.setText(mapper.translateRepaymentMethod(bidDetail.getMethod()));

            // 起标时间
            textViewOpenTime.setText(TimeUtils.millis2String(Long.valueOf(bidDetail.getTimeOpen())));

            // 可投金额
            String balance = "";
            if (Double.valueOf(bidDetail.getBalance()) > 10000) {
                balance = DecimalUtil.subZeroAndDot(Double.valueOf(bidDetail.getBalance())) + getResources().getString(R.string.unit_yuan);
            } else {
                balance = DecimalUtil.subZeroAndDot(Double.valueOf(bidDetail.getBalance())) + getResources().getString(R.string.unit_yuan);
            }

            textViewCanInvestAmount.setText(balance);

            // 最多投资
            String mostInvestString = DecimalUtil.subZeroAndDot(Double.valueOf(RiskLevelFormatter.limitedValue(bidDetail.getLoanRequest().getInvestRule().getMaxAmount(), LoginState.riskType + "-" + bidDetail.getRiskGrade(), ((BidDetailActivity) getActivity()).getBidLimitMap()))) + getResources().getString(R.string.unit_yuan);
            // The maximum comes from RiskLevelFormatter.limitedValue, given the bid's max amount,
            // a key made of LoginState.riskType, a hyphen and the risk grade, and the activity's
            // limit map. The SETTLED case below overwrites both this label and this value, so it
            // must run after this line.
            textViewMostInvest.setText(mostInvestString);
            // 标状态
            switch (bidDetail.getStatus()) {
                // 已发布 开始倒计时
                case "OPENED":
                    // 剩余时间title
                    textViewTimeLeftText.setText(getString(R.string.time_left));
                    // The null check keeps repeated calls to showBidDetail, on each resume or
                    // refresh, from starting a second timer.
                    if (openCountDownTimer == null) {
                        // 剩余时间
                        textViewTimeLeft.setText(TimeLeftFormatter.format(bidDetail.getTimeLeft()));
                        if (Long.valueOf(bidDetail.getTimeLeft()) > 0) {
                            startOpenCountDown(Long.valueOf(bidDetail.getTimeLeft()));
                            // startOpenCountDown only builds the timer, so start must be called
                            // right after it. No timer is created when the time left is zero or
                            // less.
                            openCountDownTimer.start();
                        }
                    }
                    break;
                // 预发布 开始倒计时
                case "SCHEDULED":
                    // 剩余时间title
                    textViewTimeLeftText.setText(getString(R.string.time_bid_start_left));
                    if (scheduledCountDownTimer == null) {
                        // 剩余时间
                        long time = Long.valueOf(bidDetail.getTimeOpen()) - Long.valueOf(bidDetail.getServerDate());
                        // The wait is measured against the server's date, not the device clock;
                        // for example, timeOpen 1,000,000 and serverDate 940,000 give 60,000 ms, a
                        // one-minute countdown.
                        textViewTimeLeft.setText(TimeLeftFormatter.format(String.valueOf(time)));
                        // A start time already reached shows the formatted non-positive value and
                        // starts no timer.
                        if (time > 0) {
                            startScheduledCountDown(time);
                            scheduledCountDownTimer.start();
                        }
                    }
                    break;
                // 已结束 停止倒计时
                case "FINISHED":
                case "CLEARED":
                    // Stops any countdown still running before the elapsed time replaces its text.
                    cancelCountDownTimers();
                    // 剩余时间title
                    textViewTimeLeftText.setText(getString(R.string.time_bid_fill));
                    // 已结束倒计时
                    textViewTimeLeft.setText(TimeLeftFormatter.format(bidDetail.getTimeElapsed()));
                    break;
                case "SETTLED":
                    // 已成立
                    textViewMostInvestDes.setText(R.string.start_balance);
                    // For a settled bid, the max-invest row is reused to show the settle date as
                    // yyyy-MM-dd.
                    long timeSettled = Long.valueOf(bidDetail.getTimeSettled());
                    textViewMostInvest.setText(TimeUtils.millis2String(timeSettled, "yyyy-MM-dd"));
                    cancelCountDownTimers();
                    // 剩余时间title
                    textViewTimeLeftText.setText(getString(R.string.time_bid_fill));
                    textViewTimeLeft.setText(TimeLeftFormatter.format(bidDetail.getTimeElapsed()));
                    break;
            }
            // Rebuilt on every call, so the bar always matches the latest investPercent.
            updateProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateProgressBar() {
        // Clears the previous bar first, so repeated calls do not stack bars in the container.
        linearLayoutProgress.removeAllViews();
        // The fraction is scaled and truncated; for example 0.456 gives 45.6, which becomes 45.
        int progress = (int) (bidDetail.getInvestPercent() * 100);

        // 进度条
        MyProgressBarHorizontalWithAnimation horizontalProgressBarWithNumber
                = new
                MyProgressBarHorizontalWithAnimation(getContext());
        horizontalProgressBarWithNumber.setProgress(progress);
        horizontalProgressBarWithNumber.setPercentTextSize(12);
        linearLayoutProgress.addView(horizontalProgressBarWithNumber);
    }

    private void cancelCountDownTimers() {
        // Either timer may never have been created, depending on the bid's status, hence the
        // separate null checks.
        if (openCountDownTimer != null) {
            openCountDownTimer.cancel();
        }

        if (scheduledCountDownTimer != null) {
            scheduledCountDownTimer.cancel();
        }
    }

    /**
     * 已发布标开始倒计时
     *
     * @param millisInFuture 毫秒
     */
    private void startOpenCountDown(final long millisInFuture) {
        // 总时间 millisInFuture 间隔时间1秒
        openCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            // Timers are cancelled only in onDestroy, so ticks can still arrive after
            // onDestroyView has unbound the views; the null check covers that gap.
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    if (textViewTimeLeft != null) {
                        String time = TimeLeftFormatter.format(String.valueOf(millisUntilFinished));
                        textViewTimeLeft.setText(time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    // When opening ends, the activity's button is moved to the FINISHED state. If
                    // the views are already unbound, only the text is skipped.
                    if (textViewTimeLeft != null) {
                        textViewTimeLeft.setText(getString(R.string.zero) + getString(R.string.second));
                    }
                    ((BidDetailActivity) getActivity()).changeButtonStatus("FINISHED");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 预发布标开始倒计时
     *
     * @param millisInFuture 毫秒
     */
    private void startScheduledCountDown(final long millisInFuture) {
        // 总时间 millisInFuture 间隔时间1秒
        scheduledCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Unlike the open timer's onTick, this one has no try block, so an exception from
                // the formatter is not caught here.
                if (textViewTimeLeft != null) {
                    String time = TimeLeftFormatter.format(String.valueOf(millisUntilFinished));
                    textViewTimeLeft.setText(time);
                }
            }

            @Override
            public void onFinish() {
                try {
                    // 控件已解绑时只跳过文字，按钮仍切换为可出借
                    if (textViewTimeLeft != null) {
                        textViewTimeLeft.setText(getString(R.string.zero) + getString(R.string.second));
                    }
                    ((BidDetailActivity) getActivity()).changeButtonStatus("OPENED");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before showBidDetail so that a load finishing from now on updates the views
        // directly.
        resumed = true;
        // 暂停期间到达的标详情在恢复时显示
        if (bidDetail != null) {
            // Shows a bean that arrived during the pause; the timer null checks keep this from
            // restarting a running countdown.
            showBidDetail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next resume, statusBack only stores results without drawing them.
        resumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call all bound views are null, while timers may keep running until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops whichever countdown is running so it no longer calls back into the activity.
        cancelCountDownTimers();
    }

    @Override
    public void statusBack(int status, Object object) {

        switch (status) {
            // 标详情加载成功
            case 5020:
                try {
                    // The new bean is also pushed to the host activity, so its copy matches what
                    // this fragment shows.
                    bidDetail = (BidDetailBean) object;
                    ((BidDetailActivity) getActivity()).setBidDetailBean(bidDetail);
                    finishRefresh(0);
                    // While paused, drawing is deferred; onResume shows the stored bean.
                    if (resumed) {
                        showBidDetail();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 标详情加载失败
            case 5021:
                try {
                    // After this line, execution falls through to default, which only breaks.
                    finishRefresh(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            default:
                break;
        }
    }

    private void finishRefresh(int status) {

        // The layout may already be unbound when a late result arrives, so the check avoids
        // touching a null view.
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
        // The loading dialog is dismissed even when the views are gone. A status other than 0 or 1
        // only dismisses the dialog.
        LoadingDialog.dismiss();
    }

}

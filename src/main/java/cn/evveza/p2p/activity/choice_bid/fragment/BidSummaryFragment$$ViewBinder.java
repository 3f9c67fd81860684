/*
 * Wires the bid summary screen's views into the matching fields of a BidSummaryFragment and clears
 * them again. bind runs when the fragment's layout is inflated and ButterKnife.bind is called;
 * unbind runs from the fragment's onDestroyView. Between those two calls every listed field holds
 * a live view. After unbind each one is null, which is why the fragment's countdown callbacks
 * check textViewTimeLeft for null before writing to it.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class BidSummaryFragment$$ViewBinder<T extends cn.evveza.p2p.activity.choice_bid.fragment.BidSummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_bidName, "field 'textViewBidName'");
    target.textViewBidName = finder.castView(view, R.id.textView_bidName, "field 'textViewBidName'");
    view = finder.findRequiredView(source, R.id.textView_bidType, "field 'textViewBidType'");
    target.textViewBidType = finder.castView(view, R.id.textView_bidType, "field 'textViewBidType'");
    view = finder.findRequiredView(source, R.id.textView_bidRisk, "field 'textViewBidRisk'");
    target.textViewBidRisk = finder.castView(view, R.id.textView_bidRisk, "field 'textViewBidRisk'");
    view = finder.findRequiredView(source, R.id.textView_annualizedEarn, "field 'textViewAnnualizedEarn'");
    target.textViewAnnualizedEarn = finder.castView(view, R.id.textView_annualizedEarn, "field 'textViewAnnualizedEarn'");
    view = finder.findRequiredView(source, R.id.textView_deadlineTime, "field 'textViewDeadlineTime'");
    target.textViewDeadlineTime = finder.castView(view, R.id.textView_deadlineTime, "field 'textViewDeadlineTime'");
    view = finder.findRequiredView(source, R.id.textView_financingAmount, "field 'textViewFinancingAmount'");
    target.textViewFinancingAmount = finder.castView(view, R.id.textView_financingAmount, "field 'textViewFinancingAmount'");
    view = finder.findRequiredView(source, R.id.textView_bidSecret, "field 'textViewBidSecret'");
    target.textViewBidSecret = finder.castView(view, R.id.textView_bidSecret, "field 'textViewBidSecret'");
    view = finder.findRequiredView(source, R.id.textView_mostInvestDes, "field 'textViewMostInvestDes'");
    target.textViewMostInvestDes = finder.castView(view, R.id.textView_mostInvestDes, "field 'textViewMostInvestDes'");
    view = finder.findRequiredView(source, R.id.textView_mostInvest, "field 'textViewMostInvest'");
    target.textViewMostInvest = finder.castView(view, R.id.textView_mostInvest, "field 'textViewMostInvest'");
    view = finder.findRequiredView(source, R.id.textView_incrementalAmount, "field 'textViewIncrementalAmount'");
    target.textViewIncrementalAmount = finder.castView(view, R.id.textView_incrementalAmount, "field 'textViewIncrementalAmount'");
    // The resource id and the field name differ here (repaymentWay versus RepaymentMethod), so
    // renaming either one means editing both the fragment annotation and this pair of lines.
    view = finder.findRequiredView(source, R.id.textView_repaymentWay, "field 'textViewRepaymentMethod'");
    target.textViewRepaymentMethod = finder.castView(view, R.id.textView_repaymentWay, "field 'textViewRepaymentMethod'");
    view = finder.findRequiredView(source, R.id.textView_openTime, "field 'textViewOpenTime'");
    target.textViewOpenTime = finder.castView(view, R.id.textView_openTime, "field 'textViewOpenTime'");
    // Again the id (canTenderAmount) and the field (CanInvestAmount) are named differently; the
    // description string follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.textView_canTenderAmount, "field 'textViewCanInvestAmount'");
    target.textViewCanInvestAmount = finder.castView(view, R.id.textView_canTenderAmount, "field 'textViewCanInvestAmount'");
    view = finder.findRequiredView(source, R.id.textView_timeLeft, "field 'textViewTimeLeft'");
    target.textViewTimeLeft = finder.castView(view, R.id.textView_timeLeft, "field 'textViewTimeLeft'");
    view = finder.findRequiredView(source, R.id.textView_minAmount, "field 'textViewMinAmount'");
    target.textViewMinAmount = finder.castView(view, R.id.textView_minAmount, "field 'textViewMinAmount'");
    view = finder.findRequiredView(source, R.id.linearLayout_viewMore, "field 'linearLayoutViewMore'");
    target.linearLayoutViewMore = finder.castView(view, R.id.linearLayout_viewMore, "field 'linearLayoutViewMore'");
    view = finder.findRequiredView(source, R.id.linearLayout_progress, "field 'linearLayoutProgress'");
    target.linearLayoutProgress = finder.castView(view, R.id.linearLayout_progress, "field 'linearLayoutProgress'");
    view = finder.findRequiredView(source, R.id.textView_timeLeftText, "field 'textViewTimeLeftText'");
    target.textViewTimeLeftText = finder.castView(view, R.id.textView_timeLeftText, "field 'textViewTimeLeftText'");
    view = finder.findRequiredView(source, R.id.textView_extraRate, "field 'textViewExtraRate'");
    target.textViewExtraRate = finder.castView(view, R.id.textView_extraRate, "field 'textViewExtraRate'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pullableScrollView, "field 'pullableScrollView'");
    target.pullableScrollView = finder.castView(view, R.id.pullableScrollView, "field 'pullableScrollView'");
    view = finder.findRequiredView(source, R.id.imageView_question, "field 'imageViewQuestion'");
    target.imageViewQuestion = finder.castView(view, R.id.imageView_question, "field 'imageViewQuestion'");
    view = finder.findRequiredView(source, R.id.textView_riskType, "field 'textViewRiskType'");
    target.textViewRiskType = finder.castView(view, R.id.textView_riskType, "field 'textViewRiskType'");
    view = finder.findRequiredView(source, R.id.textView_bidRiskType, "field 'textViewBidRiskType'");
    target.textViewBidRiskType = finder.castView(view, R.id.textView_bidRiskType, "field 'textViewBidRiskType'");
    view = finder.findRequiredView(source, R.id.imageView_bidRiskQuestion, "field 'imageViewBidRiskQuestion'");
    target.imageViewBidRiskQuestion = finder.castView(view, R.id.imageView_bidRiskQuestion, "field 'imageViewBidRiskQuestion'");
  }

  @Override
  public void unbind(T target) {
    target.textViewBidName = null;
    target.textViewBidType = null;
    target.textViewBidRisk = null;
    target.textViewAnnualizedEarn = null;
    target.textViewDeadlineTime = null;
    target.textViewFinancingAmount = null;
    target.textViewBidSecret = null;
    target.textViewMostInvestDes = null;
    target.textViewMostInvest = null;
    target.textViewIncrementalAmount = null;
    target.textViewRepaymentMethod = null;
    target.textViewOpenTime = null;
    target.textViewCanInvestAmount = null;
    target.textViewTimeLeft = null;
    target.textViewMinAmount = null;
    target.linearLayoutViewMore = null;
    target.linearLayoutProgress = null;
    target.textViewTimeLeftText = null;
    target.textViewExtraRate = null;
    target.scrollView = null;
    target.pullToRefreshLayout = null;
    target.pullableScrollView = null;
    target.imageViewQuestion = null;
    target.textViewRiskType = null;
    target.textViewBidRiskType = null;
    target.imageViewBidRiskQuestion = null;
  }
}

/*
 * Fills InvestActivity's view fields from its layout and later clears them. bind looks up each id
 * through the ButterKnife Finder, requires that the view exists, casts it to the field's declared
 * type and stores it on the target. unbind sets the same 26 fields back to null. A field added to
 * or removed from one method needs the matching change in the other, or a reference is left behind
 * or a field is never filled.
 */
package cn.evveza.p2p.activity.choice_bid;

import android.view.View;

import butterknife.ButterKnife;

public class InvestActivity$$ViewBinder<T extends cn.evveza.p2p.activity.choice_bid.InvestActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every pair: findRequiredView locates the view, then
        // castView converts it to the field's type, which is inferred from the assignment target.
        View view;
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.title_center, "field 'titleCenter'");
        target.titleCenter = finder.castView(view, cn.evveza.p2p.R.id.title_center, "field 'titleCenter'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.title_back, "field 'titleBack'");
        target.titleBack = finder.castView(view, cn.evveza.p2p.R.id.title_back, "field 'titleBack'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_bidName, "field 'textViewBidName'");
        target.textViewBidName = finder.castView(view, cn.evveza.p2p.R.id.textView_bidName, "field 'textViewBidName'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_bidType, "field 'textViewBidType'");
        target.textViewBidType = finder.castView(view, cn.evveza.p2p.R.id.textView_bidType, "field 'textViewBidType'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_bidRisk, "field 'textViewBidRisk'");
        target.textViewBidRisk = finder.castView(view, cn.evveza.p2p.R.id.textView_bidRisk, "field 'textViewBidRisk'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_financingAmount, "field 'textViewFinancingAmount'");
        target.textViewFinancingAmount = finder.castView(view, cn.evveza.p2p.R.id.textView_financingAmount, "field 'textViewFinancingAmount'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_annualizedEarn, "field 'textViewAnnualizedEarn'");
        target.textViewAnnualizedEarn = finder.castView(view, cn.evveza.p2p.R.id.textView_annualizedEarn, "field 'textViewAnnualizedEarn'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_extraRate, "field 'textViewExtraRate'");
        target.textViewExtraRate = finder.castView(view, cn.evveza.p2p.R.id.textView_extraRate, "field 'textViewExtraRate'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_deadlineTime, "field 'textViewDeadlineTime'");
        target.textViewDeadlineTime = finder.castView(view, cn.evveza.p2p.R.id.textView_deadlineTime, "field 'textViewDeadlineTime'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_deadlineTimeUnit, "field 'textViewDeadlineTimeUnit'");
        target.textViewDeadlineTimeUnit = finder.castView(view, cn.evveza.p2p.R.id.textView_deadlineTimeUnit, "field 'textViewDeadlineTimeUnit'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_availableOverage, "field 'textViewAvailableOverage'");
        target.textViewAvailableOverage = finder.castView(view, cn.evveza.p2p.R.id.textView_availableOverage, "field 'textViewAvailableOverage'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.editText_investMoney, "field 'editTextInvestMoney'");
        target.editTextInvestMoney = finder.castView(view, cn.evveza.p2p.R.id.editText_investMoney, "field 'editTextInvestMoney'");
        // Field names need not match ids: textView_expectIncome fills textViewExpectInterest, and
        // the description string names the field, not the id.
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_expectIncome, "field 'textViewExpectInterest'");
        target.textViewExpectInterest = finder.castView(view, cn.evveza.p2p.R.id.textView_expectIncome, "field 'textViewExpectInterest'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.linearLayout_couponReward, "field 'linearLayoutCouponReward'");
        target.linearLayoutCouponReward = finder.castView(view, cn.evveza.p2p.R.id.linearLayout_couponReward, "field 'linearLayoutCouponReward'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.editText_bidSecret, "field 'editTextBidSecret'");
        target.editTextBidSecret = finder.castView(view, cn.evveza.p2p.R.id.editText_bidSecret, "field 'editTextBidSecret'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.linearLayout_bidSecret, "field 'linearLayoutBidSecret'");
        target.linearLayoutBidSecret = finder.castView(view, cn.evveza.p2p.R.id.linearLayout_bidSecret, "field 'linearLayoutBidSecret'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.button_invest, "field 'buttonInvest'");
        target.buttonInvest = finder.castView(view, cn.evveza.p2p.R.id.button_invest, "field 'buttonInvest'");
        // textView_couponNB keeps its underscore name as a field; InvestActivity writes either the
        // usable-coupon count or the chosen coupon into it.
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_couponNB, "field 'textView_couponNB'");
        target.textView_couponNB = finder.castView(view, cn.evveza.p2p.R.id.textView_couponNB, "field 'textView_couponNB'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_investAllOverage, "field 'textViewInvestAllOverage'");
        target.textViewInvestAllOverage = finder.castView(view, cn.evveza.p2p.R.id.textView_investAllOverage, "field 'textViewInvestAllOverage'");
        // pullToRefreshLayout and pullableScrollView are library view types; castView checks them
        // the same way as the platform widgets.
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, cn.evveza.p2p.R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.pullableScrollView, "field 'pullableScrollView'");
        target.pullableScrollView = finder.castView(view, cn.evveza.p2p.R.id.pullableScrollView, "field 'pullableScrollView'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_ZZYHint, "field 'textView_ZZYHint'");
        target.textView_ZZYHint = finder.castView(view, cn.evveza.p2p.R.id.textView_ZZYHint, "field 'textView_ZZYHint'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.linearLayout_ZZYHint, "field 'linearLayout_ZZYHint'");
        target.linearLayout_ZZYHint = finder.castView(view, cn.evveza.p2p.R.id.linearLayout_ZZYHint, "field 'linearLayout_ZZYHint'");
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.textView_agreement, "field 'textViewAgreement'");
        target.textViewAgreement = finder.castView(view, cn.evveza.p2p.R.id.textView_agreement, "field 'textViewAgreement'");
        // The generic id checkbox fills agreementCheckBox, the box that checkInvestAmount reads
        // before allowing an investment.
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.checkbox, "field 'agreementCheckBox'");
        target.agreementCheckBox = finder.castView(view, cn.evveza.p2p.R.id.checkbox, "field 'agreementCheckBox'");
        // linearLayoutAgreementCA is the row that InvestActivity hides once LoginState.bidAllowed
        // is true.
        view = finder.findRequiredView(source, cn.evveza.p2p.R.id.linearLayout_agreementCA, "field 'linearLayoutAgreementCA'");
        target.linearLayoutAgreementCA = finder.castView(view, cn.evveza.p2p.R.id.linearLayout_agreementCA, "field 'linearLayoutAgreementCA'");
    }

    @Override
    public void unbind(T target) {
        target.titleCenter = null;
        target.titleBack = null;
        target.textViewBidName = null;
        target.textViewBidType = null;
        target.textViewBidRisk = null;
        target.textViewFinancingAmount = null;
        target.textViewAnnualizedEarn = null;
        target.textViewExtraRate = null;
        target.textViewDeadlineTime = null;
        target.textViewDeadlineTimeUnit = null;
        target.textViewAvailableOverage = null;
        target.editTextInvestMoney = null;
        target.textViewExpectInterest = null;
        target.linearLayoutCouponReward = null;
        target.editTextBidSecret = null;
        target.linearLayoutBidSecret = null;
        target.buttonInvest = null;
        target.textView_couponNB = null;
        target.textViewInvestAllOverage = null;
        target.pullToRefreshLayout = null;
        target.pullableScrollView = null;
        target.textView_ZZYHint = null;
        target.linearLayout_ZZYHint = null;
        target.textViewAgreement = null;
        target.agreementCheckBox = null;
        target.linearLayoutAgreementCA = null;
    }
}

/*
 * Connects the thirteen views of BidMoreInfoFragment to its fields. These are the four tab labels,
 * their four underline TextViews, the four clickable RelativeLayouts around them and the
 * FrameLayout that holds the tab pages. bind resolves each view by id from the source and casts it
 * to the field's declared type. unbind sets every one of those fields back to null, so the
 * fragment holds no views once its view is destroyed.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class BidMoreInfoFragment$$ViewBinder<T extends BidMoreInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view passed to ButterKnife.bind in createView, and the Finder performs the
   * lookups within it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a layout lacking any of these ids fails here
    // at bind time, naming the field in the message, instead of leaving a null field to fail
    // later.
    view = finder.findRequiredView(source, R.id.textView_fundamentalInfo, "field 'textViewFundamentalInfo'");
    target.textViewFundamentalInfo = finder.castView(view, R.id.textView_fundamentalInfo, "field 'textViewFundamentalInfo'");
    // The underlines are bound as TextView, so castView throws if the view under that id cannot be
    // cast to it.
    view = finder.findRequiredView(source, R.id.textView_fundamentalInfoLine, "field 'textViewFundamentalInfoLine'");
    target.textViewFundamentalInfoLine = finder.castView(view, R.id.textView_fundamentalInfoLine, "field 'textViewFundamentalInfoLine'");
    view = finder.findRequiredView(source, R.id.textView_detailIntroduce, "field 'textViewDetailIntroduce'");
    target.textViewDetailIntroduce = finder.castView(view, R.id.textView_detailIntroduce, "field 'textViewDetailIntroduce'");
    view = finder.findRequiredView(source, R.id.textView_detailIntroduceLine, "field 'textViewDetailIntroduceLine'");
    target.textViewDetailIntroduceLine = finder.castView(view, R.id.textView_detailIntroduceLine, "field 'textViewDetailIntroduceLine'");
    view = finder.findRequiredView(source, R.id.textView_investRecord, "field 'textViewInvestRecord'");
    target.textViewInvestRecord = finder.castView(view, R.id.textView_investRecord, "field 'textViewInvestRecord'");
    view = finder.findRequiredView(source, R.id.textView_investRecordLine, "field 'textViewInvestRecordLine'");
    target.textViewInvestRecordLine = finder.castView(view, R.id.textView_investRecordLine, "field 'textViewInvestRecordLine'");
    // These four containers are the click targets that initListener uses to switch tabs.
    view = finder.findRequiredView(source, R.id.relativeLayout_fundamentalInfo, "field 'relativeLayoutFundamentalInfo'");
    target.relativeLayoutFundamentalInfo = finder.castView(view, R.id.relativeLayout_fundamentalInfo, "field 'relativeLayoutFundamentalInfo'");
    view = finder.findRequiredView(source, R.id.relativeLayout_detailIntroduce, "field 'relativeLayoutDetailIntroduce'");
    target.relativeLayoutDetailIntroduce = finder.castView(view, R.id.relativeLayout_detailIntroduce, "field 'relativeLayoutDetailIntroduce'");
    view = finder.findRequiredView(source, R.id.relativeLayout_investRecord, "field 'relativeLayoutInvestRecord'");
    target.relativeLayoutInvestRecord = finder.castView(view, R.id.relativeLayout_investRecord, "field 'relativeLayoutInvestRecord'");
    view = finder.findRequiredView(source, R.id.textView_loanManager, "field 'textViewLoanManager'");
    target.textViewLoanManager = finder.castView(view, R.id.textView_loanManager, "field 'textViewLoanManager'");
    view = finder.findRequiredView(source, R.id.textView_loanManagerLine, "field 'textViewLoanManagerLine'");
    target.textViewLoanManagerLine = finder.castView(view, R.id.textView_loanManagerLine, "field 'textViewLoanManagerLine'");
    view = finder.findRequiredView(source, R.id.relativeLayout_loanManager, "field 'relativeLayoutLoanManager'");
    target.relativeLayoutLoanManager = finder.castView(view, R.id.relativeLayout_loanManager, "field 'relativeLayoutLoanManager'");
    // This container is where switchFragment adds the tab pages.
    view = finder.findRequiredView(source, R.id.frameLayout_moreInfo, "field 'frameLayoutMoreInfo'");
    target.frameLayoutMoreInfo = finder.castView(view, R.id.frameLayout_moreInfo, "field 'frameLayoutMoreInfo'");
  }

  /**
   * Clears exactly the thirteen fields that bind set. The fragment reaches this through
   * ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.textViewFundamentalInfo = null;
    target.textViewFundamentalInfoLine = null;
    target.textViewDetailIntroduce = null;
    target.textViewDetailIntroduceLine = null;
    target.textViewInvestRecord = null;
    target.textViewInvestRecordLine = null;
    target.relativeLayoutFundamentalInfo = null;
    target.relativeLayoutDetailIntroduce = null;
    target.relativeLayoutInvestRecord = null;
    target.textViewLoanManager = null;
    target.textViewLoanManagerLine = null;
    target.relativeLayoutLoanManager = null;
    target.frameLayoutMoreInfo = null;
  }
}

/*
 * Binds the views that BidDetailIntroduceFragment reads and writes to its package-visible fields,
 * using ButterKnife's Finder. bind looks up each layout id in the source view, casts it to the
 * field's declared type and stores it on the target. unbind clears the same thirteen fields, so
 * the fragment stops holding views once its view is destroyed. Every entry in bind must have a
 * matching field in the fragment and a matching clear in unbind.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

import com.xwjr.utilcode.customview.MyListView;

public class BidDetailIntroduceFragment$$ViewBinder<T extends BidDetailIntroduceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is fetched with findRequiredView and then castView, so a layout without that id, or
   * with a view of another type, fails right away. The ButterKnife exception names the quoted
   * field text instead of leaving a null field to fail later. The layout being bound must contain
   * all thirteen ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_guarantee, "field 'textViewGuarantee'");
    target.textViewGuarantee = (TextView) finder.castView(view, R.id.textView_guarantee, "field 'textViewGuarantee'");
    view = finder.findRequiredView(source, R.id.linearLayout_guarantee, "field 'linearLayoutGuarantee'");
    target.linearLayoutGuarantee = (LinearLayout) finder.castView(view, R.id.linearLayout_guarantee, "field 'linearLayoutGuarantee'");
    view = finder.findRequiredView(source, R.id.textView_risk, "field 'textViewRisk'");
    target.textViewRisk = (TextView) finder.castView(view, R.id.textView_risk, "field 'textViewRisk'");
    view = finder.findRequiredView(source, R.id.linearLayout_risk, "field 'linearLayoutRisk'");
    target.linearLayoutRisk = (LinearLayout) finder.castView(view, R.id.linearLayout_risk, "field 'linearLayoutRisk'");
    view = finder.findRequiredView(source, R.id.linearLayout_project, "field 'linearLayoutProject'");
    target.linearLayoutProject = (LinearLayout) finder.castView(view, R.id.linearLayout_project, "field 'linearLayoutProject'");
    view = finder.findRequiredView(source, R.id.linearLayout_repayment, "field 'linearLayoutRepayment'");
    target.linearLayoutRepayment = (LinearLayout) finder.castView(view, R.id.linearLayout_repayment, "field 'linearLayoutRepayment'");
    // The id names differ from the field names here: listView goes to myListView and imageList
    // goes to imageListView.
    view = finder.findRequiredView(source, R.id.listView, "field 'myListView'");
    target.myListView = (MyListView) finder.castView(view, R.id.listView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.imageList, "field 'imageListView'");
    target.imageListView = (RecyclerView) finder.castView(view, R.id.imageList, "field 'imageListView'");
    view = finder.findRequiredView(source, R.id.textView_riskResultTitle, "field 'textViewRiskResultTitle'");
    target.textViewRiskResultTitle = (TextView) finder.castView(view, R.id.textView_riskResultTitle, "field 'textViewRiskResultTitle'");
    view = finder.findRequiredView(source, R.id.textView_riskResult, "field 'textViewRiskResult'");
    target.textViewRiskResult = (TextView) finder.castView(view, R.id.textView_riskResult, "field 'textViewRiskResult'");
    view = finder.findRequiredView(source, R.id.linearLayout_riskResult, "field 'linearLayoutRiskResult'");
    target.linearLayoutRiskResult = (LinearLayout) finder.castView(view, R.id.linearLayout_riskResult, "field 'linearLayoutRiskResult'");
    view = finder.findRequiredView(source, R.id.textView_otherInfo, "field 'textViewOtherInfo'");
    target.textViewOtherInfo = (TextView) finder.castView(view, R.id.textView_otherInfo, "field 'textViewOtherInfo'");
    view = finder.findRequiredView(source, R.id.linearLayout_otherInfo, "field 'linearLayoutOtherInfo'");
    target.linearLayoutOtherInfo = (LinearLayout) finder.castView(view, R.id.linearLayout_otherInfo, "field 'linearLayoutOtherInfo'");
  }

  /**
   * Clears exactly the fields that bind set. Adding a bound view means adding it in both methods.
   */
  @Override
  public void unbind(T target) {
    target.textViewGuarantee = null;
    target.linearLayoutGuarantee = null;
    target.textViewRisk = null;
    target.linearLayoutRisk = null;
    target.linearLayoutProject = null;
    target.linearLayoutRepayment = null;
    target.myListView = null;
    target.imageListView = null;
    target.textViewRiskResultTitle = null;
    target.textViewRiskResult = null;
    target.linearLayoutRiskResult = null;
    target.textViewOtherInfo = null;
    target.linearLayoutOtherInfo = null;
  }
}

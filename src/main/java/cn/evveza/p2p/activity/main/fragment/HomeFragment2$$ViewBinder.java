/*
 * Connects the views of the inflated home layout to the matching fields of a HomeFragment2 and
 * later lets them go. bind looks up each view by its resource id in source through the ButterKnife
 * finder, casts it to the field's type and stores it on the target. unbind sets the same eighteen
 * fields back to null. The fragment calls ButterKnife.bind right after inflating its layout and
 * ButterKnife.unbind in onDestroyView, so the fields hold views from the first call until the
 * second.
 */
package cn.evveza.p2p.activity.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;

/**
 * The type parameter lets one binder serve HomeFragment2 or any subclass of it, since it only
 * writes fields declared in HomeFragment2.
 */
public class HomeFragment2$$ViewBinder<T extends HomeFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails with the quoted field description when the
   * id is absent from source, and castView fails the same way when the view has another type. A
   * layout change that drops or retypes one of these ids therefore breaks binding at once instead
   * of leaving a null field for later code to trip over.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each result is copied into its target
    // field right after it is found.
    View view;
    // The status bar field is declared as a plain View, so the found view needs no castView type
    // check.
    view = (View) finder.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    target.viewStatusBar = (View) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_banner, "field 'relativeLayoutBanner'"), R.id.relativeLayout_banner, "field 'relativeLayoutBanner'");
    target.relativeLayoutBanner = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.listView_novice, "field 'listViewNovice'"), R.id.listView_novice, "field 'listViewNovice'");
    target.listViewNovice = (ListView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.listView_hopePlan, "field 'listViewHopePlan'"), R.id.listView_hopePlan, "field 'listViewHopePlan'");
    target.listViewHopePlan = (ListView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.listView_choice, "field 'listViewChoice'"), R.id.listView_choice, "field 'listViewChoice'");
    target.listViewChoice = (ListView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.listView_transfer, "field 'listViewTransfer'"), R.id.listView_transfer, "field 'listViewTransfer'");
    target.listViewTransfer = (ListView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'"), R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.pullableScrollView, "field 'pullableScrollView'"), R.id.pullableScrollView, "field 'pullableScrollView'");
    target.pullableScrollView = (PullableScrollView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.textView_financingAmount, "field 'textViewFinancingAmount'"), R.id.textView_financingAmount, "field 'textViewFinancingAmount'");
    target.textViewFinancingAmount = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_hopePlan, "field 'relativeLayoutHopePlan'"), R.id.relativeLayout_hopePlan, "field 'relativeLayoutHopePlan'");
    target.relativeLayoutHopePlan = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_choiceBid, "field 'relativeLayoutChoiceBid'"), R.id.relativeLayout_choiceBid, "field 'relativeLayoutChoiceBid'");
    target.relativeLayoutChoiceBid = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_transfer, "field 'relativeLayoutTransfer'"), R.id.relativeLayout_transfer, "field 'relativeLayoutTransfer'");
    target.relativeLayoutTransfer = (RelativeLayout) view;
    // The description string keeps the underscore because it names the field exactly as declared
    // in the fragment.
    view = finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_title, "field 'linearLayout_title'"), R.id.linearLayout_title, "field 'linearLayout_title'");
    target.linearLayout_title = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_article2, "field 'relativeLayoutArticle2'"), R.id.relativeLayout_article2, "field 'relativeLayoutArticle2'");
    target.relativeLayoutArticle2 = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_article, "field 'relativeLayoutArticle'"), R.id.relativeLayout_article, "field 'relativeLayoutArticle'");
    target.relativeLayoutArticle = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.relativeLayout_inviteFriend, "field 'relativeLayoutInviteFriend'"), R.id.relativeLayout_inviteFriend, "field 'relativeLayoutInviteFriend'");
    target.relativeLayoutInviteFriend = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.textFlipper, "field 'textFlipper'"), R.id.textFlipper, "field 'textFlipper'");
    target.textFlipper = (ViewFlipper) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_notice, "field 'linearLayoutNotice'"), R.id.linearLayout_notice, "field 'linearLayoutNotice'");
    target.linearLayoutNotice = (LinearLayout) view;
  }

  /**
   * Dropping every reference lets the destroyed view hierarchy be freed while the fragment object
   * lives on. The fragment's statusBack and finishRefresh test fields for null afterwards, which
   * is how they tell that the views are gone.
   */
  @Override
  public void unbind(T target) {
    target.viewStatusBar = null;
    target.relativeLayoutBanner = null;
    target.listViewNovice = null;
    target.listViewHopePlan = null;
    target.listViewChoice = null;
    target.listViewTransfer = null;
    target.pullToRefreshLayout = null;
    target.pullableScrollView = null;
    target.textViewFinancingAmount = null;
    target.relativeLayoutHopePlan = null;
    target.relativeLayoutChoiceBid = null;
    target.relativeLayoutTransfer = null;
    target.linearLayout_title = null;
    target.relativeLayoutArticle2 = null;
    target.relativeLayoutArticle = null;
    target.relativeLayoutInviteFriend = null;
    target.textFlipper = null;
    target.linearLayoutNotice = null;
  }
}

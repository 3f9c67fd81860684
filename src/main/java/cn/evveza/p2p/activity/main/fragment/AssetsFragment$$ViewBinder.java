/*
 * Connects AssetsFragment's view fields to the views of an inflated layout, and later releases
 * them. bind looks up each id in source through the Finder, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same 28 fields back to null. The fragment
 * calls ButterKnife.bind(this, view) in createView and ButterKnife.unbind(this) in onDestroyView,
 * so the fields hold views only between those two calls.
 */
package cn.evveza.p2p.activity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

// Generated code from Butter Knife. Do not modify!
public class AssetsFragment$$ViewBinder<T extends cn.evveza.p2p.activity.main.fragment.AssetsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through the same two steps. findRequiredView fails when the id is absent from
   * source, and its message includes the quoted field description. castView fails when the found
   * view is not of the field's type. So a layout change that drops or retypes a view fails here at
   * bind time rather than showing up later as a null. The string literal serves only that error
   * message, and the single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.textView_all_assets, "field 'textViewAllAssets'");
    target.textViewAllAssets = finder.castView(view, R.id.textView_all_assets, "field 'textViewAllAssets'");
    view = finder.findRequiredView(source, R.id.textView_choice_assets, "field 'textViewChoiceAssets'");
    target.textViewChoiceAssets = finder.castView(view, R.id.textView_choice_assets, "field 'textViewChoiceAssets'");
    view = finder.findRequiredView(source, R.id.textView_investedMoney, "field 'textViewInvestedMoney'");
    target.textViewInvestedMoney = finder.castView(view, R.id.textView_investedMoney, "field 'textViewInvestedMoney'");
    view = finder.findRequiredView(source, R.id.textView_grandTotalIncome, "field 'textViewGrandTotalIncome'");
    target.textViewGrandTotalIncome = finder.castView(view, R.id.textView_grandTotalIncome, "field 'textViewGrandTotalIncome'");
    view = finder.findRequiredView(source, R.id.linearLayout_grandTotalIncome, "field 'linearLayoutGrandTotalIncome'");
    target.linearLayoutGrandTotalIncome = finder.castView(view, R.id.linearLayout_grandTotalIncome, "field 'linearLayoutGrandTotalIncome'");
    view = finder.findRequiredView(source, R.id.imageView_hint, "field 'imageViewHint'");
    target.imageViewHint = finder.castView(view, R.id.imageView_hint, "field 'imageViewHint'");
    // The pager field is looked up under the id linearLayout, even though the id and the field
    // name differ. Renaming either side must keep this pairing, and the view with that id must be
    // castable to CustomViewPager.
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.linearLayout, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.textView_assets_reward, "field 'textViewAssetsReward'");
    target.textViewAssetsReward = finder.castView(view, R.id.textView_assets_reward, "field 'textViewAssetsReward'");
    view = finder.findRequiredView(source, R.id.linearLayout_assets_reward, "field 'linearLayoutAssetsReward'");
    target.linearLayoutAssetsReward = finder.castView(view, R.id.linearLayout_assets_reward, "field 'linearLayoutAssetsReward'");
    view = finder.findRequiredView(source, R.id.imageView_integral_mall, "field 'imageViewIntegralMall'");
    target.imageViewIntegralMall = finder.castView(view, R.id.imageView_integral_mall, "field 'imageViewIntegralMall'");
    view = finder.findRequiredView(source, R.id.textView_integral_mall, "field 'textViewIntegralMall'");
    target.textViewIntegralMall = finder.castView(view, R.id.textView_integral_mall, "field 'textViewIntegralMall'");
    view = finder.findRequiredView(source, R.id.linearLayout_integral_mall, "field 'linearLayoutIntegralMall'");
    target.linearLayoutIntegralMall = finder.castView(view, R.id.linearLayout_integral_mall, "field 'linearLayoutIntegralMall'");
    view = finder.findRequiredView(source, R.id.linearLayout_vip_center, "field 'linearLayoutVipCenter'");
    target.linearLayoutVipCenter = finder.castView(view, R.id.linearLayout_vip_center, "field 'linearLayoutVipCenter'");
    view = finder.findRequiredView(source, R.id.hope_treasure_currency, "field 'hopeTreasureCurrency'");
    target.hopeTreasureCurrency = finder.castView(view, R.id.hope_treasure_currency, "field 'hopeTreasureCurrency'");
    view = finder.findRequiredView(source, R.id.pullableScrollView, "field 'pullableScrollView'");
    target.pullableScrollView = finder.castView(view, R.id.pullableScrollView, "field 'pullableScrollView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout_start_earn, "field 'relativeLayoutStartEarn'");
    target.relativeLayoutStartEarn = finder.castView(view, R.id.relativeLayout_start_earn, "field 'relativeLayoutStartEarn'");
    // The login and register buttons are looked up even though the fragment may hide their
    // container later. findRequiredView needs them present in the layout whatever their visibility
    // is.
    view = finder.findRequiredView(source, R.id.button_login, "field 'buttonLogin'");
    target.buttonLogin = finder.castView(view, R.id.button_login, "field 'buttonLogin'");
    view = finder.findRequiredView(source, R.id.button_register, "field 'buttonRegister'");
    target.buttonRegister = finder.castView(view, R.id.button_register, "field 'buttonRegister'");
    view = finder.findRequiredView(source, R.id.imageView_dot1, "field 'imageViewDot1'");
    target.imageViewDot1 = finder.castView(view, R.id.imageView_dot1, "field 'imageViewDot1'");
    view = finder.findRequiredView(source, R.id.imageView_dot2, "field 'imageViewDot2'");
    target.imageViewDot2 = finder.castView(view, R.id.imageView_dot2, "field 'imageViewDot2'");
    view = finder.findRequiredView(source, R.id.imageView_eye, "field 'imageViewEye'");
    target.imageViewEye = finder.castView(view, R.id.imageView_eye, "field 'imageViewEye'");
    view = finder.findRequiredView(source, R.id.linearLayout_invite_friend, "field 'linearLayoutInviteFriend'");
    target.linearLayoutInviteFriend = finder.castView(view, R.id.linearLayout_invite_friend, "field 'linearLayoutInviteFriend'");
    view = finder.findRequiredView(source, R.id.linearLayout_sign, "field 'linearLayoutSign'");
    target.linearLayoutSign = finder.castView(view, R.id.linearLayout_sign, "field 'linearLayoutSign'");
    // The status-bar placeholder is declared as a plain View, so no cast is done and the found
    // view is assigned directly. Any view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.assets_view_statusBar, "field 'assets_view_statusBar'");
    target.assets_view_statusBar = view;
  }

  /**
   * Clears every reference that bind set, in the same order, so the fragment keeps no views after
   * its hierarchy is destroyed. Any use of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.titleBack = null;
    target.titleRight = null;
    target.textViewAllAssets = null;
    target.textViewChoiceAssets = null;
    target.textViewInvestedMoney = null;
    target.textViewGrandTotalIncome = null;
    target.linearLayoutGrandTotalIncome = null;
    target.imageViewHint = null;
    target.viewPager = null;
    target.textViewAssetsReward = null;
    target.linearLayoutAssetsReward = null;
    target.imageViewIntegralMall = null;
    target.textViewIntegralMall = null;
    target.linearLayoutIntegralMall = null;
    target.linearLayoutVipCenter = null;
    target.hopeTreasureCurrency = null;
    target.pullableScrollView = null;
    target.pullToRefreshLayout = null;
    target.relativeLayoutStartEarn = null;
    target.buttonLogin = null;
    target.buttonRegister = null;
    target.imageViewDot1 = null;
    target.imageViewDot2 = null;
    target.imageViewEye = null;
    target.linearLayoutInviteFriend = null;
    target.linearLayoutSign = null;
    target.assets_view_statusBar = null;
  }
}

/*
 * Connects IntroductionActivity's view fields to the views in its layout and releases them again.
 * bind looks up each required view by id, casts it to the field's type and writes it straight into
 * the target's field; unbind sets the same ten fields back to null.
 */
package cn.evveza.p2p.activity.assets;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

/**
 * Typed to IntroductionActivity or a subclass, because it assigns that class's package-private
 * fields directly.
 */
public class IntroductionActivity$$ViewBinder<T extends IntroductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the field when the id is missing from
    // source, so a layout that drops one of these ids breaks binding at once instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.textView_phone, "field 'textViewPhone'");
    target.textViewPhone = finder.castView(view, R.id.textView_phone, "field 'textViewPhone'");
    view = finder.findRequiredView(source, R.id.button_takePhone, "field 'buttonTakePhone'");
    target.buttonTakePhone = finder.castView(view, R.id.button_takePhone, "field 'buttonTakePhone'");
    view = finder.findRequiredView(source, R.id.linearLayout_weChatOne, "field 'linearLayoutWeChatOne'");
    target.linearLayoutWeChatOne = finder.castView(view, R.id.linearLayout_weChatOne, "field 'linearLayoutWeChatOne'");
    view = finder.findRequiredView(source, R.id.linearLayout_weChatTwo, "field 'linearLayoutWeChatTwo'");
    target.linearLayoutWeChatTwo = finder.castView(view, R.id.linearLayout_weChatTwo, "field 'linearLayoutWeChatTwo'");
    view = finder.findRequiredView(source, R.id.linearLayout_aboutUs, "field 'linearLayoutAboutUs'");
    target.linearLayoutAboutUs = finder.castView(view, R.id.linearLayout_aboutUs, "field 'linearLayoutAboutUs'");
    view = finder.findRequiredView(source, R.id.linearLayout_safeProtect, "field 'linearLayoutSafeProtect'");
    target.linearLayoutSafeProtect = finder.castView(view, R.id.linearLayout_safeProtect, "field 'linearLayoutSafeProtect'");
    view = finder.findRequiredView(source, R.id.linearLayout_helpCenter, "field 'linearLayoutHelpCenter'");
    target.linearLayoutHelpCenter = finder.castView(view, R.id.linearLayout_helpCenter, "field 'linearLayoutHelpCenter'");
    view = finder.findRequiredView(source, R.id.linearLayout_addStaff, "field 'linearLayoutAddStaff'");
    target.linearLayoutAddStaff = finder.castView(view, R.id.linearLayout_addStaff, "field 'linearLayoutAddStaff'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the views be released while the target lives on, and any later use
    // of them fails straight away with NullPointerException.
    target.titleCenter = null;
    target.titleBack = null;
    target.textViewPhone = null;
    target.buttonTakePhone = null;
    target.linearLayoutWeChatOne = null;
    target.linearLayoutWeChatTwo = null;
    target.linearLayoutAboutUs = null;
    target.linearLayoutSafeProtect = null;
    target.linearLayoutHelpCenter = null;
    target.linearLayoutAddStaff = null;
  }
}

/*
 * Copies the seven views the change-password form needs from the inflated layout into the matching
 * package-visible fields of ChangeLoginPasswordActivity, and clears them again on unbind; bind has
 * to run after the layout is set, because every lookup is required.
 */
package cn.evveza.p2p.activity.login_register_password;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class ChangeLoginPasswordActivity$$ViewBinder<T extends ChangeLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description when
   * the view is missing. castView then casts the view to the field's declared type, so a layout
   * widget of the wrong class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.editText_currentPassword, "field 'editTextCurrentPassword'");
    target.editTextCurrentPassword = finder.castView(view, R.id.editText_currentPassword, "field 'editTextCurrentPassword'");
    view = finder.findRequiredView(source, R.id.editText_newPassword, "field 'editTextNewPassword'");
    target.editTextNewPassword = finder.castView(view, R.id.editText_newPassword, "field 'editTextNewPassword'");
    view = finder.findRequiredView(source, R.id.editText_captcha, "field 'editTextCaptcha'");
    target.editTextCaptcha = finder.castView(view, R.id.editText_captcha, "field 'editTextCaptcha'");
    view = finder.findRequiredView(source, R.id.imageView_captcha, "field 'imageViewCaptcha'");
    target.imageViewCaptcha = finder.castView(view, R.id.imageView_captcha, "field 'imageViewCaptcha'");
    view = finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure'");
    target.buttonSure = finder.castView(view, R.id.button_sure, "field 'buttonSure'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.titleBack = null;
    target.editTextCurrentPassword = null;
    target.editTextNewPassword = null;
    target.editTextCaptcha = null;
    target.imageViewCaptcha = null;
    target.buttonSure = null;
  }
}

/*
 * Copies the five views of the gesture password screen into GesturePasswordActivity's
 * package-visible fields by id and nulls them on unbind. The two gesture lock groups are not bound
 * here; the activity finds them by id itself.
 */
package cn.evveza.p2p.activity.login_register_password;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class GesturePasswordActivity$$ViewBinder<T extends GesturePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails at bind time with the
   * quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_tip, "field 'textViewTip'");
    target.textViewTip = finder.castView(view, R.id.textView_tip, "field 'textViewTip'");
    view = finder.findRequiredView(source, R.id.textView_hint, "field 'textViewHint'");
    target.textViewHint = finder.castView(view, R.id.textView_hint, "field 'textViewHint'");
    view = finder.findRequiredView(source, R.id.textView_forgetPassword, "field 'textViewForgetPassword'");
    target.textViewForgetPassword = finder.castView(view, R.id.textView_forgetPassword, "field 'textViewForgetPassword'");
    view = finder.findRequiredView(source, R.id.textView_phone, "field 'textViewPhone'");
    target.textViewPhone = finder.castView(view, R.id.textView_phone, "field 'textViewPhone'");
    view = finder.findRequiredView(source, R.id.linearLayout_back, "field 'linearLayoutBack'");
    target.linearLayoutBack = finder.castView(view, R.id.linearLayout_back, "field 'linearLayoutBack'");
  }

  /**
   * Clears the same five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.textViewTip = null;
    target.textViewHint = null;
    target.textViewForgetPassword = null;
    target.textViewPhone = null;
    target.linearLayoutBack = null;
  }
}

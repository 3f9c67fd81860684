/*
 * Connects the reset-password screen's six views to the activity's fields and disconnects them
 * again. bind finds each view by resource id in the source and casts it to the field's declared
 * type, and unbind sets the same six fields back to null.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class ResetPasswordActivity$$ViewBinder<T extends cn.evveza.p2p.activity.hope_treasure.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes bind fail with an exception when the id is absent, and the quoted
    // field name is used in that error message. castView does the same when the view's type does
    // not fit the field.
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.editText_phoneNB, "field 'editTextPhoneNB'");
    target.editTextPhoneNB = finder.castView(view, R.id.editText_phoneNB, "field 'editTextPhoneNB'");
    view = finder.findRequiredView(source, R.id.editText_verifyCode, "field 'editTextVerifyCode'");
    target.editTextVerifyCode = finder.castView(view, R.id.editText_verifyCode, "field 'editTextVerifyCode'");
    view = finder.findRequiredView(source, R.id.button_verifyCode, "field 'buttonVerifyCode'");
    target.buttonVerifyCode = finder.castView(view, R.id.button_verifyCode, "field 'buttonVerifyCode'");
    view = finder.findRequiredView(source, R.id.button_nextStep, "field 'buttonNextStep'");
    target.buttonNextStep = finder.castView(view, R.id.button_nextStep, "field 'buttonNextStep'");
  }

  @Override
  public void unbind(T target) {
    target.titleCenter = null;
    target.titleBack = null;
    target.editTextPhoneNB = null;
    target.editTextVerifyCode = null;
    target.buttonVerifyCode = null;
    target.buttonNextStep = null;
  }
}

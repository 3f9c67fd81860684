/*
 * Binds ChangePasswordActivity's six view fields, namely the title bar, the three password inputs
 * and the confirm button, to the ids in its layout. bind looks up each id with findRequiredView
 * and casts it to the field's declared type, and unbind nulls every field so the activity stops
 * referencing its views.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class ChangePasswordActivity$$ViewBinder<T extends cn.evveza.p2p.activity.hope_treasure.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.editText_oldPassword, "field 'editTextOldPassword'");
    target.editTextOldPassword = finder.castView(view, R.id.editText_oldPassword, "field 'editTextOldPassword'");
    view = finder.findRequiredView(source, R.id.editText_newPassword, "field 'editTextNewPassword'");
    target.editTextNewPassword = finder.castView(view, R.id.editText_newPassword, "field 'editTextNewPassword'");
    view = finder.findRequiredView(source, R.id.editText_surePassword, "field 'editTextSurePassword'");
    target.editTextSurePassword = finder.castView(view, R.id.editText_surePassword, "field 'editTextSurePassword'");
    // The confirm control is declared as a TextView, so castView yields that type, and a layout
    // view of another kind fails the cast here.
    view = finder.findRequiredView(source, R.id.button_changeSure, "field 'buttonChangeSure'");
    target.buttonChangeSure = finder.castView(view, R.id.button_changeSure, "field 'buttonChangeSure'");
  }

  @Override
  public void unbind(T target) {
    target.titleCenter = null;
    target.titleBack = null;
    target.editTextOldPassword = null;
    target.editTextNewPassword = null;
    target.editTextSurePassword = null;
    target.buttonChangeSure = null;
  }
}

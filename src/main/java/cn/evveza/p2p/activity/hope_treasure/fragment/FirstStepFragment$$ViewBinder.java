/*
 * Copies three views from FirstStepFragment's inflated layout into its fields. bind looks each one
 * up by id and casts it to the field's type, and unbind clears the fields again.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class FirstStepFragment$$ViewBinder<T extends FirstStepFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_UserName, "field 'textViewUserName'");
    target.textViewUserName = finder.castView(view, R.id.textView_UserName, "field 'textViewUserName'");
    view = finder.findRequiredView(source, R.id.editText_idCradNB, "field 'editTextIdCardNb'");
    target.editTextIdCardNb = finder.castView(view, R.id.editText_idCradNB, "field 'editTextIdCardNb'");
    view = finder.findRequiredView(source, R.id.button_next, "field 'buttonNext'");
    target.buttonNext = finder.castView(view, R.id.button_next, "field 'buttonNext'");
  }

  /**
   * Nulling the fields lets the fragment's null check on editTextIdCardNb skip work once its view
   * is gone.
   */
  @Override public void unbind(T target) {
    target.textViewUserName = null;
    target.editTextIdCardNb = null;
    target.buttonNext = null;
  }
}

/*
 * Binds the login screen's six views from a source view into the fields of a LoginFragment, and
 * clears those fields again on unbind. bind looks up each view by resource id and casts it to the
 * field's declared type. unbind sets the same six fields to null, so the target holds no views
 * after teardown.
 */
package cn.evveza.p2p.activity.login_register_password.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // field name is the text used in that failure. castView then casts to the field's type, so a
    // view of the wrong type also fails here.
    view = finder.findRequiredView(source, R.id.editText_userName, "field 'editTextUserName'");
    target.editTextUserName = finder.castView(view, R.id.editText_userName, "field 'editTextUserName'");
    view = finder.findRequiredView(source, R.id.editText_password, "field 'editTextPassword'");
    target.editTextPassword = finder.castView(view, R.id.editText_password, "field 'editTextPassword'");
    view = finder.findRequiredView(source, R.id.textView_forgetPassword, "field 'textViewForgetPassword'");
    target.textViewForgetPassword = finder.castView(view, R.id.textView_forgetPassword, "field 'textViewForgetPassword'");
    view = finder.findRequiredView(source, R.id.button_login, "field 'buttonLogin'");
    target.buttonLogin = finder.castView(view, R.id.button_login, "field 'buttonLogin'");
    view = finder.findRequiredView(source, R.id.textView_register, "field 'textViewRegister'");
    target.textViewRegister = finder.castView(view, R.id.textView_register, "field 'textViewRegister'");
    view = finder.findRequiredView(source, R.id.imageView_showPassword, "field 'checkBoxShowPassword'");
    target.checkBoxShowPassword = finder.castView(view, R.id.imageView_showPassword, "field 'checkBoxShowPassword'");
  }

  @Override
  public void unbind(T target) {
    target.editTextUserName = null;
    target.editTextPassword = null;
    target.textViewForgetPassword = null;
    target.buttonLogin = null;
    target.textViewRegister = null;
    target.checkBoxShowPassword = null;
  }
}

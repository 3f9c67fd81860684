/*
 * Binds the eight view fields of RegisterSureFragment to views found by id in its inflated layout,
 * and clears them again. bind looks each id up with findRequiredView, which throws if the layout
 * lacks that id, then castView converts the view to the field's declared type. The quoted field
 * name is used only in the error message. unbind sets the same fields back to null so the fragment
 * no longer holds its views.
 */
package cn.evveza.p2p.activity.login_register_password.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class RegisterSureFragment$$ViewBinder<T extends cn.evveza.p2p.activity.login_register_password.fragment.RegisterSureFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes the same id and label twice, once to find the view and once to cast it,
    // so an error names the field that failed. A layout view whose type differs from the field
    // type fails at the cast.
    target.textViewPhone = finder.castView(
        (View) finder.findRequiredView(source, R.id.textView_phone, "field 'textViewPhone'"),
        R.id.textView_phone, "field 'textViewPhone'");
    target.editTextCaptcha = finder.castView(
        (View) finder.findRequiredView(source, R.id.editText_captcha, "field 'editTextCaptcha'"),
        R.id.editText_captcha, "field 'editTextCaptcha'");
    target.imageViewCaptcha = finder.castView(
        (View) finder.findRequiredView(source, R.id.imageView_captcha, "field 'imageViewCaptcha'"),
        R.id.imageView_captcha, "field 'imageViewCaptcha'");
    target.editTextVerifyCode = finder.castView(
        (View) finder.findRequiredView(source, R.id.editText_verifyCode, "field 'editTextVerifyCode'"),
        R.id.editText_verifyCode, "field 'editTextVerifyCode'");
    target.textViewVerifyCode = finder.castView(
        (View) finder.findRequiredView(source, R.id.textView_verifyCode, "field 'textViewVerifyCode'"),
        R.id.textView_verifyCode, "field 'textViewVerifyCode'");
    target.buttonNextStep = finder.castView(
        (View) finder.findRequiredView(source, R.id.button_nextStep, "field 'buttonNextStep'"),
        R.id.button_nextStep, "field 'buttonNextStep'");
    target.relativeLayoutCaptcha = finder.castView(
        (View) finder.findRequiredView(source, R.id.relativeLayout_captcha, "field 'relativeLayoutCaptcha'"),
        R.id.relativeLayout_captcha, "field 'relativeLayoutCaptcha'");
    target.textViewLine1 = finder.castView(
        (View) finder.findRequiredView(source, R.id.textView_line1, "field 'textViewLine1'"),
        R.id.textView_line1, "field 'textViewLine1'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above means code that runs after unbind, such as a late timer
    // tick, must check for null before touching a view.
    target.textViewPhone = null;
    target.editTextCaptcha = null;
    target.imageViewCaptcha = null;
    target.editTextVerifyCode = null;
    target.textViewVerifyCode = null;
    target.buttonNextStep = null;
    target.relativeLayoutCaptcha = null;
    target.textViewLine1 = null;
  }
}

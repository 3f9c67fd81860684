/*
 * Wires the step-one fragment's twenty annotated view fields to views in an inflated layout, and
 * clears them again. bind looks up each id in the source view and assigns the cast result straight
 * to the target's package-visible field. unbind sets the same fields back to null.
 * ButterKnife.bind in the fragment's createView has to run before any of these fields is used, and
 * ButterKnife.unbind in onDestroyView undoes it.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

/**
 * The type parameter lets this binder serve V2FirstStepFragment or any subclass of it, because
 * only fields declared on that fragment are touched.
 */
public class V2FirstStepFragment$$ViewBinder<T extends V2FirstStepFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id inside source and then casts it to the field's declared
   * type. The quoted text names the field, so a failed lookup or cast reports which binding went
   * wrong. The single local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup goes through findRequiredView, so none of these views is optional. If the
    // layout lacks any of these ids, the whole bind fails rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.editText_userName, "field 'editTextUserName'");
    target.editTextUserName = finder.castView(view, R.id.editText_userName, "field 'editTextUserName'");
    view = finder.findRequiredView(source, R.id.editText_idCardNB, "field 'editTextIdCardNo'");
    target.editTextIdCardNo = finder.castView(view, R.id.editText_idCardNB, "field 'editTextIdCardNo'");
    view = finder.findRequiredView(source, R.id.editText_bankCardNB, "field 'editTextBankCardNo'");
    target.editTextBankCardNo = finder.castView(view, R.id.editText_bankCardNB, "field 'editTextBankCardNo'");
    view = finder.findRequiredView(source, R.id.editText_bankName, "field 'editTextBankName'");
    target.editTextBankName = finder.castView(view, R.id.editText_bankName, "field 'editTextBankName'");
    // castView targets the field's declared type, RelativeLayout, so the view with this id must be
    // assignable to that type.
    view = finder.findRequiredView(source, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    target.linearLayoutBankName = finder.castView(view, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    view = finder.findRequiredView(source, R.id.editText_phoneNB, "field 'editTextMobile'");
    target.editTextMobile = finder.castView(view, R.id.editText_phoneNB, "field 'editTextMobile'");
    view = finder.findRequiredView(source, R.id.editText_verifyCode, "field 'editTextVerifyCode'");
    target.editTextVerifyCode = finder.castView(view, R.id.editText_verifyCode, "field 'editTextVerifyCode'");
    view = finder.findRequiredView(source, R.id.textView_getVerifyCode, "field 'textViewGetVerifyCode'");
    target.textViewGetVerifyCode = finder.castView(view, R.id.textView_getVerifyCode, "field 'textViewGetVerifyCode'");
    // The agreement checkbox and the seven agreement text views after it are bound the same way.
    // initListener later attaches their click handlers and relies on these fields already being
    // set.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.textView_agreement1, "field 'textViewAgreement1'");
    target.textViewAgreement1 = finder.castView(view, R.id.textView_agreement1, "field 'textViewAgreement1'");
    view = finder.findRequiredView(source, R.id.textView_agreement2, "field 'textViewAgreement2'");
    target.textViewAgreement2 = finder.castView(view, R.id.textView_agreement2, "field 'textViewAgreement2'");
    view = finder.findRequiredView(source, R.id.textView_agreement3, "field 'textViewAgreement3'");
    target.textViewAgreement3 = finder.castView(view, R.id.textView_agreement3, "field 'textViewAgreement3'");
    view = finder.findRequiredView(source, R.id.textView_agreement4, "field 'textViewAgreement4'");
    target.textViewAgreement4 = finder.castView(view, R.id.textView_agreement4, "field 'textViewAgreement4'");
    view = finder.findRequiredView(source, R.id.textView_agreement5, "field 'textViewAgreement5'");
    target.textViewAgreement5 = finder.castView(view, R.id.textView_agreement5, "field 'textViewAgreement5'");
    view = finder.findRequiredView(source, R.id.textView_agreement6, "field 'textViewAgreement6'");
    target.textViewAgreement6 = finder.castView(view, R.id.textView_agreement6, "field 'textViewAgreement6'");
    view = finder.findRequiredView(source, R.id.textView_agreement7, "field 'textViewAgreement7'");
    target.textViewAgreement7 = finder.castView(view, R.id.textView_agreement7, "field 'textViewAgreement7'");
    view = finder.findRequiredView(source, R.id.relativeLayout_agreement, "field 'relativeLayoutAgreement'");
    target.relativeLayoutAgreement = finder.castView(view, R.id.relativeLayout_agreement, "field 'relativeLayoutAgreement'");
    // buttonNextStep is declared as a TextView, so the view with this id only has to be a TextView
    // or a subclass of one.
    view = finder.findRequiredView(source, R.id.button_nextStep, "field 'buttonNextStep'");
    target.buttonNextStep = finder.castView(view, R.id.button_nextStep, "field 'buttonNextStep'");
    view = finder.findRequiredView(source, R.id.editText_captchaCode, "field 'editTextCaptchaCode'");
    target.editTextCaptchaCode = finder.castView(view, R.id.editText_captchaCode, "field 'editTextCaptchaCode'");
    // The captcha image and its input are bound last. The order makes no difference, because each
    // binding is independent of the others.
    view = finder.findRequiredView(source, R.id.imageView_captcha, "field 'imageViewCaptcha'");
    target.imageViewCaptcha = finder.castView(view, R.id.imageView_captcha, "field 'imageViewCaptcha'");
  }

  /**
   * Nulls exactly the twenty fields set in bind, so the fragment stops holding views once its view
   * is destroyed. Code that touches these fields afterwards sees null, which is why some callbacks
   * in the fragment check for null first.
   */
  @Override public void unbind(T target) {
    target.editTextUserName = null;
    target.editTextIdCardNo = null;
    target.editTextBankCardNo = null;
    target.editTextBankName = null;
    target.linearLayoutBankName = null;
    target.editTextMobile = null;
    target.editTextVerifyCode = null;
    target.textViewGetVerifyCode = null;
    target.checkbox = null;
    target.textViewAgreement1 = null;
    target.textViewAgreement2 = null;
    target.textViewAgreement3 = null;
    target.textViewAgreement4 = null;
    target.textViewAgreement5 = null;
    target.textViewAgreement6 = null;
    target.textViewAgreement7 = null;
    target.relativeLayoutAgreement = null;
    target.buttonNextStep = null;
    target.editTextCaptchaCode = null;
    target.imageViewCaptcha = null;
  }
}

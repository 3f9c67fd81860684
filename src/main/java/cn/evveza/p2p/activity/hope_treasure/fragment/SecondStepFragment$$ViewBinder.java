/*
 * Copies the nine views of SecondStepFragment's open-account form into its fields: the bank label
 * and its clickable row, the name, ID card, bank card, phone and verification code inputs, and the
 * get-code and confirm buttons. ButterKnife.bind in the fragment's createView runs bind, and
 * ButterKnife.unbind in its onDestroyView runs unbind.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class SecondStepFragment$$ViewBinder<T extends SecondStepFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type. findRequiredView fails
   * with the quoted field description when an id is absent, so a layout that drops one of these
   * ids breaks bind before any later field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_bankName, "field 'textViewBankName'");
    target.textViewBankName = finder.castView(view, R.id.textView_bankName, "field 'textViewBankName'");
    view = finder.findRequiredView(source, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    target.linearLayoutBankName = finder.castView(view, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    view = finder.findRequiredView(source, R.id.editText_clientName, "field 'editTextClientName'");
    target.editTextClientName = finder.castView(view, R.id.editText_clientName, "field 'editTextClientName'");
    view = finder.findRequiredView(source, R.id.editText_idCardNB, "field 'editTextIdCardNB'");
    target.editTextIdCardNB = finder.castView(view, R.id.editText_idCardNB, "field 'editTextIdCardNB'");
    view = finder.findRequiredView(source, R.id.editText_bankCardNB, "field 'editTextBankCardNB'");
    target.editTextBankCardNB = finder.castView(view, R.id.editText_bankCardNB, "field 'editTextBankCardNB'");
    view = finder.findRequiredView(source, R.id.editText_phoneNB, "field 'editTextPhoneNB'");
    target.editTextPhoneNB = finder.castView(view, R.id.editText_phoneNB, "field 'editTextPhoneNB'");
    view = finder.findRequiredView(source, R.id.editText_InputVerifyCode, "field 'editTextInputVerifyCode'");
    target.editTextInputVerifyCode = finder.castView(view, R.id.editText_InputVerifyCode, "field 'editTextInputVerifyCode'");
    view = finder.findRequiredView(source, R.id.button_getVerifyCode, "field 'buttonGetVerifyCode'");
    target.buttonGetVerifyCode = finder.castView(view, R.id.button_getVerifyCode, "field 'buttonGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure'");
    target.buttonSure = finder.castView(view, R.id.button_sure, "field 'buttonSure'");
  }

  /**
   * Clearing every field lets the fragment's countdown callbacks see a null buttonGetVerifyCode
   * after the view is destroyed and leave it alone.
   */
  @Override public void unbind(T target) {
    target.textViewBankName = null;
    target.linearLayoutBankName = null;
    target.editTextClientName = null;
    target.editTextIdCardNB = null;
    target.editTextBankCardNB = null;
    target.editTextPhoneNB = null;
    target.editTextInputVerifyCode = null;
    target.buttonGetVerifyCode = null;
    target.buttonSure = null;
  }
}

/*
 * ButterKnife binder for ForgetPasswordFragment. bind resolves the phone, image-captcha, SMS-code
 * and new-password inputs, the captcha image, the send-code text and the confirm button from
 * source, and stores each one in the matching target field. unbind sets all seven fields back to
 * null.
 */
package cn.evveza.p2p.activity.login_register_password.fragment;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class ForgetPasswordFragment$$ViewBinder<T extends ForgetPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is not in the layout,
        // and castView converts the view to the field's declared type.
        target.editTextPhoneNB = finder.castView(finder.findRequiredView(source, R.id.editText_phoneNB, "field 'editTextPhoneNB'"), R.id.editText_phoneNB, "field 'editTextPhoneNB'");
        target.editTextCaptcha = finder.castView(finder.findRequiredView(source, R.id.editText_captcha, "field 'editTextCaptcha'"), R.id.editText_captcha, "field 'editTextCaptcha'");
        target.imageViewCaptcha = finder.castView(finder.findRequiredView(source, R.id.imageView_captcha, "field 'imageViewCaptcha'"), R.id.imageView_captcha, "field 'imageViewCaptcha'");
        target.editTextVerifyCode = finder.castView(finder.findRequiredView(source, R.id.editText_verifyCode, "field 'editTextVerifyCode'"), R.id.editText_verifyCode, "field 'editTextVerifyCode'");
        target.textViewVerifyCode = finder.castView(finder.findRequiredView(source, R.id.textView_verifyCode, "field 'textViewVerifyCode'"), R.id.textView_verifyCode, "field 'textViewVerifyCode'");
        target.editTextCurrentPassword = finder.castView(finder.findRequiredView(source, R.id.editText_currentPassword, "field 'editTextCurrentPassword'"), R.id.editText_currentPassword, "field 'editTextCurrentPassword'");
        target.buttonSure = finder.castView(finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure'"), R.id.button_sure, "field 'buttonSure'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment's null checks tell that its views are gone after
        // onDestroyView.
        target.editTextPhoneNB = null;
        target.editTextCaptcha = null;
        target.imageViewCaptcha = null;
        target.editTextVerifyCode = null;
        target.textViewVerifyCode = null;
        target.editTextCurrentPassword = null;
        target.buttonSure = null;
    }
}

/*
 * Drives the reset-password screen: the user enters a phone number and an image captcha, requests
 * an SMS code, then submits that code with a new password. The click handlers validate the inputs
 * and call the AccountService presenter, which reports back through statusBack with a numeric
 * type. Each branch stores the returned captcha or SMS token, starts the resend countdown, clears
 * fields and reloads the captcha, or leaves the screen. The captchaBean token goes with the SMS
 * request, and smsCaptchaToken goes with the reset. The password field uses a custom KeyboardUtil
 * keyboard in place of the system one.
 */
package cn.evveza.p2p.activity.login_register_password.fragment;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.AccountService;
import app.contract.PaymentContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.model.bean.CaptchaBean;

import com.xwjr.keyboard.KeyboardUtil;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.EncodeUtils;
import com.xwjr.utilcode.utils.KeyboardUtils;
import com.xwjr.utilcode.utils.RegexUtils;
import com.xwjr.utilcode.utils.ToastUtils;

public class ForgetPasswordFragment extends BaseFragment implements PaymentContract.PaymentStatusCallback {
    @Bind(R.id.editText_phoneNB)
    EditText editTextPhoneNB;
    @Bind(R.id.editText_captcha)
    EditText editTextCaptcha;
    @Bind(R.id.imageView_captcha)
    ImageView imageViewCaptcha;
    @Bind(R.id.editText_verifyCode)
    EditText editTextVerifyCode;
    @Bind(R.id.textView_verifyCode)
    TextView textViewVerifyCode;
    @Bind(R.id.editText_currentPassword)
    EditText editTextCurrentPassword;
    @Bind(R.id.button_sure)
    TextView buttonSure;
    /**
     * Created in createView with this fragment as its callback, so its results arrive in
     * statusBack.
     */
    private AccountService presenter;
    /**
     * Set by the SMS-send result and passed to resetLoginPassword. It stays null until a code has
     * been sent.
     */
    private String smsCaptchaToken;
    private CaptchaBean captchaBean;
    private KeyboardUtil keyboardUtil;
    private CountDownTimer countDownTimer;

    @Override
    protected View createView(final LayoutInflater inflater) throws Exception {
        presenter = new AccountService(this);
        View view = View.inflate(getContext(), R.layout.fragment_forgetpassword, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The keyboard is tied to the password field and R.id.keyboardView, and it must exist
        // before the touch and focus listeners fire.
        keyboardUtil = new KeyboardUtil(getActivity(), getContext(), editTextCurrentPassword, R.id.keyboardView);
        ((LoginRegisterActivity) getActivity()).setTitleNavigation(getResources().getString(R.string.reset_password));
        // The cast above requires LoginRegisterActivity as the host. The captcha is only requested
        // here, and its image is drawn later from statusBack.
        refreshCaptcha();
        // The timer is only built here. statusBack starts it after a code is sent, and
        // onDestroyView cancels it, so initData must have run before the view is destroyed.
        initCountDownTimer();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        imageViewCaptcha.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                refreshCaptcha();
            }
        });

        textViewVerifyCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The phone number and image captcha are checked first so the SMS request always
                // carries a captcha token from captchaBean; none has arrived while it is still
                // loading or failed to load.
                if (checkPhoneAndCaptcha()) {
                    if (captchaBean == null) {
                        ToastUtils.showShortToast(R.string.hint60);
                        return;
                    }
                    presenter.sendSmsCaptcha(editTextPhoneNB.getText().toString(), captchaBean.getToken(), editTextCaptcha.getText().toString(), "");
                }
            }
        });
        buttonSure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The && short-circuits, so at most one validation toast appears, checked in
                // order: phone, captcha text, SMS code, then password strength.
                if (checkPhoneAndCaptcha() && checkPasswordInput()) {
                    presenter.resetLoginPassword(editTextPhoneNB.getText().toString(),editTextCurrentPassword.getText().toString(),smsCaptchaToken,editTextVerifyCode.getText().toString());
                }
            }
        });
        editTextCurrentPassword.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the EditText's default touch handling does
                // not run. On an unfocused field the first touch only requests focus, and the
                // focus listener below then opens the custom keyboard. If anything throws, false
                // is returned and the default handling runs.
                boolean isOpen = false;
                try {
                    if (editTextCurrentPassword.hasFocus()) {
                        keyboardUtil.showKeyboard();
                        KeyboardUtils.hideSoftInput(getActivity());
                    } else {
                        editTextCurrentPassword.requestFocus();
                    }
                    isOpen = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return isOpen;
            }
        });
        editTextCurrentPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Hiding the system soft input right after showing the custom keyboard keeps only
                // one keyboard on screen. Losing focus hides the custom keyboard.
                if (hasFocus) {
                    keyboardUtil.showKeyboard();
                    KeyboardUtils.hideSoftInput(getActivity());
                } else {
                    keyboardUtil.hideKeyboard();
                }
            }
        });
    }

    private boolean checkPhoneAndCaptcha() {
        if (!RegexUtils.isMobileExact(editTextPhoneNB.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint35);
            return false;
        } else if (EmptyUtils.isEmpty(editTextCaptcha.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint29);
            return false;
        } else {
            return true;
        }
    }

    private boolean checkPasswordInput() {
        if (EmptyUtils.isEmpty(editTextVerifyCode.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint37);
            return false;
        } else if (!RegexUtils.isPasswordOK(editTextCurrentPassword.getText().toString())) {
            ToastUtils.showShortToast(R.string.error_password);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops the countdown from updating the send-code button after
        // the views are released.
        countDownTimer.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public void statusBack(int type, Object object) {
        // Types not listed are ignored. Each branch catches exceptions, such as a
        // ClassCastException when object has an unexpected type, and shows an error toast instead.
        switch (type) {
            // Keeps the CaptchaBean so its token can go with the SMS request, then draws its
            // image.
            case 1030:
                try {
                    captchaBean = (CaptchaBean) object;
                    showCaptcha();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            // Stores the SMS token for the reset call and starts the countdown lockout on the
            // send-code button.
            case 1032:
                try {
                    smsCaptchaToken = (String) object;
                    countDownTimer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            // Clears the typed captcha and requests a fresh image.
            case 1033:
                try {
                    editTextCaptcha.setText("");
                    refreshCaptcha();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            // Shows a toast, then pops the activity's fragment back stack.
            case 1034:
                try {
                    ToastUtils.showShortToast(R.string.hint39);
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            // Clears both the captcha and the SMS code fields and requests a new captcha image.
            case 1035:
                try {
                    editTextCaptcha.setText("");
                    editTextVerifyCode.setText("");
                    refreshCaptcha();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
        }
    }

    public void refreshCaptcha() {
        presenter.loadCaptcha();
    }

    private void showCaptcha() {
        // The null check skips drawing if the views were already unbound when the captcha arrived.
        if (imageViewCaptcha != null) {
            // 去掉图片数据前22个字符的前缀后再解码
            imageViewCaptcha.setImageBitmap(EncodeUtils.stringtoBitmap(captchaBean.getCaptcha().substring(22, captchaBean.getCaptcha().length())));
        }
    }

    private void initCountDownTimer() {
        // Runs for sixty seconds with one tick each second. During the run the button is disabled
        // and grey, and onFinish restores the enabled blue state.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textViewVerifyCode != null) {
                    textViewVerifyCode.setClickable(false);
                    textViewVerifyCode.setEnabled(false);
                    // Integer division gives whole seconds: 45300 ms left shows 45 followed by the
                    // R.string.second text.
                    textViewVerifyCode.setText(millisUntilFinished / 1000 + getString(R.string.second));
                    textViewVerifyCode.setBackgroundColor(getResources().getColor(R.color.text999));
                }
            }

            @Override
            public void onFinish() {
                if (textViewVerifyCode != null) {
                    textViewVerifyCode.setClickable(true);
                    textViewVerifyCode.setEnabled(true);
                    textViewVerifyCode.setText(R.string.get_verify_code);
                    textViewVerifyCode.setBackgroundColor(getResources().getColor(R.color.button_blue));
                }
            }
        };
    }
}

/*
 * Runs the screen where the user changes the login password by entering the current password, a
 * new password and an image captcha, with both passwords typed on a custom keyboard. The captcha
 * is requested from the AccountService presenter and arrives through statusBack as event 1030,
 * which stores the CaptchaBean whose token is later sent with the change request. On submit,
 * checkInput gates the call to presenter.changeLoginPassword. Event 1040 then logs the user out
 * and opens the login screen, while 1041 clears the captcha field and fetches a new image.
 * captchaBean and keyboardUtil are the state shared between these callbacks.
 */
package cn.evveza.p2p.activity.login_register_password;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.AccountService;
import app.bid.UserStore;
import app.config.LoginState;
import app.contract.PaymentContract;
import app.util.ImmersiveHelper;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.model.bean.CaptchaBean;

import com.xwjr.keyboard.KeyboardUtil;
import com.xwjr.utilcode.utils.ActivityUtils;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.EncodeUtils;
import com.xwjr.utilcode.utils.KeyboardUtils;
import com.xwjr.utilcode.utils.RegexUtils;
import com.xwjr.utilcode.utils.ToastUtils;

public class ChangeLoginPasswordActivity extends BaseActivity implements PaymentContract.PaymentStatusCallback {

    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    /**
     * Found by id in initData rather than bound, and read in initListener, so initData must have
     * run first.
     */
    private View statusBarView;
    @Bind(R.id.editText_currentPassword)
    EditText editTextCurrentPassword;
    @Bind(R.id.editText_newPassword)
    EditText editTextNewPassword;
    @Bind(R.id.editText_captcha)
    EditText editTextCaptcha;
    @Bind(R.id.imageView_captcha)
    ImageView imageViewCaptcha;
    @Bind(R.id.button_sure)
    TextView buttonSure;
    /**
     * Holds the last captcha payload; it stays null until the first 1030 event, and its token is
     * what changeLoginPassword is given.
     */
    private CaptchaBean captchaBean;
    private AccountService presenter;
    /**
     * Replaced by a new KeyboardUtil on every touch of a password field; hideKeyBoard acts only on
     * the latest one and does nothing while this is still null.
     */
    private KeyboardUtil keyboardUtil;

    @Override
    protected void initView() {
        ImmersiveHelper.setImmersive(this);

        // The presenter must exist before initListener, which calls getCaptchaViewData and so
        // presenter.loadCaptcha.
        presenter = new AccountService(this);
        setContentView(R.layout.activity_change_login_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        statusBarView = findViewById(R.id.view_statusBar);
    }

    @Override
    protected void initListener() {
        // Where immersive mode is unsupported, the status bar placeholder gets a background colour
        // instead.
        if (!ImmersiveHelper.isSupported()) {
            statusBarView.setBackgroundResource(R.color.transparent33);
        }
        titleCenter.setText(R.string.change_password);
        titleBack.setVisibility(View.VISIBLE);
        getCaptchaViewData();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initTitle() {
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ChangeLoginPasswordActivity.this.finish();
            }
        });
        imageViewCaptcha.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getCaptchaViewData();
            }
        });
        buttonSure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (checkInput()) {
                    // captchaBean is only set when event 1030 arrives; checkInput
                    // refuses the form while the captcha is still loading or failed to load.
                    presenter.changeLoginPassword(editTextCurrentPassword.getText().toString(), editTextNewPassword.getText().toString(), editTextCaptcha.getText().toString(), captchaBean.getToken());
                }
            }
        });
        // Touching the field focuses it, opens the custom keyboard tied to keyboardView and hides
        // the system soft input. Returning true consumes the touch, and a failure returns false so
        // normal touch handling continues.
        editTextCurrentPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                try {
                    editTextCurrentPassword.requestFocus();
                    showKeyBoard(editTextCurrentPassword);
                    KeyboardUtils.hideSoftInput(ChangeLoginPasswordActivity.this);
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
        // Losing focus hides the custom keyboard, so moving away from this field closes it.
        editTextCurrentPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyBoard();
                }
            }
        });
        // Same touch handling as the current-password field, opening the keyboard on the
        // new-password field.
        editTextNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                try {
                    editTextNewPassword.requestFocus();
                    showKeyBoard(editTextNewPassword);
                    KeyboardUtils.hideSoftInput(ChangeLoginPasswordActivity.this);
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
        editTextNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyBoard();
                }
            }
        });
    }

    /**
     * Checks the form before sending and returns false on the first failure, showing one toast.
     * The order is: both passwords filled, new password passes isPasswordOK, captcha filled, new
     * password differs from current, a captcha image has arrived. An empty captcha is only reported
     * once the new password is valid.
     */
    private boolean checkInput() {
        boolean result = true;
        if (EmptyUtils.isEmpty(editTextCurrentPassword.getText().toString()) || EmptyUtils.isEmpty(editTextNewPassword.getText().toString())) {
            result = false;
            ToastUtils.showShortToast(R.string.hint28);
        } else {
            if (!RegexUtils.isPasswordOK(editTextNewPassword.getText().toString())) {
                result = false;
                ToastUtils.showShortToast(R.string.error_password);
            } else if (EmptyUtils.isEmpty(editTextCaptcha.getText().toString())) {
                result = false;
                ToastUtils.showShortToast(R.string.hint29);
            } else if (editTextCurrentPassword.getText().toString().equals(editTextNewPassword.getText().toString())) {
                result = false;
                ToastUtils.showShortToast(R.string.hint30);
            } else if (captchaBean == null) {
                result = false;
                ToastUtils.showShortToast(R.string.hint60);
            }
        }

        return result;
    }

    /**
     * Each call requests a fresh captcha; the image and token change only when the resulting 1030
     * event arrives.
     */
    public void getCaptchaViewData() {
        presenter.loadCaptcha();
    }

    /**
     * Each case has its own try, so a bad payload ends in the error_data_deal toast instead of
     * propagating out of the callback.
     */
    @Override
    public void statusBack(int eventType, Object object) {
        switch (eventType) {
            case 1030:
                try {
                    // If the payload is not a CaptchaBean, the cast throws before assignment and
                    // the previous captchaBean stays. If only decoding the image fails, the new
                    // bean is already stored.
                    captchaBean = (CaptchaBean) object;
                    showCaptchaImage();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            case 1040:
                try {
                    ToastUtils.showShortToast(R.string.hint31);
                    // Clears both login flags and the stored user info before leaving, then starts
                    // the login screen with an extra naming this screen as the source.
                    LoginState.loggedIn = false;
                    LoginState.bankBound = false;
                    UserStore.clearUserInfo();
                    ActivityUtils.exitActivity();
                    Intent intent = new Intent(ChangeLoginPasswordActivity.this, LoginRegisterActivity.class);
                    intent.putExtra("LoginActivityFrom", "loginActivityFromChangeLoginPassword");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            case 1041:
                try {
                    // Empties the typed answer and loads a new image, so the next submit has to
                    // use the new captcha.
                    editTextCaptcha.setText("");
                    getCaptchaViewData();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Drops the first 22 characters of the captcha string and decodes the rest into a bitmap; for
     * a 30-character string, substring(22, 30) passes the last 8. A string shorter than 22 throws,
     * which the 1030 handler catches.
     */
    private void showCaptchaImage() {
        imageViewCaptcha.setImageBitmap(EncodeUtils.stringtoBitmap(captchaBean.getCaptcha().substring(22, captchaBean.getCaptcha().length())));
    }

    /**
     * 显示自定义键盘
     */
    public void showKeyBoard(EditText editText) {
        try {
            // A new KeyboardUtil is built for the given field each time, so the keyboard types
            // into whichever field was touched last.
            keyboardUtil = new KeyboardUtil(this, this, editText, R.id.keyboardView);
            keyboardUtil.showKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no keyboard has been shown yet; exceptions are printed, not thrown.
     */
    public void hideKeyBoard() {
        try {
            if (keyboardUtil != null) {
                keyboardUtil.hideKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

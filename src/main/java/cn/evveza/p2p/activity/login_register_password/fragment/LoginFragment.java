/*
 * Runs the login screen. It inflates and binds the layout, wires the input listeners, and passes
 * trimmed credentials to an AccountService, which reports back through statusBack. Each edit in
 * either field re-checks whether the login button is enabled, and the password field uses an
 * on-screen KeyboardUtil keyboard in place of the system soft input. The forgot-password and
 * register taps replace this fragment inside the activity's frameLayout and keep it on the back
 * stack. On status 1000 it opens gesture-password setup or the main screen and finishes the
 * activity; on 1001 it resets LoginState.
 */
package cn.evveza.p2p.activity.login_register_password.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.AccountService;
import app.bid.GesturePasswordManager;
import app.config.LoginState;
import app.contract.PaymentContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.GesturePasswordActivity;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.main.MainActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;

import com.xwjr.keyboard.KeyboardUtil;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.KeyboardUtils;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.ToastUtils;

public class LoginFragment extends BaseFragment implements PaymentContract.PaymentStatusCallback {

    /**
     * Built in createView with this fragment as its callback, so login results come back through
     * statusBack.
     */
    private AccountService presenter;

    @Bind(R.id.editText_userName)
    EditText editTextUserName;

    @Bind(R.id.editText_password)
    EditText editTextPassword;

    @Bind(R.id.textView_forgetPassword)
    TextView textViewForgetPassword;

    @Bind(R.id.imageView_showPassword)
    CheckBox checkBoxShowPassword;

    //    注册登录
    @Bind(R.id.button_login)
    TextView buttonLogin;

    @Bind(R.id.textView_register)
    TextView textViewRegister;

    /**
     * Created in initData and used by the password field's touch and focus listeners, so those
     * listeners rely on initData having run.
     */
    private KeyboardUtil keyboardUtil;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        presenter = new AccountService(this);
        View view = View.inflate(getContext(), R.layout.fragment_login, null);
        // Fills the @Bind fields from the inflated view. They stay null until this runs and are
        // cleared again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The cast below means this fragment works only inside LoginRegisterActivity; any other
        // host throws ClassCastException.
        keyboardUtil = new KeyboardUtil(getActivity(), getContext(), editTextPassword, R.id.keyboardView);
        ((LoginRegisterActivity) getActivity()).setTitleNavigation
                (getResources().getString(R.string.login));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        // Any exception from validation or from the login call is caught and only logged, so that
        // kind of failure leaves the screen unchanged.
        buttonLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    // The values are trimmed here, and checkInput tests the trimmed text, so an
                    // input of only spaces is refused.
                    if (checkInput())
                        presenter.login(editTextUserName.getText().toString().trim(),
                                editTextPassword.getText().toString().trim());
                } catch (Exception e) {
                    LogUtils.i("LoginFragment--buttonLogin(onClick)");
                }
            }
        });
        textViewForgetPassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    // addToBackStack lets Back return to this login form. The four animations are
                    // enter, exit, pop-enter and pop-exit. commitAllowingStateLoss commits even
                    // after the activity has saved its state, and in that case the change can be
                    // lost on restore.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack
                            ("LoginFragment").setCustomAnimations(R.anim
                            .activity_enter_alpha_translate_right,
                            R.anim.fragment_exit_alpha,
                            R.anim.activity_enter_alpha_translate_left,
                            R.anim.fragment_exit_alpha)
                            .replace(R.id.frameLayout, new ForgetPasswordFragment()).
                            commitAllowingStateLoss();
                } catch (Exception e) {
                    LogUtils.i("LoginFragment--textViewForgetPassword(onClick)");
                }
            }
        });
        textViewRegister.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    // Uses the same transaction as forgot password; only the fragment shown
                    // differs.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack
                            ("LoginFragment").setCustomAnimations(R.anim
                            .activity_enter_alpha_translate_right,
                            R.anim.fragment_exit_alpha,
                            R.anim.activity_enter_alpha_translate_left,
                            R.anim.fragment_exit_alpha)
                            .replace(R.id.frameLayout, new RegisterFragment()).
                            commitAllowingStateLoss();
                } catch (Exception e) {
                    LogUtils.i("LoginFragment--textViewRegister(onClick)");
                }
            }
        });
        checkBoxShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // Changing the transformation method moves the cursor, so the selection is put
                    // back at the end each time. For example, with 8 characters the cursor goes
                    // back to index 8.
                    if (checkBoxShowPassword.isChecked()) {
                        editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        editTextPassword.setSelection(editTextPassword.getText().toString().length());
                    } else {
                        editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        editTextPassword.setSelection(editTextPassword.getText().toString().length());
                    }
                } catch (Exception e) {
                    LogUtils.i("LoginFragment--checkBoxShowPassword(onCheck)");
                    e.printStackTrace();
                }
            }
        });
        // This watcher and the user-name one both call updateLoginButton after every edit, so the
        // button always follows the current contents of both fields.
        editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        // Returning true consumes the touch, so the field's default touch handling is skipped. The
        // first touch only requests focus, which fires the focus listener below. A touch while the
        // field is focused shows the custom keyboard again and hides the soft input. If anything
        // throws, returning false lets the default handling run.
        editTextPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (editTextPassword.hasFocus()) {
                        keyboardUtil.showKeyboard();
                        KeyboardUtils.hideSoftInput(getActivity());
                    } else {
                        editTextPassword.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });
        // Gaining focus shows the custom keyboard and hides the system soft input; losing focus
        // hides the custom keyboard.
        editTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardUtil.showKeyboard();
                    KeyboardUtils.hideSoftInput(getActivity());
                } else {
                    keyboardUtil.hideKeyboard();
                }
            }
        });
        editTextUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    //    设置按钮状态
    private void updateLoginButton() {
        // Unlike checkInput, this tests the untrimmed text, so a field holding only spaces still
        // enables the button. A click then reaches checkInput, which rejects it with a toast.
        try {
            if (EmptyUtils.isNotEmpty(editTextPassword.getText().toString()) &&
                    EmptyUtils.isNotEmpty(editTextUserName.getText().toString()))
                buttonLogin.setEnabled(true);
            else
                buttonLogin.setEnabled(false);
        } catch (Exception e) {
            LogUtils.i("LoginFragment--buttonStateWatch");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, and the binder sets those fields to null. Between here and the
        // next createView, the fragment holds no views.
        ButterKnife.unbind(this);
    }

    @Override
    public void statusBack(int status, Object o) {
        try {
            // Status 1000 sends the user to set a gesture password if none is stored, or else to
            // the main screen. The login activity is finished either way, so Back does not return
            // to it. Status 1001 resets LoginState, and any other code is ignored.
            switch (status) {
                case 1000:
                    if (new GesturePasswordManager().getGesturePassword() == null)
                        startGestureActivity();
                    else
                        startMainActivity();
                    getActivity().finish();
                    break;
                case 1001:
                    LoginState.resetState();
                    break;
            }
        } catch (Exception e) {
            // Any failure here, including getActivity() returning null once the fragment is
            // detached, ends in the generic data-error toast.
            LogUtils.i("LoginFragment--statusBack");
            e.printStackTrace();
            ToastUtils
                    .showShortToast(R.string.error_data_deal);
        }
    }

    //    启动主界面
    private void startMainActivity() {
        try {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // Tags the launch with the origin value mainActivityFromLogin under the key
            // mainActivityFrom.
            intent.putExtra("mainActivityFrom", "mainActivityFromLogin");
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.i("LoginFragment--startToMainActivity");
            e.printStackTrace();
            ToastUtils
                    .showShortToast(R.string.error_data_deal);
        }
    }

    //    启动手势密码
    private void startGestureActivity() {
        try {
            // These two extras give the gesture screen the origin (GestureFromLogin) and the mode
            // (GestureStateSet). statusBack starts this screen only when no gesture password is
            // stored.
            Intent intent = new Intent(getActivity(), GesturePasswordActivity.class);
            intent.putExtra("GestureFrom", "GestureFromLogin");
            intent.putExtra("GestureState", "GestureStateSet");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("LoginFragment--startToGestureActivity");
            ToastUtils
                    .showShortToast(R.string.error_data_deal);
        }
    }

    //    校验输入
    private boolean checkInput() {
        // The user name is checked first, so with both fields blank only the user-name toast
        // shows. state stays false for either empty field or on an exception, and becomes true
        // only when both trimmed values are non-empty. For example, name "  " and password "abc"
        // gives the user-name toast and returns false.
        boolean state = false;
        try {
            if (EmptyUtils.isEmpty(editTextUserName.getText().toString().trim())) {
                ToastUtils
                        .showShortToast(R.string.input_user_name);
            } else if (EmptyUtils.isEmpty(editTextPassword.getText().toString().trim())) {
                ToastUtils
                        .showShortToast(R.string.input_login_password);
            } else {
                state = true;
            }
        } catch (Exception e) {
            LogUtils.i("LoginFragment--checkInfo");
        }
        return state;
    }
}

/*
 * Second registration step: it shows the phone number handed over in the arguments, takes an SMS
 * code, registers the account, then logs in and opens gesture-password setup. AccountService is
 * built with this fragment as its callback and reports results through statusBack by numeric
 * status. A 60-second countdown blocks resending at first. After it ends, one tap on the resend
 * text shows an image-captcha row, and a second tap sends the typed captcha to request a new SMS
 * code. Next registers only while that captcha row is hidden.
 */
package cn.evveza.p2p.activity.login_register_password.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.AccountService;
import app.config.LoginState;
import app.contract.PaymentContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.GesturePasswordActivity;
import cn.evveza.p2p.activity.main.MainActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.model.bean.CaptchaBean;

import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.EncodeUtils;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.ToastUtils;

public class RegisterSureFragment extends BaseFragment implements PaymentContract.PaymentStatusCallback {

  @Bind(R.id.textView_phone) TextView textViewPhone;
  @Bind(R.id.editText_captcha) EditText editTextCaptcha;
  @Bind(R.id.imageView_captcha) ImageView imageViewCaptcha;
  @Bind(R.id.editText_verifyCode) EditText editTextVerifyCode;
  @Bind(R.id.textView_verifyCode) TextView textViewVerifyCode;
  @Bind(R.id.button_nextStep) TextView buttonNextStep;
  @Bind(R.id.relativeLayout_captcha) LinearLayout relativeLayoutCaptcha;
  @Bind(R.id.textView_line1) TextView textViewLine1;

  /**
   * Created in createView with this fragment as callback, so every request's result comes back
   * through statusBack.
   */
  private AccountService presenter;
  /**
   * Built once in initData and restarted by status 1032, so each new SMS code starts a fresh
   * 60-second lock.
   */
  private CountDownTimer countDownTimer;
  private CaptchaBean captchaBean;
  /**
   * Starts as the token from the arguments and is replaced by the object of each status 1032, so
   * registration sends the most recent one.
   */
  private String smsCaptchaToken;
  private String password;
  private String loginName;
  private String userRole;

  @Override protected View createView(LayoutInflater inflater) throws Exception {
    // The presenter and the bound fields must exist before initData and the listeners touch them.
    presenter = new AccountService(this);
    View view = View.inflate(getContext(), R.layout.fragment_register_sure, null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void initView() {
  }

  @Override protected void initData() {
    // Expects arguments under these keys; getArguments() returns null if none were set, and this
    // line would then throw.
    password = getArguments().getString("Password");
    loginName = getArguments().getString("LoginName");
    userRole = getArguments().getString("USER_ROLE");
    smsCaptchaToken = getArguments().getString("smsCaptchaToken");
    textViewPhone.setText(getArguments().getString("Phone"));
    // The timer starts at once, so resend stays disabled for the first 60 seconds on this screen.
    setCaptchaVisible(false);
    createCountDownTimer();
    countDownTimer.start();
  }

  @Override protected void initListener() {
    textViewVerifyCode.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View view) {
        if (!relativeLayoutCaptcha.isShown()) {
          setCaptchaVisible(true);
          refreshCaptcha();
          // Clearing the code fires the text watcher, which disables Next while a new code is
          // requested.
          editTextVerifyCode.setText("");
        } else {
          // The captcha row is already visible, so this tap sends the typed captcha to request a
          // new SMS code. captchaBean is set by status 1030; until then there is no token to send.
          if (captchaBean == null) {
            ToastUtils.showShortToast(R.string.hint60);
            return;
          }
          presenter.sendSmsCaptcha(textViewPhone.getText().toString(), captchaBean.getToken(),
              editTextCaptcha.getText().toString(), "register");
          editTextCaptcha.setText("");
        }
      }
    });
    imageViewCaptcha.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View view) {
        refreshCaptcha();
      }
    });
    buttonNextStep.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View view) {
        // Taps are ignored while the captcha row is visible, so a code cannot be registered in the
        // middle of a resend.
        if (!relativeLayoutCaptcha.isShown()) {
          if (checkVerifyCode()) {
            presenter.register(loginName, password, textViewPhone.getText().toString(),
                editTextVerifyCode.getText().toString(), userRole, smsCaptchaToken,
                editTextVerifyCode.getText().toString());
          }
        }
      }
    });
    editTextVerifyCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void afterTextChanged(Editable editable) {
        updateNextButton();
      }
    });
  }

  private void updateNextButton() {
    // Enabled exactly when the field has text, e.g. "" disables the button and "1" enables it.
    if (EmptyUtils.isNotEmpty(editTextVerifyCode.getText().toString())) {
      buttonNextStep.setEnabled(true);
    } else {
      buttonNextStep.setEnabled(false);
    }
  }

  private void setCaptchaVisible(boolean visible) {
    // The divider line is toggled with the captcha row so both appear and disappear together.
    if (visible) {
      relativeLayoutCaptcha.setVisibility(View.VISIBLE);
      textViewLine1.setVisibility(View.VISIBLE);
    } else {
      relativeLayoutCaptcha.setVisibility(View.GONE);
      textViewLine1.setVisibility(View.GONE);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    // Cancelling stops further ticks from touching views that unbind has just cleared.
    countDownTimer.cancel();
  }

  @Override public void statusBack(int status, Object object) {
    switch (status) {
      // After registering, the fragment logs in with the same name and password. It handles status
      // 1000 by opening gesture setup and 1001 by resetting the login state.
      case 1080:
        try {
          presenter.login(loginName, password);
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShortToast(R.string.error_data_deal);
        }
        break;
      case 1030:
        try {
          // A wrong object type throws ClassCastException here, which is caught and shown as a
          // toast.
          captchaBean = (CaptchaBean) object;
          showCaptcha();
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShortToast(R.string.error_data_deal);
        }
        break;
      case 1031:
        try {
          // reload the captcha after a short delay
          new Thread(new Runnable() {
            @Override public void run() {
              try {
                // Reloads the captcha after 3000 ms on a separate thread, leaving the callback
                // free to return.
                Thread.sleep(3000);
                refreshCaptcha();
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
            }
          }).start();
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShortToast(R.string.error_data_deal);
        }
        break;
      case 1032:
        try {
          // Hides the captcha row and restarts the countdown, which lets Next register again and
          // locks resend for another 60 seconds.
          setCaptchaVisible(false);
          smsCaptchaToken = (String) object;
          countDownTimer.start();
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShortToast(R.string.error_data_deal);
        }
        break;

      case 1000:
        try {
          startGestureActivity();
          // Finishing the host activity takes this screen off the back stack once gesture setup
          // opens.
          getActivity().finish();
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShortToast(R.string.error_data_deal);
        }
        break;
      case 1001:
        try {
          // Clears the stored login state and stays on this screen.
          LoginState.resetState();
          ToastUtils.showShortToast("登录失败，请重新登录");
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShortToast(R.string.error_data_deal);
        }
        break;
    }
  }

  private void startMainActivity() {
    Intent intent = new Intent(getActivity(), MainActivity.class);
    intent.putExtra("mainActivityFrom", "mainActivityFromLogin");
    startActivity(intent);
  }

  private void startGestureActivity() {
    try {
      Intent intent = new Intent(getActivity(), GesturePasswordActivity.class);
      // These extras open the gesture screen in set mode, coming from login. Any failure is only
      // logged.
      intent.putExtra("GestureFrom", "GestureFromLogin");
      intent.putExtra("GestureState", "GestureStateSet");
      startActivity(intent);
    } catch (Exception e) {
      LogUtils.i("RegisterSureFragment--startToGestureActivity");
    }
  }

  public void refreshCaptcha() {
    presenter.loadCaptcha();
  }

  private void showCaptcha() {
    // Skipped when the view has already been unbound. The image data has its first 22 characters
    // stripped before it is decoded.
    if (null != imageViewCaptcha) {
      String base64 = captchaBean.getCaptcha().substring(22);
      imageViewCaptcha.setImageBitmap(EncodeUtils.stringtoBitmap(base64));
    }
  }

  @SuppressLint("SetTextI18n") private void createCountDownTimer() {
    // 60000 ms total with 1000 ms ticks. At l = 59000 the label reads 59 followed by the seconds
    // string, and the resend text stays disabled until onFinish restores it.
    countDownTimer = new CountDownTimer(60000, 1000) {
      @Override public void onTick(long l) {
        if (null != textViewVerifyCode) {
          textViewVerifyCode.setClickable(false);
          textViewVerifyCode.setEnabled(false);
          textViewVerifyCode.setText((l / 1000) + getString(R.string.second));
        }
      }

      @Override public void onFinish() {
        if (null != textViewVerifyCode) {
          textViewVerifyCode.setClickable(true);
          textViewVerifyCode.setEnabled(true);
          textViewVerifyCode.setText(R.string.get_verify_code);
        }
      }
    };
  }

  private boolean checkVerifyCode() {
    // Only checks that the code is non-empty, with a toast prompting for it. Length and format are
    // not checked here.
    boolean isRight = true;
    String verifyCode = editTextVerifyCode.getText().toString();
    if (EmptyUtils.isEmpty(verifyCode)) {
      ToastUtils.showShortToast(R.string.input_verify_code);
      isRight = false;
    }
    return isRight;
  }
}

/*
 * Runs the first registration step as a chain of server replies handled in statusBack. Opening the
 * page requests a captcha image (1030). Tapping next validates the inputs and checks the login
 * name (1070 free, 1071 taken). A free name triggers the SMS request with the stored captcha token
 * and the typed answer (1032 sent, 1033 failed). On 1032 the entered values and the returned token
 * go to RegisterSureFragment. captchaBean carries state from the captcha reply to the SMS request.
 */
package cn.evveza.p2p.activity.login_register_password.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.AccountService;
import app.config.AppKeys;
import app.contract.PaymentContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.model.bean.CaptchaBean;

import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.EncodeUtils;
import com.xwjr.utilcode.utils.RegexUtils;
import com.xwjr.utilcode.utils.ToastUtils;

/**
 * 注册第一步：填写手机号、用户名、登录密码和图形验证码，校验用户名后发送短信验证码，
 * 成功后进入RegisterSureFragment填写短信验证码
 */
public class RegisterFragment extends BaseFragment implements PaymentContract.PaymentStatusCallback {
    EditText editTextPhoneNB;
    EditText editTextLoginName;
    EditText editTextPassword;
    EditText editTextCaptcha;
    ImageView imageViewCaptcha;
    TextView buttonNextStep;
    /**
     * Created in createView with this fragment as its callback, so every reply comes back through
     * statusBack.
     */
    private AccountService presenter;
    /**
     * The latest captcha reply; null until the first 1030 arrives, and replaced on each refresh.
     */
    private CaptchaBean captchaBean;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        presenter = new AccountService(this);
        View view = View.inflate(getContext(), R.layout.fragment_register, null);
        // 构建时不运行注解处理器，直接查找控件
        editTextPhoneNB = (EditText) view.findViewById(R.id.editText_phoneNB);
        editTextLoginName = (EditText) view.findViewById(R.id.editText_loginName);
        editTextPassword = (EditText) view.findViewById(R.id.editText_password);
        editTextCaptcha = (EditText) view.findViewById(R.id.editText_captcha);
        imageViewCaptcha = (ImageView) view.findViewById(R.id.imageView_captcha);
        buttonNextStep = (TextView) view.findViewById(R.id.button_nextStep);
        return view;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ((LoginRegisterActivity) getActivity()).setTitleNavigation(getResources().getString(R.string.register));
        // 进入页面即加载图形验证码
        refreshCaptcha();
    }

    @Override
    protected void initListener() {
        imageViewCaptcha.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Tapping the image fetches a new captcha; OnSingleClickListener drops repeat taps
                // within one second.
                refreshCaptcha();
            }
        });
        buttonNextStep.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // 输入无误后先查询用户名是否可用，结果为1070或1071
                if (checkInput()) {
                    presenter.checkLoginName(editTextLoginName.getText().toString());
                }
            }
        });
    }

    //    校验输入
    private boolean checkInput() {
        // Checks run in order and stop at the first failure, so only one toast shows: phone
        // format, non-empty login name, password rule, then non-empty captcha.
        if (!RegexUtils.isMobileExact(editTextPhoneNB.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint35);
            return false;
        } else if (EmptyUtils.isEmpty(editTextLoginName.getText().toString())) {
            ToastUtils.showShortToast(R.string.input_user_name);
            return false;
        } else if (!RegexUtils.isPasswordOK(editTextPassword.getText().toString())) {
            ToastUtils.showShortToast(R.string.error_password);
            return false;
        } else if (EmptyUtils.isEmpty(editTextCaptcha.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint29);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void statusBack(int status, Object object) {
        // Codes not listed here are ignored, since the switch has no default.
        switch (status) {
            // 1030: 图形验证码
            case 1030:
                try {
                    // A reply of another type throws ClassCastException here, and a captcha string
                    // shorter than 22 characters fails inside showCaptcha; both end in the error
                    // toast.
                    captchaBean = (CaptchaBean) object;
                    showCaptcha();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            // 1070: 用户名可用，发送注册短信验证码
            case 1070:
                try {
                    // If no captcha has loaded yet, captchaBean is null and the resulting
                    // NullPointerException is caught into the error toast.
                    presenter.sendSmsCaptcha(editTextPhoneNB.getText().toString(), captchaBean.getToken(), editTextCaptcha.getText().toString(), "register");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            // 1071: 用户名已被注册
            case 1071:
                ToastUtils.showShortToast(R.string.login_name_exist);
                break;
            // 1032: 短信已发送，进入第二步
            case 1032:
                try {
                    // The 1032 payload must be the SMS token as a String; it is forwarded to the
                    // second step.
                    startRegisterSureFragment((String) object);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            // 1033: 短信发送失败，清空并刷新图形验证码
            case 1033:
                try {
                    // Clears the old answer because a new captcha image replaces the one it was
                    // typed for.
                    editTextCaptcha.setText("");
                    refreshCaptcha();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
        }
    }

    //    第二步：带上注册信息和短信验证码token
    private void startRegisterSureFragment(String smsCaptchaToken) {
        // Carries the typed values, the fixed investor role and the SMS token to the next fragment
        // as its arguments.
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.passwordLabel, editTextPassword.getText().toString());
        bundle.putString(AppKeys.loginNameLabel, editTextLoginName.getText().toString());
        bundle.putString(AppKeys.userRole, AppKeys.investor);
        bundle.putString("smsCaptchaToken", smsCaptchaToken);
        bundle.putString(AppKeys.phone, editTextPhoneNB.getText().toString());
        RegisterSureFragment fragment = new RegisterSureFragment();
        fragment.setArguments(bundle);
        // addToBackStack lets Back return to this form. commitAllowingStateLoss avoids an
        // exception if the activity state is already saved, but the change can then be lost on
        // restore.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack
                ("RegisterFragment").setCustomAnimations(R.anim
                .activity_enter_alpha_translate_right,
                R.anim.fragment_exit_alpha,
                R.anim.activity_enter_alpha_translate_left,
                R.anim.fragment_exit_alpha)
                .replace(R.id.frameLayout, fragment).
                commitAllowingStateLoss();
    }

    private void refreshCaptcha() {
        presenter.loadCaptcha();
    }

    /**
     * Needs captchaBean to be set; it is called only from the 1030 case, right after the bean is
     * stored.
     */
    private void showCaptcha() {
        // 去掉图片数据前22个字符的前缀后再解码
        imageViewCaptcha.setImageBitmap(EncodeUtils.stringtoBitmap(captchaBean.getCaptcha().substring(22)));
    }
}

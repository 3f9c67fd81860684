/*
 * Runs the first step of opening an account: the user enters name, ID number, bank card, bank,
 * mobile number and codes, requests a quick authentication, and moves on once it is confirmed.
 * Clicks call HopeTreasurePresenter, whose responses return to onInvestStatus keyed by numeric
 * codes. The bank picker reports the chosen index to popStatusBack, and FieldValidator toggles the
 * next button through onResult. authApplyData, stored from the apply response, ties the steps
 * together: the next button either launches the ChinaPay activity, whose result is read in
 * onResume, or confirms directly, and a confirmed result replaces this fragment with
 * V2SecondStepFragment.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.contract.InvestContract;
import app.contract.PopStatusListener;
import app.api.HopeTreasurePresenter;
import app.util.FieldValidator;
import app.util.ResultCallback;
import app.util.XmlResponseParser;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.OpenAccountActivity;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.CaptchaBean;
import cn.evveza.p2p.model.bean.OpenBankListBean;
import cn.evveza.p2p.model.bean.QuickAuthApplyBean;
import cn.evveza.p2p.model.bean.UserInfo;

import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;
import com.xwjr.utilcode.utils.AppUtils;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.EncodeUtils;
import com.xwjr.utilcode.utils.RegexUtils;
import com.xwjr.utilcode.utils.ToastUtils;
import com.xwjr.utilcode.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2FirstStepFragment extends BaseFragment implements InvestContract.InvestStatusCallback, PopStatusListener, ResultCallback {
    @Bind(R.id.editText_userName)
    EditText editTextUserName;
    @Bind(R.id.editText_idCardNB)
    EditText editTextIdCardNo;
    @Bind(R.id.editText_bankCardNB)
    EditText editTextBankCardNo;
    @Bind(R.id.editText_bankName)
    EditText editTextBankName;
    @Bind(R.id.linearLayout_bankName)
    RelativeLayout linearLayoutBankName;
    @Bind(R.id.editText_phoneNB)
    EditText editTextMobile;
    @Bind(R.id.editText_verifyCode)
    EditText editTextVerifyCode;
    @Bind(R.id.textView_getVerifyCode)
    TextView textViewGetVerifyCode;

    @Bind(R.id.checkbox)
    CheckBox checkbox;

    @Bind(R.id.textView_agreement1)
    TextView textViewAgreement1;
    @Bind(R.id.textView_agreement2)
    TextView textViewAgreement2;
    @Bind(R.id.textView_agreement3)
    TextView textViewAgreement3;
    @Bind(R.id.textView_agreement4)
    TextView textViewAgreement4;
    @Bind(R.id.textView_agreement5)
    TextView textViewAgreement5;
    @Bind(R.id.textView_agreement6)
    TextView textViewAgreement6;
    @Bind(R.id.textView_agreement7)
    TextView textViewAgreement7;

    @Bind(R.id.relativeLayout_agreement)
    RelativeLayout relativeLayoutAgreement;

    @Bind(R.id.button_nextStep)
    TextView buttonNextStep;
    @Bind(R.id.editText_captchaCode)
    EditText editTextCaptchaCode;
    @Bind(R.id.imageView_captcha)
    ImageView imageViewCaptcha;

    /**
     * Read from the UserInfo singleton in initData and used only to prefill and lock the name and
     * ID number fields.
     */
    private UserInfo userInfo;

    /**
     * Fields handed to FieldValidator. initInputWatchers rebuilds this list from scratch each time
     * it runs.
     */
    private List<EditText> inputFields = new ArrayList<>();
    private HopeTreasurePresenter presenter;

    /**
     * bankNames holds display names appended in bankList order, and the picker shows bankNames.
     * popStatusBack therefore uses the returned index directly on bankList. An empty bankList is
     * what makes showBankPicker fetch from the server.
     */
    private List<OpenBankListBean.ResultBean> bankList;
    private List<String> bankNames;

    /**
     * Both start empty rather than null, so goToSecondStep always puts a string into the bundle,
     * even if popStatusBack never ran.
     */
    private String bankCode = "";
    private String bankChannelId = "";

    /**
     * Null until popStatusBack handles a pick. The get-code click reads its trust channel id when
     * it sends the apply request.
     */
    private OpenBankListBean.ResultBean selectedBank;

    private CountDownTimer countDownTimer;

    /**
     * Null until code 2120 delivers the apply result, then overwritten by the 2130 confirm result.
     * The next button refuses to act while this is null. Whether its merchant id is empty decides
     * between paying through ChinaPay and confirming directly.
     */
    private QuickAuthApplyBean.DataBean authApplyData;

    /**
     * Holds the last captcha response from code 1030; showCaptcha reads its image string from
     * here.
     */
    private CaptchaBean captchaBean;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        // The presenter receives this fragment as its callback, so every server response arrives
        // in onInvestStatus. It is created here, before initData and initListener call it.
        presenter = new HopeTreasurePresenter(this);
        View view = View.inflate(getContext(), R.layout.v2_frist_step_fragment, null);
        // Fills the @Bind fields. Every view field stays null until this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // In a debug build the form starts with sample card and mobile values, so it can be tested
        // without typing them.
        if (AppUtils.isAppDebug(getContext())) {
            editTextBankCardNo.setText("6222000000000000000");
            editTextMobile.setText("13800000000");
        }

        refreshCaptcha();

        // Registers the input fields with FieldValidator, which reports back through onResult to
        // enable or disable the next button.
        initInputWatchers();
        // Sizes the agreement box against a 750-unit design width, multiplying before dividing. On
        // a 1080-pixel window: width is 1080*658/750 = 947 and height is 1080*104/750 = 149,
        // because integer division drops the fractions.
        ViewUtil.setViewLinearWidthHeight(relativeLayoutAgreement, ViewUtil.getWindowWidth() * 658 / 750, ViewUtil.getWindowWidth() * 104 / 750);
        // Both lists start empty here, so the first tap on the bank picker triggers a fetch.
        bankList = new ArrayList<>();
        bankNames = new ArrayList<>();
        // The agreement checkbox starts ticked; checkNextStepInput blocks the next step only if
        // the user unticks it.
        checkbox.setChecked(true);

        userInfo = UserInfo.getInstance();

        // Name and ID number come from the stored profile when it is present. fillField locks each
        // field that receives a non-empty value.
        if (userInfo != null) {
            if (userInfo.getUser() != null) {
                fillField(editTextUserName, userInfo.getUser().getName());
                fillField(editTextIdCardNo, userInfo.getUser().getIdNumber());
            }
        }

        ((OpenAccountActivity) getActivity()).changeStep("OpenAccountStep1");
        // The countdown timer is created only here, after the views are bound. The handlers for
        // codes 2110 and 2120 in onInvestStatus start it.
        initCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        //银联支付返回结果，结果码为0000时确认快捷认证
        if (Utils.getPayResult() != null && !Utils.getPayResult().equals("")) {
            // A non-empty stored pay result means the ChinaPay screen opened by startChinaPay has
            // returned. The XML is parsed into a map, and only respCode 0000 goes on to confirm
            // with the entered verification code; any other code shows an error toast. A parse
            // error, a missing respCode or a null authApplyData lands in the catch block with no
            // toast.
            try {
                Map resultMap = XmlResponseParser.parseResponse(Utils.getPayResult());
                String respCode = resultMap.get("respCode").toString();
                switch (respCode) {
                    case "0000": {
                            presenter.confirmQuickAuth(authApplyData.getAuthApplyNo(), editTextVerifyCode.getText().toString());
                    }
                    break;
                    default:
                        ToastUtils.showShortToast(R.string.error_verify);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on every resume, after any pay result has been handled.
        CPGlobaInfo.init();

    }

    @Override
    protected void initListener() {

        textViewGetVerifyCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The apply request is sent only when every send-code check passes; its response
                // is handled in onInvestStatus.
                if (checkSendCodeInput()) {
                    // Arguments are passed in this order: card number, ID number, a fixed "0",
                    // mobile number, name, and the picked bank's trust channel id.
                    presenter.applyQuickAuth(editTextBankCardNo.getText().toString(),
                            editTextIdCardNo.getText().toString(),
                            "0",
                            editTextMobile.getText().toString(),
                            editTextUserName.getText().toString(),
                            selectedBank.getTrustChannelId());
                }
            }
        });

        // The bank row and the bank-name field open the same picker, so tapping either one behaves
        // the same way.
        linearLayoutBankName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showBankPicker();
            }
        });

        editTextBankName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showBankPicker();
            }
        });

        // Tapping the captcha image goes through refreshCaptcha to ask for a new image.
        imageViewCaptcha.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                refreshCaptcha();
            }
        });

        // Each agreement link passes a key to openWebPage, which hands it to MyWebViewActivity as
        // the WebFrom extra.
        textViewAgreement1.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWebPage("WebFrom_XWBAgreement1");
            }
        });

        textViewAgreement2.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWebPage("WebFrom_XWBAgreement2");
            }
        });

        textViewAgreement3.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWebPage("WebFrom_XWBAgreement2");
            }
        });

        textViewAgreement4.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWebPage("WebFrom_XWBAgreement3");
            }
        });

        textViewAgreement5.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWebPage("WebFrom_XWBAgreement4");
            }
        });

        textViewAgreement6.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWebPage("WebFrom_XWBAgreement4");
            }
        });

        textViewAgreement7.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWebPage("WebFrom_XWBAgreement5");
            }
        });

        buttonNextStep.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    // The next step needs an earlier apply result; without one the user only sees
                    // the unknown-info toast. An exception anywhere inside shows the same toast.
                    if (authApplyData != null) {
                        if (checkNextStepInput()) {
                            // A non-empty merchant id means the card still has to go through
                            // ChinaPay, and confirmation then happens in onResume when that screen
                            // returns. With no merchant id, the verification code is confirmed
                            // right away.
                            if (!TextUtils.isEmpty(authApplyData.getMerId())) {
                                //已经申请过了，去支付开卡
                                startChinaPay();
                            } else {
                                //申请过了，输入验证码去下一步
                                presenter.confirmQuickAuth(authApplyData.getAuthApplyNo(), editTextVerifyCode.getText().toString());
                            }
                        }
                    } else {
                        ToastUtils.showShortToast(R.string.unknow_info);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(R.string.unknow_info);
                }
            }
        });
    }

    /**
     * A failure to start the web page is only logged, so a tap can end without any visible effect.
     */
    private void openWebPage(String webFrom) {
        try {
            Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
            intent.putExtra("WebFrom", webFrom);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing first keeps the list at exactly seven entries if this runs again. The
     * FieldValidator instance is not stored; it is only given the fields and this fragment as its
     * callback.
     */
    private void initInputWatchers() {
        try {
            inputFields.clear();
            inputFields.add(editTextUserName);
            inputFields.add(editTextIdCardNo);
            inputFields.add(editTextBankCardNo);
            inputFields.add(editTextBankName);
            inputFields.add(editTextCaptchaCode);
            inputFields.add(editTextVerifyCode);
            inputFields.add(editTextMobile);
            new FieldValidator(inputFields, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no banks loaded, a tap only requests the list, and the 2100 handler opens the picker
     * once the list arrives. Later taps show the cached names without another request.
     */
    private void showBankPicker() {
        try {
            if (bankList.size() == 0) {
                presenter.getBankList();
            } else {
                new PopupWindowHelper(getContext(), this).showStringList(bankNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast. The order is
     * bank name, name, ID number, card number, a valid mobile number, then the captcha code. For
     * example, with every field filled but the mobile set to "123", only the mobile toast appears
     * and false is returned. Any exception also yields false.
     */
    private boolean checkSendCodeInput() {
        boolean result = false;
        try {
            if (EmptyUtils.isEmpty(editTextBankName.getText().toString())) {
                // 请选择一种银行卡
                ToastUtils.showShortToast(R.string.hint17);
            } else if (EmptyUtils.isEmpty(editTextUserName.getText().toString())) {
                // 输入真实姓名
                ToastUtils.showShortToast(R.string.hint18);
            } else if (EmptyUtils.isEmpty(editTextIdCardNo.getText().toString())) {
                // 请输入身份证号码
                ToastUtils.showShortToast(R.string.hint19);
            } else if (EmptyUtils.isEmpty(editTextBankCardNo.getText().toString())) {
                // 输入清输入银行卡号
                ToastUtils.showShortToast(R.string.hint20);
            } else if (!RegexUtils.isMobileExact(editTextMobile.getText().toString())) {
                // 请输入正确的手机号码
                ToastUtils.showShortToast(R.string.hint21);
            } else if (EmptyUtils.isEmpty(editTextCaptchaCode.getText().toString())) {
                // 请输入验证码
                ToastUtils.showShortToast(R.string.hint29);
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same order and first-failure rule as checkSendCodeInput, with two differences.
     * The last text check is the verification-code field instead of the captcha field. After it,
     * the agreement checkbox must be ticked.
     */
    private boolean checkNextStepInput() {
        boolean result = false;
        try {
            if (EmptyUtils.isEmpty(editTextBankName.getText().toString())) {
                // 请选择一种银行卡
                ToastUtils.showShortToast(R.string.hint17);
            } else if (EmptyUtils.isEmpty(editTextUserName.getText().toString())) {
                // 输入真实姓名
                ToastUtils.showShortToast(R.string.hint18);
            } else if (EmptyUtils.isEmpty(editTextIdCardNo.getText().toString())) {
                // 请输入身份证号码
                ToastUtils.showShortToast(R.string.hint19);
            } else if (EmptyUtils.isEmpty(editTextBankCardNo.getText().toString())) {
                // 输入清输入银行卡号
                ToastUtils.showShortToast(R.string.hint20);
            } else if (!RegexUtils.isMobileExact(editTextMobile.getText().toString())) {
                // 请输入正确的手机号码
                ToastUtils.showShortToast(R.string.hint21);
            } else if (EmptyUtils.isEmpty(editTextVerifyCode.getText().toString())) {
                //请输入验证码
                ToastUtils.showShortToast(R.string.input_verify_code);
            } else if(!checkbox.isChecked()){
                // 请同意协议
                ToastUtils.showShortToast(R.string.xwb_agree_agreement);
            }else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Called on load, on a tap of the captcha image and after code 2111. The image itself is drawn
     * only by showCaptcha, when code 1030 delivers a captcha.
     */
    public void refreshCaptcha() {
    }

    private void showCaptcha() {
        try {
            // The null check covers a response that arrives after onDestroyView has unbound the
            // views.
            if (imageViewCaptcha != null) {
                // The first 22 characters of the captcha string are skipped and the rest is
                // decoded to a bitmap. A string shorter than 22 characters throws, and the
                // exception is only logged. The captcha input is then cleared, so an answer typed
                // for the old image is not reused.
                Bitmap bitmap = EncodeUtils.stringtoBitmap(captchaBean.getCaptcha().substring(22, captchaBean.getCaptcha().length()));
                imageViewCaptcha.setImageBitmap(bitmap);
                editTextCaptchaCode.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each code is one presenter response, and the object's type depends on the code. Every cast
     * happens inside a try, so a mismatched type is only logged.
     */
    @Override
    public void onInvestStatus(int code, Object object) {
        switch (code) {
            case 1030: {
                //验证码接口
                try {
                    captchaBean = (CaptchaBean) object;
                    showCaptcha();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            // A wrong captcha answer shows a toast and asks for a new captcha.
            case 2111: {
                //图形验证码错误
                try {
                    ToastUtils.showShortToast(R.string.hint60);
                    refreshCaptcha();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case 2100: {
                try {
                    // bankList is cleared and then replaced by the received list. Each bank name
                    // is appended to bankNames in that list's order. The picker opens immediately,
                    // which completes the tap that started the fetch.
                    bankList.clear();
                    bankList = (List<OpenBankListBean.ResultBean>) object;
                    for (OpenBankListBean.ResultBean item : bankList) {
                        bankNames.add(item.getBankName());
                    }
                    new PopupWindowHelper(getContext(), this).showStringList(bankNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case 2110: {
                //获取验证码
                try {
                    // Locks the get-code text against further taps; the timer's onFinish unlocks
                    // it after 60 seconds.
                    textViewGetVerifyCode.setClickable(false);
                    textViewGetVerifyCode.setEnabled(false);
                    countDownTimer.start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case 2120: {
                //申请快捷认证
                try {
                    // Stores the apply result that the next button and onResume rely on. Then
                    // starts the 60-second countdown and disables the form fields, so the
                    // submitted details cannot change before confirmation.
                    authApplyData = (QuickAuthApplyBean.DataBean) object;
                    countDownTimer.start();
                    disableInputs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            // Both codes carry a message string, which is shown as is.
            case 2101:
            case 2121: {
                //出错，toast错误信息
                try {
                    ToastUtils.showShortToast((String) object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case 2130: {
                //确认申请
                try {
                    // The confirm result replaces the stored apply data, and its apply number is
                    // then passed to the second step.
                    authApplyData = (QuickAuthApplyBean.DataBean) object;
                    goToSecondStep();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case 2131: {
                //出错，toast错误信息
                try {
                    ToastUtils.showShortToast((String) object);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Step two receives the entered ID number, card number, name and mobile, plus the bank code,
     * channel id and apply number, in its arguments bundle. The transaction goes onto the back
     * stack, so Back returns to this step. commitAllowingStateLoss lets it commit even after the
     * activity has saved its state.
     */
    private void goToSecondStep() {
        try {
            ((OpenAccountActivity) getActivity()).changeStep("OpenAccountStep2");
            V2SecondStepFragment fragment = new V2SecondStepFragment();
            Bundle bundle = new Bundle();
            bundle.putString("idCardNB", editTextIdCardNo.getText().toString());
            bundle.putString("BankCode", bankCode);
            bundle.putString("BankNo", editTextBankCardNo.getText().toString());
            bundle.putString("Name", editTextUserName.getText().toString());
            bundle.putString("Mobile", editTextMobile.getText().toString());
            bundle.putString("BankChannelId", bankChannelId);
            bundle.putString("AuthApplyNo", authApplyData.getAuthApplyNo());
            fragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("V2FirstStepFragment")
                    .setCustomAnimations(R.anim.activity_enter_alpha_translate_right, R.anim.fragment_exit_alpha)
                    .replace(R.id.frameLayout, fragment)
                    .commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The verification-code field, the get-code text and the checkbox stay enabled, because the
     * next step still needs the verification code and the agreement.
     */
    private void disableInputs() {
        try {
            editTextUserName.setEnabled(false);
            editTextIdCardNo.setEnabled(false);
            editTextBankCardNo.setEnabled(false);
            editTextBankName.setEnabled(false);
            linearLayoutBankName.setEnabled(false);
            editTextCaptchaCode.setEnabled(false);
            editTextMobile.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //倒计时
    private void initCountDown() {
        try {
            // Counts down 60 seconds, ticking once per second. onTick shows whole seconds left, so
            // 59400 ms remaining shows 59 followed by the seconds label. The null checks cover
            // ticks after the views are unbound. onFinish restores the get-code text and makes it
            // clickable again.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        if (textViewGetVerifyCode != null) {
                            textViewGetVerifyCode.setText((millisUntilFinished / 1000) + getString(R.string.second));
                            textViewGetVerifyCode.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        if (textViewGetVerifyCode != null) {
                            textViewGetVerifyCode.setClickable(true);
                            textViewGetVerifyCode.setEnabled(true);
                            textViewGetVerifyCode.setText(R.string.get_verify_code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-empty content is shown and the field is disabled, so profile values cannot be edited.
     * Empty or null content clears the field and leaves it editable. Any exception also clears the
     * field.
     */
    private void fillField(EditText editText, String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                editText.setText(content);
                editText.setEnabled(false);
            } else {
                editText.setText("");
            }
        } catch (Exception e) {
            editText.setText("");
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; callbacks that arrive later see null
        // fields.
        ButterKnife.unbind(this);
    }

    /**
     * Code 1011 carries the picked row index, which has to be an Integer for the cast. A wrong
     * type or an out-of-range index is only logged. The bank at that index supplies the displayed
     * name, plus the code and channel id later sent to step two.
     */
    @Override
    public void popStatusBack(int code, Object object) {
        switch (code) {
            case 1011: {
                //用户选择了银行，传入的是选中记录的index
                try {
                    selectedBank = bankList.get((int) object);
                    editTextBankName.setText(selectedBank.getBankName());
                    bankCode = selectedBank.getBankCode();
                    bankChannelId = selectedBank.getTrustChannelId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Signals from FieldValidator: 698 disables the next button and 699 enables it. Other codes
     * are ignored.
     */
    @Override
    public void onResult(int code, Object object) {
        switch (code) {
            case 698: {
                //申请按钮不可点
                try {
                    buttonNextStep.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case 699: {
                //申请按钮已经可以点了
                try {
                    buttonNextStep.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Registers the app package with the ChinaPay library, then builds the request XML from the
     * apply result's merchant id, order id, order time, character code and sign. The XML goes to
     * the Initialize activity as the xml extra. The outcome is read back later through
     * Utils.getPayResult in onResume.
     */
    private void startChinaPay() {
        try {
            //显示支付界面
            Utils.setPackageName(AppUtils.getAppPackageName(getContext()));
            Intent intent = new Intent(getActivity(), Initialize.class);
            String strMerId = authApplyData.getMerId();

            String strMerOrderId = authApplyData.getMerOrderId();
            String strMerOrderTime = authApplyData.getMerOrderTime();
            String strCharactercode = authApplyData.getCharactercode();
            String strSign = authApplyData.getSign();

            String XML = XmlResponseParser.buildPayRequest(strMerId, strMerOrderId, strMerOrderTime, strCharactercode, strSign);

            intent.putExtra("xml", XML);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

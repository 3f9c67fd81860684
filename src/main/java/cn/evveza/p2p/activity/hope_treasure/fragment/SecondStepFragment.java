/*
 * Second step of opening an account: collects bank, name, ID card, bank card, phone and an SMS
 * code, then hands off to the ChinaPay plugin. Server calls go through HopeTreasurePresenter, and
 * answers come back to onInvestStatus as state codes; the bank picker answers through
 * popStatusBack. The expected order is: send a code, pick a bank, then confirm, which stores
 * firstStepResult and launches ChinaPay. On return, onResume reads the pay result and queries the
 * account, and that reply moves on to ThirdStepFragment. selectedBank and firstStepResult are read
 * without null checks, so they must be set before the steps that use them.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.HopeTreasurePresenter;
import app.contract.InvestContract;
import app.contract.PopStatusListener;
import app.util.XmlResponseParser;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.OpenAccountActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.OpenAccountFirstStepBean;
import cn.evveza.p2p.model.bean.OpenBankListBean;
import cn.evveza.p2p.model.bean.UserInfo;

import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;
import com.xwjr.utilcode.utils.AppUtils;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.RegexUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 开户第二步
 * 填写基础信息,获取短信验证码
 */
public class SecondStepFragment extends BaseFragment implements InvestContract.InvestStatusCallback, PopStatusListener {
    @Bind(R.id.textView_bankName)
    TextView textViewBankName;
    @Bind(R.id.linearLayout_bankName)
    LinearLayout linearLayoutBankName;
    @Bind(R.id.editText_clientName)
    EditText editTextClientName;
    @Bind(R.id.editText_idCardNB)
    EditText editTextIdCardNB;
    @Bind(R.id.editText_bankCardNB)
    EditText editTextBankCardNB;
    @Bind(R.id.editText_phoneNB)
    EditText editTextPhoneNB;
    @Bind(R.id.editText_InputVerifyCode)
    EditText editTextInputVerifyCode;
    @Bind(R.id.button_getVerifyCode)
    TextView buttonGetVerifyCode;
    @Bind(R.id.button_sure)
    TextView buttonSure;

    /**
     * Built once in initData and restarted each time a code is sent. It counts 60 seconds in
     * 1-second ticks.
     */
    private CountDownTimer countDownTimer;

    /**
     * Banks as returned by the presenter. They are fetched on the first tap of the bank row and
     * reused after that.
     */
    private List<OpenBankListBean.ResultBean> bankList;
    /**
     * Names in the same order as bankList, so the index the popup reports picks the matching bank.
     */
    private List<String> bankNames;
    private OpenBankListBean.ResultBean selectedBank;
    private HopeTreasurePresenter presenter;
    /**
     * Reply to the open-account request. It holds the fields for the ChinaPay request and the
     * serial used later to query the result.
     */
    private OpenAccountFirstStepBean.ResultBean firstStepResult;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        bankList = new ArrayList<>();
        bankNames = new ArrayList<>();
        presenter = new HopeTreasurePresenter(this);
        View view = View.inflate(getContext(), R.layout.fragment_open_account_right_now, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        createCountDownTimer();
        // The ID card number comes from the "idCardNB" argument put there by FirstStepFragment.
        editTextIdCardNB.setText(getArguments().getString("idCardNB"));

        ((OpenAccountActivity) getActivity()).setTitleNavigation(getString(R.string.open_account_right_now));
    }

    @Override
    protected void initListener() {
        // 获取验证码
        buttonGetVerifyCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (RegexUtils.isMobileExact(editTextPhoneNB.getText().toString())) {
                    // Only an exact mobile number is sent, with two empty extra arguments. The
                    // button is disabled later, when onInvestStatus gets 2110, not on the click
                    // itself.
                    presenter.sendVerifyCode(editTextPhoneNB.getText().toString(), "", "");
                } else {
                    ToastUtils.showShortToast(R.string.hint23);
                }
            }
        });

        // 选择开户行
        linearLayoutBankName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty bankList means the banks have not been fetched yet, so the popup is
                // shown from the reply instead.
                if (bankList.size() == 0) {
                    presenter.getBankList();
                } else {
                    new PopupWindowHelper(getContext(), SecondStepFragment.this).showStringList(bankNames);
                }
            }
        });

        // 确定
        buttonSure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // openAccount uses selectedBank's code. checkInput requires a non-empty bank
                // label, which showSelectedBank fills when a bank is picked.
                if (checkInput()) {
                    presenter.openAccount(
                            selectedBank.getBankCode(),
                            editTextBankCardNB.getText().toString(),
                            editTextClientName.getText().toString(),
                            editTextIdCardNB.getText().toString(),
                            editTextPhoneNB.getText().toString(),
                            editTextInputVerifyCode.getText().toString()
                    );
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onInvestStatus(int state, Object obj) {
        switch (state) {
            case 2100:
                // The reply replaces bankList, and its names are appended to bankNames. Both lists
                // keep the same indexes as long as bankNames started empty.
                bankList = (List<OpenBankListBean.ResultBean>) obj;
                for (OpenBankListBean.ResultBean bean : bankList) {
                    bankNames.add(bean.getBankName());
                }
                new PopupWindowHelper(getContext(), this).showStringList(bankNames);
                break;
            case 2101:
            case 2111:
            case 2121:
            case 2131:
                String toastMsg = (String) obj;
                ToastUtils.showShortToast(toastMsg);
                break;
            case 2110:
                // Disabling the button blocks resends until the countdown's onFinish enables it
                // again.
                buttonGetVerifyCode.setClickable(false);
                buttonGetVerifyCode.setEnabled(false);
                countDownTimer.start();
                break;
            case 2120:
                // Kept for startChinaPay now and for the query in onResume after the plugin
                // returns.
                firstStepResult = (OpenAccountFirstStepBean.ResultBean) obj;
                startChinaPay();
                break;
            case 2130:
                ThirdStepFragment fragment = new ThirdStepFragment();
                Bundle bundle = new Bundle();
                // The next step gets the bank code, the login name as the bank id, and the form
                // values as they read at this moment.
                bundle.putString("openStep_bankCode", selectedBank.getBankCode());
                bundle.putString("openStep_bankId", UserInfo.getInstance().getUser().getLoginName());
                bundle.putString("openStep_cardNo", editTextBankCardNB.getText().toString());
                bundle.putString("openStep_certificateNo", editTextIdCardNB.getText().toString());
                bundle.putString("openStep_mobilePhone", editTextPhoneNB.getText().toString());
                bundle.putString("openStep_investorName", editTextClientName.getText().toString());
                fragment.setArguments(bundle);

                // Back returns to this form. commitAllowingStateLoss lets the replace run even if
                // the activity has saved its state.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("SecondStepFragment")
                        .setCustomAnimations(R.anim.activity_enter_alpha_translate_right, R.anim.fragment_exit_alpha)
                        .replace(R.id.frameLayout, fragment)
                        .commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void popStatusBack(int state, Object obj) {
        switch (state) {
            case 1011:
                // obj is the index chosen in the popup. It is valid for bankList because the popup
                // was built from bankNames.
                int selection = (Integer) obj;
                selectedBank = bankList.get(selection);
                showSelectedBank();
                break;
        }
    }

    private void showSelectedBank() {
        textViewBankName.setText(selectedBank.getBankName());
    }

    /**
     * 创建获取验证码定时器
     */
    private void createCountDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (buttonGetVerifyCode != null) {
                    // millisUntilFinished is cut to whole seconds; for example, 42500 ms shows 42
                    // followed by the second string. The null check skips ticks that arrive after
                    // the view was unbound.
                    buttonGetVerifyCode.setText(millisUntilFinished / 1000 + getString(R.string.second));
                }
            }

            @Override
            public void onFinish() {
                if (buttonGetVerifyCode != null) {
                    buttonGetVerifyCode.setClickable(true);
                    buttonGetVerifyCode.setEnabled(true);
                    buttonGetVerifyCode.setText(R.string.get_verify_code);
                }
            }
        };
    }

    // 输入信息校验
    private boolean checkInput() {
        // Checks run in order and stop at the first failure, showing only that field's hint. The
        // phone must pass the exact mobile check; the other fields only need to be non-empty.
        if (EmptyUtils.isEmpty(textViewBankName.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint17);
            return false;
        } else if (EmptyUtils.isEmpty(editTextClientName.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint18);
            return false;
        } else if (EmptyUtils.isEmpty(editTextIdCardNB.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint19);
            return false;
        } else if (EmptyUtils.isEmpty(editTextBankCardNB.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint20);
            return false;
        } else if (!RegexUtils.isMobileExact(editTextPhoneNB.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint21);
            return false;
        } else if (EmptyUtils.isEmpty(editTextInputVerifyCode.getText().toString())) {
            ToastUtils.showShortToast(R.string.input_verify_code);
            return false;
        } else {
            return true;
        }
    }

    // 处理 ChinaPay 支付结果
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when the fragment first shows, so the parsing only happens when Utils
        // holds a non-empty pay result.
        if (Utils.getPayResult() != null && !Utils.getPayResult().equals("")) {
            try {
                // The result is XML parsed into a map. A missing respCode makes toString throw,
                // which the catch below only logs.
                Map<String, Object> map = XmlResponseParser.parseResponse(Utils.getPayResult());
                String responseCode = map.get("respCode").toString(); // 交易返回码

                switch (responseCode) {
                    case "0000":
                        // Only "0000" goes on to query the account, using the chosen bank code and
                        // the serial from firstStepResult. The query's reply arrives in
                        // onInvestStatus.
                        presenter.queryOpenAccount(
                                selectedBank.getBankCode(),
                                firstStepResult.getAccoreqSerial()
                        );
                        break;
                    default:
                        ToastUtils.showShortToast(R.string.error_verify);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on every resume, after any pay result has been read above.
        CPGlobaInfo.init();// 重置 ChinaPay 插件状态
    }

    // 启动 ChinaPay 支付
    private void startChinaPay() {
        final String appPackageName = AppUtils.getAppPackageName(getContext());// 获得商户自身包名
        // The plugin is given this app's package name before its Initialize activity is started.
        Utils.setPackageName(appPackageName);

        Intent intent = new Intent(getActivity(), Initialize.class);

        // ChinaPay 所需参数
        String xml = XmlResponseParser.buildPayRequest(
                firstStepResult.getMerId(),
                firstStepResult.getAccoreqSerial(),
                firstStepResult.getMerOrderTime(),
                firstStepResult.getCharacterCode(),
                firstStepResult.getSign()
        );
        // The whole request travels as the single "xml" extra of the Initialize intent. Its result
        // is picked up in onResume.
        intent.putExtra("xml", xml);
        startActivity(intent);
    }
}

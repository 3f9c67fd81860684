/*
 * First step of opening an account: shows the logged-in user's login name and takes an ID card
 * number. A click on next checks the number's format locally; if it passes, HopeTreasurePresenter
 * is asked to check it. The presenter answers through onInvestStatus, with this fragment as the
 * callback. When the reply says the number is not used, the fragment replaces itself with
 * SecondStepFragment and hands the number over in the "idCardNB" argument.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.HopeTreasurePresenter;
import app.contract.InvestContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.model.bean.UserInfo;

import com.xwjr.utilcode.utils.RegexUtils;
import com.xwjr.utilcode.utils.ToastUtils;

/***
 * 开户第一步
 * 输入身份证号
 */
public class FirstStepFragment extends BaseFragment implements InvestContract.InvestStatusCallback {
    @Bind(R.id.textView_UserName)
    TextView textViewUserName;
    @Bind(R.id.editText_idCradNB)
    EditText editTextIdCardNb;
    @Bind(R.id.button_next)
    TextView buttonNext;

    private HopeTreasurePresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        // The presenter gets this fragment as its callback, so its replies arrive in
        // onInvestStatus below.
        presenter = new HopeTreasurePresenter(this);
        View view = View.inflate(getContext(), R.layout.fragment_verify_idcard_nb, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        textViewUserName.setText(UserInfo.getInstance().getUser().getLoginName());
    }

    @Override
    protected void initListener() {
        buttonNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Input that passes either of the two ID card checks is sent. Anything else shows
                // a hint toast and sends no request.
                if (RegexUtils.isIDCard18(editTextIdCardNb.getText().toString()) || RegexUtils.isIDCard15(editTextIdCardNb.getText().toString())) {
                    presenter.checkIdCard(editTextIdCardNb.getText().toString());
                } else {
                    ToastUtils.showShortToast(R.string.hint15);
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
            case 2090:
                // 页面已离开（控件已解绑）时不再进入下一步
                if (editTextIdCardNb == null) {
                    break;
                }
                // obj is cast to Boolean here. false lets the user go on, and true shows the
                // id_card_isused toast and stays on this step.
                Boolean isUsed = (Boolean) obj;
                if (!isUsed) {
                    SecondStepFragment fragment = new SecondStepFragment();
                    Bundle bundle = new Bundle();
                    // SecondStepFragment reads this key in its initData to prefill its ID card
                    // field.
                    bundle.putString("idCardNB", editTextIdCardNb.getText().toString());
                    fragment.setArguments(bundle);

                    // The back stack entry lets back return to this step. commitAllowingStateLoss
                    // lets the replace go through even after the activity state has been saved.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("VerifyIDCardFragment")
                            .setCustomAnimations(R.anim.activity_enter_alpha_translate_right, R.anim.fragment_exit_alpha)
                            .replace(R.id.frameLayout, fragment)
                            .commitAllowingStateLoss();
                } else {
                    ToastUtils.showShortToast(R.string.id_card_isused);
                }

                break;
            case 2091:
                String toastMessage = (String) obj;
                ToastUtils.showShortToast(toastMessage);
                break;
        }
    }
}

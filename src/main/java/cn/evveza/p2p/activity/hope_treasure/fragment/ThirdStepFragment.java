/*
 * Collects the pay password in the last step of opening an account. The user enters a
 * six-character password twice, and a tap on buttonSure that passes checkPayPassword sends both
 * entries to the presenter, together with six account details taken from the fragment's arguments.
 * initListener relies on createView having already bound buttonSure and built the presenter. The
 * presenter's result arrives in onInvestStatus, which does nothing here.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.HopeTreasurePresenter;
import app.contract.InvestContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.OpenAccountActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;

import com.xwjr.utilcode.utils.ToastUtils;

public class ThirdStepFragment extends BaseFragment implements InvestContract.InvestStatusCallback {

    @Bind(R.id.editText_payPassword)
    EditText editTextPayPassword;
    @Bind(R.id.editText_surePayPassword)
    EditText editTextSurePayPassword;
    @Bind(R.id.button_sure)
    TextView buttonSure;

    private HopeTreasurePresenter openAccountPresenter;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        // The presenter is given this fragment as its InvestStatusCallback, so replies come back
        // to onInvestStatus.
        openAccountPresenter = new HopeTreasurePresenter(this);
        View rootView = View.inflate(getContext(), R.layout.fragment_set_pay_password, null);
        // The @Bind fields stay null until this call fills them through
        // ThirdStepFragment$$ViewBinder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView() {
    }

    /**
     * The cast assumes the host is OpenAccountActivity; any other host throws ClassCastException
     * here.
     */
    @Override
    protected void initData() {
        ((OpenAccountActivity) getActivity()).setTitleNavigation(getString(R.string.pay_password));
    }

    @Override
    protected void initListener() {
        buttonSure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (checkPayPassword()) {
                    // Each openStep_ value is read from the arguments bundle; Bundle.getString
                    // gives null for a key that was never put, and that null is passed on
                    // unchanged.
                    openAccountPresenter.finishOpenAccount(
                            getArguments().getString("openStep_bankCode"),
                            getArguments().getString("openStep_cardNo"),
                            getArguments().getString("openStep_bankId"),
                            getArguments().getString("openStep_investorName"),
                            getArguments().getString("openStep_certificateNo"),
                            getArguments().getString("openStep_mobilePhone"),
                            editTextPayPassword.getText().toString(),
                            editTextSurePayPassword.getText().toString());
                }
            }
        });
    }

    // The pay password must have 6 characters and match its confirmation
    private boolean checkPayPassword() {
        // Length is checked first, so a five-character entry only shows hint24; "123456" with
        // confirmation "123465" passes the length check, shows hint25 and returns false.
        boolean isEligible = false;
        if (editTextPayPassword.getText().toString().length() != 6) {
            ToastUtils.showShortToast(R.string.hint24);
        } else if (!editTextPayPassword.getText().toString().equals(editTextSurePayPassword.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint25);
        } else {
            isEligible = true;
        }
        return isEligible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds none of them once its view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onInvestStatus(int code, Object json) {
    }
}

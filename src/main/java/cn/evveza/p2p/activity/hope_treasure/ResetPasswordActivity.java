/*
 * Lets the user request an SMS verification code for resetting the trade password. initView
 * creates the AccountService, sets the layout and binds the views, and initListener and initTitle
 * then use those views, so initView has to run before them. A click on the code button sends the
 * typed phone number. The outcome arrives through statusBack, where code 2070 starts a 60-second
 * countdown on the button and 2071 shows the returned message as a toast.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.AccountService;

import app.contract.PaymentContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;

import com.xwjr.utilcode.utils.ToastUtils;

public class ResetPasswordActivity extends BaseActivity implements PaymentContract.PaymentStatusCallback {

    private AccountService verifyPresenter;
    /**
     * Created in initListener. onDestroy cancels it without a null check, so initListener must
     * have run first.
     */
    private CountDownTimer countDownTimer;
    @Bind(R.id.title_center) TextView titleCenter;
    @Bind(R.id.title_back) RelativeLayout titleBack;
    @Bind(R.id.editText_phoneNB) EditText editTextPhoneNB;
    @Bind(R.id.editText_verifyCode) EditText editTextVerifyCode;
    @Bind(R.id.button_verifyCode) Button buttonVerifyCode;
    @Bind(R.id.button_nextStep) TextView buttonNextStep;

    @Override
    protected void initView() {
        verifyPresenter = new AccountService(this);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        initCountDownTimer();
        titleCenter.setText(R.string.find_trade_password);
    }

    // Creates the 60-second countdown shown on the verify-code button.
    private void initCountDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (null != buttonVerifyCode) {
                    // Shows whole seconds left, truncated: 59,500 ms shows 59 followed by the
                    // second string.
                    buttonVerifyCode.setText(millisUntilFinished / 1000 + getString(R.string.second));
                    // The button is set unclickable on every tick, so no second code can be
                    // requested until onFinish.
                    buttonVerifyCode.setClickable(false);
                }
            }

            @Override
            public void onFinish() {
                if (null != buttonVerifyCode) {
                    buttonVerifyCode.setText(R.string.get_verify_code);
                    // Restores the selector background that the flat colour from case 2070
                    // replaced.
                    buttonVerifyCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_button_red_gray));
                    buttonVerifyCode.setClickable(true);
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        buttonVerifyCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The trimmed text is sent as is, with no local check, so an empty field sends an
                // empty string.
                verifyPresenter.sendTradePasswordSms(editTextPhoneNB.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    public void statusBack(int code, Object result) {
        try {
            switch (code) {
                case 2070:
                    countDownTimer.start();
                    buttonVerifyCode.setBackgroundColor(getResources().getColor(R.color.textccc));
                    break;
                case 2071:
                    // A result that is not a String throws here, and the catch below only prints
                    // it.
                    ToastUtils.showShortToast((String) result);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

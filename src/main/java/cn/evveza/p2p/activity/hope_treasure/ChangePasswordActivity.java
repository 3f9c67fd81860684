/*
 * Lets the user change the trade password. The confirm button runs checkPassword, and only when
 * that passes sends the old, new and repeated passwords to AccountService; a 1090 callback then
 * shows a success toast and closes the screen.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.AccountService;
import app.contract.PaymentContract;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;

import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.ToastUtils;

/**
 * 修改交易密码
 */
public class ChangePasswordActivity extends BaseActivity implements PaymentContract.PaymentStatusCallback {

    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.button_changeSure)
    TextView buttonChangeSure;
    @Bind(R.id.editText_oldPassword)
    EditText editTextOldPassword;
    @Bind(R.id.editText_newPassword)
    EditText editTextNewPassword;
    @Bind(R.id.editText_surePassword)
    EditText editTextSurePassword;
    private AccountService presenter;

    @Override
    protected void initView() {
        presenter = new AccountService(this);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        // 标题设置
        titleCenter.setText(R.string.change_trade_password);
        // 显示返回按钮
        titleBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        // 返回按钮监听
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                finish();
            }
        });

        // 确认更改监听
        buttonChangeSure.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                // Nothing is sent when validation fails; checkPassword has already shown the
                // reason as a toast.
                if (checkPassword()) {
                    presenter.changeTradePassword(editTextOldPassword.getText().toString(),
                            editTextNewPassword.getText().toString(),
                            editTextSurePassword.getText().toString());
                }
            }
        });
    }


    /**
     * 检查用户交易密码
     *
     * @return 是否通过校验
     */
    private boolean checkPassword() {
        // Rules run in order and only the first failure is reported: any empty field, then a new
        // and repeated password that differ, then a new password not exactly 6 characters long.
        // Example: "12345" twice passes the match but fails the length rule; "123456" and "123457"
        // fail the match, so length is never checked.
        boolean isCheck = false;
        if (EmptyUtils.isEmpty(editTextOldPassword.getText().toString()) ||
                EmptyUtils.isEmpty(editTextNewPassword.getText().toString()) ||
                EmptyUtils.isEmpty(editTextSurePassword.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint28);
        } else if (!editTextNewPassword.getText().toString()
                .equals(editTextSurePassword.getText().toString())) {
            ToastUtils.showShortToast(R.string.hint84);
        } else if (editTextNewPassword.getText().toString().length() != 6) {
            // Length counts characters only; this method does not inspect the content, so letters
            // pass as well.
            ToastUtils.showShortToast(R.string.hint85);
        } else {
            isCheck = true;
        }

        return isCheck;
    }

    @Override
    public void statusBack(int which, Object result) {
        // Only code 1090 is handled; any other code leaves the screen open with no message.
        switch (which) {
            case 1090:
                try {
                    // 提示
                    ToastUtils.showShortToast(R.string.hint86);

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure during the success handling falls back to a data-handling error
                    // toast.
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
        }
    }
}

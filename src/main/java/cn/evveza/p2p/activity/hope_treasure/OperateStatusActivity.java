/*
 * Shows the outcome of a trade as one line of text, chosen by the int in the
 * "OperateStatusActivity" intent extra. Both the title back area and the bottom button simply
 * close the screen.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;

public class OperateStatusActivity extends BaseActivity {

    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.button_back)
    Button buttonBack;
    @Bind(R.id.view_statusBar)
    View viewStatusBar;

    /**
     * Taken from the intent in initView before the layout is set. It defaults to 0 when the extra
     * is absent.
     */
    private int status;

    @Override
    protected void initView() {
        status = getIntent().getIntExtra("OperateStatusActivity", 0);
        setContentView(R.layout.activity_status);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        showStatus();
    }

    /**
     * 根据交易结果码显示提示文字
     */
    private void showStatus() {
        titleCenter.setText(R.string.trade_result);
        // Codes come in pairs, with success on the even code and failure on the odd: 2040/2041
        // turn-in, 2050/2051 turn-out, 2060/2061 pay. Any other value, including the default 0,
        // leaves the text as the layout has it.
        switch (status) {
            case 2040:
                textView.setText(R.string.turn_in_success2);
                break;
            case 2041:
                textView.setText(R.string.turn_in_fail);
                break;
            case 2050:
                textView.setText(R.string.turn_out_success2);
                break;
            case 2051:
                textView.setText(R.string.trun_out_fail);
                break;
            case 2060:
                textView.setText(R.string.swift_pay_success);
                break;
            case 2061:
                textView.setText(R.string.swift_pay_fail);
                break;
        }
    }

    @Override
    protected void initTitle() {
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // The bottom button does the same as the title back area and just finishes the activity.
        buttonBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }
}

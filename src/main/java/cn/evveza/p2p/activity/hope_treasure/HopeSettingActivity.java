/*
 * Shows a settings menu with two entries: the bill row opens TradeHistoryActivity and the card row
 * opens CardListActivity. initView sets the layout and binds the views that initTitle and
 * initListener then use, and the back button closes the screen.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;

/**
 * 设置
 */

public class HopeSettingActivity extends BaseActivity {

    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.linearLayout_card)
    LinearLayout linearLayoutCard;
    @Bind(R.id.linearLayout_bill)
    LinearLayout linearLayoutBill;

    @Override
    protected void initView() {
        // The content has to be set before ButterKnife.bind, since binding looks up ids in the
        // activity's current layout.
        setContentView(R.layout.activity_hope_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        // 标题设置
        titleCenter.setText(R.string.setting);
    }

    @Override protected void initListener() {
        // 返回按钮监听
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                finish();
            }
        });

        // 交易记录监听
        linearLayoutBill.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View view) {
                // Each tap starts a new activity on top, and this screen stays in the back stack.
                startActivity(new Intent(HopeSettingActivity.this, TradeHistoryActivity.class));
            }
        });

        // 银行卡管理监听
        linearLayoutCard.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View view) {
                startActivity(new Intent(HopeSettingActivity.this, CardListActivity.class));
            }
        });
    }
}

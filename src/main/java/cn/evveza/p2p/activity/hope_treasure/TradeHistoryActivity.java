/*
 * Shows a two-tab screen that switches between TradeDetailFragment and PayDetailFragment inside
 * R.id.frameLayout, driven by a radio group. Index 0 of the fragments list is the trade tab and
 * index 1 is the pay tab. initTitle builds the list and shows the first tab, and the check-change
 * listener switches tabs. The checked button's text turns white and the other's turns text333.
 * Each fragment is added once and afterwards only hidden or shown, so it keeps its state between
 * switches.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.fragment.PayDetailFragment;
import cn.evveza.p2p.activity.hope_treasure.fragment.TradeDetailFragment;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class TradeHistoryActivity extends BaseActivity {
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.radioButton_trade)
    RadioButton radioButtonTrade;
    @Bind(R.id.radioButton_pay)
    RadioButton radioButtonPay;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Filled by addFragments and indexed by position in initTitle and in the check-change
     * listener.
     */
    private List<Fragment> fragments;

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        setContentView(R.layout.activity_trade_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        // The list must be filled before fragments.get(0) below is used.
        addFragments();
        titleCenter.setText(R.string.fund_detail);
        titleBack.setVisibility(View.VISIBLE);
        // The colour and the fragment are also set directly here, so the first tab is styled and
        // shown whether or not the check-change listener is attached yet.
        radioButtonTrade.setChecked(true);
        radioButtonTrade.setTextColor(getResources().getColor(R.color.white));
        showFragment(fragments.get(0));
    }

    @Override
    protected void initListener() {
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id is ignored.
                switch (checkedId) {
                    case R.id.radioButton_trade:
                        radioButtonPay.setTextColor(getResources().getColor(R.color.text333));
                        radioButtonTrade.setTextColor(getResources().getColor(R.color.white));
                        showFragment(fragments.get(0));
                        break;
                    case R.id.radioButton_pay:
                        radioButtonTrade.setTextColor(getResources().getColor(R.color.text333));
                        radioButtonPay.setTextColor(getResources().getColor(R.color.white));
                        showFragment(fragments.get(1));
                        break;
                }
            }
        });
    }

    private void addFragments() {
        fragments.add(new TradeDetailFragment());
        fragments.add(new PayDetailFragment());
    }

    /**
     * Every fragment already added is hidden in its own transaction, and then f is added on first
     * use or shown otherwise. For example, the first switch to pay hides the trade fragment and
     * adds PayDetailFragment. commitAllowingStateLoss lets these commits go through even after the
     * activity's state is saved, at the cost of losing them if that state is restored.
     */
    public void showFragment(Fragment f) {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).isAdded()) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).hide(fragments.get(i)).commitAllowingStateLoss();
            }
        }
        if (!f.isAdded()) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).add(R.id.frameLayout, f).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).show(f).commitAllowingStateLoss();
        }
    }
}

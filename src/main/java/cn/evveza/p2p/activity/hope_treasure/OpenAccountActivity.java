/*
 * Hosts an account-opening or bank-card flow whose first screen is V2FirstStepFragment, placed in
 * R.id.frameLayout. The "OperateProcess" intent extra picks the title and is exposed through
 * getOperateProcess. changeStep highlights one of two step indicators, and setTitleNavigation
 * replaces the title. Both are public, so code holding this activity can move the indicator along.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.fragment.V2FirstStepFragment;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;

/**
 * 开户
 */
public class OpenAccountActivity extends BaseActivity {

    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.imageView_user)
    ImageView imageViewUser;
    @Bind(R.id.textView_user)
    TextView textViewUser;
    @Bind(R.id.imageView_info)
    ImageView imageViewInfo;
    @Bind(R.id.textView_info)
    TextView textViewInfo;

    /**
     * Read once from the launching intent in initListener. Its value stays as passed in, possibly
     * null.
     */
    private String operateProcess;//操作流程

    @Override
    protected void initView() {
        setContentView(R.layout.activity_open_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        operateProcess = getIntent().getStringExtra("OperateProcess");
        // Marks step one before the first fragment is shown.
        changeStep("OpenAccountStep1");
        titleBack.setVisibility(View.VISIBLE);
        // Only the two listed values set a title. Any other string leaves the title text from the
        // layout.
        switch (operateProcess) {
            case "OperateProcessOpenAccount":
                setTitleNavigation(getString(R.string.open_account));
                break;
            case "OperateProcessAddBankCard":
                setTitleNavigation(getString(R.string.add_bank_card));
                break;
        }
        // commitAllowingStateLoss lets the replace go through even after the activity state is
        // saved, at the cost of losing it if that state is later restored.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).replace(R.id.frameLayout, new V2FirstStepFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void initTitle() {
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置页面标题名
     */
    public void setTitleNavigation(String title) {
        titleCenter.setText(title);
    }

    public String getOperateProcess() {
        return operateProcess;
    }

    /**
     * Resets both icons and labels to their unchecked look first, then highlights the one step
     * named. Any step string other than the two cases leaves both unchecked.
     */
    public void changeStep(String step) {
        try {
            imageViewInfo.setImageDrawable(getResources().getDrawable(R.mipmap.xwb_info_uncheck));
            imageViewUser.setImageDrawable(getResources().getDrawable(R.mipmap.xwb_user_uncheck));
            textViewInfo.setTextColor(getResources().getColor(R.color.text999));
            textViewUser.setTextColor(getResources().getColor(R.color.text999));
            switch (step) {
                case "OpenAccountStep1":
                    textViewUser.setTextColor(getResources().getColor(R.color.text46));
                    imageViewUser.setImageDrawable(getResources().getDrawable(R.mipmap.xwb_user_checked));
                    break;
                case "OpenAccountStep2":
                    imageViewInfo.setImageDrawable(getResources().getDrawable(R.mipmap.xwb_info_checked));
                    textViewInfo.setTextColor(getResources().getColor(R.color.text46));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

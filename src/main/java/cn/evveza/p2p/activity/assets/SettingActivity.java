/*
 * Settings screen covering the login and hope treasure password changes, a gesture lock switch,
 * cache size and clearing, the app version, CA status and logout. initView reads the stored
 * gesture lock state and binds the layout, and initData finds the status bar placeholder.
 * initListener fills the views from that state, and initTitle attaches the click handlers. The
 * gesture switch launches GesturePasswordActivity and only flips its icon when the result comes
 * back OK. statusBack, the PaymentStatusCallback hook, handles two method ids: one marks CA as
 * allowed and refreshes its views, the other clears the session and returns to MainActivity.
 */
package cn.evveza.p2p.activity.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.contract.PaymentContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.hope_treasure.ChangePasswordActivity;
import cn.evveza.p2p.activity.login_register_password.ChangeLoginPasswordActivity;
import cn.evveza.p2p.activity.login_register_password.GesturePasswordActivity;
import cn.evveza.p2p.activity.main.MainActivity;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.model.bean.GestureLockBean;

import com.xwjr.utilcode.utils.AppUtils;
import com.xwjr.utilcode.utils.DataCleanManager;
import com.xwjr.utilcode.utils.LogUtils;

import app.api.AccountService;
import app.bid.GesturePasswordManager;
import app.bid.UserStore;
import app.config.LoginState;
import app.util.ImmersiveHelper;

/**
 * 设置 Activity
 */
public class SettingActivity extends BaseActivity implements PaymentContract.PaymentStatusCallback {
    /**
     * Package-private rather than private so SettingActivity$$ViewBinder can assign these fields
     * directly.
     */
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    @Bind(R.id.linearLayout_change_login_password)
    LinearLayout linearLayoutChangeLoginPassword;
    @Bind(R.id.linearLayout_change_hope_treasure_password)
    LinearLayout linearLayoutChangeHopeTreasurePassword;
    @Bind(R.id.button_login_out)
    TextView buttonLoginOut;
    @Bind(R.id.imageView_switch)
    ImageView imageViewSwitch;
    @Bind(R.id.textView_cache)
    TextView textViewCache;
    @Bind(R.id.linearLayout_cache)
    LinearLayout linearLayoutCache;
    @Bind(R.id.textView_version)
    TextView textViewVersion;
    private GesturePasswordManager gestureLockManager;// 手势密码
    private GestureLockBean gestureLockBean;// 手势密码开关实体类
    /**
     * Drives both the switch icon and which request the switch sends. After initView, it changes
     * only in onActivityResult on an OK result.
     */
    private boolean gestureLockOpen;//是否开启手势密码
    @Bind(R.id.textView_ca)
    TextView textViewCa;
    @Bind(R.id.imageView_switch_ca)
    ImageView imageViewSwitchCa;
    @Bind(R.id.linearLayout_ca)
    LinearLayout linearLayoutCa;
    /**
     * Created in initView; used by the CA registration and logout click handlers.
     */
    private AccountService accountManager;
    /**
     * Only assigned in initData and read in initListener, so initData has to run first.
     */
    private View statusBarView;

    @Override
    protected void initView() {
        // Any failure while reading the stored gesture lock falls back to a fresh bean with the
        // lock treated as off, so the screen still opens.
        try {
            accountManager = new AccountService(this);
            gestureLockManager = new GesturePasswordManager();
            gestureLockBean = gestureLockManager.getGesturePassword();
            gestureLockOpen = gestureLockBean.isOpen();
        } catch (Exception e) {
            gestureLockBean = new GestureLockBean();
            gestureLockOpen = false;
        }
        //沉浸式状态栏
        ImmersiveHelper.setImmersive(this);
        // The layout must be set before binding, because every bound view is a required lookup in
        // the content view; binding first would throw.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        statusBarView = findViewById(R.id.view_statusBar);
    }

    @Override
    protected void initListener() {
        // When immersive mode is unsupported, the placeholder gets a fixed background instead.
        if (!ImmersiveHelper.isSupported()) {
            //不支持沉浸式状态的颜色
            statusBarView.setBackgroundResource(R.color.transparent33);
        }
        //CA开通状态
        showCaStatus();
        // Open icon only if the stored lock read as open; closed otherwise, including after a read
        // failure in initView.
        if (gestureLockOpen) {
            imageViewSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.switch_open));
        } else {
            imageViewSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.switch_close));
        }
        // Cache size and version each have their own try, so a failure in one still lets the other
        // and the title setup below run.
        try {
            textViewCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            textViewVersion.setText(AppUtils.getAppVersionName(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        titleCenter.setText(R.string.setting);
        titleBack.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses between the two CA views from the static LoginState.bidAllowed flag and replaces the
     * switch's listener on every call. Calling it again after the flag changes, as statusBack
     * does, is therefore enough to refresh the screen. When allowed, the text shows and the switch
     * is hidden with a listener that does nothing. Otherwise the switch shows, and a tap asks
     * accountManager to start registration.
     */
    private void showCaStatus() {
        if (LoginState.bidAllowed) {
            //CA已开通
            textViewCa.setVisibility(View.VISIBLE);
            imageViewSwitchCa.setVisibility(View.GONE);
            imageViewSwitchCa.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                }
            });
        } else {
            //CA未开通
            textViewCa.setVisibility(View.GONE);
            imageViewSwitchCa.setVisibility(View.VISIBLE);
            imageViewSwitchCa.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    accountManager.signRegistration();
                }
            });
        }
    }

    /**
     * Only attaches click handlers; the title text itself is set in initListener.
     */
    @Override
    protected void initTitle() {
        //标题
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        //登出
        buttonLoginOut.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only issues the request; clearing state and leaving the screen happen when
                // statusBack receives id 1002.
                accountManager.logout();
            }
        });
        //修改登陆密码
        linearLayoutChangeLoginPassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(SettingActivity.this, ChangeLoginPasswordActivity.class));
            }
        });
        //修改希望宝交易密码
        linearLayoutChangeHopeTreasurePassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));
            }
        });
        //手势密码开关
        imageViewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intentGesture = new Intent(SettingActivity.this, GesturePasswordActivity.class);
                    // The current flag picks the state extra and the request code: 710 to close,
                    // 711 to open. onActivityResult matches the same two codes.
                    if (gestureLockOpen) {
                        //关闭手势密码
                        intentGesture.putExtra("GestureFrom", "GestureFromSetting");
                        intentGesture.putExtra("GestureState", "GestureStateClose");
                        startActivityForResult(intentGesture, 710);
                    } else {
                        //打开手势密码
                        intentGesture.putExtra("GestureFrom", "GestureFromSetting");
                        intentGesture.putExtra("GestureState", "GestureStateOpen");
                        startActivityForResult(intentGesture, 711);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //清除缓存
        linearLayoutCache.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    // The size is read again after clearing rather than shown as zero, so the
                    // label reflects whatever cache remains.
                    DataCleanManager.clearAllCache(SettingActivity.this);
                    textViewCache.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes the switch. For example, backing out of a 711 open request
        // keeps gestureLockOpen false and the closed icon.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 710:
                    try {
                        //禁止手势密码
                        gestureLockOpen = false;
                        imageViewSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.switch_close));
                    } catch (Exception e) {
                        LogUtils.i("SettingActivity--onActivityResult");
                    }
                    break;
                case 711:
                    try {
                        //开启手势密码
                        gestureLockOpen = true;
                        imageViewSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.switch_open));
                    } catch (Exception e) {
                        LogUtils.i("SettingActivity--onActivityResult");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void statusBack(int methodID, Object strValue) {
        // Dispatches on the method id; any id other than 5133 and 1002 is ignored.
        switch (methodID) {
            case 5133://返回开户结果
                try {
                    // The static flag is set before the refresh so that showCaStatus takes the
                    // allowed branch.
                    LoginState.bidAllowed = true;
                    showCaStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1002:
                //退出状态改变
                try {
                    // Login state and stored user info are cleared before MainActivity starts with
                    // the login origin extra. finish then removes this screen so back does not
                    // return to settings.
                    LoginState.resetState();
                    UserStore.clearUserInfo();
                    Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                    intent.putExtra("mainActivityFrom", "mainActivityFromLogin");
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}

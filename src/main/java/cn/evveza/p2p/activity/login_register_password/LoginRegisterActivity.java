/*
 * Hosts the login and register screens in one activity by swapping a LoginFragment or
 * RegisterFragment into R.id.frameLayout. initView reads the optional LoginActivityFrom extra and
 * binds the views, and initListener then fills the fragment list and chooses the fragment and the
 * back-button visibility, so it depends on initView having run first. The back button either
 * finishes the activity or, for the gesture flow, starts MainActivity. Child fragments call
 * setTitleNavigation to change the title.
 */
package cn.evveza.p2p.activity.login_register_password;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.fragment.LoginFragment;
import cn.evveza.p2p.activity.login_register_password.fragment.RegisterFragment;
import cn.evveza.p2p.activity.main.MainActivity;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;

import com.xwjr.utilcode.utils.EmptyUtils;

import app.util.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterActivity extends BaseActivity {

    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.title_back)
    RelativeLayout titleBack;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    /**
     * Stays the empty string when the extra is absent or empty, so the switch and equals calls
     * below never see null.
     */
    private String loginFrom = "";

    @Override
    protected void initView() {
        ImmersiveHelper.setImmersive(this);
        if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("LoginActivityFrom"))) {
            loginFrom = getIntent().getStringExtra("LoginActivityFrom");
        }
        this.fragments = new ArrayList();
        this.fragmentManager = this.getSupportFragmentManager();
        // The layout is set before ButterKnife.bind because the views must exist before they can
        // be bound.
        this.setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }
    @Override
    protected void initData() {
    }
    @Override
    protected void initListener() {
        addFragments();
        // From the change-login-password flow the back button is hidden and login is shown. From
        // register, the register fragment is shown and the back button keeps the visibility from
        // the layout. Any other value shows login with the back button visible.
        switch (loginFrom) {
            case "loginActivityFromChangeLoginPassword":
                titleBack.setVisibility(View.GONE);
                showLoginFragment();

                break;
            case "LoginActivityFromRegister":
                showRegisterFragment();
                break;
            default:
                titleBack.setVisibility(View.VISIBLE);
                showLoginFragment();
                break;
        }
        titleCenter.setText(R.string.login);
    }
    /**
     * Index 0 is the LoginFragment added first in addFragments. replace swaps out whatever
     * fragment is in the frame, and commitAllowingStateLoss lets the commit go through even after
     * state has been saved, at the cost of losing it on restore.
     */
    private void showLoginFragment() {
        this.fragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).replace(R.id.frameLayout, fragments.get(0)).commitAllowingStateLoss();
    }
    private void showRegisterFragment() {
        this.fragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).replace(R.id.frameLayout, fragments.get(1)).commitAllowingStateLoss();
    }
    @Override
    protected void initTitle() {
        this.titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (loginFrom.equals("LoginActivityFromGesture")) {
                    startActivity(new Intent(LoginRegisterActivity.this, MainActivity.class));
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 添加登录和注册的Fragment
     */
    private void addFragments() {
        this.fragments.add(new LoginFragment());
        this.fragments.add(new RegisterFragment());
    }
    public void setTitleNavigation(String title) {
        this.titleCenter.setText(title);
    }

}

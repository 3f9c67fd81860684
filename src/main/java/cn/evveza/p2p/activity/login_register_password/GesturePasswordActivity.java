/*
 * Drives the gesture-lock screen in one of four modes picked by the GestureState intent extra:
 * set, verify, close or open. initListener loads the stored pattern into gestureLock and lays out
 * the views for the mode, and the listener installed in initTitle handles each drawn pattern
 * according to the same mode. Set and Open ask for two matching draws and save them through
 * GesturePasswordManager. Verify and Close compare each draw against the stored pattern and, after
 * five wrong draws, clear the pattern and user info. remainingTries and gestureLock carry state
 * between draws, and exitDialog's choices return through popStatusBack.
 */
package cn.evveza.p2p.activity.login_register_password;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.bid.GesturePasswordManager;
import app.bid.UserStore;
import app.contract.PopStatusListener;
import app.util.ImmersiveHelper;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.main.MainActivity;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.GestureLockBean;

import com.xwjr.utilcode.customview.GestureLockView.GestureLockViewGroup;
import com.xwjr.utilcode.customview.GestureLockView.GestureLockViewGroupTop;
import com.xwjr.utilcode.utils.ActivityUtils;
import com.xwjr.utilcode.utils.CompareUtils;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GesturePasswordActivity extends BaseActivity implements PopStatusListener {
    @Bind(R.id.textView_tip)
    TextView textViewTip;
    @Bind(R.id.textView_hint)
    TextView textViewHint;
    @Bind(R.id.textView_forgetPassword)
    TextView textViewForgetPassword;
    @Bind(R.id.textView_phone)
    TextView textViewPhone;
    @Bind(R.id.linearLayout_back)
    LinearLayout linearLayoutBack;
    private GestureLockViewGroup gestureLockViewGroup;
    private GestureLockViewGroupTop gestureLockViewGroupTop;
    /**
     * Wrong-draw budget for Verify and Close. Wrong draws 1 to 4 lower it from 5 to 1 and show the
     * count left; the fifth wrong draw, seen with the value at 1, clears the pattern and user info
     * and shows the error popup.
     */
    private int remainingTries = 5;
    /**
     * Built with this activity twice; the activity implements PopStatusListener and handles the
     * popup's events in popStatusBack.
     */
    private PopupWindowHelper exitDialog;
    private GesturePasswordManager gestureStore;
    /**
     * Working copy of the pattern: in Set and Open it collects the first draw, and in Verify and
     * Close it holds the stored pattern to compare against. loadGestureLock reassigns it.
     */
    private GestureLockBean gestureLock;

    @Override
    protected void initView() {
        ImmersiveHelper.setImmersive(this);

        exitDialog = new PopupWindowHelper(this, this);
        gestureStore = new GesturePasswordManager();
        setContentView(R.layout.activity_gesture_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The lock groups are found by id here instead of bound, and initListener uses them, so
        // initData must run first.
        gestureLockViewGroup = (GestureLockViewGroup) findViewById(R.id.gestureLockViewGroup);
        gestureLockViewGroupTop = (GestureLockViewGroupTop) findViewById(R.id.gestureLockViewGroupTop);
    }

    @Override
    protected void initListener() {
        // Masks the middle of the mobile number, keeping characters 0 to 2 and 7 to 10, so
        // 12345678901 becomes 123****8901. The number needs at least 11 characters or substring
        // throws.
        if (EmptyUtils.isNotEmpty(UserStore.getMobile())) {
            textViewPhone.setText(UserStore.getMobile().substring(0, 3) + "****" + UserStore.getMobile().substring(7, 11));
        }
        // Loads gestureLock before the mode switch; the draw handling of every mode reads it and
        // expects it to be non-null.
        loadGestureLock();
        // The GestureState extra has to be present, because a switch on a null string throws. Set
        // and Open share one layout that shows the top group. Verify hides the back button but
        // keeps its space, and shows the hint and forget-password links. An unknown mode hides
        // every control and shows the unknow_question text.
        switch (getIntent().getStringExtra("GestureState")) {
            case "GestureStateSet":
                textViewTip.setText(R.string.hint93);
                textViewHint.setVisibility(View.GONE);
                textViewForgetPassword.setVisibility(View.GONE);
                linearLayoutBack.setVisibility(View.VISIBLE);
                gestureLockViewGroupTop.setVisibility(View.VISIBLE);
                textViewPhone.setVisibility(View.GONE);
                // Only Set and Open attach the top group to the lock view, and these are the two
                // modes that record a new pattern.
                gestureLockViewGroup.setGestureLockViewGroupTop(gestureLockViewGroupTop);
                break;
            case "GestureStateVerify":
                textViewTip.setText(R.string.hint98);
                textViewHint.setVisibility(View.VISIBLE);
                textViewForgetPassword.setVisibility(View.VISIBLE);
                linearLayoutBack.setVisibility(View.INVISIBLE);
                gestureLockViewGroupTop.setVisibility(View.GONE);
                textViewPhone.setVisibility(View.VISIBLE);
                gestureLockViewGroup.setGestureLockViewGroupTop(null);
                break;
            case "GestureStateClose":
                textViewTip.setText(R.string.hint97);
                textViewHint.setVisibility(View.GONE);
                textViewForgetPassword.setVisibility(View.GONE);
                linearLayoutBack.setVisibility(View.VISIBLE);
                gestureLockViewGroupTop.setVisibility(View.GONE);
                textViewPhone.setVisibility(View.VISIBLE);
                gestureLockViewGroup.setGestureLockViewGroupTop(null);
                break;
            case "GestureStateOpen":
                textViewTip.setText(R.string.hint93);
                textViewHint.setVisibility(View.GONE);
                textViewForgetPassword.setVisibility(View.GONE);
                linearLayoutBack.setVisibility(View.VISIBLE);
                gestureLockViewGroupTop.setVisibility(View.VISIBLE);
                textViewPhone.setVisibility(View.GONE);
                gestureLockViewGroup.setGestureLockViewGroupTop(gestureLockViewGroupTop);
                break;
            default:
                textViewTip.setText(R.string.unknow_question);
                textViewHint.setVisibility(View.GONE);
                textViewForgetPassword.setVisibility(View.GONE);
                linearLayoutBack.setVisibility(View.GONE);
                gestureLockViewGroupTop.setVisibility(View.GONE);
                textViewPhone.setVisibility(View.GONE);
                gestureLockViewGroup.setGestureLockViewGroupTop(null);
                break;
        }
    }

    @Override
    protected void initTitle() {
        //监听器
        gestureLockViewGroup.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void passwordList(List<Integer> password) {
                try {
                    // Patterns of fewer than four points are refused before any mode check and do
                    // not use up a try.
                    if (password.size() < 4) {    //密码最少连接4位
                        textViewTip.setText(getString(R.string.hint94));
                        gestureLockViewGroup.changeErrorMode();
                    } else {
                        switch (getIntent().getStringExtra("GestureState")) {
                            case "GestureStateSet":
                                // A null or empty stored list marks the first draw. The pattern is
                                // copied into gestureLock, the view is reset for the confirming
                                // draw, and nothing is saved yet.
                                if (gestureLock.getPassword() == null || gestureLock.getPassword().size() <= 0) {
                                    //第一次，存入密码
                                    if (gestureLock.getPassword() == null) {
                                        gestureLock.setPassword(new ArrayList<Integer>());
                                    }
                                    for (Integer integer : password) {
                                        gestureLock.getPassword().add(integer);
                                    }
                                    textViewTip.setText(R.string.hint76);
                                    gestureLockViewGroup.reset();
                                } else {
                                    // A matching second draw sets both the open and set flags,
                                    // saves, and goes to the main screen. A mismatch clears the
                                    // store and reloads gestureLock before the next draw.
                                    if (CompareUtils.compare2ListInteger(gestureLock.getPassword(), password)) {
                                        //两次一样
                                        ToastUtils.showShortToast(R.string.hint77);
                                        gestureLock.setOpen(true);
                                        gestureLock.setSet(true);
                                        gestureStore.saveGesturePassword(gestureLock);
                                        goToMain();
                                    } else {
                                        textViewTip.setText(R.string.hint96);
                                        gestureStore.clearGesturePassword();
                                        loadGestureLock();
                                    }
                                }
                                break;
                            case "GestureStateVerify":
                                // A match starts the main screen; a mismatch spends one try from
                                // remainingTries.
                                if (CompareUtils.compare2ListInteger(gestureLock.getPassword(), password)) {
                                    startActivity(new Intent(GesturePasswordActivity.this, MainActivity.class));
                                } else {
                                    //密码不一样
                                    if (remainingTries > 1) {
                                        remainingTries--;
                                        textViewTip.setText(getString(R.string.hint75) + remainingTries + getString(R.string.times));
                                        gestureLockViewGroup.changeErrorMode();
                                    } else {
                                        gestureStore.clearGesturePassword();
                                        UserStore.clearUserInfo();
                                        gestureLockViewGroup.changeErrorMode();
                                        exitDialog.showGestureError();
                                    }
                                }
                                break;
                            case "GestureStateClose":
                                if (CompareUtils.compare2ListInteger(gestureLock.getPassword(), password)) {
                                    //密码一样
                                    gestureStore.resetGesturePassword();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    //密码不一样
                                    if (remainingTries > 1) {
                                        remainingTries--;
                                        textViewTip.setText(getString(R.string.hint75) + remainingTries + getString(R.string.times));
                                        gestureLockViewGroup.changeErrorMode();
                                    } else {
                                        gestureStore.clearGesturePassword();
                                        UserStore.clearUserInfo();
                                        exitDialog.showGestureError();
                                    }
                                }
                                break;
                            case "GestureStateOpen":
                                // Same two-draw flow as Set, but on a match the screen returns
                                // RESULT_OK and finishes instead of opening the main screen.
                                if (gestureLock.getPassword() == null || gestureLock.getPassword().size() <= 0) {
                                    //第一次，存入密码
                                    if (gestureLock.getPassword() == null) {
                                        gestureLock.setPassword(new ArrayList<Integer>());
                                    }
                                    for (Integer integer : password) {
                                        gestureLock.getPassword().add(integer);
                                    }
                                    textViewTip.setText(R.string.hint76);
                                    gestureLockViewGroup.reset();
                                } else {
                                    if (CompareUtils.compare2ListInteger(gestureLock.getPassword(), password)) {
                                        //两次一样
                                        ToastUtils.showShortToast(R.string.hint77);
                                        gestureLock.setOpen(true);
                                        gestureLock.setSet(true);
                                        gestureStore.saveGesturePassword(gestureLock);
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else {
                                        textViewTip.setText(R.string.hint96);
                                        gestureStore.clearGesturePassword();
                                        loadGestureLock();
                                    }

                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any failure while handling a draw, such as a missing GestureState extra, is
                    // only logged with a fixed message and leaves the screen unchanged.
                    LogUtils.i("GesturePasswordActivity--setOnGestureLockViewListener");
                }
            }
        });

        // The hint link logs the user out without clearing the gesture store, unlike the
        // forget-password link below, which clears it too.
        textViewHint.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActivityUtils.exitActivity();
                UserStore.clearUserInfo();
                goToLogin();
            }
        });
        textViewForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.exitActivity();
                gestureStore.clearGesturePassword();
                UserStore.clearUserInfo();
                goToLogin();
            }
        });
        // In Set mode, back shows the set-hint popup once, on the store's first use, and marks
        // that use; later presses go to the main screen. Close and Open just finish, and Verify
        // ignores the press.
        linearLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (getIntent().getStringExtra("GestureState")) {
                    case "GestureStateSet":
                        if (gestureStore.isGestureFirstUse()) {
                            exitDialog.showGestureSetHint();
                            gestureStore.setGestureNotFirstUse();
                        } else {
                            goToMain();
                        }
                        break;
                    case "GestureStateVerify":
                        break;
                    case "GestureStateClose":
                        GesturePasswordActivity.this.finish();
                        break;
                    case "GestureStateOpen":
                        GesturePasswordActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //去主页
    private void goToMain() {
        // Starts MainActivity with an extra naming login as the source; this activity is not
        // finished here.
        Intent intent = new Intent(GesturePasswordActivity.this, MainActivity.class);
        intent.putExtra("mainActivityFrom", "mainActivityFromLogin");
        startActivity(intent);
    }

    //去登录
    private void goToLogin() {
        // Calls ActivityUtils.exitActivity, then starts the login screen with an extra naming the
        // gesture screen as the source; the click handlers above also call exitActivity before
        // this.
        ActivityUtils.exitActivity();
        Intent intent = new Intent(GesturePasswordActivity.this, LoginRegisterActivity.class);
        intent.putExtra("LoginActivityFrom", "LoginActivityFromGesture");
        startActivity(intent);
    }

    /**
     * 加载存储的手势密码
     */
    private void loadGestureLock() {
        // When the gesture is open, the stored pattern is loaded for comparison; otherwise a fresh
        // GestureLockBean is used.
        if (gestureStore.isGestureOpen()) {
            gestureLock = gestureStore.getGesturePassword();
        } else {
            gestureLock = new GestureLockBean();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is always consumed, so the screen can only be left through its own
        // controls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles choices from the exitDialog popup. 712 goes to login, 713 resets the stored gesture
     * and goes to the main screen, and 714 only resets it; other codes are ignored, and failures
     * are only logged.
     */
    @Override
    public void popStatusBack(int eventType, Object object) {
        try {
            switch (eventType) {
                case 712:
                    goToLogin();
                    break;
                case 713:
                    gestureStore.resetGesturePassword();
                    goToMain();
                    break;
                case 714:
                    gestureStore.resetGesturePassword();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.i("GesturePassword--popStatusBack");
        }
    }
}

/*
 * Runs the launch screen: it shows a cached splash image as the window background, asks for
 * storage, location and phone-state permissions, then asks its LaunchPresenter for splash data and
 * reacts to the status codes that arrive in statusBack. A splash result leads to an update check.
 * An update result either opens the update popup or moves on. Moving on either checks a saved
 * token or resets login state, and the branches shown end in a countdown. When the countdown
 * finishes, LoginState, first-use and gesture settings decide whether the gesture-password page or
 * the main page opens, and this page finishes. The single timer is cancelled, restarted and
 * cancelled again with the lifecycle, and is stopped early when another activity comes to the top.
 */
package cn.evveza.p2p.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import app.api.LaunchPresenter;
import app.bid.FirstUseManager;
import app.bid.GesturePasswordManager;
import app.bid.SplashStore;
import app.bid.UserStore;
import app.config.AppConfig;
import app.config.LoginState;
import app.contract.PopStatusListener;
import app.contract.SplashContract;
import app.util.AnalyticsTracker;
import app.util.AppSessionManager;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.GesturePasswordActivity;
import cn.evveza.p2p.activity.main.MainActivity;
import cn.evveza.p2p.application.MyApplication;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.SplashBean;
import cn.evveza.p2p.model.bean.UpdateBean;

import com.bumptech.glide.Glide;
import com.xwjr.utilcode.utils.ActivityUtils;
import com.xwjr.utilcode.utils.AppUtils;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.io.File;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity implements SplashContract.SplashStatusCallback, PopStatusListener {

    /**
     * Created in initView with this activity as its status callback; initListener and navigateNext
     * use it without a null check, so initView must have built it before they run.
     */
    private LaunchPresenter presenter;

    //启动图片控件
    private ImageView splashImage;
    //倒计时
    private CountDownTimer splashTimer;
    //App更新信息
    private UpdateBean updateInfo;
    //更新提示
    private PopupWindowHelper updateDialog;
    //权限请求
    private final int storageRequestCode = 5233;
    /**
     * A separate request code lets a storage result be told apart in onRequestPermissionsResult,
     * which acts only on the storage code.
     */
    private final int locationRequestCode = 5234;
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both run before super.onCreate, so they are already set for whatever the base class does
        // during onCreate.
        AppSessionManager.setLastPage(this, "");
        MyApplication.appState = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // Kept in its own try so a failure setting the window flag does not stop the permission
        // and layout setup below.
        try {
            //4.4及以上
            if (Build.VERSION.SDK_INT >= 19) {
                //半透明导航栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            //Android 6.0以后
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                //获取权限信息
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    //加载启动图片背景
                    loadSplashBackground();
                } else {
                    // The request is asynchronous; if both storage permissions are granted later,
                    // onRequestPermissionsResult loads the background then.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                }
            } else {
                //加载启动图片背景
                loadSplashBackground();
            }
            //Android 6.0以后
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //获取权限信息
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Asked when any one of the three is missing, and all three are requested
                    // together; nothing on this page waits for this result.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, locationRequestCode);
                }
            }

            // The popup gets this activity as its PopStatusListener, which is how popStatusBack
            // can receive its choices.
            updateDialog = new PopupWindowHelper(this, this);
            presenter = new LaunchPresenter(this);

            // setContentView comes last in the try, so if an earlier step throws, the catch still
            // sets the layout and initData can find the splash view.
            setContentView(R.layout.activity_welcome);
        } catch (Exception e) {
            e.printStackTrace();
            //出现异常时仍加载布局
            setContentView(R.layout.activity_welcome);
        }
    }


    @Override
    protected void initData() {
        try {
            // Depends on the layout from initView already being set; otherwise findViewById
            // returns null.
            splashImage = (ImageView) findViewById(R.id.imageView_splash);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        // Starts the launch chain, whose results come back through statusBack; the analytics event
        // is sent once for each creation of this page.
        presenter.loadSplash();
        AnalyticsTracker.event("appStart");
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void statusBack(int state, Object obj) {
        // Each branch has its own try, so a bad payload is logged and that step is dropped rather
        // than crashing the launch; codes not listed here are ignored.
        switch (state) {
            //更新
            case 900:
                try {
                    // The cast throws ClassCastException for any other payload type, which the
                    // catch below logs.
                    updateInfo = (UpdateBean) obj;
                    checkUpdate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            //启动图片信息
            case 908:
                // Only when the stored splash is judged out of date is the new one saved,
                // downloaded and shown now with a fade-in; the update check below runs either way.
                try {
                    //需要更新启动图片时
                    if (SplashStore.needsSplashDownload((SplashBean) obj)) {
                        //保存启动图片信息
                        SplashStore.saveSplash((SplashBean) obj);
                        //获取启动图片并缓存
                        presenter.downloadSplash((SplashBean) obj);
                        //加载并显示启动图片
                        Glide.with(this)
                                .load(((SplashBean) obj).getData().getImgUrl())
                                .animate(R.anim.img_enter_alpha)
                                .into(splashImage);
                    }
                    //检查更新
                    presenter.checkUpdate(AppUtils.getAppVersionName(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same update check as the splash case but with no new splash data, and the saved
            // splash information is cleared.
            case 909:
                try {
                    //检查更新
                    presenter.checkUpdate(AppUtils.getAppVersionName(this));
                    SplashStore.clearSplash();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1000:
                try {
                    //开始倒计时
                    startCountDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1001:
                try {
                    // Differs from the previous case only in resetting LoginState before the
                    // countdown starts.
                    LoginState.resetState();
                    //开始倒计时
                    startCountDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void popStatusBack(int state, Object obj) {
        // 715 closes this page; 903 carries on as if there were no update, through navigateNext.
        switch (state) {
            case 715:
                finish();
                break;
            case 903:
                //进入下一步
                navigateNext();
                break;
        }
    }

    /*********************************************
     * 加载启动图片作为窗口背景
     *********************************************/
    private void loadSplashBackground() {
        try {

            // The splash directory is created on first run; if the image file is then missing, the
            // window simply keeps its default background.
            File appDir = new File(AppConfig.splashDir);
            //文件不存在创建文件夹
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // Example: with splashDir "/x/splash/" and a saved title "spring", the file looked up
            // is /x/splash/spring.png.
            String path = AppConfig.splashDir + SplashStore.getSplashTitle() + ".png";

            //判断文件是否存在
            File appFile = new File(path);
            if (appFile.exists()) {

                Bitmap background = BitmapFactory.decodeFile(path);

                //将启动图片设置给当前窗口
                getWindow().setBackgroundDrawable(new BitmapDrawable(background));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*********************************************
     * 检查更新
     *********************************************/
    private void checkUpdate() {

        // A bean without data or version info throws NullPointerException here, which the catch
        // for code 900 in statusBack logs.
        if (updateInfo.getData().getNativeVersion().isHasNew()) {
            updateDialog.showUpdate(updateInfo);
        } else {
            navigateNext();
        }
    }

    /*********************************************
     * 退出提示
     *********************************************/
    private void showExitTip() {
        // The exit hint uses the same popup helper as the update prompt, so its choice also
        // arrives in popStatusBack.
        updateDialog.showExitHint();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (getWindow() != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // Matching on the simple name means only an instance whose runtime class is
                    // exactly WelcomeActivity shows the hint.
                    switch (getClass().getSimpleName()) {
                        //欢迎页面，1秒内只提示一次
                        case "WelcomeActivity":
                            // exitTime throttles the hint: a press at 0 ms shows it, one at 600 ms
                            // is ignored, and one at 1200 ms shows it again.
                            if (System.currentTimeMillis() - exitTime > 1000) {
                                exitTime = System.currentTimeMillis();
                                //退出提示
                                showExitTip();
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Back is always consumed, so it never closes this page directly, only through the exit
        // hint; other keys such as volume go to the system.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /*********************************************
     * 根据有无token跳转
     *********************************************/
    private void navigateNext() {
        // A saved token is checked through the presenter, whose answer arrives in statusBack; with
        // no token the user is treated as logged out and the countdown starts at once.
        if (EmptyUtils.isNotEmpty(UserStore.getToken())) {
            presenter.checkToken();
        } else {
            LoginState.resetState();
            //开始倒计时
            startCountDown();
        }
    }

    /*********************************************
     * 倒计时
     *********************************************/
    private void startCountDown() {
        // A stored delay of zero or less falls back to 3000 ms; for example 0 gives 3 s and 5000
        // gives 5 s, with a tick each second.
        long millis = SplashStore.getSplashDelayMillis() <= 0 ? 3000L : SplashStore.getSplashDelayMillis();

        // The timer refers to splashTimer inside its own callbacks, so the field is assigned
        // before start() is called below.
        splashTimer = new CountDownTimer(millis, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // If another activity is on top, cancel stops the timer so onFinish never
                    // navigates over it; a null top activity throws and is cancelled the same way.
                    switch (ActivityUtils.getTopActivity().getClass().getSimpleName()) {
                        case "WelcomeActivity":
                            LogUtils.i(millisUntilFinished);
                            break;
                        //其它页面跳转走此处
                        default:
                            splashTimer.cancel();
                            break;
                    }
                } catch (Exception e) {
                    splashTimer.cancel();
                }
            }

            @Override
            public void onFinish() {

                // Logged-in users get the gesture page in set mode on first use, in verify mode if
                // a gesture is switched on, or otherwise the main page; logged-out users only
                // clear the first-use flag and go to the main page.
                if (LoginState.loggedIn) {
                    if (new FirstUseManager().isFirstUse()) {
                        new FirstUseManager().markNotFirstUse();
                        Intent intent = new Intent(WelcomeActivity.this, GesturePasswordActivity.class);
                        intent.putExtra("GestureFrom", "GestureFromWelcome");
                        intent.putExtra("GestureState", "GestureStateSet");
                        startActivity(intent);
                    } else {
                        if (new GesturePasswordManager().isGestureOpen()) {
                            Intent intent = new Intent(WelcomeActivity.this, GesturePasswordActivity.class);
                            intent.putExtra("GestureFrom", "GestureFromWelcome");
                            intent.putExtra("GestureState", "GestureStateVerify");
                            startActivity(intent);
                        } else {
                            //进入主页面
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        }
                    }
                } else {
                    new FirstUseManager().markNotFirstUse();
                    //进入主页面
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                }
                // Finishing after every branch keeps the welcome page out of the back stack, so
                // Back from the next page does not return here.
                finish();
            }
        };
        splashTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashTimer != null) {
            // CountDownTimer.start() runs the full duration again, so returning to this page
            // restarts the whole wait rather than resuming it; the null check covers resumes that
            // happen before any timer exists.
            splashTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashTimer != null) {
            // Cancelling here keeps onFinish from opening another page after this one is
            // destroyed.
            splashTimer.cancel();
        }
    }

    /**
     * 授权回调
     *
     * @param requestCode  请求码
     * @param permissions  权限名数组
     * @param grantResults 回调结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == storageRequestCode) {
                // Reading indices 0 and 1 assumes both storage results came back; an empty result,
                // as from an interrupted request, throws, and the catch shows the same hint as a
                // denial.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //加载启动图片背景
                    loadSplashBackground();
                } else {
                    ToastUtils.showShortToast(R.string.hint64);
                }
            }
        } catch (Exception e) {
            ToastUtils.showShortToast(R.string.hint64);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}

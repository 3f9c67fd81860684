/*
 * Hosts the app's four main pages behind a bottom navigation bar and shows promotional popups in a
 * separate overlay container. Setup reads where the screen was opened from, builds the four
 * fragments in bar order and picks the first page; after that every page change goes through
 * selectTab, the tab listener and showFragment, which hides all added fragments before adding or
 * showing one. Presenter results arrive in statusBack as numeric flags and decide which popup
 * appears, while popupShowing and activityBean steer the back key. Tab requests from other screens
 * arrive through shared AppConfig fields, which onActivityResult applies and then resets, and the
 * list page's sub-tab is also chosen through AppConfig before the page is shown.
 */
package cn.evveza.p2p.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.config.AppConfig;
import app.config.LoginState;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.contract.PopStatusListener;
import app.contract.CallbackHost;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.main.fragment.AssetsFragment;
import cn.evveza.p2p.activity.main.fragment.ChoiceFragment2;
import cn.evveza.p2p.activity.main.fragment.HopeTreasureFragment;
import cn.evveza.p2p.activity.main.fragment.HomeFragment2;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.ActivityBean;
import cn.evveza.p2p.model.bean.CurrentTabBean;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.bumptech.glide.Glide;
import com.xwjr.utilcode.utils.ActivityUtils;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.RegexUtils;
import com.xwjr.utilcode.utils.ScreenUtils;
import com.xwjr.utilcode.utils.TimeUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import app.bid.ActivityCache;
import app.bid.UserTypeHelper;

import app.api.HomePresenter;

import app.util.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * APP主界面
 */
public class MainActivity extends BaseActivity implements CallbackHost.StatusCallback, PopStatusListener {

    //标志这个Activity是从哪里过来的
    private String mainActivityFrom = " ";

    private FragmentManager fragmentManager;//碎片管理
    /**
     * Filled by initFragments before any showFragment call; index 1 is cast to ChoiceFragment2 in
     * several places, so that slot must keep that type.
     */
    private List<Fragment> fragments;//Fragments
    /**
     * Built with this activity as its callback host, which receives flagged results in statusBack;
     * it also claims awards from the popup buttons.
     */
    private HomePresenter couponPresenter;
    /**
     * Set by flag 904 and read later by the popup's click listeners, by openActivityLink and by
     * onKeyDown, which all look at its serial or URL after the popup is built.
     */
    private ActivityBean activityBean;//活动的bean
    /**
     * Stays null until flag 5110 delivers data. UserTypeHelper is passed whatever is cached at the time
     * of a tab switch.
     */
    private CurrentTabBean.DataBean currentTabData;//之前点击变更tab缓存的数据

    /**
     * Set only in showActivityPopup and cleared by hidePopup, so the coupon popups leave it
     * unchanged; onKeyDown reads it to decide whether back acts on a popup.
     */
    private boolean popupShowing;
    /**
     * Receives this activity both as context and as PopStatusListener; onKeyDown uses it to show
     * the exit hint.
     */
    private PopupWindowHelper popupHelper;
    /**
     * 底部主导航
     */
    private BottomNavigationBar bottomNavigationBar;
    /**
     * Any value other than 1 makes switchTabByState take its default branch, the personal level.
     * The starting value 2 therefore behaves like 0 until a tab sets it.
     */
    private int tabIndex = 2;//记录进行动态切换的tab的标识

    /**
     * Package-private because MainActivity$$ViewBinder assigns it directly; it stays null until
     * ButterKnife.bind runs in initView.
     */
    @Bind(R.id.frameLayout_activity)
    FrameLayout frameLayoutActivity;

    /**
     * setContentView must come before ButterKnife.bind, because the binder looks up
     * frameLayout_activity as a required view in the content and would throw if it were missing.
     */
    @Override
    protected void initView() {
        popupHelper = new PopupWindowHelper(this, this);
        couponPresenter = new HomePresenter(this);

        //获取从哪里跳转过来
        if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("mainActivityFrom"))) {
            // Only a non-empty extra replaces the default single-space value; of all values, only
            // the exact string mainActivityFromLogin changes the first page.
            mainActivityFrom = getIntent().getStringExtra("mainActivityFrom");
        }

        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    /**
     * bottomNavigationBar is assigned only here, so initListener and initTitle, which both use it,
     * depend on this having run first.
     */
    @Override
    protected void initData() {
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
    }

    @Override
    protected void initListener() {
        // statusBack case 904 stores the resulting ActivityBean and opens the activity popup.
        couponPresenter.loadLatestActivity();//最新的活动
        //加载用户位置(属地)
        couponPresenter.loadLocationForOpenedLoan();
        // The fragments must exist before the switch below indexes them, and the first position is
        // set before initialise so the bar starts on that item.
        initFragments();//首次初始化碎片
        setupBottomNavigation();//设置bottom导航器的样式
        //根据不同的判断，不同的初始显示
        switch (mainActivityFrom) {
            // Coming from login opens the assets page at position 3; any other source, including
            // the default single-space value, opens home at position 0.
            case "mainActivityFromLogin":
                showFragment(fragments.get(3));
                bottomNavigationBar.setFirstSelectedPosition(3);
                break;
            default:
                showFragment(fragments.get(0));
                bottomNavigationBar.setFirstSelectedPosition(0);
                break;
        }
        bottomNavigationBar.initialise();
    }

    /**
     * This listener is the only path from a bar selection to showFragment, so each selectTab call
     * in this class ends up here.
     */
    @Override
    protected void initTitle() {
        // On the first visit to position 1, the list is not yet added. The selection is routed
        // through UserTypeHelper so the sub-tab is chosen before the page appears. Later visits, and
        // every visit to position 2, just show the page.
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // All three callbacks hide the system bottom menu again, so a tap on the bar does
                // not leave it visible.
                ScreenUtils.hideBottomUIMenu(MainActivity.this);
                //第一个选择跳转到定投
                if (position == 1 && !fragments.get(position).isAdded()) {
                    //切换选择的tab
                    switchTabByState();
                } else {
                    showFragment(fragments.get(position));
                }
            }

            @Override
            public void onTabUnselected(int position) {
                ScreenUtils.hideBottomUIMenu(MainActivity.this);
            }

            @Override
            public void onTabReselected(int position) {
                ScreenUtils.hideBottomUIMenu(MainActivity.this);
            }
        });
    }

    /**
     * 分状态回调
     */
    @Override
    public void statusBack(int flag, Object dataObject) {
        // Any exception in a branch, such as a failed cast of dataObject or an error while
        // building the activity popup, is caught here and shown as one short toast; unknown flags
        // do nothing.
        try {
            switch (flag) {
                //获取最近活动完成
                case 904:
                    // Stored in the field before the popup is built, because showActivityPopup and
                    // its later click listeners read it from there.
                    activityBean = (ActivityBean) dataObject;
                    showActivityPopup();
                    break;
                case 910:
                    showCouponSuccessPopup();
                    break;
                case 911:
                    showCouponReceivedPopup();
                    break;
                case 5110:
                    // Only cached: it is read at the next switch through UserTypeHelper, so data
                    // that arrives after a switch affects later switches only.
                    currentTabData = (CurrentTabBean.DataBean) dataObject;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(R.string.error_data_deal);
        }
    }

    /**
     * 领取优惠券成功的弹窗
     */
    private void showCouponSuccessPopup() {
        // Reuses the login popup layout, hides its button and swaps in the success image; it
        // replaces the container's content but, unlike showPopupView, does not set visibility, the
        // show animation or popupShowing.
        ImageView imageViewButton;
        ImageView imageView;
        ImageView imageViewClose;
        View popupView = View.inflate(this, R.layout.pop_per_activity_login, null);
        imageViewButton = (ImageView) popupView.findViewById(R.id.imageView_button);
        imageView = (ImageView) popupView.findViewById(R.id.imageView);
        imageViewClose = (ImageView) popupView.findViewById(R.id.imageView_close);

        imageViewButton.setVisibility(View.GONE);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity_get_cupon_success));
        // openActivityLink reads the stored activityBean, so this tap relies on flag 904 having
        // stored one; any exception there is printed and ignored.
        imageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivityLink();
                hidePopup();
            }
        });
        imageViewClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hidePopup();
            }
        });

        // removeAllViews drops any earlier popup, so the container holds only this one.
        frameLayoutActivity.removeAllViews();
        frameLayoutActivity.addView(popupView);
    }

    /**
     * 已经领取过优惠卷的弹窗
     */
    private void showCouponReceivedPopup() {
        //弹出活动界面
        ImageView imageViewButton;
        // Same layout and steps as the success popup, but both the image and the close icon only
        // hide the container and no link is opened.
        ImageView imageView;
        ImageView imageViewClose;
        View popupView = View.inflate(this, R.layout.pop_per_activity_login, null);
        imageViewButton = (ImageView) popupView.findViewById(R.id.imageView_button);
        imageView = (ImageView) popupView.findViewById(R.id.imageView);
        imageViewClose = (ImageView) popupView.findViewById(R.id.imageView_close);

        imageViewButton.setVisibility(View.GONE);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity_have_get_coupon));
        imageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hidePopup();
            }
        });
        imageViewClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hidePopup();
            }
        });

        frameLayoutActivity.removeAllViews();
        frameLayoutActivity.addView(popupView);
    }

    /**
     * 显示活动窗口
     */
    private void showActivityPopup() {
        //是否弹出过活动界面
        if (ActivityCache.shouldShowActivity(activityBean.getData().getImgUrl(), activityBean.getData().getUrl())) {
            //记录活动已经弹出
            ActivityCache.saveActivity(activityBean.getData().getImgUrl(), activityBean.getData().getUrl(), activityBean.getData().getSerial());

            // This is cleared again below when the branches leave popupView null and nothing is
            // displayed.
            popupShowing = true;

            // Each branch must assign popupView, imageView and imageViewClose, because the
            // listeners after the switch use the last two unconditionally; imageViewButton is only
            // set in the serial-specific branches.
            View popupView;
            ImageView imageViewButton;
            ImageView imageView;
            ImageView imageViewClose;
            // Only the 0818 branch changes this; it is copied into a final local there so the
            // anonymous listener can capture it.
            String awardCode = "";
            // Serials 08, 18 and 0818 show a level-specific image with an award button to
            // logged-in users and a login prompt otherwise; any other serial loads the remote
            // image at imgUrl into the plain layout.
            switch (activityBean.getData().getSerial()) {
                case "08":
                    //判断是不是登录
                    if (LoginState.loggedIn) {
                        //登录过，判断用户的状态
                        popupView = View.inflate(this, R.layout.pop_per_activity, null);
                        imageViewButton = (ImageView) popupView.findViewById(R.id.imageView_button);
                        imageView = (ImageView) popupView.findViewById(R.id.imageView);
                        imageViewClose = (ImageView) popupView.findViewById(R.id.imageView_close);

                        // Levels 0 to 5 each have an image for serial 08; any other level sets
                        // popupView to null, so nothing is shown even though ActivityCache has
                        // already recorded this activity.
                        switch (LoginState.userLevel) {
                            case 0:
                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_0));
                                break;
                            case 1:
                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_1));
                                break;
                            case 2:
                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_2));
                                break;
                            case 3:
                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_3));
                                break;
                            case 4:
                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_4));
                                break;
                            case 5:
                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_5));
                                break;
                            default:
                                popupView = null;
                                break;
                        }
                        //显示对应的图片
                        if (popupView != null) {
                            // The button claims award 08 and leaves the popup open; the popup
                            // closes through the close icon, or through the image, which opens the
                            // link and hides for this serial.
                            imageViewButton.setOnClickListener(new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    //领取卷
                                    couponPresenter.pickAward("08");
                                }
                            });
                        }
                    } else {
                        // Logged-out users get the login layout, whose button opens
                        // LoginRegisterActivity and hides the popup; no image is set on imageView
                        // in this branch.
                        popupView = View.inflate(this, R.layout.pop_per_activity_login, null);
                        imageViewButton = (ImageView) popupView.findViewById(R.id.imageView_button);
                        imageView = (ImageView) popupView.findViewById(R.id.imageView);
                        imageViewClose = (ImageView) popupView.findViewById(R.id.imageView_close);

                        imageViewButton.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                //登录注册
                                startActivity(new Intent(MainActivity.this, LoginRegisterActivity.class));
                                hidePopup();
                            }
                        });

                    }
                    break;
                case "18":
                    //判断是不是登录
                    if (LoginState.loggedIn) {
                        //登录过
                        popupView = View.inflate(this, R.layout.pop_per_activity, null);
                        imageViewButton = (ImageView) popupView.findViewById(R.id.imageView_button);
                        imageView = (ImageView) popupView.findViewById(R.id.imageView);
                        imageViewClose = (ImageView) popupView.findViewById(R.id.imageView_close);


                        // Serial 18 only has images for levels 3, 4 and 5; for example, level 2
                        // sets popupView to null and no popup appears.
                        switch (LoginState.userLevel) {
                            case 3:
                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity18_user_level_3));
                                break;
                            case 4:
                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity18_user_level_4));
                                break;
                            case 5:
                                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity18_user_level_5));
                                break;
                            default:
                                popupView = null;
                                break;
                        }
                        //显示对应的图片
                        if (popupView != null) {
                            imageViewButton.setOnClickListener(new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    //领取卷
                                    couponPresenter.pickAward("18");
                                }
                            });
                        }
                    } else {
                        popupView = View.inflate(this, R.layout.pop_per_activity_login, null);
                        imageViewButton = (ImageView) popupView.findViewById(R.id.imageView_button);
                        imageView = (ImageView) popupView.findViewById(R.id.imageView);
                        imageViewClose = (ImageView) popupView.findViewById(R.id.imageView_close);

                        imageViewButton.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                //登录注册
                                startActivity(new Intent(MainActivity.this, LoginRegisterActivity.class));
                                hidePopup();
                            }
                        });

                    }
                    break;
                case "0818":
                    //判断是不是登录
                    if (LoginState.loggedIn) {
                        //登录过，判断用户的状态
                        popupView = View.inflate(this, R.layout.pop_per_activity, null);
                        imageViewButton = (ImageView) popupView.findViewById(R.id.imageView_button);
                        imageView = (ImageView) popupView.findViewById(R.id.imageView);
                        imageViewClose = (ImageView) popupView.findViewById(R.id.imageView_close);

                        //判断当前时间，是否是08 或者 18
                        String hour = TimeUtils.millis2String(Long.valueOf(activityBean.getData().getServerTime()));
                        // Characters 8 and 9 of the formatted time are compared with 08 and 18; a
                        // formatted string shorter than 10 characters throws here and is handled
                        // the same way by statusBack.
                        hour = hour.substring(8, 10);

                        // The matched pair picks both the image set and the award code; for
                        // example, 18 with level 4 shows the level 4 image for 18 and the button
                        // later claims 18, while any other pair shows nothing.
                        switch (hour) {
                            case "08":
                                awardCode = "08";
                                switch (LoginState.userLevel) {
                                    case 0:
                                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_0));
                                        break;
                                    case 1:
                                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_1));
                                        break;
                                    case 2:
                                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_2));
                                        break;
                                    case 3:
                                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_3));
                                        break;
                                    case 4:
                                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_4));
                                        break;
                                    case 5:
                                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity08_user_level_5));
                                        break;
                                    default:
                                        popupView = null;
                                        break;
                                }
                                break;
                            case "18":
                                awardCode = "18";
                                switch (LoginState.userLevel) {
                                    case 3:
                                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity18_user_level_3));
                                        break;
                                    case 4:
                                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity18_user_level_4));
                                        break;
                                    case 5:
                                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.activity18_user_level_5));
                                        break;
                                    default:
                                        popupView = null;
                                        break;
                                }
                                break;
                            default:
                                popupView = null;
                                break;
                        }
                        //显示对应的图片
                        if (popupView != null) {
                            final String finalAwardCode = awardCode;
                            imageViewButton.setOnClickListener(new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    //领取对应的卷
                                    couponPresenter.pickAward(finalAwardCode);
                                }
                            });
                        }
                    } else {
                        popupView = View.inflate(this, R.layout.pop_per_activity_login, null);
                        imageViewButton = (ImageView) popupView.findViewById(R.id.imageView_button);
                        imageView = (ImageView) popupView.findViewById(R.id.imageView);
                        imageViewClose = (ImageView) popupView.findViewById(R.id.imageView_close);

                        imageViewButton.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                //登录注册
                                startActivity(new Intent(MainActivity.this, LoginRegisterActivity.class));
                                hidePopup();
                            }
                        });

                    }
                    break;
                default:
                    //初始化窗口
                    popupView = View.inflate(this, R.layout.pop_activity, null);
                    imageView = (ImageView) popupView.findViewById(R.id.imageView);
                    imageViewClose = (ImageView) popupView.findViewById(R.id.imageView_close);
                    Glide.with(this).load(activityBean.getData().getImgUrl()).animate(R.anim.img_enter_alpha).into(imageView);
                    break;
            }

            //关闭弹出界面
            imageViewClose.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Only closable_false and operable_false ignore the close icon and keep the
                    // popup on screen; clickable_false and every other serial hide it.
                    switch (activityBean.getData().getSerial()) {
                        case "closable_false":
                        case "operable_false":
                            break;
                        case "clickable_false":
                            hidePopup();
                            break;
                        default:
                            hidePopup();
                            break;
                    }
                }
            });
            //打开活动链接
            imageView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Example: closable_false opens the link and keeps the popup, operable_false
                    // and clickable_false ignore the tap, and any other serial opens the link and
                    // then hides the popup.
                    switch (activityBean.getData().getSerial()) {
                        case "closable_false":
                            openActivityLink();
                            break;
                        case "operable_false":
                        case "clickable_false":
                            break;
                        default:
                            openActivityLink();
                            hidePopup();
                            break;
                    }
                }
            });
            // A null view is ignored, and then no popup counts as showing.
            showPopupView(popupView);
            popupShowing = popupView != null;
        }
    }

    /**
     * 打开活动的连接
     */
    private void openActivityLink() {
        // Links containing /mobile/list switch to the list tab in this screen; every other link
        // opens in MyWebViewActivity with the URL and the title as extras. Exceptions, such as a
        // null activityBean, are printed and ignored.
        try {
            if (isMobileListUrl(activityBean.getData().getUrl())) {
                gotoChoiceFragment();
            } else {
                Intent intent = new Intent(MainActivity.this, MyWebViewActivity.class);
                //跳转页面的标志，以及传递的参数
                intent.putExtra("WebFrom", "WebFrom_Activity");
                intent.putExtra("WebFrom_ActivityURL", activityBean.getData().getUrl());
                intent.putExtra("WebFrom_Title", activityBean.getData().getTitle());
                // onActivityResult does not check this request code. Any returning activity
                // applies AppConfig.mainTabIndex.
                startActivityForResult(intent, 6010);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断路径是否是 mobile/list 的路径
     */
    private boolean isMobileListUrl(String url) {
        // The pattern has .* on both sides, so the URL only has to contain /mobile/list somewhere,
        // for example a path ending in /mobile/list?type=1.
        return RegexUtils.isMatch(".*/mobile/list.*", url);
    }

    /**
     * 显示pop窗口
     */
    private void showPopupView(View view) {
        // A null view leaves the container as it is, with its previous content and visibility.
        if (view != null) {
            frameLayoutActivity.removeAllViews();
            frameLayoutActivity.addView(view);
            //拦截弹窗背景的点击
            frameLayoutActivity.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                }
            });
            frameLayoutActivity.setVisibility(View.VISIBLE);
            frameLayoutActivity.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_show));
        }
    }

    /**
     * 隐藏pop窗口，然后清空以及状态
     */
    private void hidePopup() {
        // The views inside the container are kept until the next popup clears them with
        // removeAllViews; clearing popupShowing hands the back key back to its normal handling.
        frameLayoutActivity.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_hide));
        frameLayoutActivity.setVisibility(View.GONE);
        popupShowing = false;
    }

    /**
     * 监听键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed whenever a popup counts as showing, and also otherwise when the runtime
        // class is named MainActivity; all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a popup counted as showing, serials closable_false and operable_false keep it
            // open and may show the exit hint, and any other serial closes it; in both cases the
            // key is consumed.
            if (popupShowing) {
                //判断弹出的活动
                switch (activityBean.getData().getSerial()) {
                    case "closable_false":
                    case "operable_false":
                        //禁止退出activity
                        switch (getClass().getSimpleName()) {
                            case "MainActivity":
                                //确保双击退出
                                if ((System.currentTimeMillis() - exitTime) > 1000) {
                                    exitTime = System.currentTimeMillis();
                                    popupHelper.showExitHint();
                                }
                                break;
                        }
                        break;
                    default:
                        hidePopup();
                        break;
                }
                return true;
            } else {
                // getSimpleName returns MainActivity for this class, so only a subclass with
                // another name reaches the superclass handling.
                switch (getClass().getSimpleName()) {
                    case "MainActivity":
                        //确保双击退出
                        if ((System.currentTimeMillis() - exitTime) > 1000) {
                            exitTime = System.currentTimeMillis();
                            popupHelper.showExitHint();
                        }
                        return true;
                    default:
                        return super.onKeyDown(keyCode, event);
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 配置主Tab按钮的样式
     */
    private void setupBottomNavigation() {
        // The four items are added in the same order as initFragments, so item N maps to
        // fragments.get(N); adding, removing or reordering an item needs the same change there and
        // in the index checks in showFragment.
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED).setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .addItem(new BottomNavigationItem(R.mipmap.home_item1_check, getString(R.string.home)).
                        setActiveColor(getResources().getColor(R.color.main_theme)).setInActiveColor(Color.GRAY).
                        setInactiveIcon(getResources().getDrawable(R.mipmap.home_item1_uncheck)))
                .addItem(new BottomNavigationItem(R.mipmap.home_item2_check, getString(R.string.choice)).
                        setActiveColor(getResources().getColor(R.color.main_theme)).setInActiveColor(Color.GRAY).
                        setInactiveIcon(getResources().getDrawable(R.mipmap.home_item2_uncheck)))
                .addItem(new BottomNavigationItem(R.mipmap.home_item3_check, getString(R.string.hope_treasure)).
                        setActiveColor(getResources().getColor(R.color.main_theme)).setInActiveColor(Color.GRAY).
                        setInactiveIcon(getResources().getDrawable(R.mipmap.home_item3_uncheck)))
                .addItem(new BottomNavigationItem(R.mipmap.home_item4_check, getString(R.string.assets)).setActiveColor
                        (getResources().getColor(R.color.main_theme)).setInActiveColor(Color.GRAY).setInactiveIcon(getResources().getDrawable
                        (R.mipmap.home_item4_uncheck)));
    }

    /**
     * The order fixes the position mapping: position N of the bar shows fragments.get(N).
     */
    private void initFragments() {
        // These instances are created once and reused; showFragment hides and shows them and never
        // creates them again.
        fragments.add(new HomeFragment2());//首页
        fragments.add(new ChoiceFragment2());//精选
        fragments.add(new HopeTreasureFragment());//希望之光
        fragments.add(new AssetsFragment());//资产
    }

    /**
     * 跳转到精选
     *
     * @param name 精选主标签下，子tab的名称
     */
    public void gotoChoiceFragment(String name) {
        try {
            // Unknown names fall back to HopePlanFragment, so choiceFragmentName holds one of the
            // three known names before position 1 is selected; exceptions, for example from a null
            // bar, are printed and ignored.
            switch (name) {
                case "HopePlanFragment":
                    AppConfig.choiceFragmentName = "HopePlanFragment";
                    break;
                case "ChoiceProjectFragment":
                    AppConfig.choiceFragmentName = "ChoiceProjectFragment";
                    break;
                case "TransferFragment":
                    AppConfig.choiceFragmentName = "TransferFragment";
                    break;
                default:
                    AppConfig.choiceFragmentName = "HopePlanFragment";
                    break;
            }
            bottomNavigationBar.selectTab(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取不同标签的数据，进行tab的切换
     */
    public void getDataForTab(int tabIndex) {
        // The stored value also decides later first visits in switchTabByState and whether
        // gotoChoiceTab selects bar position 1.
        this.tabIndex = tabIndex;
        // Example: 1 uses the corporate level, while 0 or any other value uses the personal level;
        // either level becomes AppConfig.currentStatus before the tab is selected.
        switch (tabIndex) {
            case 1:
                gotoChoiceTab(UserTypeHelper.getCorporateLevel(currentTabData));
                break;
            default:
                gotoChoiceTab(UserTypeHelper.getPersonalLevel(currentTabData));
                break;
        }
        // A list that was added before is only shown again by the tab switch, so it reloads here
        // for the new status.
        if (fragments.get(1).isAdded()) {
            ((ChoiceFragment2) fragments.get(1)).refreshIfStatusChanged();
        }
    }

    /**
     * 根据状态，切换 tab
     */
    private void switchTabByState() {
        // Runs only from onTabSelected on the first visit to position 1; gotoChoiceTab sets
        // AppConfig.currentStatus first, so the value is already in place when showFragment adds
        // the page.
        switch (tabIndex) {
            case 1:
                gotoChoiceTab(UserTypeHelper.getCorporateLevel(currentTabData));
                // refreshIfStatusChanged is called only on a page that is already attached. A page that is
                // not yet added is added by showFragment instead.
                if (fragments.get(1).isAdded()) {
                    ((ChoiceFragment2) fragments.get(1)).refreshIfStatusChanged();
                }
                showFragment(fragments.get(1));
                break;
            default:
                gotoChoiceTab(UserTypeHelper.getPersonalLevel(currentTabData));
                if (fragments.get(1).isAdded()) {
                    ((ChoiceFragment2) fragments.get(1)).refreshIfStatusChanged();
                }
                showFragment(fragments.get(1));
                break;
        }
    }

    /**
     * 跳转到精选
     *
     * @param index 精选主标签下，子tab的Index
     */
    public void gotoChoiceTab(int index) {
        try {
            // Values 0 to 5 are copied to AppConfig.currentStatus unchanged; anything else, such
            // as -1 or 7, becomes 0.
            switch (index) {
                case 0:
                    AppConfig.currentStatus = 0;
                    break;
                case 1:
                    AppConfig.currentStatus = 1;
                    break;
                case 2:
                    AppConfig.currentStatus = 2;
                    break;
                case 3:
                    AppConfig.currentStatus = 3;
                    break;
                case 4:
                    AppConfig.currentStatus = 4;
                    break;
                case 5:
                    AppConfig.currentStatus = 5;
                    break;
                default:
                    AppConfig.currentStatus = 0;
                    break;

            }
            // tabIndex 0 and 1 select bar position 1, the list of both levels. Any other value
            // only updates AppConfig.currentStatus without changing tabs.
            switch (tabIndex) {
                //精选在tab的位置为1
                case 0:
                case 1:
                    bottomNavigationBar.selectTab(1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到首页
     */
    public void gotoHomeFragment() {
        try {
            // Errors such as a null bar before initData are printed and ignored; the three
            // navigation methods below handle errors the same way.
            bottomNavigationBar.selectTab(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到精选
     */
    public void gotoChoiceFragment() {
        try {
            bottomNavigationBar.selectTab(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到希望之光
     */
    public void gotoHopeTreasureFragment() {
        try {
            bottomNavigationBar.selectTab(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到资产
     */
    public void gotoAssetsFragment() {
        try {
            bottomNavigationBar.selectTab(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showFragment(Fragment showFragment) {
        try {
            // One pass sets the status bar for the matching index and hides every added fragment,
            // including the target; the target is then added or shown in a later transaction, so
            // it ends up as the only visible page.
            for (int i = 0; i < fragments.size(); i++) {
                //设置状态栏
                if (fragments.get(i).equals(showFragment)) {
                    // Index 0 gets the light status bar, 3 the dark one, and 1 and 2 the default;
                    // a fragment that is not in the list leaves the status bar unchanged.
                    if (i == 0) {
                        ImmersiveHelper.setLightStatusBar(this);
                    } else if (i == 3) {
                        ImmersiveHelper.setDarkStatusBar(this);
                    } else {
                        ImmersiveHelper.setDefaultStatusBar(this);
                    }
                }
                if (fragments.get(i).isAdded()) {
                    LogUtils.i("隐藏fragment：" + showFragment.getClass().getSimpleName() + "    " + TimeUtils.millis2String((System.currentTimeMillis())));
                    // commitAllowingStateLoss lets the switch run even after the activity state
                    // has been saved, at the cost that the change may be lost if that state is
                    // restored.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).
                            hide(fragments.get(i)).commitAllowingStateLoss();
                }
            }
            // The first visit adds the fragment into frameLayout; later visits only show it again,
            // so its views and state are kept between visits.
            if (!showFragment.isAdded()) {
                LogUtils.i("添加fragment：" + showFragment.getClass().getSimpleName() + "    " + TimeUtils.millis2String((System.currentTimeMillis())));
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).
                        add(R.id.frameLayout, showFragment).commitAllowingStateLoss();
            } else {
                LogUtils.i("显示fragment：" + showFragment.getClass().getSimpleName() + "    " + TimeUtils.millis2String((System.currentTimeMillis())));
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).
                        show(showFragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写 onActivityResult，获取 mainActivity状态，进行对应的页面跳转回来
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so fragments still get their own results; the pending tab request is
        // then applied whatever the request code or result.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogUtils.i("onActivity:MainActivity:" + AppConfig.mainTabIndex);
            applyPendingTabRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用需要跳转切换的Tab
     */
    private void applyPendingTabRequest() {
        // Codes 0, 1, 2 and 3 go straight to that tab. Codes 10 and 11 go through UserTypeHelper with
        // tabIndex 0 or 1. Code 12 behaves like 1. Unknown codes do nothing.
        switch (AppConfig.mainTabIndex) {
            case 0:
                //回到首页tab
                gotoHomeFragment();
                break;
            case 1:
                //回到精选tab
                gotoChoiceFragment();
                break;
            case 10:
                //回到定投精选tab
                getDataForTab(0);
                break;
            case 11:
                //回到投资中精选tab
                getDataForTab(1);
                break;
            case 12:
                gotoChoiceFragment();
                break;
            case 2:
                //回到希望tab
                gotoHopeTreasureFragment();
                break;
            case 3:
                //回到资产tab
                gotoAssetsFragment();
                break;
        }
        // Resetting to -1 makes each request one-shot, so a later result with no new request
        // leaves the tab alone; the reset also happens for unknown codes.
        AppConfig.mainTabIndex = -1;
    }

    /**
     * 重写 popStatusBack 这边接收回调
     */
    @Override
    public void popStatusBack(int flag, Object dataObject) {
        // Only flag 715 is handled, by exiting through ActivityUtils; other flags are ignored.
        switch (flag) {
            case 715:
                //退出app
                ActivityUtils.exitActivity();
                break;
        }
    }
}

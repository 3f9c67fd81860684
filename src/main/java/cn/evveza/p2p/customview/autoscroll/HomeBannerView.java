/*
 * Builds the home page banner strip. setData turns each banner bean into an ImageView loaded with
 * Glide and wires its click to the login screen, an auto-login request or a web page. It then
 * hands the views to AutoScrollViewPager with a 5000 ms interval. The view is the StatusCallback
 * for its HomePresenter, so the auto-login result arrives in statusBack, which opens the returned
 * address in MyWebViewActivity. resume and pause only start and stop the pager's timer.
 */
package cn.evveza.p2p.customview.autoscroll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.config.LoginState;

import app.contract.CallbackHost;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.main.fragment.HomeFragment2;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.model.bean.HomeBannerBean;

import app.api.HomePresenter;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xwjr.utilcode.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页banner页
 */
@SuppressWarnings("all")
public class HomeBannerView extends LinearLayout implements CallbackHost.StatusCallback{

    private AutoScrollViewPager viewPager;
    private LinearLayout indicatorLayout;
    private Activity activity;
    private HomeFragment2 fragment;
    private List<View> views;
    public DisplayMetrics displayMetrics;
    private List<HomeBannerBean> banners;
    private BridgeWebView webView;
    private HomePresenter presenter;

    public HomeBannerView(Context context) {
        super(context);
        // The context must be an Activity, since it is cast here and used to start activities.
        // This constructor leaves fragment null, so banners whose clicks open a web page need the
        // two-argument one.
        this.activity= (Activity) context;
        presenter = new HomePresenter(this);
        initView(context);
    }

    public HomeBannerView(Context context, HomeFragment2 fragment) {
        super(context);

        this.activity= (Activity) context;
        this.fragment = fragment;
        presenter = new HomePresenter(this);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        banners = new ArrayList<>();

        View view=View.inflate(context, R.layout.layout_autoscrollviewpager,null);
        viewPager=(AutoScrollViewPager)view.findViewById(R.id.vip_autoscroll);
        indicatorLayout=(LinearLayout)view.findViewById(R.id.layout_indicator);
        // Filled with the screen metrics and left public for callers.
        displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        this.addView(view,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

        // For a single banner this listener stays. With more banners, AutoScrollViewPager.setup
        // installs its own touch listener and replaces it.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按住Banner时停止轮播
                        viewPager.stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP://离开Banner
                        viewPager.startAutoScroll();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

    }

    public void setData(final List<HomeBannerBean> banners) {
        // Null or empty input returns early and leaves the current banners and visibility
        // unchanged.
        if (banners == null){
            return;
        }
        if (banners.size() == 0)return;
        if (banners.size() >= 2){
            indicatorLayout.setVisibility(VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the dot row's space in the layout.
            indicatorLayout.setVisibility(INVISIBLE);//只有1个时隐藏指示点
        }

        //pager数据
        boolean infinite = false;
        if (banners.size() == 2){//如果只有两张图，则复制一份
            infinite = true;
            // The caller's list is changed in place: [A, B] becomes [A, B, A, B]. The pager then
            // has four distinct ImageViews and no two neighbouring pages share a view, while
            // infinite keeps the indicator at two dots.
            banners.addAll(banners);//把两张图再接到末尾
        }

        this.banners = banners;
        this.setVisibility(View.VISIBLE);

        views = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image address is a fixed base followed by the media file name of the banner's
            // featured image.
            Glide.with(activity)
                    .load("https://cdn.static.example/news/"+banners.get(i).getBetter_featured_image().getMedia_details().getFile())
                    .animate(R.anim.img_enter_alpha)
                    .into(imageView);

            // Copied into a final local so each listener keeps its own position in banners.
            final int index = i;
            imageView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Logged out, the three member-only titles send the user to
                    // LoginRegisterActivity. Any other title opens MyWebViewActivity with the
                    // banner's title and the address taken from its excerpt. It is started through
                    // the fragment, so the result returns there.
                    if (!LoginState.loggedIn) {
                        if (banners.get(index).getTitle().getRendered().equals(getResources().getString(R.string.integral_mall))
                                || banners.get(index).getTitle().getRendered().equals(getResources().getString(R.string.vip_privilege))
                                || banners.get(index).getTitle().getRendered().equals(getResources().getString(R.string.vip_center)) ) {
                            activity.startActivity(new Intent(activity, LoginRegisterActivity.class));
                        } else {
                            if (banners.get(index).getTitle().getRendered().equals(getResources().getString(R.string.integral_mall))){
                                presenter.loadAutoLogin();
                            }else {
                                Intent intent1 = new Intent(activity,MyWebViewActivity.class);
                                intent1 .putExtra("WebFrom", "WebFrom_AutoScrollView");
                                intent1.putExtra("WebFrom_AutoScrollViewTitle",banners.get(index).getTitle().getRendered());
                                //url包在<p>标签里，所以要提取出来
                                intent1.putExtra("WebFrom_AutoScrollViewUrl",extractUrl(banners.get(index).getExcerpt().getRendered()));
                                fragment.startActivityForResult(intent1,6007);
                            }
                        }
                    } else {
                        //跳转
                        if (banners.get(index).getTitle().getRendered().equals(getResources().getString(R.string.integral_mall))){
                            // Logged in, the integral mall title asks the presenter for an
                            // auto-login, whose result comes back through statusBack; other titles
                            // open the web page as above.
                            presenter.loadAutoLogin();
                        }else {
                            Intent intent1 = new Intent(activity,MyWebViewActivity.class);
                            intent1 .putExtra("WebFrom", "WebFrom_AutoScrollView");
                            intent1.putExtra("WebFrom_AutoScrollViewTitle",banners.get(index).getTitle().getRendered());
                            //url包在<p>标签里，所以要提取出来
                            intent1.putExtra("WebFrom_AutoScrollViewUrl",extractUrl(banners.get(index).getExcerpt().getRendered()));
                            fragment.startActivityForResult(intent1,6007);
                        }
                    }
                }
            });
            views.add(imageView);
        }
        viewPager.setup(activity, views, 5000, indicatorLayout,R.layout.layout_bottom_dot,R.id.dot_view,R.drawable.dot_focused,R.drawable.dot_normal, infinite);

    }

    /**
     * 本地解析
     *
     * @param newUrl 含<p>标签的文本
     * @return 最后一个<p>标签内的内容
     */
    private String extractUrl(String newUrl) {

        // The greedy group, with '.' not crossing line breaks, makes each match run from the first
        // <p> to the last </p> on one line, and the last match wins. Across two lines, <p>a</p>
        // and <p>b</p> give b; on one line, <p>a</p><p>b</p> gives a</p><p>b. No match returns an
        // empty string.
        Pattern pattern = Pattern.compile("<p>(.*)</p>");
        Matcher matcher = pattern.matcher(newUrl);
        String url = "";

        while(matcher.find()) {
            url = matcher.group(1);
        }

        LogUtils.i("newUrl:" + url);
        return url;
    }

    /**
     * 继续定时器
     */
    public void resume() {
        // Starting only when stopped avoids running a second timer alongside the first.
        if(viewPager.stopped){
            viewPager.startAutoScroll();
        }
    }

    /**
     * 停止定时器
     */
    public void pause() {
        viewPager.stopAutoScroll();
    }

    private void handleStatus(int value) {
    }

    @Override
    public void statusBack(int type, Object jsonVO) {
        // Only type 5080 is handled; any other type is ignored.
        switch (type) {
            case 5080: {
                //积分商城
                Intent intent1 = new Intent(activity,MyWebViewActivity.class);
                intent1 .putExtra("WebFrom", "WebFrom_AutoScrollView");
                intent1.putExtra("WebFrom_AutoScrollViewTitle",getResources().getString(R.string.integral_mall));
                // String concatenation turns the returned object into text, so a null result
                // becomes the string null. The page is started from the activity, so no result
                // comes back to the fragment.
                intent1.putExtra("WebFrom_AutoScrollViewUrl",jsonVO+"");
                activity.startActivity(intent1);
                break;
            }
            default: {
                break;
            }
        }
    }

}

/*
 * Shows the "more" page: it binds its views with ButterKnife, sets the title and back button, and
 * attaches click handlers to the rows and the call button. Calling customer service reads the
 * number from textViewPhone and asks for CALL_PHONE at runtime on Android 6.0 and later. Once the
 * permission is held it dials straight away, and when the permission is granted later,
 * onRequestPermissionsResult places the call.
 */
package cn.evveza.p2p.activity.assets;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;

import com.xwjr.utilcode.utils.ToastUtils;

/**
 * 更多页面
 */
public class IntroductionActivity extends BaseActivity {

    /**
     * These fields are package-private rather than private because
     * IntroductionActivity$$ViewBinder assigns them directly.
     */
    @Bind(R.id.title_center)
    TextView titleCenter;

    @Bind(R.id.title_back)
    RelativeLayout titleBack;

    @Bind(R.id.textView_phone)
    TextView textViewPhone;

    @Bind(R.id.button_takePhone)
    Button buttonTakePhone;

    @Bind(R.id.linearLayout_weChatOne)
    LinearLayout linearLayoutWeChatOne;

    @Bind(R.id.linearLayout_weChatTwo)
    LinearLayout linearLayoutWeChatTwo;

    @Bind(R.id.linearLayout_aboutUs)
    LinearLayout linearLayoutAboutUs;

    @Bind(R.id.linearLayout_safeProtect)
    LinearLayout linearLayoutSafeProtect;

    @Bind(R.id.linearLayout_helpCenter)
    LinearLayout linearLayoutHelpCenter;

    @Bind(R.id.linearLayout_addStaff)
    LinearLayout linearLayoutAddStaff;

    //拨打电话请求码
    private final int callPhoneRequestCode = 5233;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up the bound ids in it.
        setContentView(R.layout.activity_introduction);

        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Uses the bound views, so initView must already have run bind.
        titleCenter.setText(R.string.more);
        titleBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initTitle() {

        //返回
        titleBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });

        //打客服电话
        buttonTakePhone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // Before Android 6.0 the permission is granted at install time, so the call goes
                // ahead directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    //如果没有获取权限
                    if (ContextCompat.checkSelfPermission(IntroductionActivity.this,
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // The answer to this dialog comes back with callPhoneRequestCode in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(IntroductionActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}
                                , callPhoneRequestCode);
                    } else {

                        //拨打电话
                        callPhone();
                    }
                } else {

                    //拨打电话
                    callPhone();
                }
            }
        });

        linearLayoutWeChatOne.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
            }
        });

        linearLayoutWeChatTwo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
            }
        });

        //关于我们
        linearLayoutAboutUs.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
            }
        });

        //帮助中心
        linearLayoutHelpCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
            }
        });

        //招聘合伙人
        linearLayoutAddStaff.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
            }
        });
    }

    /*********************************************
     * 拨打电话
     *********************************************/

    private void callPhone() {
        //拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + textViewPhone.getText().toString()));

        // The check is repeated here so that no path into callPhone starts ACTION_CALL without the
        // permission it needs; the number is passed as "tel:" followed by the text exactly as
        // shown, with no reformatting.
        if (ActivityCompat.checkSelfPermission(IntroductionActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShortToast(R.string.hint40);
            return;
        }

        startActivity(intent);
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this activity's own request code is handled; other codes go no further than super.
        if (requestCode == callPhoneRequestCode) {
            // An empty grantResults, as from a cancelled request, makes the index throw, and the
            // catch shows the same hint as a denial.
            try {
                //拨打电话
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    ToastUtils.showShortToast(R.string.hint40);
                }
            } catch (Exception e) {
                ToastUtils.showShortToast(R.string.hint40);
            }
        }
    }
}

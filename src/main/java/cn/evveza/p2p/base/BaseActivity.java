/*
 * Base for screens: onCreate calls LoadingDialog.create with this activity and then runs the four
 * init hooks in a fixed order. onRestart calls it again when the user comes back.
 */
package cn.evveza.p2p.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.evveza.p2p.customview.LoadingDialog;

/**
 * 所有页面的基类：onCreate中依次调用 initView（布局）、initData、initTitle、initListener
 */
public abstract class BaseActivity extends FragmentActivity {

    //上次按返回键的时间（退出提示用）
    protected long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //共用的加载对话框属于当前页面
        LoadingDialog.create(this);
        // Each hook runs after the earlier ones, so it can use what they set up; for example,
        // initListener runs after initView has set the layout.
        initView();
        initData();
        initTitle();
        initListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //回到本页面时重新创建加载对话框
        LoadingDialog.create(this);
    }

    //设置布局、创建presenter
    protected abstract void initView();

    //查找控件、加载数据
    protected abstract void initData();

    //标题栏
    protected abstract void initTitle();

    //监听器
    protected abstract void initListener();

    //显示加载中
    public void showLoadingLayout() {
        LoadingDialog.show();
    }

    //取消加载中
    public void dismissLoadingLayout() {
        LoadingDialog.dismiss();
    }
}

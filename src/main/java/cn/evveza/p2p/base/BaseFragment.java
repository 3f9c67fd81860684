/*
 * Base for fragments: onCreateView builds the root view through createView and then runs the three
 * init hooks. The loading helpers forward to the shared LoadingDialog.
 */
package cn.evveza.p2p.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evveza.p2p.customview.LoadingDialog;

/**
 * 所有碎片的基类：onCreateView中依次调用 createView、initView、initData、initListener
 */
public abstract class BaseFragment extends Fragment {

    //createView返回的根布局
    protected View rootView;
    //手势判断：按下时的位置，是否还需判断
    protected float downX;
    protected float downY;
    protected boolean needRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception from createView or the hooks is only printed. If createView failed,
        // rootView keeps its previous value (null on first creation) and the fragment shows no UI.
        // If a later hook failed, the view is returned partly set up.
        try {
            rootView = createView(inflater);
            initView();
            initData();
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    //加载布局并绑定控件
    protected abstract View createView(LayoutInflater inflater) throws Exception;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    //显示加载中
    public void showLoadingLayout() {
        LoadingDialog.show();
    }

    //取消加载中
    public void dismissLoadingLayout() {
        LoadingDialog.dismiss();
    }

    /**
     * Same as dismissLoadingLayout.
     */
    public void hideLoading() {
        dismissLoadingLayout();
    }
}

/*
 * Connects MainActivity to its popup container: bind finds the required view with id
 * frameLayout_activity in the source, casts it and stores it in the target's field, and unbind
 * sets that field back to null.
 */
package cn.evveza.p2p.activity.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

/**
 * MainActivity 的 ButterKnife 视图绑定
 */
public class MainActivity$$ViewBinder<T extends cn.evveza.p2p.activity.main.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frameLayout_activity, "field 'frameLayoutActivity'");
        target.frameLayoutActivity = finder.castView(view, R.id.frameLayout_activity, "field 'frameLayoutActivity'");
    }

    @Override
    public void unbind(T target) {
        target.frameLayoutActivity = null;
    }
}

/*
 * Binds the five views that OperateStatusActivity declares with @Bind: the title, back area,
 * message text, back button and status-bar view. unbind nulls them again.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class OperateStatusActivity$$ViewBinder<T extends OperateStatusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each typed field goes through castView, which throws if the found view does not match
        // the field's type.
        view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
        target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.button_back, "field 'buttonBack'");
        target.buttonBack = finder.castView(view, R.id.button_back, "field 'buttonBack'");
        view = finder.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
        // No cast is needed here because the field is a plain View. Any view found under this id
        // is accepted.
        target.viewStatusBar = view;
    }

    @Override
    public void unbind(T target) {
        // The same five fields are cleared in the order they were bound.
        target.titleCenter = null;
        target.titleBack = null;
        target.textView = null;
        target.buttonBack = null;
        target.viewStatusBar = null;
    }
}

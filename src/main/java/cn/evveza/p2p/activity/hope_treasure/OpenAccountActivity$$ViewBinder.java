/*
 * Binds the six views that OpenAccountActivity declares with @Bind: the title text, back button,
 * and the icon and label of each of the two step indicators. bind looks up each id in the source
 * and casts the view to the field's type. unbind nulls the same six fields.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class OpenAccountActivity$$ViewBinder<T extends OpenAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the quoted field, if an id is absent from
        // activity_open_account. castView throws if the view has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
        target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view = finder.findRequiredView(source, R.id.imageView_user, "field 'imageViewUser'");
        target.imageViewUser = finder.castView(view, R.id.imageView_user, "field 'imageViewUser'");
        view = finder.findRequiredView(source, R.id.textView_user, "field 'textViewUser'");
        target.textViewUser = finder.castView(view, R.id.textView_user, "field 'textViewUser'");
        view = finder.findRequiredView(source, R.id.imageView_info, "field 'imageViewInfo'");
        target.imageViewInfo = finder.castView(view, R.id.imageView_info, "field 'imageViewInfo'");
        view = finder.findRequiredView(source, R.id.textView_info, "field 'textViewInfo'");
        target.textViewInfo = finder.castView(view, R.id.textView_info, "field 'textViewInfo'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity's step indicators and title are null, so changeStep's try
        // catches any later use.
        target.titleCenter = null;
        target.titleBack = null;
        target.imageViewUser = null;
        target.textViewUser = null;
        target.imageViewInfo = null;
        target.textViewInfo = null;
    }
}

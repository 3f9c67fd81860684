/*
 * Attaches the image viewer's pager, back label and position label to the activity by id, casting
 * each found view to its field type. The field name describes a missing or mistyped view, and
 * unbind sets the same three fields back to null.
 */
package cn.evveza.p2p.activity.choice_bid;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.CustomViewPager;

public class ViewImageActivity$$ViewBinder<T extends cn.evveza.p2p.activity.choice_bid.ViewImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (CustomViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.textView_back, "field 'textViewBack'");
    target.textViewBack = (TextView) finder.castView(view, R.id.textView_back, "field 'textViewBack'");
    view = finder.findRequiredView(source, R.id.textView_position, "field 'textViewPosition'");
    target.textViewPosition = (TextView) finder.castView(view, R.id.textView_position, "field 'textViewPosition'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.textViewBack = null;
    target.textViewPosition = null;
  }
}

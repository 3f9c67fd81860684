/*
 * Connects the bid detail layout to its activity. bind looks up the title text, back area, status
 * button and fragment container by id in the given source, casts each one to its field type and
 * stores it on the target. Each lookup carries the field's name, which describes the failure when
 * a view is absent or has another type.
 */
package cn.evveza.p2p.activity.choice_bid;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class BidDetailActivity$$ViewBinder<T extends cn.evveza.p2p.activity.choice_bid.BidDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = (TextView) finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = (RelativeLayout) finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.button_bidStatus, "field 'buttonBidStatus'");
    target.buttonBidStatus = (Button) finder.castView(view, R.id.button_bidStatus, "field 'buttonBidStatus'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
  }

  /**
   * Clearing the four fields drops the activity's references to these views, so any later use of
   * them throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.titleBack = null;
    target.buttonBidStatus = null;
    target.frameLayout = null;
  }
}

/*
 * Connects BidInvestRecordFragment's listView field to the view with id listView, throwing with
 * the field description when that view is missing. unbind nulls the field so the fragment drops
 * the view.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class BidInvestRecordFragment$$ViewBinder<T extends BidInvestRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}

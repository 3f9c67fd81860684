/*
 * Copies the list view and pull-to-refresh layout into PayDetailFragment's fields on bind, failing
 * if either id is missing. unbind clears both, so the fragment's null check on pullToRefreshLayout
 * can tell that the view is gone.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class PayDetailFragment$$ViewBinder<T extends PayDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.pullToRefreshLayout = null;
  }
}

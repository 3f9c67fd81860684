/*
 * Connects ChoiceProjectFragment's list and pull-to-refresh fields to views of its inflated
 * layout, and clears them again. bind runs from ButterKnife.bind in createView, and unbind runs
 * from ButterKnife.unbind in onDestroyView.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;

public class ChoiceProjectFragment$$ViewBinder<T extends ChoiceProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.myListView = null;
    target.pullToRefreshLayout = null;
  }
}

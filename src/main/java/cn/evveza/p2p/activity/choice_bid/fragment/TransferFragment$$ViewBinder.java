/*
 * Wires TransferFragment's two annotated view fields to views in its layout and clears them again.
 * bind looks up each id and casts it to the field's type, and unbind nulls both fields;
 * TransferFragment triggers unbind from onDestroyView.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;

public class TransferFragment$$ViewBinder<T extends cn.evveza.p2p.activity.choice_bid.fragment.TransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain both ids.
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = (ListView) finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.myListView = null;
    target.pullToRefreshLayout = null;
  }
}

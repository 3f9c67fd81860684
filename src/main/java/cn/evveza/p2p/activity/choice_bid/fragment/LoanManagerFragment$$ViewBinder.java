/*
 * Binds LoanManagerFragment's list and hint fields to views of its inflated layout when
 * ButterKnife.bind runs, and nulls them in unbind, which is called from onDestroyView.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class LoanManagerFragment$$ViewBinder<T extends LoanManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The field is tvHint while the view id is tv_hint; a missing id makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.tvHint = null;
  }
}

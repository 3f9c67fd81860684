/*
 * Connects BidFundamentalFragment's textViewFundamentalInfo field to the inflated layout. bind
 * looks the view up by id and fails with the quoted field description if it is absent, and unbind
 * clears the reference.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class BidFundamentalFragment$$ViewBinder<T extends BidFundamentalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_fundamentalInfo, "field 'textViewFundamentalInfo'");
    target.textViewFundamentalInfo = finder.castView(view, R.id.textView_fundamentalInfo, "field 'textViewFundamentalInfo'");
  }

  @Override public void unbind(T target) {
    target.textViewFundamentalInfo = null;
  }
}

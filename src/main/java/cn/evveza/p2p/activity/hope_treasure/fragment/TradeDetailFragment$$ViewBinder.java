/*
 * Binds listView and pullToRefreshLayout of a TradeDetailFragment by id with a cast. unbind sets
 * both back to null, which is why the fragment's finishRefresh checks pullToRefreshLayout for
 * null.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class TradeDetailFragment$$ViewBinder<T extends cn.evveza.p2p.activity.hope_treasure.fragment.TradeDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.pullToRefreshLayout = null;
    }
}

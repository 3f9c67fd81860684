/*
 * Connects the feed-plant search screen's five views to the activity's fields and releases them
 * again. bind finds each view by resource id and casts it to the field's type; it fails with an
 * exception naming the field if the view is absent or of the wrong type. unbind sets the same five
 * fields to null.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class SearchFeedPlantActivity$$ViewBinder<T extends cn.evveza.p2p.activity.hope_treasure.SearchFeedPlantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    // The list field is bound to the layout id listView, whose name differs from the field
    // myListView.
    view = finder.findRequiredView(source, R.id.listView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.listView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    target.editTextSearch = finder.castView(view, R.id.editText_search, "field 'editTextSearch'");
    view = finder.findRequiredView(source, R.id.relativeLayout_searchNull, "field 'relativeLayoutSearchNull'");
    target.relativeLayoutSearchNull = finder.castView(view, R.id.relativeLayout_searchNull, "field 'relativeLayoutSearchNull'");
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleCenter = null;
    target.myListView = null;
    target.editTextSearch = null;
    target.relativeLayoutSearchNull = null;
  }
}

/*
 * Connects CardListActivity's five annotated fields to views in the activity's layout and releases
 * them. bind finds each required id and casts it to the field's declared type, except
 * viewStatusBar, which is a plain View and is assigned directly; unbind sets all five fields to
 * null.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class CardListActivity$$ViewBinder<T extends cn.evveza.p2p.activity.hope_treasure.CardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    target.viewStatusBar = view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.textView_addBankCard, "field 'textView_addBankCard'");
    target.textView_addBankCard = finder.castView(view, R.id.textView_addBankCard, "field 'textView_addBankCard'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity no longer holds its views, so reading any of these fields gives
    // null.
    target.viewStatusBar = null;
    target.titleCenter = null;
    target.titleBack = null;
    target.listView = null;
    target.textView_addBankCard = null;
  }
}

/*
 * Attaches HopeSettingActivity's four view fields, namely the title text, the back button and the
 * card and bill rows, to their layout ids and detaches them again. bind fetches each required view
 * and casts it to the field's declared type; unbind sets all four to null.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class HopeSettingActivity$$ViewBinder<T extends cn.evveza.p2p.activity.hope_treasure.HopeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding if an id is missing, so each id here must exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.linearLayout_card, "field 'linearLayoutCard'");
    target.linearLayoutCard = finder.castView(view, R.id.linearLayout_card, "field 'linearLayoutCard'");
    view = finder.findRequiredView(source, R.id.linearLayout_bill, "field 'linearLayoutBill'");
    target.linearLayoutBill = finder.castView(view, R.id.linearLayout_bill, "field 'linearLayoutBill'");
  }

  @Override
  public void unbind(T target) {
    target.titleCenter = null;
    target.titleBack = null;
    target.linearLayoutCard = null;
    target.linearLayoutBill = null;
  }
}

/*
 * Binds TradeHistoryActivity's title bar, its two tab radio buttons and their radio group, and
 * clears the same five fields on unbind.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class TradeHistoryActivity$$ViewBinder<T extends TradeHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing and castView throws if the view has the wrong
   * type. Both messages name the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.radioButton_trade, "field 'radioButtonTrade'");
    target.radioButtonTrade = finder.castView(view, R.id.radioButton_trade, "field 'radioButtonTrade'");
    view = finder.findRequiredView(source, R.id.radioButton_pay, "field 'radioButtonPay'");
    target.radioButtonPay = finder.castView(view, R.id.radioButton_pay, "field 'radioButtonPay'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  /**
   * Nulls each field set in bind, so the activity no longer refers to its views until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.titleBack = null;
    target.radioButtonTrade = null;
    target.radioButtonPay = null;
    target.radioGroup = null;
  }
}

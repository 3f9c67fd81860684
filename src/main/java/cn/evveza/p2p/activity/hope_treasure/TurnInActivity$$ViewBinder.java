/*
 * Connects a TurnInActivity to its layout for ButterKnife. bind looks up each view by resource id
 * in the source and stores it in the matching field of the target. unbind clears those same
 * fields. Each lookup uses findRequiredView, so a missing view stops binding with the field
 * description in the message. castView converts the found view to the field's declared type.
 * Binding needs the target's layout to be in place already, and fields read after unbind are null.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class TurnInActivity$$ViewBinder<T extends TurnInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each found view is cast and stored before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.textView_bankName, "field 'textViewBankName'");
    target.textViewBankName = finder.castView(view, R.id.textView_bankName, "field 'textViewBankName'");
    view = finder.findRequiredView(source, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    target.linearLayoutBankName = finder.castView(view, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    view = finder.findRequiredView(source, R.id.editText_turnInMoney, "field 'editTextTurnInMoney'");
    target.editTextTurnInMoney = finder.castView(view, R.id.editText_turnInMoney, "field 'editTextTurnInMoney'");
    view = finder.findRequiredView(source, R.id.textView_forecastEarningTime, "field 'textViewForecastEarningTime'");
    target.textViewForecastEarningTime = finder.castView(view, R.id.textView_forecastEarningTime, "field 'textViewForecastEarningTime'");
    view = finder.findRequiredView(source, R.id.button_sureTurnIn, "field 'buttonSureTurnIn'");
    target.buttonSureTurnIn = finder.castView(view, R.id.button_sureTurnIn, "field 'buttonSureTurnIn'");
    view = finder.findRequiredView(source, R.id.activity_turn_in, "field 'activityTurnIn'");
    target.activityTurnIn = finder.castView(view, R.id.activity_turn_in, "field 'activityTurnIn'");
    // viewStatusBar is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    target.viewStatusBar = view;
  }

  @Override
  public void unbind(T target) {
    // Clears the nine fields that bind filled, so the target stops holding its views after
    // unbinding.
    target.titleCenter = null;
    target.titleBack = null;
    target.textViewBankName = null;
    target.linearLayoutBankName = null;
    target.editTextTurnInMoney = null;
    target.textViewForecastEarningTime = null;
    target.buttonSureTurnIn = null;
    target.activityTurnIn = null;
    target.viewStatusBar = null;
  }
}

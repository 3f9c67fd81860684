/*
 * Connects a TurnOutActivity to its layout for ButterKnife. bind looks up fourteen views by
 * resource id and stores each in the matching field of the target, and unbind sets those same
 * fields back to null. findRequiredView fails when the source has no view with the id, naming the
 * field in its message. castView converts the found view to the field's declared type and fails
 * with the same description when the types do not match. Binding has to happen after the target's
 * layout is in place.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class TurnOutActivity$$ViewBinder<T extends TurnOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; every found view is stored in its field before the next lookup
    // replaces it.
    View view;
    // The title views come first. Each id must exist in the layout, or binding stops at that
    // lookup.
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg'");
    target.titleRightImg = finder.castView(view, R.id.title_right_img, "field 'titleRightImg'");
    view = finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'");
    target.titleRightText = finder.castView(view, R.id.title_right_text, "field 'titleRightText'");
    view = finder.findRequiredView(source, R.id.textView_bankName, "field 'textViewBankName'");
    target.textViewBankName = finder.castView(view, R.id.textView_bankName, "field 'textViewBankName'");
    view = finder.findRequiredView(source, R.id.textView_availableMoney, "field 'textViewAvailableMoney'");
    target.textViewAvailableMoney = finder.castView(view, R.id.textView_availableMoney, "field 'textViewAvailableMoney'");
    view = finder.findRequiredView(source, R.id.textView_takeOutWay, "field 'textViewTakeOutWay'");
    target.textViewTakeOutWay = finder.castView(view, R.id.textView_takeOutWay, "field 'textViewTakeOutWay'");
    view = finder.findRequiredView(source, R.id.editText_takeOutMoney, "field 'editTextTakeOutMoney'");
    target.editTextTakeOutMoney = finder.castView(view, R.id.editText_takeOutMoney, "field 'editTextTakeOutMoney'");
    view = finder.findRequiredView(source, R.id.textView_arriveTime, "field 'textViewArriveTime'");
    target.textViewArriveTime = finder.castView(view, R.id.textView_arriveTime, "field 'textViewArriveTime'");
    view = finder.findRequiredView(source, R.id.button_sureTurnOut, "field 'buttonSureTurnOut'");
    target.buttonSureTurnOut = finder.castView(view, R.id.button_sureTurnOut, "field 'buttonSureTurnOut'");
    view = finder.findRequiredView(source, R.id.activity_turn_out, "field 'activityTurnOut'");
    target.activityTurnOut = finder.castView(view, R.id.activity_turn_out, "field 'activityTurnOut'");
    // The two row layouts are the click targets the activity uses for choosing a card and a
    // take-out way.
    view = finder.findRequiredView(source, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    target.linearLayoutBankName = finder.castView(view, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    view = finder.findRequiredView(source, R.id.linearLayout_takeOutWay, "field 'linearLayoutTakeOutWay'");
    target.linearLayoutTakeOutWay = finder.castView(view, R.id.linearLayout_takeOutWay, "field 'linearLayoutTakeOutWay'");
    // viewStatusBar is a plain View field, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    target.viewStatusBar = view;
  }

  @Override
  public void unbind(T target) {
    // Nulls the fourteen fields that bind set, in the same order, so the activity stops holding
    // its views.
    target.titleCenter = null;
    target.titleBack = null;
    target.titleRightImg = null;
    target.titleRightText = null;
    target.textViewBankName = null;
    target.textViewAvailableMoney = null;
    target.textViewTakeOutWay = null;
    target.editTextTakeOutMoney = null;
    target.textViewArriveTime = null;
    target.buttonSureTurnOut = null;
    target.activityTurnOut = null;
    target.linearLayoutBankName = null;
    target.linearLayoutTakeOutWay = null;
    target.viewStatusBar = null;
  }
}

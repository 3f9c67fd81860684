/*
 * Looks up the views of SwiftTransferActivity's layout and stores them in the activity's annotated
 * fields, then clears those same fields on unbind. bind and unbind cover the same eleven fields,
 * so a field added to one must also be added to the other.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class SwiftTransferActivity$$ViewBinder<T extends SwiftTransferActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws an exception quoting the field description
   * when the id is absent from the source. castView then converts the found View to the field's
   * declared type and throws the same way if the types do not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.textView_bankName, "field 'textViewBankName'");
    target.textViewBankName = finder.castView(view, R.id.textView_bankName, "field 'textViewBankName'");
    view = finder.findRequiredView(source, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    target.linearLayoutBankName = finder.castView(view, R.id.linearLayout_bankName, "field 'linearLayoutBankName'");
    view = finder.findRequiredView(source, R.id.textView_availableMoney, "field 'textViewAvailableMoney'");
    target.textViewAvailableMoney = finder.castView(view, R.id.textView_availableMoney, "field 'textViewAvailableMoney'");
    view = finder.findRequiredView(source, R.id.editText_payMoney, "field 'editTextPayMoney'");
    target.editTextPayMoney = finder.castView(view, R.id.editText_payMoney, "field 'editTextPayMoney'");
    view = finder.findRequiredView(source, R.id.textView_payWay, "field 'textViewPayWay'");
    target.textViewPayWay = finder.castView(view, R.id.textView_payWay, "field 'textViewPayWay'");
    view = finder.findRequiredView(source, R.id.textView_payFactory, "field 'textViewPayFactory'");
    target.textViewPayFactory = finder.castView(view, R.id.textView_payFactory, "field 'textViewPayFactory'");
    view = finder.findRequiredView(source, R.id.button_surePay, "field 'buttonSurePay'");
    target.buttonSurePay = finder.castView(view, R.id.button_surePay, "field 'buttonSurePay'");
    view = finder.findRequiredView(source, R.id.activity_fund_pay, "field 'activityFundPay'");
    target.activityFundPay = finder.castView(view, R.id.activity_fund_pay, "field 'activityFundPay'");
    // viewStatusBar is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    target.viewStatusBar = view;
  }

  /**
   * Nulling every field drops the activity's references to its views. After this, any access to
   * them throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.titleBack = null;
    target.textViewBankName = null;
    target.linearLayoutBankName = null;
    target.textViewAvailableMoney = null;
    target.editTextPayMoney = null;
    target.textViewPayWay = null;
    target.textViewPayFactory = null;
    target.buttonSurePay = null;
    target.activityFundPay = null;
    target.viewStatusBar = null;
  }
}

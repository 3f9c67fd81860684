/*
 * Binds the fragment's layout views to its annotated fields and clears them again. bind looks up
 * each of the ten ids under source through the finder, casts every view except the status bar to
 * its field type, and writes it into target. unbind sets the same ten fields to null, after which
 * the views can no longer be reached through target.
 */
package cn.evveza.p2p.activity.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;

public class HopeTreasureFragment$$ViewBinder<T extends HopeTreasureFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the field from its description string if the
        // id is absent under source. A layout missing any of these ids therefore stops binding at
        // that step and leaves the later fields unset.
        View view;
        view = finder.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
        // The status bar is kept as a plain View, so it needs no cast.
        target.viewStatusBar = view;
        view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
        // castView checks the found view against the field's declared type, so a layout element of
        // another type fails here rather than when the fragment first uses it.
        target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
        view = finder.findRequiredView(source, R.id.textView_rate_number, "field 'textViewRateNumber'");
        target.textViewRateNumber = finder.castView(view, R.id.textView_rate_number, "field 'textViewRateNumber'");
        view = finder.findRequiredView(source, R.id.textView_fund_name, "field 'textViewFundName'");
        target.textViewFundName = finder.castView(view, R.id.textView_fund_name, "field 'textViewFundName'");
        view = finder.findRequiredView(source, R.id.button_open_account, "field 'buttonOpenAccount'");
        target.buttonOpenAccount = finder.castView(view, R.id.button_open_account, "field 'buttonOpenAccount'");
        view = finder.findRequiredView(source, R.id.button_buy_product, "field 'buttonBuyProduct'");
        target.buttonBuyProduct = finder.castView(view, R.id.button_buy_product, "field 'buttonBuyProduct'");
        view = finder.findRequiredView(source, R.id.button_earn_money, "field 'buttonEarnMoney'");
        target.buttonEarnMoney = finder.castView(view, R.id.button_earn_money, "field 'buttonEarnMoney'");
        view = finder.findRequiredView(source, R.id.linearLayout_bottom, "field 'linearLayout_bottom'");
        target.linearLayout_bottom = finder.castView(view, R.id.linearLayout_bottom, "field 'linearLayout_bottom'");
        view = finder.findRequiredView(source, R.id.pullableScrollView, "field 'pullableScrollView'");
        target.pullableScrollView = finder.castView(view, R.id.pullableScrollView, "field 'pullableScrollView'");
        view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the destroyed view hierarchy be collected; the fragment
        // calls this through ButterKnife.unbind in onDestroyView.
        target.viewStatusBar = null;
        target.titleCenter = null;
        target.textViewRateNumber = null;
        target.textViewFundName = null;
        target.buttonOpenAccount = null;
        target.buttonBuyProduct = null;
        target.buttonEarnMoney = null;
        target.linearLayout_bottom = null;
        target.pullableScrollView = null;
        target.pullToRefreshLayout = null;
    }
}

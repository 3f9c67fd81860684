/*
 * Binds the fifteen views that HopeTreasureIndexPageInfoActivity declares with @Bind, and releases
 * them again. bind looks up each view by its resource id in the given source and casts it to the
 * field's declared type. unbind sets the same fields back to null. bind must run before the
 * activity touches any of these fields, and after unbind every one of them reads as null.
 */
package cn.evveza.p2p.activity.hope_treasure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

import com.xwjr.utilcode.customview.MyLineChartView2;
import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;

public class HopeTreasureIndexPageInfoActivity$$ViewBinder<T extends HopeTreasureIndexPageInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. It holds the raw view only until the cast hands it
        // to its typed field.
        View view;
        // findRequiredView fails with an exception when the id is absent from the inflated layout,
        // and the message includes the quoted field text. castView fails the same way when the
        // view is not of the field's type.
        view = finder.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg'");
        target.titleRightImg = finder.castView(view, R.id.title_right_img, "field 'titleRightImg'");
        view = finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'");
        target.titleRightText = finder.castView(view, R.id.title_right_text, "field 'titleRightText'");
        view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
        target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
        target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
        view = finder.findRequiredView(source, R.id.textView_yesterday_earn, "field 'textViewYesterdayEarn'");
        target.textViewYesterdayEarn = finder.castView(view, R.id.textView_yesterday_earn, "field 'textViewYesterdayEarn'");
        view = finder.findRequiredView(source, R.id.textView_total_money, "field 'textViewTotalMoney'");
        target.textViewTotalMoney = finder.castView(view, R.id.textView_total_money, "field 'textViewTotalMoney'");
        view = finder.findRequiredView(source, R.id.textView_million_earn, "field 'textViewMillionEarn'");
        target.textViewMillionEarn = finder.castView(view, R.id.textView_million_earn, "field 'textViewMillionEarn'");
        view = finder.findRequiredView(source, R.id.textView_total_earn, "field 'textViewTotalEarn'");
        target.textViewTotalEarn = finder.castView(view, R.id.textView_total_earn, "field 'textViewTotalEarn'");
        view = finder.findRequiredView(source, R.id.textView_turn_out, "field 'textViewTurnOut'");
        target.textViewTurnOut = finder.castView(view, R.id.textView_turn_out, "field 'textViewTurnOut'");
        view = finder.findRequiredView(source, R.id.textView_turn_in, "field 'textViewTurnIn'");
        target.textViewTurnIn = finder.castView(view, R.id.textView_turn_in, "field 'textViewTurnIn'");
        view = finder.findRequiredView(source, R.id.imageView_eye, "field 'imageViewEye'");
        target.imageViewEye = finder.castView(view, R.id.imageView_eye, "field 'imageViewEye'");
        view = finder.findRequiredView(source, R.id.pullableScrollView, "field 'pullableScrollView'");
        target.pullableScrollView = finder.castView(view, R.id.pullableScrollView, "field 'pullableScrollView'");
        view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
        // The chart view is bound the same way as the platform widgets. Its id must therefore sit
        // on a MyLineChartView2 in the layout, or the cast fails.
        view = finder.findRequiredView(source, R.id.myLineChartView2, "field 'myLineChartView2'");
        target.myLineChartView2 = finder.castView(view, R.id.myLineChartView2, "field 'myLineChartView2'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields in the same order they were bound, so the activity no longer holds
        // references to the views.
        target.titleRightImg = null;
        target.titleRightText = null;
        target.titleCenter = null;
        target.titleBack = null;
        target.titleRight = null;
        target.textViewYesterdayEarn = null;
        target.textViewTotalMoney = null;
        target.textViewMillionEarn = null;
        target.textViewTotalEarn = null;
        target.textViewTurnOut = null;
        target.textViewTurnIn = null;
        target.imageViewEye = null;
        target.pullableScrollView = null;
        target.pullToRefreshLayout = null;
        target.myLineChartView2 = null;
    }
}

/*
 * Copies each view of ChoiceFragment2's layout into the fragment's matching field and clears those
 * fields again. bind looks up every id in source through the ButterKnife finder, casts the view to
 * the field's type and assigns it. unbind sets the same eighteen fields back to null. The ids and
 * field names here must stay in step with the @Bind declarations in the fragment. The fragment
 * checks listView and pullToRefreshLayout for null to tell that its views are gone, so those two
 * fields must stay in unbind.
 */
package cn.evveza.p2p.activity.main.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;

/**
 * T is bounded by ChoiceFragment2 so the binder can assign the fragment's package-visible view
 * fields directly.
 */
public class ChoiceFragment2$$ViewBinder<T extends ChoiceFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewStatusBar is declared as a plain View, so no cast step is needed here.
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    target.viewStatusBar = view;
    view = finder.findRequiredView(source, R.id.textView_hopePlan, "field 'textViewHopePlan'");
    // castView converts the found View to the field's declared type; a view of the wrong class
    // fails with the same field description.
    target.textViewHopePlan = finder.castView(view, R.id.textView_hopePlan, "field 'textViewHopePlan'");
    view = finder.findRequiredView(source, R.id.relativeLayout_hopePlan, "field 'relativeLayoutHopePlan'");
    target.relativeLayoutHopePlan = finder.castView(view, R.id.relativeLayout_hopePlan, "field 'relativeLayoutHopePlan'");
    view = finder.findRequiredView(source, R.id.textView_choiceProject, "field 'textViewChoiceProject'");
    target.textViewChoiceProject = finder.castView(view, R.id.textView_choiceProject, "field 'textViewChoiceProject'");
    view = finder.findRequiredView(source, R.id.relativeLayout_choiceProject, "field 'relativeLayoutChoiceProject'");
    target.relativeLayoutChoiceProject = finder.castView(view, R.id.relativeLayout_choiceProject, "field 'relativeLayoutChoiceProject'");
    view = finder.findRequiredView(source, R.id.textView_termShort, "field 'textViewTermShort'");
    target.textViewTermShort = finder.castView(view, R.id.textView_termShort, "field 'textViewTermShort'");
    view = finder.findRequiredView(source, R.id.textView_lineShort, "field 'textViewLineShort'");
    target.textViewLineShort = finder.castView(view, R.id.textView_lineShort, "field 'textViewLineShort'");
    view = finder.findRequiredView(source, R.id.relativeLayout_termShort, "field 'relativeLayoutTermShort'");
    target.relativeLayoutTermShort = finder.castView(view, R.id.relativeLayout_termShort, "field 'relativeLayoutTermShort'");
    view = finder.findRequiredView(source, R.id.textView_termMiddle, "field 'textViewTermMiddle'");
    target.textViewTermMiddle = finder.castView(view, R.id.textView_termMiddle, "field 'textViewTermMiddle'");
    view = finder.findRequiredView(source, R.id.textView_lineMiddle, "field 'textViewLineMiddle'");
    target.textViewLineMiddle = finder.castView(view, R.id.textView_lineMiddle, "field 'textViewLineMiddle'");
    view = finder.findRequiredView(source, R.id.relativeLayout_termMiddle, "field 'relativeLayoutTermMiddle'");
    target.relativeLayoutTermMiddle = finder.castView(view, R.id.relativeLayout_termMiddle, "field 'relativeLayoutTermMiddle'");
    view = finder.findRequiredView(source, R.id.textView_termLong, "field 'textViewTermLong'");
    target.textViewTermLong = finder.castView(view, R.id.textView_termLong, "field 'textViewTermLong'");
    view = finder.findRequiredView(source, R.id.textView_lineLong, "field 'textViewLineLong'");
    target.textViewLineLong = finder.castView(view, R.id.textView_lineLong, "field 'textViewLineLong'");
    view = finder.findRequiredView(source, R.id.relativeLayout_termLong, "field 'relativeLayoutTermLong'");
    target.relativeLayoutTermLong = finder.castView(view, R.id.relativeLayout_termLong, "field 'relativeLayoutTermLong'");
    // The list, the pull-to-refresh container, the scroll view and the error layout are the views
    // the fragment's data callbacks touch after network results arrive.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    // The cast target here is PullableScrollView, the type of the fragment's scrollView field.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.relativeLayout_errorConnect, "field 'relativeLayoutErrorConnect'");
    target.relativeLayoutErrorConnect = finder.castView(view, R.id.relativeLayout_errorConnect, "field 'relativeLayoutErrorConnect'");
  }

  @Override
  public void unbind(T target) {
    target.viewStatusBar = null;
    target.textViewHopePlan = null;
    target.relativeLayoutHopePlan = null;
    target.textViewChoiceProject = null;
    target.relativeLayoutChoiceProject = null;
    target.textViewTermShort = null;
    target.textViewLineShort = null;
    target.relativeLayoutTermShort = null;
    target.textViewTermMiddle = null;
    target.textViewLineMiddle = null;
    target.relativeLayoutTermMiddle = null;
    target.textViewTermLong = null;
    target.textViewLineLong = null;
    target.relativeLayoutTermLong = null;
    target.listView = null;
    target.pullToRefreshLayout = null;
    target.scrollView = null;
    target.relativeLayoutErrorConnect = null;
  }
}

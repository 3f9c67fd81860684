/*
 * Binds twelve view fields of a SettingActivity to views looked up by resource id, and later
 * clears them. bind runs each field through findRequiredView and then castView. A missing view or
 * one of the wrong type fails at bind time, with the quoted field name in the message. unbind sets
 * the same fields back to null so the activity no longer holds references to its views.
 */
package cn.evveza.p2p.activity.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

/**
 * Typed on T extending SettingActivity so the same binder also serves subclasses. It writes
 * straight into the target's fields, so those fields cannot be private.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Every lookup is required, so there is no path that leaves a field null: a missing id throws
	 * instead, and later assignments in the method are then skipped.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused as scratch for each lookup; only the cast result is kept in the target.
		View view;
		// The quoted string is only the label used in a failure message, so it should name the
		// field being filled.
		view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
		target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
		view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
		target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
		view = finder.findRequiredView(source, R.id.linearLayout_change_login_password, "field 'linearLayoutChangeLoginPassword'");
		target.linearLayoutChangeLoginPassword = finder.castView(view, R.id.linearLayout_change_login_password, "field 'linearLayoutChangeLoginPassword'");
		view = finder.findRequiredView(source, R.id.linearLayout_change_hope_treasure_password, "field 'linearLayoutChangeHopeTreasurePassword'");
		target.linearLayoutChangeHopeTreasurePassword = finder.castView(view, R.id.linearLayout_change_hope_treasure_password, "field 'linearLayoutChangeHopeTreasurePassword'");
		view = finder.findRequiredView(source, R.id.button_login_out, "field 'buttonLoginOut'");
		target.buttonLoginOut = finder.castView(view, R.id.button_login_out, "field 'buttonLoginOut'");
		view = finder.findRequiredView(source, R.id.imageView_switch, "field 'imageViewSwitch'");
		target.imageViewSwitch = finder.castView(view, R.id.imageView_switch, "field 'imageViewSwitch'");
		view = finder.findRequiredView(source, R.id.textView_cache, "field 'textViewCache'");
		target.textViewCache = finder.castView(view, R.id.textView_cache, "field 'textViewCache'");
		view = finder.findRequiredView(source, R.id.linearLayout_cache, "field 'linearLayoutCache'");
		target.linearLayoutCache = finder.castView(view, R.id.linearLayout_cache, "field 'linearLayoutCache'");
		view = finder.findRequiredView(source, R.id.textView_version, "field 'textViewVersion'");
		target.textViewVersion = finder.castView(view, R.id.textView_version, "field 'textViewVersion'");
		view = finder.findRequiredView(source, R.id.textView_ca, "field 'textViewCa'");
		target.textViewCa = finder.castView(view, R.id.textView_ca, "field 'textViewCa'");
		view = finder.findRequiredView(source, R.id.imageView_switch_ca, "field 'imageViewSwitchCa'");
		target.imageViewSwitchCa = finder.castView(view, R.id.imageView_switch_ca, "field 'imageViewSwitchCa'");
		view = finder.findRequiredView(source, R.id.linearLayout_ca, "field 'linearLayoutCa'");
		target.linearLayoutCa = finder.castView(view, R.id.linearLayout_ca, "field 'linearLayoutCa'");
	}

	/**
	 * Nulls exactly the fields that bind fills. A field added to bind but not here would keep its
	 * view referenced after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.titleCenter = null;
		target.titleBack = null;
		target.linearLayoutChangeLoginPassword = null;
		target.linearLayoutChangeHopeTreasurePassword = null;
		target.buttonLoginOut = null;
		target.imageViewSwitch = null;
		target.textViewCache = null;
		target.linearLayoutCache = null;
		target.textViewVersion = null;
		target.textViewCa = null;
		target.imageViewSwitchCa = null;
		target.linearLayoutCa = null;
	}
}

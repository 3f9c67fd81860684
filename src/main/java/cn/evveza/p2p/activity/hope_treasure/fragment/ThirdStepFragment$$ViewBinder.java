/*
 * Wires the three views a ThirdStepFragment needs to its fields. bind looks up each id in source
 * and casts the view to the field's type, and unbind sets the same three fields back to null.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class ThirdStepFragment$$ViewBinder<T extends cn.evveza.p2p.activity.hope_treasure.fragment.ThirdStepFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the id is not in the layout, so
        // fragment_set_pay_password must contain all three ids.
        view = finder.findRequiredView(source, R.id.editText_payPassword, "field 'editTextPayPassword'");
        target.editTextPayPassword = finder.castView(view, R.id.editText_payPassword, "field 'editTextPayPassword'");
        view = finder.findRequiredView(source, R.id.editText_surePayPassword, "field 'editTextSurePayPassword'");
        target.editTextSurePayPassword = finder.castView(view, R.id.editText_surePayPassword, "field 'editTextSurePayPassword'");
        view = finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure'");
        target.buttonSure = finder.castView(view, R.id.button_sure, "field 'buttonSure'");
    }

    @Override
    public void unbind(T target) {
        target.editTextPayPassword = null;
        target.editTextSurePayPassword = null;
        target.buttonSure = null;
    }
}

/*
 * ButterKnife binder for LoginRegisterActivity. bind looks up the title text and back-button views
 * by id in source and casts them into the target's fields. unbind clears both fields.
 */
package cn.evveza.p2p.activity.login_register_password;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

public class LoginRegisterActivity$$ViewBinder<T extends LoginRegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleCenter = finder.castView(finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'"), R.id.title_center, "field 'titleCenter'");
        target.titleBack = finder.castView(finder.findRequiredView(source, R.id.title_back, "field 'titleBack'"), R.id.title_back, "field 'titleBack'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the target's references to the old view tree.
        target.titleCenter = null;
        target.titleBack = null;
    }
}

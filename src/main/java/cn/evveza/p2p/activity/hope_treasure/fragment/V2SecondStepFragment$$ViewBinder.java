/*
 * ButterKnife view binder for V2SecondStepFragment. bind looks up each view by its resource id in
 * the given source, casts it to the declared field type and stores it on the target fragment.
 * unbind sets the same nineteen fields back to null. The two methods must list the same fields, so
 * a field added to one has to be added to the other.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evveza.p2p.R;

/**
 * The type parameter T lets one binder fill the fragment or any subclass of it. It works because
 * it only assigns the package-visible fields declared on V2SecondStepFragment.
 */
public class V2SecondStepFragment$$ViewBinder<T extends cn.evveza.p2p.activity.hope_treasure.fragment.V2SecondStepFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated layout root passed to ButterKnife.bind. Each findRequiredView call
   * throws if the id is absent, and its quoted description names the field in that error. A layout
   * missing any of these ids therefore fails at the first missing one rather than leaving a null
   * field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local view is reused for every lookup. Each result is consumed by the following
    // castView before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.editText_cardDeadline, "field 'editTextCardDeadline'");
    // castView converts the found view to the field's declared type. If the layout uses an
    // incompatible widget class for this id, binding fails with an error naming the field.
    target.editTextCardDeadline = finder.castView(view, R.id.editText_cardDeadline, "field 'editTextCardDeadline'");
    view = finder.findRequiredView(source, R.id.checkbox_deadline, "field 'checkboxDeadline'");
    target.checkboxDeadline = finder.castView(view, R.id.checkbox_deadline, "field 'checkboxDeadline'");
    view = finder.findRequiredView(source, R.id.relativeLayout_cardDeadline, "field 'relativeLayoutCardDeadline'");
    target.relativeLayoutCardDeadline = finder.castView(view, R.id.relativeLayout_cardDeadline, "field 'relativeLayoutCardDeadline'");
    view = finder.findRequiredView(source, R.id.editText_sex, "field 'editTextSex'");
    target.editTextSex = finder.castView(view, R.id.editText_sex, "field 'editTextSex'");
    view = finder.findRequiredView(source, R.id.textView_termLong, "field 'textViewTermLong'");
    target.textViewTermLong = finder.castView(view, R.id.textView_termLong, "field 'textViewTermLong'");
    view = finder.findRequiredView(source, R.id.editText_profession, "field 'editTextProfession'");
    target.editTextProfession = finder.castView(view, R.id.editText_profession, "field 'editTextProfession'");
    view = finder.findRequiredView(source, R.id.relativeLayout_profession, "field 'relativeLayoutProfession'");
    target.relativeLayoutProfession = finder.castView(view, R.id.relativeLayout_profession, "field 'relativeLayoutProfession'");
    view = finder.findRequiredView(source, R.id.editText_birthday, "field 'editTextBirthday'");
    target.editTextBirthday = finder.castView(view, R.id.editText_birthday, "field 'editTextBirthday'");
    view = finder.findRequiredView(source, R.id.editText_province, "field 'editTextProvince'");
    target.editTextProvince = finder.castView(view, R.id.editText_province, "field 'editTextProvince'");
    view = finder.findRequiredView(source, R.id.relativeLayout_province, "field 'relativeLayoutProvince'");
    target.relativeLayoutProvince = finder.castView(view, R.id.relativeLayout_province, "field 'relativeLayoutProvince'");
    view = finder.findRequiredView(source, R.id.editText_city, "field 'editTextCity'");
    target.editTextCity = finder.castView(view, R.id.editText_city, "field 'editTextCity'");
    view = finder.findRequiredView(source, R.id.relativeLayout_city, "field 'relativeLayoutCity'");
    target.relativeLayoutCity = finder.castView(view, R.id.relativeLayout_city, "field 'relativeLayoutCity'");
    view = finder.findRequiredView(source, R.id.editText_recommend, "field 'editTextRecommend'");
    target.editTextRecommend = finder.castView(view, R.id.editText_recommend, "field 'editTextRecommend'");
    view = finder.findRequiredView(source, R.id.editText_identity, "field 'editTextIdentity'");
    target.editTextIdentity = finder.castView(view, R.id.editText_identity, "field 'editTextIdentity'");
    view = finder.findRequiredView(source, R.id.relativeLayout_identity, "field 'relativeLayoutIdentity'");
    target.relativeLayoutIdentity = finder.castView(view, R.id.relativeLayout_identity, "field 'relativeLayoutIdentity'");
    view = finder.findRequiredView(source, R.id.checkbox_statement, "field 'checkboxStatement'");
    target.checkboxStatement = finder.castView(view, R.id.checkbox_statement, "field 'checkboxStatement'");
    view = finder.findRequiredView(source, R.id.editText_password, "field 'editTextPassword'");
    target.editTextPassword = finder.castView(view, R.id.editText_password, "field 'editTextPassword'");
    view = finder.findRequiredView(source, R.id.editText_rePassword, "field 'editTextRePassword'");
    target.editTextRePassword = finder.castView(view, R.id.editText_rePassword, "field 'editTextRePassword'");
    view = finder.findRequiredView(source, R.id.button_nextStep, "field 'buttonNextStep'");
    // buttonNextStep is declared as a TextView, so a Button or any other TextView subclass in the
    // layout satisfies this cast.
    target.buttonNextStep = finder.castView(view, R.id.button_nextStep, "field 'buttonNextStep'");
  }

  /**
   * Drops every view reference once the view hierarchy is gone. The fragment reaches this through
   * ButterKnife.unbind in onDestroyView, and any read of these fields after that sees null.
   */
  @Override public void unbind(T target) {
    target.editTextCardDeadline = null;
    target.checkboxDeadline = null;
    target.relativeLayoutCardDeadline = null;
    target.editTextSex = null;
    target.textViewTermLong = null;
    target.editTextProfession = null;
    target.relativeLayoutProfession = null;
    target.editTextBirthday = null;
    target.editTextProvince = null;
    target.relativeLayoutProvince = null;
    target.editTextCity = null;
    target.relativeLayoutCity = null;
    target.editTextRecommend = null;
    target.editTextIdentity = null;
    target.relativeLayoutIdentity = null;
    target.checkboxStatement = null;
    target.editTextPassword = null;
    target.editTextRePassword = null;
    target.buttonNextStep = null;
  }
}

/*
 * Stores the required R.id.list view in RegistrationActivity's list field after the parent binder
 * has run. unbind clears it after the parent's fields.
 */
package com.example.k.convenience.activity;

import android.view.View;

import com.example.k.convenience.R;

public class RegistrationActivity$$ViewBinder<T extends com.example.k.convenience.activity.RegistrationActivity> extends com.example.k.convenience.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.list = null;
  }
}

/*
 * Binds one hospital row. bind finds the logo, name and desc views inside the row and stores them
 * in the holder, then makes the row's item view call onItemClick through a debouncing click
 * listener. There is no parent binder here, unlike the activity binders. unbind clears only the
 * three fields, so the click listener stays on the row.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class RegistrationActivity$HospitalHolder$$ViewBinder<T extends com.example.k.convenience.activity.RegistrationActivity.HospitalHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    // The item view is looked up only to attach the click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.item, "method 'onItemClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.desc = null;
  }
}

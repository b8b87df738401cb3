/*
 * Connects RegistrationBookActivity's form. After the parent binder runs, bind stores the name,
 * phone and card inputs and the re_time label, whose field is named mTime. It wires the confirm
 * button to onConfirmClick through a debouncing listener, so a fast double tap calls it once.
 * unbind clears the four fields after the parent's. The confirm view is never kept in a field, so
 * unbind has nothing of it to clear.
 */
package com.example.k.convenience.activity;

import android.view.View;

import com.example.k.convenience.R;

public class RegistrationBookActivity$$ViewBinder<T extends com.example.k.convenience.activity.RegistrationBookActivity> extends com.example.k.convenience.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.card, "field 'card'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
    view = finder.findRequiredView(source, R.id.re_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.re_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.name = null;
    target.phone = null;
    target.card = null;
    target.mTime = null;
  }
}

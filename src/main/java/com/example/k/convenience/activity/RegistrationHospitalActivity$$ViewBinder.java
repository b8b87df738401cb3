/*
 * Generated Butter Knife binder for the hospital page. After the base binder runs, it stores the
 * name, desc, tel and address text views in the activity. It also attaches debounced click
 * listeners: tel calls onTel and the book view calls onBook.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

// Generated code from Butter Knife. Do not modify!
public class RegistrationHospitalActivity$$ViewBinder<T extends com.example.k.convenience.activity.RegistrationHospitalActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    // The tel view is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.tel, "field 'tel' and method 'onTel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTel();
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // book is looked up only for its click; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.book, "method 'onBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBook();
      }
    });
  }

  /**
   * Only the four fields are cleared, and the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.name = null;
    target.desc = null;
    target.tel = null;
    target.address = null;
  }
}

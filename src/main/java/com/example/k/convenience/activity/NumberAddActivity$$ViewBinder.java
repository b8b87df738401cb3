/*
 * Binds NumberAddActivity's number and description fields and routes save-button clicks to
 * onSaveClick, after the parent binder's own bindings. unbind nulls both fields so the activity
 * releases them.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class NumberAddActivity$$ViewBinder<T extends NumberAddActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout missing one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onSaveClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNumber = null;
    target.mDesc = null;
  }
}

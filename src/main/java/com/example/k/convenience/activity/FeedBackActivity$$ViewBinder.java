/*
 * Binds FeedBackActivity's content input to mContent after the base binder runs, and sends
 * debounced taps on the save view to onSaveClick. The save view is only looked up to attach its
 * listener, so unbind clears mContent alone.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");

    view = finder.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mContent = null;
  }
}

/*
 * Binds a child row's text view into the holder's child field and sends clicks on it to
 * onChildClick through ButterKnife's debouncing listener, which ignores rapid repeat taps. Unbind
 * clears only the field and leaves the listener attached.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class BusCityListActivity$BusCityChildItemHolder$$ViewBinder<T extends BusCityListActivity.BusCityChildItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'child' and method 'onChildClick'");
    target.child = finder.castView(view, R.id.child, "field 'child'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChildClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.child = null;
  }
}

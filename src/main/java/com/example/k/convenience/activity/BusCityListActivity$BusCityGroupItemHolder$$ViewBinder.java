/*
 * Binds a header row's text view into the holder's group field and sends clicks on it to
 * onGroupClick through ButterKnife's debouncing listener, which ignores rapid repeat taps. Unbind
 * clears only the field and leaves the listener attached.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class BusCityListActivity$BusCityGroupItemHolder$$ViewBinder<T extends BusCityListActivity.BusCityGroupItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group, "field 'group' and method 'onGroupClick'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGroupClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.group = null;
  }
}

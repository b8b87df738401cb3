/*
 * Binds one station row by finding the required child view and storing it as the holder's TextView
 * field. Clicks on that view go through a debouncing listener to onChildClick, so rapid repeated
 * taps collapse into one call. unbind only clears the field.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class BusStationActivity$BusStationItemHolder$$ViewBinder<T extends BusStationActivity.BusStationItemHolder> implements ButterKnife.ViewBinder<T> {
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

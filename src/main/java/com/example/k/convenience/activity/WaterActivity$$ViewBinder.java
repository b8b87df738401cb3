/*
 * Connects WaterActivity's views and handlers to its layout: bind first runs the parent binder,
 * then looks up each required view by id, stores it in the matching activity field, and attaches
 * listeners that forward clicks and text changes to the activity's methods. unbind clears the same
 * three fields after the parent's unbind, so it only makes sense after a bind on the same target.
 */
package com.example.k.convenience.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class WaterActivity$$ViewBinder<T extends WaterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The number view gets a click listener and a text watcher, so the TextView cast below depends
    // on this view being a TextView subclass.
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber', method 'onNumberClick', and method 'onNumberTextChanged'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNumberClick();
        }
      });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the activity; the other two watcher callbacks do nothing.
        target.onNumberTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    // The query button is wired to onQueryClick but never stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.query, "method 'onQueryClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onQueryClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNumber = null;
    target.mLogo = null;
    target.mList = null;
  }
}

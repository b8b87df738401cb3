/*
 * Binds one list row for WaterActivity.WaterHolder: bind looks up four text views by id inside the
 * row passed as source and stores them in the holder, then routes clicks on the pay button to
 * onAddToCarClick. There is no parent binder to call first. unbind nulls the four view fields but
 * leaves the button's click listener in place.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class WaterActivity$WaterHolder$$ViewBinder<T extends WaterActivity.WaterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    // The pay button's id and handler name differ; if a row layout lacks go_to_pay,
    // findRequiredView throws while binding that row.
    view = finder.findRequiredView(source, R.id.go_to_pay, "method 'onAddToCarClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddToCarClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mNumber = null;
    target.mName = null;
    target.mDate = null;
    target.mMoney = null;
  }
}

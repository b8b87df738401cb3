/*
 * Attaches a registration row holder to its item view: bind looks up five required views by id,
 * casts each into the matching holder field, and wires the delete view to onDeleteClick. Unbind
 * nulls all five fields.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class RegistrationBookListActivity$RegistrationBookItemHolder$$ViewBinder<T extends RegistrationBookListActivity.RegistrationBookItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
    // The datetime id feeds the field named ordertime, so the id and the field name differ here.
    view = finder.findRequiredView(source, R.id.datetime, "field 'ordertime'");
    target.ordertime = finder.castView(view, R.id.datetime, "field 'ordertime'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled, which limits duplicate cancel requests from one row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  /**
   * Only the field references are dropped; the click listener set in bind stays on the delete
   * view.
   */
  @Override public void unbind(T target) {
    target.swipe = null;
    target.name = null;
    target.orderId = null;
    target.ordertime = null;
    target.delete = null;
  }
}

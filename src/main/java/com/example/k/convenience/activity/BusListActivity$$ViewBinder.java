/*
 * Binds BusListActivity's date label and bus list from the layout, after the base activity's
 * binder has bound its own fields, and wires the before and after buttons to the activity's
 * day-step handlers. bind must run before the activity touches date or list. unbind clears only
 * those two fields.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class BusListActivity$$ViewBinder<T extends BusListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // The before and after buttons get no field; only their click listeners hold them, and
    // DebouncingOnClickListener filters rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.before, "method 'onBeforeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeforeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.after, "method 'onAfterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfterClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.date = null;
    target.list = null;
  }
}

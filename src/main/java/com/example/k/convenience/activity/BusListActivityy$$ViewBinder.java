/*
 * Binds BusListActivityy's date label, pull-to-refresh layout and bus list after the base
 * activity's binder has bound its own fields. It wires clicks on date, before and after to the
 * activity's date picker and day-step handlers. The date view is both a field and a click source,
 * so one lookup fills the field and takes the listener. unbind clears the three fields it set;
 * before and after are held only by their listeners.
 */
package com.example.k.convenience.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class BusListActivityy$$ViewBinder<T extends BusListActivityy> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date' and method 'onDateClick'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    // The refresh layout must be bound before initViews, which sets its colors and refresh
    // listener.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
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
    target.refresh = null;
    target.list = null;
  }
}

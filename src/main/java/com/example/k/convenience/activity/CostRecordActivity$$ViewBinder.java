/*
 * Binds CostRecordActivity's views after the base binder has bound the inherited ones. It stores
 * the logo and list views in the activity's fields. It wires taps on the logo to onLogoClick and
 * taps on the chart view to onChartClick. unbind clears only the two fields and leaves the
 * listeners on their views.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class CostRecordActivity$$ViewBinder<T extends CostRecordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description if the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo' and method 'onLogoClick'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClick();
      }
    });

    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    // The chart button is the way into ChartActivity.
    view = finder.findRequiredView(source, R.id.chart, "method 'onChartClick'");
    // The chart view is only looked up to attach this listener, so no field holds it.
    view.setOnClickListener(new ChartClickListener(target));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mLogo = null;
    target.mList = null;
  }
}

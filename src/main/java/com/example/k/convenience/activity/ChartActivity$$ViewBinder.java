/*
 * Binds ChartActivity's views once the base activity binding has run, storing the bar chart and
 * logo image on the activity. Logo clicks go through a debouncing listener to onLogoClick, so
 * rapid repeated taps collapse into one call, and through it a single new query. unbind clears
 * both fields after the base unbind.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;
import com.github.mikephil.charting.charts.BarChart;

public class ChartActivity$$ViewBinder<T extends ChartActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    // The one logo view serves both as a stored field and as the click target.
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo' and method 'onLogoClick'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogoClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // The base unbind runs first, and only then are this activity's two view fields cleared.
    super.unbind(target);
    target.mChart = null;
    target.mLogo = null;
  }
}

/*
 * Forwards a tap to the stored CostRecordActivity's onChartClick; as a DebouncingOnClickListener
 * it ignores rapid repeated taps.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class ChartClickListener extends DebouncingOnClickListener {
  final  CostRecordActivity activity;
  ChartClickListener(CostRecordActivity activity){
  this.activity = activity;
 }
  @Override
  public void doClick(View p0) {
    activity.onChartClick();
  }

 }

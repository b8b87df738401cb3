package com.example.k.convenience.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that calls goToPay on the target activity. Repeated rapid clicks are debounced.
 */
class BusDetailActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final BusDetailActivity$$ViewBinder this$0;
  final BusDetailActivity val$target;

  BusDetailActivity$$ViewBinder$4(BusDetailActivity$$ViewBinder binder, BusDetailActivity activity)
  {
    this.this$0 = binder;
    this.val$target = activity;
  }

  public void doClick(View view)
  {
    this.val$target.goToPay();
  }
}

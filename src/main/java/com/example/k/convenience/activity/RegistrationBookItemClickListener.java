package com.example.k.convenience.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on a booking row to the holder's onChildItemClick. Repeat taps
 * landing before the next frame are dropped.
 */
class RegistrationBookItemClickListener extends DebouncingOnClickListener {
  final RegistrationBookListActivity$RegistrationBookItemHolder$$ViewBinder outer;
  final RegistrationBookListActivity.RegistrationBookItemHolder target;

  RegistrationBookItemClickListener(RegistrationBookListActivity$RegistrationBookItemHolder$$ViewBinder outer,
      RegistrationBookListActivity.RegistrationBookItemHolder holder) {
    this.outer = outer;
    this.target = holder;
  }

  @Override public void doClick(View p0) {
    target.onChildItemClick();
  }
}

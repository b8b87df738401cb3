/*
 * Attaches click listeners to the party_public and advertise views that call onPartyClick and
 * onAdvertiseClick on the target, after the parent binder's own bindings. The activity has no
 * bound fields, so unbind only delegates to the parent.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class OrganizePartyActivity$$ViewBinder<T extends OrganizePartyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Both views are required; a missing id makes bind fail.
    view = finder.findRequiredView(source, R.id.party_public, "method 'onPartyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPartyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.advertise, "method 'onAdvertiseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onAdvertiseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}

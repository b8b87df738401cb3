/*
 * Wires the three entry views of PublicGoveActivity to its click methods after the parent binder
 * has run. Each listener forwards to the matching target method. unbind only delegates to the
 * parent, because no fields were stored here.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class PublicGoveActivity$$ViewBinder<T extends PublicGoveActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.community, "method 'onCommunityClick'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommunityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.latest_news, "method 'onNewsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNewsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.financial, "method 'onFinancialClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFinancialClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}

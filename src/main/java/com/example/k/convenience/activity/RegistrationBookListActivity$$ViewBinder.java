/*
 * Binds the registration list screen's list view: after the base binder runs, it finds the
 * required R.id.list view in the source and casts it into target.list, and unbind clears the base
 * bindings before nulling list.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class RegistrationBookListActivity$$ViewBinder<T extends RegistrationBookListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.list = null;
  }
}

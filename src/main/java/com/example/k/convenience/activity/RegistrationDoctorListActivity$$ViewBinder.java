/*
 * Generated Butter Knife binder for the doctor list screen. After the base binder runs, it finds
 * the required list view by id and stores it in the activity's list field. unbind clears that
 * field again after the base unbind.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

// Generated code from Butter Knife. Do not modify!
public class RegistrationDoctorListActivity$$ViewBinder<T extends com.example.k.convenience.activity.RegistrationDoctorListActivity> extends BaseActivity$$ViewBinder<T> {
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

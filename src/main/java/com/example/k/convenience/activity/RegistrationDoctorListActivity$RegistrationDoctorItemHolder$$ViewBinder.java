/*
 * Generated Butter Knife binder for one doctor row. bind finds the head image and the name and
 * desc text views inside the row view and stores them in the holder. It then wires a debounced
 * click on the item view to the holder's onItemClick.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

// Generated code from Butter Knife. Do not modify!
public class RegistrationDoctorListActivity$RegistrationDoctorItemHolder$$ViewBinder<T extends com.example.k.convenience.activity.RegistrationDoctorListActivity.RegistrationDoctorItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.item, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onItemClick();
      }
    });
  }

  /**
   * Only the three view fields are cleared. The click listener stays on the row view, and its
   * anonymous class still holds the target.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.desc = null;
  }
}

/*
 * Generated Butter Knife binder for the patient form. After the base binder runs, it stores the
 * name, sex, phone, address, date, type and card views in the activity. It routes debounced clicks
 * on sex, date, type and save to onSexClick, onDateClick, onTypeClick and onSaveClick.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

// Generated code from Butter Knife. Do not modify!
public class RegistrationInfoAddActivity$$ViewBinder<T extends com.example.k.convenience.activity.RegistrationInfoAddActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // sex, date and type are text views that open choosers when tapped, so each is bound both as a
    // field and as a click target.
    view = finder.findRequiredView(source, R.id.sex, "field 'sex' and method 'onSexClick'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    // DebouncingOnClickListener drops repeat taps that arrive before the first one is handled, so
    // a quick double tap opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSexClick();
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.date, "field 'date' and method 'onDateClick'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'type' and method 'onTypeClick'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.card, "field 'card'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
    // save has only a click handler; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSaveClick();
      }
    });
  }

  /**
   * Clears the seven view fields after the base unbind, while the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.name = null;
    target.sex = null;
    target.phone = null;
    target.address = null;
    target.date = null;
    target.type = null;
    target.card = null;
  }
}

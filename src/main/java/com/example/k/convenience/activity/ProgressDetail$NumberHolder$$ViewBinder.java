/*
 * Binds the six text views of one progress list row to a NumberHolder and clears them on unbind.
 * Unlike the activity binder, it implements ButterKnife.ViewBinder directly and has no parent
 * binder to call first.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class ProgressDetail$NumberHolder$$ViewBinder<T extends ProgressDetail.NumberHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup is required, so a row layout missing any of these ids fails at bind time with
    // the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.link_name, "field 'linkName'");
    target.linkName = finder.castView(view, R.id.link_name, "field 'linkName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.deal_name, "field 'dealName'");
    target.dealName = finder.castView(view, R.id.deal_name, "field 'dealName'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.disposal_process, "field 'disposalProcess'");
    target.disposalProcess = finder.castView(view, R.id.disposal_process, "field 'disposalProcess'");
    view = finder.findRequiredView(source, R.id.deal_result, "field 'dealResult'");
    target.dealResult = finder.castView(view, R.id.deal_result, "field 'dealResult'");
  }

  @Override public void unbind(T target) {
    // Only the view fields are cleared; the holder's progress field keeps whatever step it last
    // showed.
    target.linkName = null;
    target.startTime = null;
    target.dealName = null;
    target.endTime = null;
    target.disposalProcess = null;
    target.dealResult = null;
  }
}

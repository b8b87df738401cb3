/*
 * Fills an OrderRecordInfoHolder from its child row: the number, its label, the date and the
 * amount text views. Each is found by id in the source view, and findRequiredView fails with the
 * quoted field name if the id is missing. unbind nulls all four fields, and a later bind sets them
 * again.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class CostRecordActivity$OrderRecordInfoHolder$$ViewBinder<T extends CostRecordActivity.OrderRecordInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");

    view = finder.findRequiredView(source, R.id.number_text, "field 'number_text'");
    target.number_text = finder.castView(view, R.id.number_text, "field 'number_text'");

    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");

    view = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.amount, "field 'mAmount'");
  }

  @Override
  public void unbind(T target) {
    target.mNumber = null;
    target.number_text = null;
    target.mDate = null;
    target.mAmount = null;
  }
}

/*
 * Fills an OrderRecordHolder from its group row. Each of the order text, amounts text and action
 * image is looked up by id in the source view and cast to its field's type. unbind nulls the same
 * three fields, so the holder stops referring to those views.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class CostRecordActivity$OrderRecordHolder$$ViewBinder<T extends CostRecordActivity.OrderRecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order, "field 'mOrder'");
    target.mOrder = finder.castView(view, R.id.order, "field 'mOrder'");

    view = finder.findRequiredView(source, R.id.amounts, "field 'mAmounts'");
    target.mAmounts = finder.castView(view, R.id.amounts, "field 'mAmounts'");

    view = finder.findRequiredView(source, R.id.action, "field 'mAction'");
    target.mAction = finder.castView(view, R.id.action, "field 'mAction'");
  }

  @Override
  public void unbind(T target) {
    target.mOrder = null;
    target.mAmounts = null;
    target.mAction = null;
  }
}

/*
 * Binds the five views of one bus row to a BusListActivityy.BusItemHolder and hooks the book view
 * to the holder's onBookClick. No ticket-count view is bound, so a row layout only needs these
 * five ids. findRequiredView fails with the quoted description when any is missing, and unbind
 * nulls the same five fields.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class BusListActivityy$BusItemHolder$$ViewBinder<T extends BusListActivityy.BusItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.start, "field 'start'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    view = finder.findRequiredView(source, R.id.end, "field 'end'");
    target.end = finder.castView(view, R.id.end, "field 'end'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // The book view is both a field and a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.book, "field 'book' and method 'onBookClick'");
    target.book = finder.castView(view, R.id.book, "field 'book'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.time = null;
    target.start = null;
    target.end = null;
    target.price = null;
    target.book = null;
  }
}

/*
 * Adds the bus query form's views on top of the base binding. `super.bind` first sets the optional
 * toolbar, title and back view; then start, end, date and next are looked up as required views.
 * Each gets a debounced click forwarding to its handler in `BusActivity`. The description strings
 * name both field and method, so a layout missing one of these ids fails binding with a message
 * identifying what was expected. `unbind` clears the base fields first and then the four form
 * views.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

/**
 * 订票
 *
 */
public class BusActivity$$ViewBinder<T extends BusActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binding must run first so toolbar and back handling exist on this screen too.
        super.bind(finder, target, source);

        View view;
        // A required lookup fails instead of returning null, so `start`, `end`, `date` and `next`
        // are never null after a successful bind.
        view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'onStartClick'");
        target.start = finder.castView(view, R.id.start, "field 'start'");
        // Debouncing drops rapid repeat taps, so a double tap does not open a picker or launch the
        // list screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onStartClick();
            }
        });
        view = finder.findRequiredView(source, R.id.end, "field 'end' and method 'onEndClick'");
        target.end = finder.castView(view, R.id.end, "field 'end'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onEndClick();
            }
        });
        view = finder.findRequiredView(source, R.id.date, "field 'date' and method 'onDateClick'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDateClick();
            }
        });
        view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
        target.next = finder.castView(view, R.id.next, "field 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNextClick();
            }
        });
    }

    /**
     * Clears the inherited toolbar and title through super, then the four fields this subclass
     * added.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.start = null;
        target.end = null;
        target.date = null;
        target.next = null;
    }
}

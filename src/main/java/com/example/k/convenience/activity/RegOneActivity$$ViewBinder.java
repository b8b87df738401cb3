/*
 * Connects RegOneActivity to its layout. The phone field is stored in mPhone and reports every
 * text change to onPhoneTextChanged, and the next button calls onNextClick. bind runs
 * BaseActivity's binding first. unbind clears mPhone after BaseActivity's clearing, so the
 * activity holds no reference to the field once unbound.
 */
package com.example.k.convenience.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.example.k.convenience.R;

public class RegOneActivity$$ViewBinder<T extends com.example.k.convenience.activity.RegOneActivity> extends com.example.k.convenience.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the layout has no phone view, and the description string
        // names the field and method that needed it in that error.
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onPhoneTextChanged'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only onTextChanged forwards to the activity; the other two callbacks are left empty.
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onPhoneTextChanged();
            }

            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void afterTextChanged(Editable editable) {
            }
        });
        // The next button is only a click target, no field holds it.
        view = finder.findRequiredView(source, R.id.next, "method 'onNextClick'");
        // The debouncing listener lets one click through and ignores others that arrive before it
        // re-enables itself on the main thread, so a fast double tap calls onNextClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mPhone = null;
    }
}

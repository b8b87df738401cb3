/*
 * Connects RegTwoActivity's views to its fields and handlers. bind first calls the parent binder
 * so BaseActivity's own fields are filled. It then looks up each required view by id in source,
 * stores it in the matching field, and attaches listeners that forward text changes and clicks to
 * the activity's methods. unbind clears the parent's fields, then these seven. Each lookup passes
 * a description naming the field and method, which findRequiredView uses when it reports a missing
 * view.
 */
package com.example.k.convenience.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.example.k.convenience.R;

public class RegTwoActivity$$ViewBinder<T extends com.example.k.convenience.activity.RegTwoActivity> extends com.example.k.convenience.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Only onTextChanged forwards to the target; beforeTextChanged and afterTextChanged are
        // empty. The handler runs on every edit, including text set in code.
        view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onNameTextChanged'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onNameTextChanged();
            }

            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void afterTextChanged(Editable editable) {
            }
        });
        view = finder.findRequiredView(source, R.id.idcard, "field 'mIdcard' and method 'onIdcardTextChanged'");
        target.mIdcard = finder.castView(view, R.id.idcard, "field 'mIdcard'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onIdcardTextChanged();
            }

            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void afterTextChanged(Editable editable) {
            }
        });
        // The address view is stored as a field only. No text-change handler is attached, unlike
        // the name, ID card and password fields.
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.password, "field 'mPassword' and method 'onPasswordTextChanged'");
        target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onPasswordTextChanged();
            }

            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void afterTextChanged(Editable editable) {
            }
        });
        view = finder.findRequiredView(source, R.id.password2, "field 'mPassword2' and method 'onPassword2TextChanged'");
        target.mPassword2 = finder.castView(view, R.id.password2, "field 'mPassword2'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onPassword2TextChanged();
            }

            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void afterTextChanged(Editable editable) {
            }
        });
        view = finder.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onCompleteClick'");
        target.mComplete = finder.castView(view, R.id.complete, "field 'mComplete'");
        // DebouncingOnClickListener lets only one of several clicks arriving together through. A
        // quick double tap on complete therefore calls onCompleteClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onCompleteClick();
            }
        });
        view = finder.findRequiredView(source, R.id.town, "field 'mTown' and method 'onTownClick'");
        target.mTown = finder.castView(view, R.id.town, "field 'mTown'");
        // The town row uses the same debouncing, so a double tap opens the town list once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onTownClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from holding its views after unbinding. The
        // listeners attached in bind stay on the views.
        super.unbind(target);

        target.mName = null;
        target.mIdcard = null;
        target.mAddress = null;
        target.mPassword = null;
        target.mPassword2 = null;
        target.mComplete = null;
        target.mTown = null;
    }
}

/*
 * Wires the user info screen. It binds four TextViews and the address EditText, clears the address
 * error on every text change through onAddressTextChanged, and routes save clicks to onSaveClick.
 * The base binder runs first in both bind and unbind.
 */
package com.example.k.convenience.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class UserInfoActicity$$ViewBinder<T extends UserInfoActicity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.idcard, "field 'mIdcard'");
        target.mIdcard = finder.castView(view, R.id.idcard, "field 'mIdcard'");
        view = finder.findRequiredView(source, R.id.cunzen, "field 'mCunzen'");
        target.mCunzen = finder.castView(view, R.id.cunzen, "field 'mCunzen'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        // One lookup serves both the mAddress field and the text-changed method, so the view is
        // fetched once and reused.
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress' and method 'onAddressTextChanged'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onAddressTextChanged();
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        });
        // Save has no field, only a debounced click listener, so fast double taps send one update.
        view = finder.findRequiredView(source, R.id.save, "method 'onSaveClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The TextWatcher and save listener are not removed here; only the five fields are nulled.
        super.unbind(target);

        target.mName = null;
        target.mIdcard = null;
        target.mCunzen = null;
        target.mPhone = null;
        target.mAddress = null;
    }
}

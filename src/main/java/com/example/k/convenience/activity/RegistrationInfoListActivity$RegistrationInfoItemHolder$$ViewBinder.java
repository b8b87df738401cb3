/*
 * Wires one registration info row to its holder. It fills the swipe layout and four text fields,
 * and sends clicks on R.id.item and R.id.delete to onItemClick and onDeleteClick. No base binder
 * is called, since the holder has none. Every id is required, so a row layout lacking one fails at
 * bind time.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;
import com.example.k.convenience.view.BGASwipeItemLayout;

public class RegistrationInfoListActivity$RegistrationInfoItemHolder$$ViewBinder<T extends RegistrationInfoListActivity.RegistrationInfoItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = finder.castView(view, R.id.type, "field 'type'");
        view = finder.findRequiredView(source, R.id.card, "field 'card'");
        target.card = finder.castView(view, R.id.card, "field 'card'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        // The item and delete ids only get click listeners and no field, so nothing for them is
        // cleared in unbind.
        view = finder.findRequiredView(source, R.id.item, "method 'onItemClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start two screens
        // or two deletes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick();
            }
        });
        view = finder.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only the five view fields are nulled here. The listeners set in bind stay on their
        // views, and they still reach target through the captured final reference.
        target.swipe = null;
        target.name = null;
        target.type = null;
        target.card = null;
        target.phone = null;
    }
}

/*
 * Stores the layout's list view in TownListActivity.list after BaseActivity's binding and sets it
 * back to null on unbind; bind throws if the layout has no view with that id.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class TownListActivity$$ViewBinder<T extends com.example.k.convenience.activity.TownListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.list = null;
    }
}

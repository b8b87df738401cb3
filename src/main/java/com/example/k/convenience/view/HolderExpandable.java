package com.example.k.convenience.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * A group or child row of a HolderExpandableListAdapter, bound to its view with ButterKnife.
 */
public abstract class HolderExpandable<T> {

    public HolderExpandable(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * @param isExpandedOrIsLastChild for a group whether it is expanded, for a child whether it
     *                                is its group's last one
     */
    public abstract void onBind(T item, boolean isExpandedOrIsLastChild);
}

package com.example.k.convenience.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * One row of a HolderListAdapter, bound to its view with ButterKnife.
 */
public abstract class Holder<T> {

    public Holder(View view) {
        ButterKnife.bind(this, view);
    }

    public abstract void onBind(T item);
}

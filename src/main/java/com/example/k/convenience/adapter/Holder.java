package com.example.k.convenience.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * One list row: inflates its layout, keeps itself as the view's tag and binds its fields with
 * ButterKnife. onBind keeps the row's model and position.
 */
public class Holder<T> {
    protected T model;
    private int position;
    private final View view;
    /**
     * The adapter's view type of this row, set by HolderListAdapter when it creates the holder.
     */
    int viewType;

    public Holder(Context context, int layout) {
        view = View.inflate(context, layout, null);
        view.setTag(this);
        ButterKnife.bind(this, view);
    }

    public T getModel() {
        return model;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public Holder onBind(T model, int position) {
        this.model = model;
        this.position = position;
        return this;
    }
}

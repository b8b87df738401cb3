/*
 * Binds each item of an ArrayAdapter through a holder. A fresh row is inflated, and given a
 * holder, by the HolderBuilder for the item's view type. Every call, whether the view is fresh or
 * recycled, rebinds that holder with the item at the position.
 */
package com.example.k.convenience.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * An ArrayAdapter whose rows come from a HolderBuilder; each row view keeps its holder as tag.
 */
public class HolderListAdapter<T> extends ArrayAdapter<T> {
    private final HolderBuilder builder;

    public HolderListAdapter(Context context, HolderBuilder builder) {
        // getView below builds its rows through the builder, so it does not use the layout
        // resource 0 given here.
        super(context, 0);
        this.builder = builder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            int viewType = getItemViewType(position);
            view = builder.inflateView(getContext(), viewType);
            view.setTag(builder.createHolder(view, viewType));
        }
        ((Holder<T>) view.getTag()).onBind(getItem(position));
        return view;
    }
}

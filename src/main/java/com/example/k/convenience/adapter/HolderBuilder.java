package com.example.k.convenience.adapter;

/**
 * Creates the holders of a HolderListAdapter. One view type by default, none of them pinned.
 */
public abstract class HolderBuilder<T> {

    public abstract Holder<T> createHolder(int position, T item);

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position, T item) {
        return 0;
    }

    public boolean isItemViewTypePinned(int viewType) {
        return false;
    }
}

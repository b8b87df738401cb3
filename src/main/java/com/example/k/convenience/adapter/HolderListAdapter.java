/*
 * Backs a list with a HolderBuilder, which picks view types, decides which types are pinned
 * section headers and builds one Holder per row. refresh replaces both the full and the shown
 * list. getView reuses a recycled row's Holder when its view type matches and rebinds it to the
 * current item. The filter narrows only the shown list and never changes all, so clearing the text
 * brings every item back.
 */
package com.example.k.convenience.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.example.k.convenience.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A list adapter whose rows are holders made by a HolderBuilder. The filter keeps the items whose
 * toString() contains the typed text, ignoring case, each under its section header.
 */
public class HolderListAdapter<T> extends BaseAdapter implements Filterable, PinnedSectionListView.PinnedSectionListAdapter {
    private final HolderBuilder<T> builder;
    /**
     * all is the list given to refresh, list the part of it shown.
     */
    private List<T> all = new ArrayList<>();
    /**
     * Starting equal to all means every item shows until a filter result is published.
     */
    private List<T> list = all;
    private Filter filter;

    public HolderListAdapter(HolderBuilder<T> builder) {
        this.builder = builder;
    }

    public void refresh(List<T> items) {
        // A null argument becomes an empty list, and the list given is kept itself. Any active
        // filter result is dropped because list points at all again.
        all = list = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return builder.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The builder gets the item as well as its position, so a type can depend on the data.
        return builder.getItemViewType(position, getItem(position));
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return builder.isItemViewTypePinned(viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        int viewType = getItemViewType(position);
        Object tag = convertView == null ? null : convertView.getTag();
        Holder<T> holder;
        // Only a holder of the same view type is reused, so a header holder is never rebound to an
        // ordinary item. A convertView whose tag is not a Holder gets a new holder.
        if (tag instanceof Holder && ((Holder) tag).viewType == viewType) {
            holder = (Holder<T>) tag;
        } else {
            holder = builder.createHolder(position, item);
            // The type is stored on the holder so a later recycle of its view can be checked
            // against it.
            holder.viewType = viewType;
        }
        holder.onBind(item, position);
        return holder.getView();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A null or empty constraint returns all itself, undoing any earlier
                    // narrowing.
                    List<T> items = all;
                    if (constraint != null && constraint.length() > 0) {
                        String text = constraint.toString().toLowerCase(Locale.getDefault());
                        items = new ArrayList<>();
                        // A pinned (section header) row is kept only before a matching row under it.
                        T header = null;
                        for (T item : all) {
                            // The position passed is items.size(), the count kept so far, not the
                            // item's index in all.
                            if (builder.isItemViewTypePinned(builder.getItemViewType(items.size(), item))) {
                                header = item;
                            } else if (String.valueOf(item).toLowerCase(Locale.getDefault()).contains(text)) {
                                // For all = [H1, "Apple", "Berry", H2, "Cherry"] and text "ERR",
                                // the result is [H1, "Berry", H2, "Cherry"]. For "app" it is [H1,
                                // "Apple"], and H2 is dropped because nothing under it matched.
                                // Resetting header keeps it from being added twice.
                                if (header != null) items.add(header);
                                header = null;
                                items.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = items;
                    results.count = items.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Only list is swapped here; all stays untouched.
                    list = (List<T>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}

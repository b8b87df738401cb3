/*
 * Shows a list of groups in an expandable list, each group with the children its getChildren()
 * returns. A row view is built by the builder only when the list offers no view to reuse. The
 * holder made at that point rides on the view as its tag. Every call, for a fresh or a recycled
 * view, casts that tag back and calls onBind with the group or child plus the expanded or
 * last-child flag. clear and addAll change the group list and notify the list, so it asks again
 * for counts and views.
 */
package com.example.k.convenience.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An expandable list adapter of groups, each holding its own list of children. Rows come from a
 * HolderExpandableBuilder; each row view keeps its holder as tag. isEmpty() is inherited (no
 * groups).
 */
public class HolderExpandableListAdapter<G extends HolderExpandableListAdapter.Group<C>, C> extends BaseExpandableListAdapter {
    private final Context context;
    private final HolderExpandableBuilder builder;
    /**
     * Owned by the adapter. addAll appends after what is already here, so call clear first to
     * replace the contents.
     */
    private final List<G> groups = new ArrayList<>();

    /**
     * A group row that carries its children.
     */
    public interface Group<C> {
        List<C> getChildren();
    }

    public HolderExpandableListAdapter(Context context, HolderExpandableBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<G> items) {
        groups.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = groups.get(groupPosition).getChildren();
        // A group whose getChildren() returns null counts as having zero children, so no child
        // rows are shown for it.
        return children == null ? 0 : children.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so after a data change the list
        // cannot match old rows to new ones by id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = builder.inflateGroupView(context, groupPosition);
            // Holders are created only here, for a freshly inflated view. A recycled convertView
            // keeps the holder it was given then, and is only rebound below.
            view.setTag(builder.createGroupHolder(view, groupPosition));
        }
        ((HolderExpandable<G>) view.getTag()).onBind(getGroup(groupPosition), isExpanded);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = builder.inflateChildView(context, groupPosition, childPosition);
            view.setTag(builder.createChildHolder(view, groupPosition, childPosition));
        }
        ((HolderExpandable<C>) view.getTag()).onBind(getChild(groupPosition, childPosition), isLastChild);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

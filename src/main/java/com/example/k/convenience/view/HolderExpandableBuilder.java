package com.example.k.convenience.view;

import android.content.Context;
import android.view.View;

/**
 * Makes the group and child views and their holders for a HolderExpandableListAdapter.
 */
public interface HolderExpandableBuilder {

    View inflateGroupView(Context context, int groupPosition);

    HolderExpandable createGroupHolder(View view, int groupPosition);

    View inflateChildView(Context context, int groupPosition, int childPosition);

    HolderExpandable createChildHolder(View view, int groupPosition, int childPosition);
}

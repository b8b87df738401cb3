/*
 * Callback fired with the list view when scrolling reaches its last item.
 */
package com.example.k.convenience.listener;

import android.widget.AbsListView;

public interface OnScrollLastItemListener {
    void onScrollLastItem(AbsListView view);
}

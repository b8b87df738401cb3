/*
 * Tells its listener when a list stops scrolling with its last item showing. The check runs only
 * when the scroll state changes, not on every scroll frame.
 */
package com.example.k.convenience.listener;

import android.widget.AbsListView;

/**
 * 列表滚动停下且最后一项可见时, 通知 OnScrollLastItemListener
 */
public class OnScrollListener implements AbsListView.OnScrollListener {
    OnScrollLastItemListener listener;

    public OnScrollListener(OnScrollLastItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int count = view.getCount();
        // Example: with 20 items, scrolling stops with the last visible position at 19, so the
        // callback fires; at 18 it does not. An empty list never fires, and the callback comes
        // again each time the list comes to rest at the end, so the listener must cope with
        // repeats.
        if (scrollState == SCROLL_STATE_IDLE && count > 0 && view.getLastVisiblePosition() == count - 1) {
            listener.onScrollLastItem(view);
        }
    }

    /**
     * Left empty because only scroll-state changes matter here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

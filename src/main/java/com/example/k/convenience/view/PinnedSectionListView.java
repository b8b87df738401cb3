/*
 * Keeps a header row drawn over the top of a ListView. On every scroll, updatePinned searches back
 * from the first visible item for the nearest row whose view type the adapter marks as pinned. It
 * builds, measures and lays out that row only when the position changes, and works out how far the
 * next pinned row pushes it up. dispatchDraw then paints it over the children. A data change on
 * the adapter resets the stored position so the next scroll rebuilds the row.
 */
package com.example.k.convenience.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that draws the nearest pinned-type row at or above the first visible row pinned at
 * its top, pushed up by the next pinned row as it arrives. Touches on the pinned row go to the row
 * under it.
 */
public class PinnedSectionListView extends ListView {

    /**
     * An adapter telling which of its view types are pinned.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private PinnedSectionListAdapter adapter;
    /**
     * Holds the caller's listener: the view's own scroll listener must stay installed in the
     * superclass, so setOnScrollListener only stores the caller's one here and it is forwarded to.
     */
    private OnScrollListener listener;
    /**
     * The pinned row, its adapter position (-1 when it must be rebuilt) and its drawing offset.
     */
    private View pinned;
    private int pinnedPosition = -1;
    private int pinnedOffset;
    private GradientDrawable shadow;
    private int shadowHeight;

    /**
     * Data changes only mark the pinned row stale; it is rebuilt on the next scroll, not here.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedPosition = -1;
        }
    };

    private final OnScrollListener scroll = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (listener != null) listener.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (listener != null) listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // Runs after the caller's listener, on every scroll callback.
            updatePinned(firstVisibleItem);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // Uses super because the overridden setOnScrollListener only stores its argument; without
        // this, onScroll would never reach updatePinned. Each constructor repeats it.
        super.setOnScrollListener(scroll);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scroll);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(scroll);
    }

    /**
     * Shows or hides a thin shadow under the pinned row.
     */
    public void initShadow(boolean visible) {
        // The shadow is a top-to-bottom gradient from a quarter-opaque black to fully transparent.
        shadow = visible ? new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x40000000, 0}) : null;
        // 4 dp converted to pixels, e.g. 4 × 2.0 density = 8 px; 0 when hidden, so the clip in
        // dispatchDraw adds nothing.
        shadowHeight = visible ? (int) (4 * getResources().getDisplayMetrics().density) : 0;
        invalidate();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        listener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        // An adapter that does not mark pinned types is still shown, but is stored as null here,
        // so no row is ever pinned.
        this.adapter = adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
        if (this.adapter != null) this.adapter.registerDataSetObserver(observer);
        pinned = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    /**
     * Finds the pinned-type row at or above the first visible one and (re)builds its view.
     */
    void updatePinned(int firstVisibleItem) {
        // Converts the list position to an adapter position by removing header rows; with 1 header
        // and firstVisibleItem 5, the scan starts at adapter row 4.
        int first = firstVisibleItem - getHeaderViewsCount();
        int position = -1;
        if (adapter != null) {
            // Walks backwards from the first visible row, clamped to the last adapter row, and
            // stops at the first pinned type. A negative start, while a header is on top, skips
            // the loop and leaves position at -1.
            for (int i = Math.min(first, adapter.getCount() - 1); i >= 0; i--) {
                if (adapter.isItemViewTypePinned(adapter.getItemViewType(i))) {
                    position = i;
                    break;
                }
            }
        }
        if (position < 0) {
            // Only redraws if a row was showing, so it disappears.
            if (pinned != null) invalidate();
            pinned = null;
            pinnedPosition = -1;
            return;
        }
        // Building the row view is skipped while the same section stays on top; only the offset
        // below is recomputed.
        if (position != pinnedPosition || pinned == null) {
            pinned = adapter.getView(position, null, this);
            ViewGroup.LayoutParams lp = pinned.getLayoutParams();
            // A positive fixed height in the layout params is honoured exactly; anything else,
            // including wrap or match, measures unconstrained.
            int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int width = getWidth() - getListPaddingLeft() - getListPaddingRight();
            pinned.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
            pinnedPosition = position;
        }
        // The next row, when it is pinned too, pushes the pinned one up.
        pinnedOffset = 0;
        // Child 1 is the row just below the top one, which can push the pinned row away.
        View next = getChildAt(1);
        int nextPosition = firstVisibleItem + 1 - getHeaderViewsCount();
        if (next != null && nextPosition < adapter.getCount()
                && adapter.isItemViewTypePinned(adapter.getItemViewType(nextPosition))) {
            // The offset is the amount by which the next row overlaps the pinned one, capped at 0:
            // next top 30, padding 0, pinned height 50 gives -20, drawing it 20 px higher; a next
            // top of 50 or more gives 0.
            pinnedOffset = Math.min(0, next.getTop() - getListPaddingTop() - pinned.getHeight());
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the pinned row paints over them.
        super.dispatchDraw(canvas);
        if (pinned == null) return;
        int save = canvas.save();
        canvas.translate(getListPaddingLeft(), getListPaddingTop() + pinnedOffset);
        // The clip covers the row plus the shadow strip below it, so the shadow is not cut off.
        canvas.clipRect(0, 0, pinned.getWidth(), pinned.getHeight() + shadowHeight);
        pinned.draw(canvas);
        if (shadow != null) {
            shadow.setBounds(0, pinned.getHeight(), pinned.getWidth(), pinned.getHeight() + shadowHeight);
            shadow.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}

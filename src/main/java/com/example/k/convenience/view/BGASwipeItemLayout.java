package com.example.k.convenience.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that swipes open to show its delete view. The first child is the bottom (delete)
 * view, kept at the right edge and hidden while closed; the second child is the top view (the
 * row), dragged left up to the bottom view's width. On release the row opens when dragged past
 * half of that width, else it closes. Only a clear sideways drag is taken from the children, so
 * their clicks still work.
 */
public class BGASwipeItemLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, startX;
    private boolean dragging;
    private ValueAnimator animator;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setVisibility(INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getChildAt(0);
        int end = getWidth() - getPaddingRight();
        bottomView.layout(end - bottomView.getMeasuredWidth(), bottomView.getTop(), end, bottomView.getBottom());
    }

    public boolean isOpened() {
        return getChildAt(1).getTranslationX() != 0;
    }

    public void close() {
        if (animator != null) animator.cancel();
        setOffset(0);
    }

    public void closeWithAnim() {
        settle(0);
    }

    /**
     * Moves the top view, between 0 and minus the bottom view's width.
     */
    void setOffset(float x) {
        x = Math.max(-getChildAt(0).getWidth(), Math.min(0, x));
        getChildAt(1).setTranslationX(x);
        getChildAt(0).setVisibility(x == 0 ? INVISIBLE : VISIBLE);
    }

    void settle(float x) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(getChildAt(1).getTranslationX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Starts a drag once the finger has moved sideways more than up or down, past the touch slop.
     */
    boolean checkDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            if (animator != null) animator.cancel();
            downX = ev.getX();
            startX = getChildAt(1).getTranslationX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev)) setOffset(startX + ev.getX() - downX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float width = getChildAt(0).getWidth();
                    settle(getChildAt(1).getTranslationX() < -width / 2 ? -width : 0);
                }
                break;
        }
        return true;
    }
}

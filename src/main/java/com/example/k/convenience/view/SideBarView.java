/*
 * Draws the 27 entries of LETTERS as an evenly spaced vertical column, highlighting the touched
 * one. onTouchEvent maps the finger's y to an index, keeps it in choose, and on each change tells
 * the listener and shows the letter in the optional TextView. Lifting or cancelling clears the
 * highlight and hides that TextView. Every touch event redraws the column.
 */
package com.example.k.convenience.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A column of the letters A-Z and "#". Touching or moving over it reports the letter under the
 * finger each time it changes and shows it in the given TextView until the finger lifts.
 */
public class SideBarView extends View {
    /**
     * Order sets the slot of each letter; index i occupies the i-th of 27 equal slices of the
     * height.
     */
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Gets the letter under the finger whenever it changes.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the touched letter, -1 while not touched.
     */
    private int choose = -1;

    public SideBarView(Context context) {
        super(context);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height of one letter slot, e.g. 540 px / 27 = 20 px.
        float height = (float) getHeight() / LETTERS.length;
        // Text is 80% of the slot height, capped at 14 sp so tall views do not get huge letters.
        paint.setTextSize(Math.min(height * 0.8f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.GRAY);
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // Centres the baseline in slot i; ascent is negative, so with slot 40, ascent -30 and
            // descent 8 the baseline sits at (40 + 30 - 8) / 2 = 31 below the slot top.
            float y = height * i + (height - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) textView.setVisibility(View.GONE);
        } else {
            // Scales y to a slot: with height 540 and y 100, 100 / 540 × 27 = 5, the sixth letter.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Fires only when the slot changes, so moving within one letter reports it once;
            // positions past the bottom give an index out of range and are ignored.
            if (index != choose && index >= 0 && index < LETTERS.length) {
                choose = index;
                if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
                if (textView != null) {
                    textView.setText(LETTERS[index]);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
        invalidate();
        // Consumes every event, so moves and the final up keep arriving here.
        return true;
    }
}

/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments straight to
 * AutoCompleteTextView, so the field acts exactly like one.
 */
package com.example.k.convenience.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The account number field of the water screen, an AutoCompleteTextView.
 */
public class NumberEditText extends AutoCompleteTextView {

    public NumberEditText(Context context) {
        super(context);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

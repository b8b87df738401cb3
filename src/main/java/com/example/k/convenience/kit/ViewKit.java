package com.example.k.convenience.kit;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.k.convenience.App;

/**
 * Form checks: each returns true, or shows its message (as the EditText's error, or as a toast for
 * a picker label) and returns false.
 */
public class ViewKit {
    public static boolean noEmpty(TextView view, String message) {
        return !TextUtils.isEmpty(view.getText()) || show(view, message);
    }

    /**
     * Stops at the first empty view; its message is its hint, else "不能为空".
     */
    public static boolean noEmpty(TextView... views) {
        for (TextView view : views) {
            CharSequence hint = view.getHint();
            if (!noEmpty(view, TextUtils.isEmpty(hint) ? "不能为空" : hint.toString())) return false;
        }
        return true;
    }

    public static boolean matches(TextView view, String regex, String message) {
        return view.getText().toString().matches(regex) || show(view, message);
    }

    private static boolean show(TextView view, String message) {
        if (view instanceof EditText) {
            view.setError(message);
            view.requestFocus();
        } else {
            App.me().toast(message);
        }
        return false;
    }
}

package com.example.k.convenience.kit;

import android.util.Log;

public class LogKit {
    /**
     * Logs the format filled with args, or the format's text when no args are given.
     */
    public static void i(String tag, Object format, Object... args) {
        Log.i(tag, args != null && args.length > 0 ? String.format(String.valueOf(format), args) : String.valueOf(format));
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}

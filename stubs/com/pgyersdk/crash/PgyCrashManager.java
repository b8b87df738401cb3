package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Pgyer crash-report SDK: it only lets the code run; reports are logged.
 */
public class PgyCrashManager {
    public static void register(Context context) {
    }

    public static void reportCaughtException(Context context, Exception e) {
        Log.e("PgyCrashManager", "caught exception", e);
    }
}

package com.pgyersdk.feedback;

import android.content.Context;

/**
 * Stand-in for the Pgyer shake-feedback SDK: it only lets the code run and does nothing.
 */
public class PgyFeedbackShakeManager {
    public static void register(Context context, boolean isDialog) {
    }

    public static void unregister() {
    }
}

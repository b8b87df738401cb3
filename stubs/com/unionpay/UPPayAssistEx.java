package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment SDK: starts the given pay activity for a result (request code
 * 10) with the transaction number as extra "tn" and the mode as "mode".
 */
public class UPPayAssistEx {
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId,
                                    String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
        return 0;
    }
}

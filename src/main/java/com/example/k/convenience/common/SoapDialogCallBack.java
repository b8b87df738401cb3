/*
 * Wraps another SoapCallBack. onLoading shows the dialog before forwarding, and each of the three
 * outcomes dismisses it before forwarding. The dialog is therefore up from the start of a request
 * until its outcome arrives.
 */
package com.example.k.convenience.common;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.example.k.convenience.kit.DialogKit;

import org.ksoap2.serialization.SoapObject;

/**
 * Shows a progress dialog while a request runs and forwards every outcome to the wrapped
 * callback. Cancelling the dialog cancels the request.
 */
public class SoapDialogCallBack implements SoapCallBack {
    final DialogKit dialog;
    final SoapCallBack callBack;

    /**
     * The SoapAsync is taken only so that cancelling the dialog can stop its request.
     */
    public SoapDialogCallBack(Context context, final SoapAsync async, SoapCallBack callBack) {
        this.callBack = callBack;
        dialog = new DialogKit(context).message("正在加载...").listener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancels with interruption. When this wrapper is the callback given to
                // async.execute, the task's onCancel then dismisses the dialog and reaches the
                // wrapped callback.
                async.cancel(true);
            }
        });
    }

    @Override
    public void onLoading() {
        dialog.show();
        callBack.onLoading();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        callBack.onCancel();
    }

    @Override
    public void onError(String errorCode, Exception e) {
        dialog.dismiss();
        callBack.onError(errorCode, e);
    }

    @Override
    public void onSuccess(@NonNull SoapObject soap) {
        dialog.dismiss();
        callBack.onSuccess(soap);
    }
}

package com.example.k.convenience.common;

import android.support.annotation.NonNull;

import org.ksoap2.serialization.SoapObject;

/**
 * Outcome of a SoapAsync request, on the main thread.
 */
public interface SoapCallBack {
    void onLoading();

    void onCancel();

    void onError(String errorCode, Exception e);

    void onSuccess(@NonNull SoapObject soap);
}

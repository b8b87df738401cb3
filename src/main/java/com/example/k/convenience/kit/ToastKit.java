/*
 * Shows a toast through the application object's toast method.
 */
package com.example.k.convenience.kit;

import com.example.k.convenience.App;

public class ToastKit {
    public static void toast(String text) {
        App.me().toast(text);
    }
}

package com.example.k.convenience.kit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Arrays;

/**
 * An action sheet: the items before the null entry are the choices (the listener gets the index),
 * the item after it is the cancel button.
 */
public class SheetKit {
    Context context;
    String[] items;
    DialogInterface.OnClickListener listener;

    public SheetKit(Context context) {
        this.context = context;
    }

    public SheetKit items(String[] items) {
        this.items = items;
        return this;
    }

    public SheetKit listener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        int cancel = Arrays.asList(items).indexOf(null);
        new AlertDialog.Builder(context)
                .setItems(Arrays.copyOf(items, cancel), listener)
                .setNegativeButton(items[cancel + 1], null)
                .show();
    }
}

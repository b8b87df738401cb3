package com.example.k.convenience.view;

import android.content.Context;
import android.view.View;

/**
 * Makes the row views and their holders for a HolderListAdapter.
 */
public interface HolderBuilder {

    View inflateView(Context context, int viewType);

    Holder createHolder(View view, int viewType);
}

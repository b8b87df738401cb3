package com.example.k.convenience.kit;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar: a view of the status bar's height laid over
 * the top of the window's decor view. Works before setContentView.
 */
public class SystemBarTintManager {
    View statusBar;

    public SystemBarTintManager(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBar = new View(activity);
        statusBar.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, id > 0 ? res.getDimensionPixelSize(id) : 0, Gravity.TOP));
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorRes) {
        statusBar.setBackgroundResource(colorRes);
    }
}

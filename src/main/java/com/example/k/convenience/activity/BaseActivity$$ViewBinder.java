/*
 * Wires the views that every `BaseActivity` layout may contain. The toolbar, the title and the
 * back view are looked up as optional, so a layout without them binds without error and leaves the
 * fields null. A back view, when present, gets a debounced click that calls `onBackPressed`.
 * `unbind` clears only the two view fields; the click listener stays on the view.
 */
package com.example.k.convenience.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

/**
 * Base Activity
 *
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Optional lookup returns null instead of failing, which is why `BaseActivity` marks
        // `toolbar` and `title` as `@Nullable`.
        view = finder.findOptionalView(source, R.id.toolbar, null);
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findOptionalView(source, R.id.title, null);
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findOptionalView(source, R.id.back, null);
        // Without this check, a layout lacking R.id.back would throw here; with it, such screens
        // simply get no back button.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onBackPressed();
                }
            });
        }
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.title = null;
    }
}

/*
 * Wires the registration info list screen's two views after the base binder has done its own
 * fields: the list from R.id.list and the pull-to-refresh layout from R.id.refresh. Unbind nulls
 * both after the base unbind. findRequiredView stops binding if either id is missing from the
 * layout.
 */
package com.example.k.convenience.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class RegistrationInfoListActivity$$ViewBinder<T extends RegistrationInfoListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.list = null;
        target.refresh = null;
    }
}

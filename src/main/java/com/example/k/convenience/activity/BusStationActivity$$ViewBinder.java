/*
 * Binds BusStationActivity's views once the base activity binding has run. It looks up the refresh
 * layout and the list by id, then casts them and stores them on the activity. It also forwards
 * every text change in the search field to onSearchTextChange. unbind clears only the two stored
 * fields, and the search field's listener stays on the view.
 */
package com.example.k.convenience.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class BusStationActivity$$ViewBinder<T extends BusStationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base bind runs first, so fields bound by the base class are set before these.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // The search view is never stored on the activity; only its listener holds a reference to the
    // target.
    view = finder.findRequiredView(source, R.id.search, "method 'onSearchTextChange'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged forwards its arguments; the before and after callbacks do nothing.
      @Override public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
        target.onSearchTextChange(p0, p1, p2, p3);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.refresh = null;
    target.list = null;
  }
}

/*
 * Copies the city list screen's views into the activity's fields after the parent binder has run,
 * and forwards text changes in the search box to onSearchTextChange. Each lookup is required, so a
 * missing id fails binding with the quoted field or method name.
 */
package com.example.k.convenience.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.k.convenience.R;

public class BusCityListActivity$$ViewBinder<T extends BusCityListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.side, "field 'side'");
    target.side = finder.castView(view, R.id.side, "field 'side'");
    view = finder.findRequiredView(source, R.id.filter, "field 'filter'");
    target.filter = finder.castView(view, R.id.filter, "field 'filter'");
    // The search view is looked up only to attach the watcher. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.search, "method 'onSearchTextChange'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchTextChange(s, start, before, count);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The fields are cleared after the parent's unbind to drop view references. The text watcher
    // stays attached to the search view.
    target.refresh = null;
    target.list = null;
    target.side = null;
    target.filter = null;
  }
}

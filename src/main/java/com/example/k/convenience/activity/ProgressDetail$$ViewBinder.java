/*
 * Copies view references from the layout into the ProgressDetail screen's fields, and clears them
 * again, after the parent binder has handled its own fields. bind looks up each required view by
 * id and casts it to the field's type. unbind sets the same fields to null.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.k.convenience.R;
import com.example.k.convenience.view.ListViewForScrollView;

public class ProgressDetail$$ViewBinder<T extends ProgressDetail> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first in both bind and unbind, so inherited fields are bound before
    // these and released before these are nulled.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the bound
    // layout, so every id listed here must exist there.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.project_name, "field 'projectName'");
    target.projectName = finder.castView(view, R.id.project_name, "field 'projectName'");
    // The id progress_number fills the field projectNumber; the pairing follows the target's
    // annotation even though the names differ.
    view = finder.findRequiredView(source, R.id.progress_number, "field 'projectNumber'");
    target.projectNumber = finder.castView(view, R.id.progress_number, "field 'projectNumber'");
    view = finder.findRequiredView(source, R.id.proposer, "field 'proposer'");
    target.proposer = finder.castView(view, R.id.proposer, "field 'proposer'");
    view = finder.findRequiredView(source, R.id.proposer_time, "field 'proposerTime'");
    target.proposerTime = finder.castView(view, R.id.proposer_time, "field 'proposerTime'");
    view = finder.findRequiredView(source, R.id.deptName, "field 'deptName'");
    target.deptName = finder.castView(view, R.id.deptName, "field 'deptName'");
    view = finder.findRequiredView(source, R.id.proposer_state, "field 'proposerState'");
    target.proposerState = finder.castView(view, R.id.proposer_state, "field 'proposerState'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After unbind these fields read as null, so any use of them must happen between bind and
    // unbind.
    target.list = null;
    target.projectName = null;
    target.projectNumber = null;
    target.proposer = null;
    target.proposerTime = null;
    target.deptName = null;
    target.proposerState = null;
  }
}

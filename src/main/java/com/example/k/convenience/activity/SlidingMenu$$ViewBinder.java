/*
 * Wires fifteen menu entries of SlidingMenu to their handler methods, one debounced click listener
 * per view, after BaseActivity's own binding. Only listeners are set and no field of SlidingMenu
 * is assigned, so unbind has nothing to clear beyond what BaseActivity clears. Every lookup is
 * required: a layout missing any of these ids makes bind throw, and the error names the handler
 * that needed it.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class SlidingMenu$$ViewBinder<T extends SlidingMenu> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup. The listeners capture target, not view, so reassigning
    // it does not change which handler a view calls.
    View view;
    view = finder.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    // DebouncingOnClickListener lets one click through and ignores others that arrive before it
    // re-enables itself on the main thread, so a fast double tap calls onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bus, "method 'onBusClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBusClick();
      }
    });
    view = finder.findRequiredView(source, R.id.water, "method 'onWaterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWaterClick();
      }
    });
    // Every entry follows the same shape: find the view by id, then forward its click to a
    // no-argument method on target. Adding an entry means adding one such pair here and the
    // matching method on SlidingMenu.
    view = finder.findRequiredView(source, R.id.number_add, "method 'onNumberAddClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNumberAddClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cost_record, "method 'onCostRecordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCostRecordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.registration, "method 'onRegistrationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegistrationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.registration_book_list, "method 'onRegistrationBookListClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegistrationBookListClick();
      }
    });
    view = finder.findRequiredView(source, R.id.registration_info_list, "method 'onRegistrationInfoListClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegistrationInfoListClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info, "method 'onUserInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserInfoClick();
      }
    });
    // The id feedback maps to onFeedBackClick, with a capital B. The description string and the
    // call must match the method name exactly.
    view = finder.findRequiredView(source, R.id.feedback, "method 'onFeedBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFeedBackClick();
      }
    });
    // public_gove and progress_gov are separate ids with separate handlers, onPublicGoveClick and
    // onProgressGovClick.
    view = finder.findRequiredView(source, R.id.public_gove, "method 'onPublicGoveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPublicGoveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.organize_party, "method 'onOrganizePartyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOrganizePartyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.affairs_record, "method 'onAffairsRecordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAffairsRecordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_gov, "method 'onProgressGovClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProgressGovClick();
      }
    });
    // fire is bound last, so if its view is missing, bind throws only after every earlier listener
    // has been set.
    view = finder.findRequiredView(source, R.id.fire, "method 'onFireClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFireClick();
      }
    });
  }

  /**
   * bind assigned no field, so only BaseActivity's unbind runs and the listeners stay on their
   * views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}

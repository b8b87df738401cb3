/*
 * Wires LoginActivity's views to its fields and handlers. After the parent binder runs, bind looks
 * up each view by id and stores the id card, password and remember-password views in the target's
 * fields. It then attaches listeners that forward to the activity: text watchers call
 * onIdcardTextChange or onPwdTextChange, and the login and register buttons call onLoginClick and
 * onRegClick through ButterKnife's DebouncingOnClickListener. unbind calls the parent first, then
 * nulls the three fields so the activity keeps no view references.
 */
package com.example.k.convenience.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing and uses the description string in its error
    // message. The same view is then cast for the field and reused for the listener.
    view = finder.findRequiredView(source, R.id.idcard, "field 'mIdcard' and method 'onIdcardTextChange'");
    target.mIdcard = finder.castView(view, R.id.idcard, "field 'mIdcard'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards to the activity; the before and after callbacks are empty.
        target.onIdcardTextChange();
      }
    });
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwd' and method 'onPwdTextChange'");
    target.mPwd = finder.castView(view, R.id.pwd, "field 'mPwd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwdTextChange();
      }
    });
    view = finder.findRequiredView(source, R.id.remember_pwd, "field 'mRemPwd'");
    target.mRemPwd = finder.castView(view, R.id.remember_pwd, "field 'mRemPwd'");
    view = finder.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.reg, "method 'onRegClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onRegClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIdcard = null;
    target.mPwd = null;
    target.mRemPwd = null;
  }
}

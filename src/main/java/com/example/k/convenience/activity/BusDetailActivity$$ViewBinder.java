/*
 * Connects BusDetailActivity's view fields and click handlers to the views of its inflated layout,
 * on top of what the base binder attaches. bind looks up each id in source, casts it to the
 * field's type and stores it on target, and routes taps on phone and goToPay to target methods;
 * unbind clears the fields again.
 */
package com.example.k.convenience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class BusDetailActivity$$ViewBinder<T extends BusDetailActivity> extends BaseActivity$$ViewBinder<T>
{
  /**
   * Runs the base binder first so inherited fields are set too; every lookup is required, so an id
   * absent from source fails with an error naming the quoted field or method.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    View dateView = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(dateView, R.id.date, "field 'mDate'");
    View levelView = finder.findRequiredView(source, R.id.level, "field 'mLevel'");
    target.mLevel = finder.castView(levelView, R.id.level, "field 'mLevel'");
    View startView = finder.findRequiredView(source, R.id.start, "field 'mStart'");
    target.mStart = finder.castView(startView, R.id.start, "field 'mStart'");
    View timeView = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(timeView, R.id.time, "field 'mTime'");
    View priceView = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(priceView, R.id.price, "field 'mPrice'");
    View endView = finder.findRequiredView(source, R.id.end, "field 'mEnd'");
    target.mEnd = finder.castView(endView, R.id.end, "field 'mEnd'");
    View numberView = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(numberView, R.id.number, "field 'mNumber'");
    View nameView = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(nameView, R.id.name, "field 'mName'");
    View idCardView = finder.findRequiredView(source, R.id.idCard, "field 'mIdCard'");
    target.mIdCard = finder.castView(idCardView, R.id.idCard, "field 'mIdCard'");
    // One lookup serves both the phone field and its click handler, which is why the description
    // names both.
    View phoneView = finder.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onPhoneClick'");
    target.mPhone = finder.castView(phoneView, R.id.phone, "field 'mPhone'");
    // DebouncingOnClickListener ignores a repeat tap arriving before the current one is handled,
    // so a quick double tap calls onPhoneClick once.
    phoneView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onPhoneClick();
      }
    });
    View countView = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(countView, R.id.count, "field 'mCount'");
    View amountView = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = finder.castView(amountView, R.id.amount, "field 'mAmount'");
    View llView = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(llView, R.id.ll, "field 'll'");
    // goToPay is bound only as a click target; no field holds this view, so unbind has nothing to
    // clear for it.
    View goToPayView = finder.findRequiredView(source, R.id.goToPay, "method 'goToPay'");
    goToPayView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.goToPay();
      }
    });
  }

  /**
   * Nulls each field bind set so the activity stops referencing these views; the click listeners
   * stay on the views.
   */
  public void unbind(T target)
  {
    super.unbind(target);
    target.mDate = null;
    target.mLevel = null;
    target.mStart = null;
    target.mTime = null;
    target.mPrice = null;
    target.mEnd = null;
    target.mNumber = null;
    target.mName = null;
    target.mIdCard = null;
    target.mPhone = null;
    target.mCount = null;
    target.mAmount = null;
    target.ll = null;
  }
}

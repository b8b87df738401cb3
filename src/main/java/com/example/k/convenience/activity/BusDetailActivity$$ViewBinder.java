package com.example.k.convenience.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

public class BusDetailActivity$$ViewBinder<T extends BusDetailActivity> extends BaseActivity$$ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView throws if the layout lacks the id. The quoted text names the field or
    // method in that error.
    View dateView = (View)finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = ((TextView)finder.castView(dateView, R.id.date, "field 'mDate'"));
    View levelView = (View)finder.findRequiredView(source, R.id.level, "field 'mLevel'");
    target.mLevel = ((TextView)finder.castView(levelView, R.id.level, "field 'mLevel'"));
    View startView = (View)finder.findRequiredView(source, R.id.start, "field 'mStart'");
    target.mStart = ((TextView)finder.castView(startView, R.id.start, "field 'mStart'"));
    View timeView = (View)finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = ((TextView)finder.castView(timeView, R.id.time, "field 'mTime'"));
    View priceView = (View)finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = ((TextView)finder.castView(priceView, R.id.price, "field 'mPrice'"));
    View endView = (View)finder.findRequiredView(source, R.id.end, "field 'mEnd'");
    target.mEnd = ((TextView)finder.castView(endView, R.id.end, "field 'mEnd'"));
    View numberView = (View)finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = ((TextView)finder.castView(numberView, R.id.number, "field 'mNumber'"));
    View nameView = (View)finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = ((EditText)finder.castView(nameView, R.id.name, "field 'mName'"));
    View idCardView = (View)finder.findRequiredView(source, R.id.idCard, "field 'mIdCard'");
    target.mIdCard = ((EditText)finder.castView(idCardView, R.id.idCard, "field 'mIdCard'"));
    View phoneView = (View)finder.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onPhoneClick'");
    target.mPhone = ((EditText)finder.castView(phoneView, R.id.phone, "field 'mPhone'"));
    // The debouncing listener ignores repeated rapid clicks, so onPhoneClick and goToPay do not
    // fire twice for one tap.
    phoneView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onPhoneClick();
      }
    });
    View countView = (View)finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = ((TextView)finder.castView(countView, R.id.count, "field 'mCount'"));
    View amountView = (View)finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = ((TextView)finder.castView(amountView, R.id.amount, "field 'mAmount'"));
    View llView = (View)finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = ((LinearLayout)finder.castView(llView, R.id.ll, "field 'll'"));
    // goToPay has no field, only the click binding.
    View goToPayView = (View)finder.findRequiredView(source, R.id.goToPay, "method 'goToPay'");
    goToPayView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.goToPay();
      }
    });
  }

  /**
   * Clears the bound view fields so the activity no longer holds the views. The click listeners
   * stay on the views themselves.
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

/*
 * Shows a platform date picker, bounded by the year range when its start year is positive, and
 * reports the picked day at midnight.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Replacement for library Android-PickerView: a date picker dialog (an AlertDialog holding a
 * DatePicker limited to the year range). The type and cyclic settings do not change it.
 */
public class TimePickerView {
    public enum Type { ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    final Context context;
    String title;
    int startYear, endYear;
    Date time;
    boolean cancelable = true;
    OnTimeSelectListener listener;
    AlertDialog dialog;

    /**
     * The type is ignored here, unlike the library, which shows fields such as hours and minutes
     * according to the type.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        this.time = date;
    }

    /**
     * Does nothing here, unlike the library's wrapping wheels.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new dialog each time, so it opens on the last setTime (or today).
     */
    public void show() {
        final DatePicker picker = new DatePicker(context);
        Calendar c = Calendar.getInstance();
        if (startYear > 0) {
            c.clear();
            c.set(startYear, Calendar.JANUARY, 1);
            picker.setMinDate(c.getTimeInMillis());
            c.set(endYear, Calendar.DECEMBER, 31);
            picker.setMaxDate(c.getTimeInMillis());
        }
        c.setTime(time != null ? time : new Date());
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (listener != null) listener.onTimeSelect(picked.getTime());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}

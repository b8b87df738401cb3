/*
 * Wires the doctor-detail screen's layout views and click handling into
 * RegistrationDoctorDetailActivity through ButterKnife, matching that activity's @Bind and
 * @OnClick annotations. bind first lets the base binder fill the inherited fields. It then looks
 * up five single views and attaches a click listener to each of the 28 book cells. Last, it groups
 * the week, date and book views into seven-element arrays, one per row of the screen's grid.
 * unbind clears every field reference bind set, after the base binder clears its own. bind needs
 * the inflated layout, because every lookup is required and fails on a missing id.
 */
package com.example.k.convenience.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.k.convenience.R;

/**
 * Generic over T, so the same binder serves the activity and any subclass of it. It extends the
 * base activity's binder so that binding and unbinding chain up the class hierarchy.
 */
public class RegistrationDoctorDetailActivity$$ViewBinder<T extends com.example.k.convenience.activity.RegistrationDoctorDetailActivity> extends com.example.k.convenience.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Inherited fields are bound before this class's own, so the base part of the target is
        // complete before any field declared in this activity is filled.
        super.bind(finder, target, source);

        // One scratch variable reused for every single lookup below; each value is used right
        // after it is assigned and never read again later.
        View view;
        // findRequiredView throws when the id is not found in source, and the quoted description
        // names the field in that error. A layout missing head therefore fails here at bind time
        // instead of later with a null field.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        // castView converts the found view to the declared field type (ImageView for head,
        // TextView for the other four) and reports the same description if the view is of another
        // type.
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
        target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
        view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
        target.desc = finder.castView(view, R.id.desc, "field 'desc'");
        // book11 to book47 are 28 cells. The first digit is the row 1–4 and the second the column
        // 1–7, the same numbering the date cells and the books arrays use further down.
        view = finder.findRequiredView(source, R.id.book11, "method 'onBookClick'");
        // DebouncingOnClickListener calls doClick and drops repeated clicks that arrive in quick
        // succession, which keeps a fast double tap from starting the booking screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, so onBookClick can read the tag the
                // activity stored on that specific cell rather than on any other.
                target.onBookClick(p0);
            }
        });
        // Each button gets its own listener instance, yet all of them call the same handler; the
        // cell is told apart only by the view argument.
        view = finder.findRequiredView(source, R.id.book12, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book13, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book14, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book15, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book16, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book17, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        // Second row, book21 to book27, wired exactly like the first row.
        view = finder.findRequiredView(source, R.id.book21, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book22, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book23, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book24, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book25, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book26, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book27, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        // Third row, book31 to book37, wired the same way.
        view = finder.findRequiredView(source, R.id.book31, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book32, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book33, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book34, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book35, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book36, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book37, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        // Fourth and last row; after book47 below, all 28 book cells have a listener.
        view = finder.findRequiredView(source, R.id.book41, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book42, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book43, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book44, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book45, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book46, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book47, "method 'onBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookClick(p0);
            }
        });
        // arrayOf keeps argument order, so weeks[0] is week1 and weeks[6] is week7. The activity
        // indexes weeks by day offset from workDate, so this order decides which column shows
        // which day.
        target.weeks = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.week1, "field 'weeks'"),
                finder.<TextView>findRequiredView(source, R.id.week2, "field 'weeks'"),
                finder.<TextView>findRequiredView(source, R.id.week3, "field 'weeks'"),
                finder.<TextView>findRequiredView(source, R.id.week4, "field 'weeks'"),
                finder.<TextView>findRequiredView(source, R.id.week5, "field 'weeks'"),
                finder.<TextView>findRequiredView(source, R.id.week6, "field 'weeks'"),
                finder.<TextView>findRequiredView(source, R.id.week7, "field 'weeks'")
        );
        // dates1 is the first row of date cells, left to right. The activity stacks dates1 to
        // dates4 as the rows of a 4 by 7 grid indexed [row][column], so dates1[2] becomes grid
        // cell [0][2].
        target.dates1 = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.date11, "field 'dates1'"),
                finder.<TextView>findRequiredView(source, R.id.date12, "field 'dates1'"),
                finder.<TextView>findRequiredView(source, R.id.date13, "field 'dates1'"),
                finder.<TextView>findRequiredView(source, R.id.date14, "field 'dates1'"),
                finder.<TextView>findRequiredView(source, R.id.date15, "field 'dates1'"),
                finder.<TextView>findRequiredView(source, R.id.date16, "field 'dates1'"),
                finder.<TextView>findRequiredView(source, R.id.date17, "field 'dates1'")
        );
        // Second row of date cells; grid row index 1, which the activity tags as period 2.
        target.dates2 = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.date21, "field 'dates2'"),
                finder.<TextView>findRequiredView(source, R.id.date22, "field 'dates2'"),
                finder.<TextView>findRequiredView(source, R.id.date23, "field 'dates2'"),
                finder.<TextView>findRequiredView(source, R.id.date24, "field 'dates2'"),
                finder.<TextView>findRequiredView(source, R.id.date25, "field 'dates2'"),
                finder.<TextView>findRequiredView(source, R.id.date26, "field 'dates2'"),
                finder.<TextView>findRequiredView(source, R.id.date27, "field 'dates2'")
        );
        // Third row of date cells; grid row index 2, tagged as period 3.
        target.dates3 = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.date31, "field 'dates3'"),
                finder.<TextView>findRequiredView(source, R.id.date32, "field 'dates3'"),
                finder.<TextView>findRequiredView(source, R.id.date33, "field 'dates3'"),
                finder.<TextView>findRequiredView(source, R.id.date34, "field 'dates3'"),
                finder.<TextView>findRequiredView(source, R.id.date35, "field 'dates3'"),
                finder.<TextView>findRequiredView(source, R.id.date36, "field 'dates3'"),
                finder.<TextView>findRequiredView(source, R.id.date37, "field 'dates3'")
        );
        // Fourth row of date cells; grid row index 3, tagged as period 4.
        target.dates4 = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.date41, "field 'dates4'"),
                finder.<TextView>findRequiredView(source, R.id.date42, "field 'dates4'"),
                finder.<TextView>findRequiredView(source, R.id.date43, "field 'dates4'"),
                finder.<TextView>findRequiredView(source, R.id.date44, "field 'dates4'"),
                finder.<TextView>findRequiredView(source, R.id.date45, "field 'dates4'"),
                finder.<TextView>findRequiredView(source, R.id.date46, "field 'dates4'"),
                finder.<TextView>findRequiredView(source, R.id.date47, "field 'dates4'")
        );
        // The book cells are looked up a second time here, now typed as TextView. The same views
        // therefore carry both the click listener set above and a place in the books arrays.
        // Element k of books1 is book1 followed by k+1, so books1[0] is book11.
        target.books1 = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.book11, "field 'books1'"),
                finder.<TextView>findRequiredView(source, R.id.book12, "field 'books1'"),
                finder.<TextView>findRequiredView(source, R.id.book13, "field 'books1'"),
                finder.<TextView>findRequiredView(source, R.id.book14, "field 'books1'"),
                finder.<TextView>findRequiredView(source, R.id.book15, "field 'books1'"),
                finder.<TextView>findRequiredView(source, R.id.book16, "field 'books1'"),
                finder.<TextView>findRequiredView(source, R.id.book17, "field 'books1'")
        );
        // books2 lines up with dates2 position by position, so a column's count and its button can
        // be shown together.
        target.books2 = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.book21, "field 'books2'"),
                finder.<TextView>findRequiredView(source, R.id.book22, "field 'books2'"),
                finder.<TextView>findRequiredView(source, R.id.book23, "field 'books2'"),
                finder.<TextView>findRequiredView(source, R.id.book24, "field 'books2'"),
                finder.<TextView>findRequiredView(source, R.id.book25, "field 'books2'"),
                finder.<TextView>findRequiredView(source, R.id.book26, "field 'books2'"),
                finder.<TextView>findRequiredView(source, R.id.book27, "field 'books2'")
        );
        // books3 lines up with dates3 in the same way.
        target.books3 = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.book31, "field 'books3'"),
                finder.<TextView>findRequiredView(source, R.id.book32, "field 'books3'"),
                finder.<TextView>findRequiredView(source, R.id.book33, "field 'books3'"),
                finder.<TextView>findRequiredView(source, R.id.book34, "field 'books3'"),
                finder.<TextView>findRequiredView(source, R.id.book35, "field 'books3'"),
                finder.<TextView>findRequiredView(source, R.id.book36, "field 'books3'"),
                finder.<TextView>findRequiredView(source, R.id.book37, "field 'books3'")
        );
        // books4 completes the 4 by 7 grid of book cells that mirrors the four date rows.
        target.books4 = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.book41, "field 'books4'"),
                finder.<TextView>findRequiredView(source, R.id.book42, "field 'books4'"),
                finder.<TextView>findRequiredView(source, R.id.book43, "field 'books4'"),
                finder.<TextView>findRequiredView(source, R.id.book44, "field 'books4'"),
                finder.<TextView>findRequiredView(source, R.id.book45, "field 'books4'"),
                finder.<TextView>findRequiredView(source, R.id.book46, "field 'books4'"),
                finder.<TextView>findRequiredView(source, R.id.book47, "field 'books4'")
        );
    }

    /**
     * unbind drops every field reference that bind set in this class, so the activity no longer
     * holds these views once it is torn down.
     */
    @Override
    public void unbind(T target) {
        // Inherited fields are cleared by the base binder; the assignments after this clear only
        // the fields declared in this activity.
        super.unbind(target);
        target.head = null;
        target.name = null;
        target.info = null;
        target.hospital = null;
        target.desc = null;
        // Clearing an array field releases the whole row at once; the views inside the array are
        // left as they are.
        target.weeks = null;
        target.dates1 = null;
        target.dates2 = null;
        target.dates3 = null;
        target.dates4 = null;
        target.books1 = null;
        target.books2 = null;
        target.books3 = null;
        target.books4 = null;
    }
}

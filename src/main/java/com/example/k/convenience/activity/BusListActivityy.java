/*
 * Shows the buses for a route and day taken from the intent, and reloads them on pull-to-refresh,
 * on a day step back or forward, and on a day picked in a date dialog. onCreate sets the calendar
 * from the intent's day and time. initViews shows the date, sets up the list and starts the first
 * load. onRefresh sends a SOAP query whose callback refreshes the adapter with the reply's models.
 * initDateView writes the calendar's day into dateString, which each query sends, so every day
 * change calls initDateView before onRefresh.
 */
package com.example.k.convenience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateFormat;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.k.convenience.R;
import com.example.k.convenience.adapter.Holder;
import com.example.k.convenience.adapter.HolderBuilder;
import com.example.k.convenience.adapter.HolderListAdapter;
import com.example.k.convenience.kit.ConfigKit;
import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.kit.LogKit;
import com.example.k.convenience.kit.SoapKit;
import com.example.k.convenience.kit.StringKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.model.SoapResponseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 长途汽车列表
 */
public class BusListActivityy extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    String start;
    String end;
    String startCode;

    /**
     * Holds the day and time of day; from initViews on, the queried day is always formatted from
     * it.
     */
    Calendar calendar;
    /**
     * Departure time from the intent, sent unchanged with every query.
     */
    String time;
    String dateString;
    TimePickerView datePicker;

    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.list)
    ListView list;

    /**
     * Rows are generic Model objects that BusItemHolder reads by key.
     */
    HolderListAdapter<Model> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        start = intent.getStringExtra("start");
        startCode = intent.getStringExtra("startCode");
        end = intent.getStringExtra("end");
        dateString = intent.getStringExtra("date");
        time = intent.getStringExtra("time");

        calendar = Calendar.getInstance();
        // Both day and time must be present; otherwise, or on a parse error, the calendar keeps
        // the current moment. A time such as 08:30 is joined to the day with a space to match the
        // pattern.
        if (dateString != null && time != null) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault()).parse(String.format("%s %s", dateString, time)));
            } catch (ParseException ex) {
                LogKit.e("BusListActivity", ex);
            }
        }

        setContentView(R.layout.activity_bus_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (title != null && !StringKit.isEmpty(start, end))
            title.setText(String.format("%s—%s", start, end));
        // initDateView runs before the first query, so dateString is in yyyyMMdd form from the
        // calendar even when the intent gave no day.
        initDateView();
        refresh.setColorSchemeResources(R.color.colorRed, R.color.colorRed80);
        refresh.setOnRefreshListener(this);
        list.addHeaderView(new Space(this));
        list.addFooterView(new Space(this));
        // A fresh BusItemHolder is made for each call; position and item play no part in choosing
        // it.
        list.setAdapter(adapter = new HolderListAdapter<Model>(new HolderBuilder<Model>() {
            @Override
            public Holder<Model> createHolder(int position, Model item) {
                return new BusItemHolder();
            }
        }));
        // The first load is posted to the refresh view, so the spinner is turned on and onRefresh
        // runs after the current setup finishes, as if the user had pulled.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * 显示日期
     */
    void initDateView() {
        LogKit.i("BusListActivity.initDateView", calendar.get(Calendar.DAY_OF_WEEK) - 1);
        String day = DateFormat.format("yyyyMMdd", calendar).toString();
        date.setText(String.format("%s 周%s", (dateString = day), WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]));
    }

    @Override
    public void onRefresh() {
        // super.onFinish runs before the list update. The query sends startCode, the yyyyMMdd
        // dateString, time and end, followed by a fixed last value.
        soapKit().callback(new SoapKit.RefreshSoapCallback(refresh) {
            @Override
            public void onFinish(SoapResponseModel resp) {
                super.onFinish(resp);
                // Without an array result the list is emptied, so no other day's buses stay shown.
                List<Model> items = resp.hasArrayResult() ? JsonKit.<List<Model>>fromJson(resp.result, ConfigKit.TYPE_LIST_MODEL) : null;
                adapter.refresh(items);
            }
        }).params("AppServicesBean", "TKSchQueryStationApp", startCode, dateString, time, end, "888888888").async();
    }

    /**
     * 日期减小
     */
    @OnClick(R.id.before)
    void onBeforeClick() {
        calendar.add(Calendar.DATE, -1);
        initDateView();
        // The spinner is turned on here because this reload does not come from a pull gesture.
        refresh.setRefreshing(true);
        onRefresh();
    }

    @OnClick(R.id.date)
    void onDateClick() {
        // The picker is built once and reused; later opens only move it to the calendar's current
        // day.
        if (datePicker == null) {
            datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            datePicker.setTitle("出发日期");
            // The year range is fixed from the calendar's year at the first open, covering that
            // year and the next.
            datePicker.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
            datePicker.setCyclic(false);
            datePicker.setCancelable(true);
            datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // A picked day takes the same path as the step buttons: calendar, then label
                    // and dateString, then a reload.
                    calendar.setTime(date);
                    initDateView();
                    refresh.setRefreshing(true);
                    onRefresh();
                }
            });
        }
        // Each open starts the picker at the day now shown.
        datePicker.setTime(calendar.getTime());
        datePicker.show();
    }

    /**
     * 日期增加
     */
    @OnClick(R.id.after)
    void onAfterClick() {
        calendar.add(Calendar.DATE, 1);
        initDateView();
        refresh.setRefreshing(true);
        onRefresh();
    }


    /**
     * 携带有数据能的ItemView
     */
    class BusItemHolder extends Holder<Model> {

        @Bind(R.id.time)/** 出发时间*/
        TextView time;
        @Bind(R.id.start)/** 出发车站*/
        TextView start;
        @Bind(R.id.end)/** 最终车站*/
        TextView end;
        @Bind(R.id.price)/** 票价*/
        TextView price;
        @Bind(R.id.book)/** 预订*/
        TextView book;

        public BusItemHolder() {
            // Each holder inflates layout_bus_item itself through the Holder base constructor.
            super(BusListActivityy.this, R.layout.layout_bus_item);
        }

        @Override
        public Holder onBind(Model model, int position) {
            time.setText(model.getString("SchFirstTime"));
            start.setText(model.getString("SchStationName"));
            end.setText(model.getString("SchDstNodeName"));
            price.setText(String.format(Locale.getDefault(), "￥%s", model.getString("SchPrice")));

            // Only the exact text "0" counts as sold out; any other text leaves booking enabled.
            if (model.getString("SchTicketCount").equals("0")) {
                book.setText("已售完");
                book.setEnabled(false);
            } else {
                book.setText("预定");
                book.setEnabled(true);
            }
            return super.onBind(model, position);
        }

        @OnClick(R.id.book)
        void onBookClick() {
            Intent intent = new Intent(BusListActivityy.this, BusDetailActivity.class);
            // The row's trip goes in the extras that BusDetailActivity reads.
            intent.putExtra("startStation", getModel().getString("SchStationName"));
            intent.putExtra("time", getModel().getString("SchFirstTime"));
            intent.putExtra("busNo", getModel().getString("SchCode"));
            intent.putExtra("leve", getModel().getString("SchLevel"));
            intent.putExtra("endCode", getModel().getString("SchDstNodeCode"));
            intent.putExtra("endStation", getModel().getString("SchDstNodeName"));
            intent.putExtra("price", getModel().getString("SchPrice"));
            // The date extra is the shown day in yyyy-MM-dd, taken from the calendar rather than
            // the row.
            intent.putExtra("date", DateFormat.format("yyyy-MM-dd", calendar).toString());
            // DstNode is the route end from the intent, the same value each query sends.
            intent.putExtra("DstNode", BusListActivityy.this.end);
            startActivity(intent);
        }
    }


}

/*
 * Shows the long-distance buses for a route passed in the intent and lets the user step the day
 * back or forward. onCreate reads the route and a yyyyMMdd day from the intent, sets the calendar
 * to that day, shows it, then posts the query through the inner UploadBusList. Its onSuccess maps
 * the JSON reply into BusList items and swaps them into the adapter. Each row is a BusItemHolder
 * made through the HolderBuilder methods, and its book button opens BusDetailActivity with that
 * row's trip. calendar, shownDate and dateString hold one day in three forms, and each day change
 * refreshes them in that order.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.entity.BusList;
import com.example.k.convenience.kit.LogKit;
import com.example.k.convenience.kit.StringKit;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.example.k.convenience.view.Holder;
import com.example.k.convenience.view.HolderBuilder;
import com.example.k.convenience.view.HolderListAdapter;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

/**
 * 长途汽车列表
 */
public class BusListActivity extends BaseActivity implements HolderBuilder {
    /**
     * start and end come from the intent; shownDate holds the shown day as yyyy-MM-dd and dateString
     * holds the same day as yyyyMMdd for the request.
     */
    String start; String end; String startCode;String shownDate;
    /**
     * After onCreate, calendar is the source of the shown day, and shownDate and dateString are
     * derived from it after each change.
     */
    Calendar calendar; String dateString;
    TimePickerView datePicker;

    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.list)
    ListView list;

    /**
     * Backs the list; its rows come from inflateView and createHolder, and onSuccess replaces its
     * contents with each reply.
     */
    HolderListAdapter<BusList> adapter;
    
    /**
     * Replaced with a fresh list on every successful reply, then copied into the adapter.
     */
    ArrayList<BusList> items;

    /**
     * Sends each day's query; its onSuccess updates this activity's adapter.
     */
    private BusListActivity.UploadBusList uploadBusList;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        start = intent.getStringExtra("start");
        startCode = intent.getStringExtra("startCode");
        end = intent.getStringExtra("end");
        dateString = intent.getStringExtra("date");
        // date and list are used below, so the content view is set before initDateView and the
        // list calls.
        setContentView(R.layout.activity_bus_list);
        // The intent gives the day as yyyyMMdd and it is rewritten as yyyy-MM-dd. On a
        // ParseException shownDate stays null and the calendar below keeps today.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
            Date date = format1.parse(dateString);
            shownDate = format.format(date);
            Log.d("reg","dateString:"+dateString);
            Log.d("reg","date1:"+shownDate);
        } catch ( ParseException e ) {
            e.printStackTrace();
        }
        // Calendar.getInstance starts at the current moment, so today is kept when shownDate could
        // not be made.
        calendar = Calendar.getInstance();
        if (shownDate != null) {
            try {
                Log.d("reg","1111111");

                // Only year, month and day are parsed, so the calendar's time of day becomes
                // midnight.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(shownDate));
                Log.d("reg","2222222"+new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(shownDate));
                Log.d("reg","2222222");

            } catch ( ParseException e ) {
                LogKit.e("BusListActivity", e);
            }
        }
        // Must run after the calendar is set, because it rewrites shownDate from the calendar.
        initDateView();
        uploadBusList = new BusListActivity.UploadBusList(this);
        // The first query goes out for the day in dateString as it came from the intent; only the
        // day and end vary between queries.
        uploadBusList.uploadBus("W4K010","W4K010",dateString,end);
        // Empty Space views pad the top and bottom of the list, and they take up header and footer
        // positions.
        list.addHeaderView(new Space(this));
        list.addFooterView(new Space(this));
        // The activity itself is the HolderBuilder, so the adapter calls inflateView and
        // createHolder below for each row.
        list.setAdapter(adapter = new HolderListAdapter<>(this, this));
    }

    @Override protected void initViews() {
        super.initViews();
        // The base title is left as it is when there is no title view or StringKit.isEmpty reports
        // the route names empty.
        if (title != null && !StringKit.isEmpty(start, end))
            title.setText(String.format("%s—%s", start, end));
    }

    /**
     * 显示日期
     */
    void initDateView() {
        // Writes the calendar's day back into shownDate, so shownDate always matches what is shown.
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the WEEKS index runs from 0 to 6.
        LogKit.i("BusListActivity.initDateView", calendar.get(Calendar.DAY_OF_WEEK) - 1);
        // android.text.format.DateFormat takes the Calendar directly and gives the day as
        // yyyy-MM-dd.
        String day = DateFormat.format("yyyy-MM-dd", calendar).toString();
        // For example, a Sunday gives DAY_OF_WEEK 1, so WEEKS[0] follows 周 in the label.
        date.setText(String.format("%s 周%s", (shownDate = day), WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]));
    }

    @Override public View inflateView(Context context, int viewType) {
        // Every row inflates layout_bus_item without a parent; viewType is ignored, so all rows
        // share one layout.
        return View.inflate(context, R.layout.layout_bus_item, null);
    }

    @Override public Holder createHolder(View view, int viewType) {
        // BusItemHolder is an inner class, so its book click can start activities from this
        // activity.
        return new BusItemHolder(view);
    }

    /**
     * 日期减小
     */
    @OnClick(R.id.before)
    void onBeforeClick() {
        // Calendar.add with DATE rolls the month and year too, so stepping back from the first of
        // a month lands on the last day of the month before.
        calendar.add(Calendar.DATE, -1);
        initDateView();
        // shownDate was just refreshed by initDateView, and here it is turned back into the yyyyMMdd
        // form the request takes.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
            Date date = format.parse(shownDate);
            dateString = format1.format(date);
        }catch (ParseException e){
            e.printStackTrace();
        }

        // The old day's rows stay shown until the new reply arrives and replaces them.
        uploadBusList.uploadBus("W4K010","W4K010",dateString,end);
    }

    /**
     * 日期增加
     */
    @OnClick(R.id.after)
    void onAfterClick() {
        // Same steps as onBeforeClick, one day forward; the month and year roll over at their
        // ends.
        calendar.add(Calendar.DATE, 1);
        initDateView();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
            Date date = format.parse(shownDate);
            dateString = format1.format(date);
        }catch (ParseException e){
            e.printStackTrace();
        }

        uploadBusList.uploadBus("W4K010","W4K010",dateString,end);
    }


    /**
     * 携带有数据能的ItemView
     */
    public class BusItemHolder extends Holder<BusList> {
        /**
         * Kept from onBind so onBookClick sends the item this holder was last bound to.
         */
        BusList model;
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
        @Bind(R.id.ticket_number)
        TextView ticketNumber;

        public BusItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override public void onBind(BusList item) {
            model = item;
            time.setText(item.time);
            start.setText(item.startStation);
            end.setText(item.endStation);
            // price and counts are shown as they are, after the 价格: and 余票: labels.
            price.setText("价格:" + item.price);
            ticketNumber.setText("余票:" + item.counts + "张");
            // Zero or negative counts disable the book view, so onBookClick only fires for rows
            // with tickets left.
            if (item.counts <= 0) {
                book.setText("已售完");
                book.setEnabled(false);
            } else {
                book.setText("预定");
                book.setEnabled(true);
            }
        }

        @OnClick(R.id.book)
        void onBookClick() {
            Intent intent = new Intent(BusListActivity.this, BusDetailActivity.class);
            // startStation is a fixed text; every other extra comes from model.
            intent.putExtra("startStation", "郁南飞凤汽车客运站");
            intent.putExtra("time", model.time);
            intent.putExtra("busNo", model.busNo);
            intent.putExtra("endStation", model.endStation);
            intent.putExtra("endCode", model.endCode);
            intent.putExtra("price", model.price);
            intent.putExtra("leve", model.leve);
            intent.putExtra("date", model.date);
            intent.putExtra("DstNode", model.DstNode);
            startActivity(intent);
        }
    }

    /**
     * Builds on HttpUtil: uploadBus sends the query and onSuccess handles the reply for the
     * enclosing activity's adapter.
     */
    public class UploadBusList extends HttpUtil{
        public UploadBusList ( Context context ) {
            super(context);
        }

        private void uploadBus(String StartStation,String WaitStationCode,String SchDate,String DstNode){
            // POSTs to the TKSchQueryStation service with the four values as alternating name and
            // value arguments.
            send(HttpRequest.HttpMethod.POST,
                    "services/TKSchQueryStation.xhtml",
                    "StartStation",StartStation,
                    "WaitStationCode",WaitStationCode,
                    "SchDate",SchDate,
                    "DstNode",DstNode
            );

        }

        @Override
        public void onSuccess ( ApiMsg apiMsg ) {
            // A failed reply empties the list and shows the server's message as a toast.
            if (apiMsg.isSuccess()){
                Log.d("reg","11111");
                String result = apiMsg.getResult();
                Log.d("reg","result:"+result);
                try {
                    // Each array element is read as a string and mapped to BusList. Any failure
                    // empties the list, as a failed reply does.
                    items = new ArrayList<BusList>();
                    // The result must be a JSON array; any other shape throws into the catch
                    // below.
                    JSONArray  resArray = new JSONArray(result);
                    for (int i = 0; i < resArray.length(); i++){
                        // getString gives each element's text, which fastjson then maps onto
                        // BusList fields.
                        BusList bus = JSON.parseObject(resArray.getString(i),BusList.class);
                        items.add(bus);
                    }
                    BusListActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Notifications stay off during clear and addAll, and the change is
                            // announced once at the end.
                            adapter.setNotifyOnChange(false);
                            adapter.clear();
                            adapter.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                    });

                }catch ( Exception e ){
                    e.printStackTrace();
                    // onSuccess already runs on the UI thread.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
            }else{
                BusListActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        adapter.setNotifyOnChange(false);
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
                Log.d("reg","22222");
                // The toast uses the message carried in the ApiMsg.
                App.me().toast(apiMsg.getMessage());
            }
        }
    }

}

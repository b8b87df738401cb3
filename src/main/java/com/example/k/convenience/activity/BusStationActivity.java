/*
 * Shows a pull-to-refresh, searchable list of bus stations for the city passed in the "city"
 * intent extra. onCreate reads the city and binds the views, and initViews builds the header and
 * adapter and starts the first load. onRefresh asks the SOAP service for the city's stations and
 * adds pinyin forms to each one. It then replaces the adapter's items, and the search box drives
 * the adapter's filter. Tapping a row posts that station's model as an event and closes the
 * activity.
 */
package com.example.k.convenience.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.k.convenience.R;
import com.example.k.convenience.adapter.Holder;
import com.example.k.convenience.adapter.HolderBuilder;
import com.example.k.convenience.adapter.HolderListAdapter;
import com.example.k.convenience.kit.ConfigKit;
import com.example.k.convenience.kit.EventKit;
import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.kit.SoapKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.model.SoapResponseModel;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.List;
import java.util.Locale;

/**
 * 公交站点查询
 */
public class BusStationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    HolderListAdapter<Model> adapter;
    String city;//当前城市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The city is read before the views are set up, because initViews and onRefresh both use
        // it.
        city = getIntent().getStringExtra("city");
        setContentView(R.layout.activity_bus_station_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // initViews uses refresh and list, so it depends on the ButterKnife binding done in
        // onCreate.
        super.initViews();
        refresh.setColorSchemeResources(R.color.colorRed, R.color.colorRed80);
        refresh.setOnRefreshListener(this);

        // The header is added with addHeaderView, so in ListView terms it takes position 0 and the
        // station rows follow it.
        TextView header = (TextView) View.inflate(this, R.layout.layout_bus_station_header, null);
        header.setText(city);
        list.addHeaderView(header);
        // The adapter is kept in a field so that onRefresh and the search filter act on the same
        // instance; every row gets a fresh BusStationItemHolder whatever its position.
        list.setAdapter(adapter = new HolderListAdapter<>(new HolderBuilder<Model>() {
            @Override
            public Holder<Model> createHolder(int position, Model item) {
                return new BusStationItemHolder();
            }
        }));

        // The call is posted so it runs once the layout is attached. Calling setRefreshing from
        // code does not fire the listener, so onRefresh is called explicitly to start the first
        // load.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        soapKit().callback(new SoapKit.RefreshSoapCallback(refresh) {
            @Override
            public void onFinish(SoapResponseModel resp) {
                super.onFinish(resp);
                // If the result is not an array or parses to null, the adapter keeps its current
                // items.
                if (resp.hasArrayResult()) {
                    List<Model> items = JsonKit.fromJson(resp.result, ConfigKit.TYPE_LIST_MODEL);
                    if (items != null) {
                        for (Model item : items) {
                            String station = item.getString("SzCode");
                            String pinyin = PinyinHelper.convertToPinyinString(station, "", PinyinFormat.WITHOUT_TONE);
                            String shortPinyin = PinyinHelper.getShortPinyin(station);
                            item.set("pinyin", pinyin);
                            item.set("shortPinyin", shortPinyin);
                            // For a station named 人民广场 this gives pinyin "renminguangchang", short
                            // form "rmgc" and the string "rmgc-renminguangchang-人民广场".
                            item.setString(String.format(Locale.getDefault(), "%s-%s-%s", shortPinyin, pinyin, station));
                        }
                        adapter.refresh(items);
                    }
                }
            }
        }).params("AppServicesBean", "getTarget", city).async();
    }


    @OnTextChanged(R.id.search)
    void onSearchTextChange(CharSequence s, int start, int before, int count) {
        // Each change passes the whole current search text to the adapter's filter, not just the
        // changed part.
        adapter.getFilter().filter(s);
    }

    /**
     * This is an inner class so it can use the activity as its context and call finish.
     */
    class BusStationItemHolder extends Holder<Model> {
        @Bind(R.id.child)
        TextView child;

        public BusStationItemHolder() {
            super(BusStationActivity.this, R.layout.layout_bus_station_item);
        }

        @Override
        public Holder onBind(Model model, int position) {
            child.setText(model.getString("SzCode"));
            return super.onBind(model, position);
        }

        @OnClick(R.id.child)
        void onChildClick() {
            // The event carries this row's model under a fixed key, and finishing returns the user
            // to the screen that opened the list.
            EventKit.post(new EventKit.MessageEvent<>("BusStationActivity.BusStationItemHolder.onChildClick", getModel()));
            finish();
        }
    }
}

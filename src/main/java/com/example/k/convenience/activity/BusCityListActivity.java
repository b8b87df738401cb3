/*
 * Shows bus cities from a SOAP call, removes duplicates, sorts them by Chinese collation, groups
 * them under the upper-cased first letter of their pinyin and flattens them into one list of
 * pinned letter headers followed by city rows. The indexes model maps each letter to its header's
 * position, and the side bar uses it to jump the list. The search box filters the adapter, and
 * tapping a city opens BusStationActivity for it. A station click event from that screen closes
 * this one.
 */
package com.example.k.convenience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import com.example.k.convenience.kit.StringKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.model.SoapResponseModel;
import com.example.k.convenience.view.PinnedSectionListView;
import com.example.k.convenience.view.SideBarView;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * 公交选择城市
 */
public class BusCityListActivity extends BaseActivity implements SideBarView.OnTouchingLetterChangedListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.list)
    PinnedSectionListView list;
    @Bind(R.id.side)
    SideBarView side;
    @Bind(R.id.filter)
    TextView filter;

    HolderListAdapter<Model> adapter;
    Model indexes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_city_list);
        // Registered here and unregistered in onDestroy, so onStationItemClick receives events
        // only while this activity exists.
        EventKit.register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        refresh.setColorSchemeResources(R.color.colorRed, R.color.colorRed80);
        refresh.setOnRefreshListener(this);
        list.initShadow(false);
        // Rows that carry an index key are letter headers: view type 1, reported as pinned. All
        // other rows are city rows of type 0.
        list.setAdapter(adapter = new HolderListAdapter<>(new HolderBuilder<Model>() {
            @Override
            public Holder<Model> createHolder(int position, Model item) {
                if (item.containsKey("index")) return new BusCityGroupItemHolder();
                return new BusCityChildItemHolder();
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, Model item) {
                return item.containsKey("index") ? 1 : 0;
            }

            @Override
            public boolean isItemViewTypePinned(int viewType) {
                return viewType == 1;
            }
        }));
        side.setTextView(filter);
        side.setOnTouchingLetterChangedListener(this);
        // Posting runs the first load after the view is laid out, showing the spinner and fetching
        // the same way a pull-to-refresh would.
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
                // A result that is not an array, or that parses to null, leaves the current list
                // and indexes unchanged.
                if (!resp.hasArrayResult()) return;
                List<Model> items = JsonKit.fromJson(resp.result, ConfigKit.TYPE_LIST_MODEL);
                if (items == null) return;
                List<String> cities = new ArrayList<>();
                Model item;
                String city;
                for (Iterator<Model> iterator = items.iterator(); iterator.hasNext(); ) {
                    item = iterator.next();
                    city = item.getString("Rome");
                    // Only non-empty Rome values are kept, and each one only once.
                    if (!StringKit.isEmpty(city) && !cities.contains(city)) {
                        cities.add(city);
                    }
                }
                // The letter groups enter the LinkedHashMap in the order their first sorted city
                // appears, and that order fixes both the header order and the indexes positions.
                Collections.sort(cities, Collator.getInstance(Locale.CHINA));
                LinkedHashMap<String, List<Model>> map = new LinkedHashMap<>();
                List<Model> list;
                String shortPinyin;
                String pinyin;
                String index;
                for (Iterator<String> iterator = cities.iterator(); iterator.hasNext(); ) {
                    city = iterator.next();
                    shortPinyin = PinyinHelper.getShortPinyin(city);
                    pinyin = PinyinHelper.convertToPinyinString(city, "", PinyinFormat.WITHOUT_TONE);
                    // A city whose pinyin comes out empty has no letter and is skipped.
                    if (pinyin.length() <= 0) continue;
                    index = String.valueOf(pinyin.charAt(0)).toUpperCase();
                    list = map.get(index);
                    if (list == null) {
                        list = new ArrayList<>();
                        map.put(index, list);
                    }
                    // For example, short pinyin bj and pinyin beijing give key B and the string
                    // bj-beijing-<city>.
                    list.add(new Model(String.format("%s-%s-%s", shortPinyin, pinyin, city))
                            .set("city", city).set("pinyin", pinyin).set("shortPinyin", shortPinyin));
                }
                // Each group gets one header row, and indexes records that header's position. For
                // example, group B with two cities and then group C with one city put B at 0, its
                // cities at 1 and 2, and C at 3.
                indexes = new Model();
                list = new ArrayList<>();
                for (Iterator<String> iterator = map.keySet().iterator(); iterator.hasNext(); ) {
                    index = iterator.next();
                    indexes.set(index, list.size());
                    list.add(new Model().set("index", index));
                    list.addAll(map.get(index));
                }
                adapter.refresh(list);
            }
        }).params("AppServicesBean", "getCity", "888888888").async();
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // indexes stays null until the first successful load. A letter with no group reads as -1
        // and is ignored.
        if (indexes != null) {
            int index = indexes.getNumber(letter, -1).intValue();
            if (index > -1) {
                list.setSelection(index);
            }
        }
    }

    /**
     * Header row showing a group letter. Tapping it selects its own position, moving that header
     * to the top.
     */
    class BusCityGroupItemHolder extends Holder<Model> {

        @Bind(R.id.group)
        TextView group;

        public BusCityGroupItemHolder() {
            super(BusCityListActivity.this, R.layout.layout_bus_city_group_item);
        }

        @Override
        public Holder onBind(Model model, int position) {
            group.setText(model.getString("index"));
            return super.onBind(model, position);
        }

        @OnClick(R.id.group)
        void onGroupClick() {
            list.setSelection(getPosition());
        }
    }

    /**
     * City row showing the city name.
     */
    class BusCityChildItemHolder extends Holder<Model> {

        @Bind(R.id.child)
        TextView child;

        public BusCityChildItemHolder() {
            super(BusCityListActivity.this, R.layout.layout_bus_city_child_item);
        }

        @Override
        public Holder onBind(Model model, int position) {
            child.setText(model.getString("city"));
            return super.onBind(model, position);
        }

        @OnClick(R.id.child)
        void onChildClick() {
            // The selected row's city name goes to the station screen as the city extra.
            Intent intent = new Intent(BusCityListActivity.this, BusStationActivity.class);
            intent.putExtra("city", getModel().getString("city"));
            startActivity(intent);
        }
    }

    @OnTextChanged(R.id.search)
    void onSearchTextChange(CharSequence s, int start, int before, int count) {
        // Matching is left to the adapter's filter. The indexes positions are not updated for the
        // filtered list.
        adapter.getFilter().filter(s);
    }

    /**
     * Closes this screen when e.filter accepts the key for a station row click in
     * BusStationActivity.
     */
    @Subscriber
    public void onStationItemClick(EventKit.MessageEvent e) {
        if (e.filter("BusStationActivity.BusStationItemHolder.onChildClick")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching an activity that is being torn down.
        EventKit.unregister(this);
        super.onDestroy();
    }
}

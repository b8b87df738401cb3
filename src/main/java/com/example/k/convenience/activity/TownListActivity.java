/*
 * Loads the towns from the server and shows one row per town, and a tap hands the chosen Town to
 * whoever subscribed under the tag. onCreate sends the request, and initViews gives the list an
 * empty adapter and the click handler. FindTowns.onSuccess replaces towns and refills the adapter
 * in the same order, so a tapped position indexes towns directly.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.entity.Town;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所属村镇. A tap posts the Town under "TownListActivity.onTownSuccess" (RegTwoActivity
 * listens on it) and closes this page.
 */
public class TownListActivity extends BaseActivity {

    @Bind(R.id.list)
    ListView list;

    List<Town> towns = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_town_list);
        new FindTowns(this).findTowns();
    }

    @Override
    protected void initViews() {
        super.initViews();
        list.setAdapter(adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Town object itself is the event, posted under this tag string; a subscriber
                // receives it only when it uses exactly the same tag.
                EventBus.getDefault().post(towns.get(position), "TownListActivity.onTownSuccess");
                // Closing right after posting returns the user to the previous page.
                finish();
            }
        });
    }

    public class FindTowns extends HttpUtil {
        public FindTowns(Context context) {
            super(context);
        }

        private void findTowns() {
            // The request carries no parameters.
            send(HttpRequest.HttpMethod.POST, "services/findTowns.xhtml");
        }

        /**
         * The result is a JSON array of {z_id, z_name, c_id, c_name}; each row shows "z_name c_name".
         */
        @Override
        public void onSuccess(ApiMsg msg) {
            if (msg.isSuccess()) {
                // fastjson maps each array element onto a Town, and the whole list is swapped
                // rather than merged.
                towns = JSON.parseArray(msg.getResult(), Town.class);
                adapter.clear();
                for (Town town : towns) {
                    // For z_name "A" and c_name "B" the row reads "A B".
                    adapter.add(town.z_name + " " + town.c_name);
                }
            } else {
                // A failed request shows the server's message and leaves the rows as they were.
                App.me().toast(msg.getMessage());
            }
        }
    }
}

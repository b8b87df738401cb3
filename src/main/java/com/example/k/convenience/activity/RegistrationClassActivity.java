/*
 * Lists a hospital's departments and opens the doctor list for the one tapped. onCreate registers
 * for events, reads hospitalId and sends the department request. initViews gives the list an empty
 * adapter and the click handler. UploadDept.onSuccess fills depts and the adapter in the same
 * order, so a row's position is its index in depts. The EventKit registration lasts from onCreate
 * to onDestroy, and only during that span can the booking event close the page.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.kit.ConfigKit;
import com.example.k.convenience.kit.EventKit;
import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 选择科室: lists the departments of the hospital in extra "hospitalId"; a tap opens its doctors.
 * The page closes once a booking is confirmed.
 */
public class RegistrationClassActivity extends BaseActivity {

    @Bind(R.id.list)
    ListView list;

    String hospitalId;
    /**
     * Replaced as a whole, not appended to, by each successful reply.
     */
    List<Model> depts = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_class);
        // Pairs with the unregister in onDestroy, so the bus stops delivering to this page once it
        // is destroyed.
        EventKit.register(this);

        hospitalId = getIntent().getStringExtra("hospitalId");
        new UploadDept(this).getDept(hospitalId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        list.setAdapter(adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RegistrationClassActivity.this, RegistrationDoctorListActivity.class);
                intent.putExtra("hospitalId", hospitalId);
                // The department id comes from the Model behind the tapped row. hospitalId is
                // passed on unchanged, so the doctor list queries the same hospital.
                intent.putExtra("deptId", depts.get(position).getString("deptId"));
                startActivity(intent);
            }
        });
    }

    @Subscriber
    public void onEvent(EventKit.MessageEvent e) {
        // 预约成功, 关闭本页面
        if (e.filter("RegistrationBookActivity.onConfirmClick")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventKit.unregister(this);
        super.onDestroy();
    }

    public class UploadDept extends HttpUtil {

        public UploadDept(Context context) {
            super(context);
        }

        /**
         * Posts hospitalId under the parameter name "hospitalId"; the reply is handled in
         * onSuccess below.
         */
        private void getDept(String hospitalId) {
            send(HttpRequest.HttpMethod.POST,
                    "services/findHospitalDept.xhtml",
                    "hospitalId", hospitalId);
        }

        /**
         * The result is {"ListData": [{deptId, deptName}]}; each row shows deptName.
         */
        @Override
        public void onSuccess(ApiMsg apiMsg) {
            if (apiMsg.isSuccess()) {
                try {
                    // Only the ListData array is turned back into text and handed to JsonKit,
                    // which maps it to Model rows through ConfigKit.TYPE_LIST_MODEL.
                    String resArray = new JSONObject(apiMsg.getResult()).getJSONArray("ListData").toString();
                    depts = JsonKit.fromJson(resArray, ConfigKit.TYPE_LIST_MODEL);
                    // Clearing first makes a repeated reply replace the rows instead of adding to
                    // them. A department without deptName shows as an empty row.
                    adapter.clear();
                    for (Model dept : depts) {
                        adapter.add(dept.getString("deptName", ""));
                    }
                } catch (JSONException e) {
                    // A result that is not an object holding ListData ends up here. It is only
                    // logged, and depts and the rows keep what they held.
                    e.printStackTrace();
                }
            } else {
                // A failed request shows the server's message and leaves the list as it was.
                App.me().toast(apiMsg.getMessage());
            }
        }
    }
}

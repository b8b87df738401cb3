/*
 * Lists hospitals to choose from for an appointment. onCreate requests the list from
 * findHospitals. UploadHospitals.onSuccess parses the reply's ListData array into Hospitals
 * objects and replaces the adapter's contents on the UI thread. Each row is a HospitalHolder,
 * built through the HolderBuilder methods; it shows name and information and, when tapped, opens
 * RegistrationHospitalActivity with the hospital's details as extras. The activity registers with
 * EventKit on create, unregisters on destroy, and closes itself when a
 * RegistrationBookActivity.onConfirmClick message arrives.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.entity.Hospitals;
import com.example.k.convenience.kit.EventKit;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.example.k.convenience.view.Holder;
import com.example.k.convenience.view.HolderBuilder;
import com.example.k.convenience.view.HolderListAdapter;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 挂号预约，查询供选择的医院列表
 */

public class RegistrationActivity extends BaseActivity implements HolderBuilder {

    @Bind(R.id.list)
    ListView list;

    /**
     * Replaced by a new list on each successful reply, then copied into adapter. The ListView is
     * backed by the adapter, not by this list.
     */
    ArrayList<Hospitals> items;
    /**
     * Created in initViews with this activity as its HolderBuilder for row views and holders.
     */
    HolderListAdapter<Hospitals> adapter;
    private UploadHospitals uploadHospitals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        //注册订阅
        EventKit.register(this);

        uploadHospitals = new UploadHospitals(this);
        uploadHospitals.getHospitals();

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Empty Space views pad the top and bottom. ListView counts header and footer as rows, so
        // list positions are one ahead of adapter positions.
        list.addHeaderView(new Space(this));
        list.addFooterView(new Space(this));
        list.setAdapter(adapter = new HolderListAdapter<>(this, this));

    }

    public class UploadHospitals extends HttpUtil {
        public UploadHospitals(Context c) {
            super(c);
        }

        private void getHospitals() {
            // No parameters are sent, only a POST to the service path.
            send(HttpRequest.HttpMethod.POST, "services/findHospitals.xhtml");
        }

        @Override
        public void onSuccess(ApiMsg msg) {
            if (msg.isSuccess()) {
                Log.d("reg", "11111");
                String result = msg.getResult();
                Log.d("reg", "result:" + result);

                try {
                    // A fresh list is built before parsing. The adapter is touched only after the
                    // loop completes, so a parse error leaves the previous rows on screen.
                    items = new ArrayList<>();
                    JSONObject response = new JSONObject(result);
                    JSONArray hospitals = response.getJSONArray("ListData");
                    for (int i = 0; i < hospitals.length(); i++) {
                        // Each element is taken as its JSON text and parsed by fastjson into
                        // Hospitals, while org.json reads the outer object.
                        String hospitalJson = hospitals.getString(i);
                        Hospitals hospital = JSON.parseObject(hospitalJson, Hospitals.class);
                        items.add(hospital);
                        Log.d("reg", "o:" + hospitalJson);
                    }
                    // Adapter changes must happen on the UI thread; runOnUiThread runs the block
                    // at once if this is already that thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Notify-on-change is turned off so clear and addAll do not each
                            // refresh the list. The single notifyDataSetChanged afterwards
                            // refreshes it once.
                            adapter.setNotifyOnChange(false);
                            adapter.clear();
                            adapter.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    App.me().toast("数据解析错误");
                }
            } else {
                Log.d("reg", "22222");
                App.me().toast(msg.getMessage());
            }

        }
    }


    /**
     * Decodes Base64 text to bytes, then the bytes to a Bitmap. Null input or invalid Base64
     * throws inside the try and yields null, and BitmapFactory also returns null for bytes that
     * are not an image.
     */
    public Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * EventBus 订阅事件消息
     */
    @Subscriber
    public void onEvent(EventKit.MessageEvent event) {
        // RegistrationBookActivity posts this tag after a booking succeeds, so the hospital list
        // closes once a booking is confirmed.
        if (event.filter("RegistrationBookActivity.onConfirmClick")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the activity as it
        // is torn down.
        EventKit.unregister(this);
        super.onDestroy();
    }

    @Override
    public View inflateView(Context context, int viewType) {
        // viewType is ignored; every row uses the same layout, inflated without a parent.
        return View.inflate(context, R.layout.layout_registration_hospital_item, null);
    }

    @Override
    public Holder createHolder(View view, int viewType) {
        return new HospitalHolder(view);
    }

    class HospitalHolder extends Holder<Hospitals> {
        /**
         * Set in onBind, so a click reads the item most recently shown in this row when rows are
         * reused.
         */
        Hospitals model;
        @Bind(R.id.logo)
        ImageView logo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.desc)
        TextView desc;

        public HospitalHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Hospitals item) {
            this.model = item;
            // Only name and description are filled; the logo view keeps whatever the layout gives
            // it.
            name.setText(item.hospitalName);
            desc.setText(item.information);
        }

        @OnClick(R.id.item)
        void onItemClick() {
            Intent intent = new Intent(RegistrationActivity.this, RegistrationHospitalActivity.class);
            // The hospital's id, name, address, information and phone number go to the next screen
            // as separate extras.
            intent.putExtra("hospitalId", model.getHospitalId());

            intent.putExtra("hospitalName", model.getHospitalName());

            intent.putExtra("address", model.getAddress());
            intent.putExtra("information", model.getInformation());
            intent.putExtra("telephoneNo", model.getTelephoneNo());
            Log.d("reg", "register" + intent.getStringExtra("hospitalId")
                    + intent.getStringExtra("hospitalName")
                    + intent.getStringExtra("address") + intent.getStringExtra("information") + intent.getStringExtra("telephoneNo"));
            startActivity(intent);
        }
    }
}

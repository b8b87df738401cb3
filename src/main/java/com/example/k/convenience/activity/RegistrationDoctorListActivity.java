/*
 * Shows the doctors of one hospital department and opens a doctor's detail page when a row is
 * tapped. onCreate reads the hospital and department ids from the intent and starts a POST through
 * the inner UploadDoctor. Its onSuccess parses the reply into Model rows and refreshes the adapter
 * that initViews attached to the list. Each row is a RegistrationDoctorItemHolder, which fills its
 * views in onBind and, on click, packs the row model plus hospital details into JSON for
 * RegistrationDoctorDetailActivity. The activity listens on the event bus so a confirmed booking
 * closes it, and it unregisters in onDestroy.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.adapter.Holder;
import com.example.k.convenience.adapter.HolderBuilder;
import com.example.k.convenience.adapter.HolderListAdapter;
import com.example.k.convenience.kit.ConfigKit;
import com.example.k.convenience.kit.EventKit;
import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class RegistrationDoctorListActivity extends BaseActivity {

    @Bind(R.id.list)
    ListView list;

    /**
     * Filled from the intent in onCreate. hospitalId and hospitalName are passed on to the detail
     * page by each row click.
     */
    String hospitalId;
    String hospitalName;
    String deptId;
    String deptName;

    HolderListAdapter<Model> adapter;
    UploadDoctor uploadDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_doctor_list);
        // Registered here and unregistered in onDestroy, so onEvent can close the screen while it
        // is alive.
        EventKit.register(this);

        hospitalId=getIntent().getStringExtra("hospitalId");
        // This key starts with a capital H while the other two do not, so the sender must use
        // exactly these spellings.
        hospitalName=getIntent().getStringExtra("HospitalName");
        deptId=getIntent().getStringExtra("deptId");

        uploadDoctor = new UploadDoctor(RegistrationDoctorListActivity.this);
        // The request is asynchronous, and the list stays empty until UploadDoctor.onSuccess
        // refreshes the adapter.
        uploadDoctor.getDoctor(hospitalId,deptId);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Header and footer are added before setAdapter, which older ListView versions require.
        // The header also shifts row positions by one.
        list.addHeaderView(new Space(this));
        list.addFooterView(new Space(this));

        // 创建adapter
        adapter = new HolderListAdapter<>(new HolderBuilder<Model>() {
            @Override
            public Holder<Model> createHolder(int position, Model item) {
                return new RegistrationDoctorItemHolder();
            }
        });
        list.setAdapter(adapter);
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

    public class UploadDoctor extends HttpUtil {

        public UploadDoctor(Context context) {
            super(context);
        }

        // 使用 XUtil, 请求参数
        private void getDoctor(String hospitalId,String deptId){

            send(HttpRequest.HttpMethod.POST,
                    "services/findHospitalDoctor.xhtml",
                    "hospitalId",hospitalId,
                    "deptId",deptId);
        }

        @Override
        public void onSuccess(ApiMsg apiMsg) {

            // A reply that is not marked success is dropped without touching the list or telling
            // the user.
            if (apiMsg.isSuccess()) {
                // 接收到各个字段的内容
                String result = apiMsg.getResult();
                String resArray;
                List<Model> doctors;

                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(result);
                    // Expects an object whose "ListData" array holds the doctors. A missing key
                    // throws JSONException, which is caught below, leaves the list unchanged and
                    // tells the user.
                    resArray = jsonObject.getJSONArray("ListData").toString();
                    // Each array entry becomes a Model, so rows read their fields by the reply's
                    // own key names.
                    doctors = JsonKit.fromJson(resArray,ConfigKit.TYPE_LIST_MODEL);
                    adapter.refresh(doctors);
                } catch (JSONException e) {
                    e.printStackTrace();
                    App.me().toast("数据解析错误");
                }
            }
        }
    }

    class RegistrationDoctorItemHolder extends Holder<Model> {

        @Bind(R.id.head)
        ImageView head;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.desc)
        TextView desc;

        public RegistrationDoctorItemHolder() {
            super(RegistrationDoctorListActivity.this, R.layout.layout_registration_doctor_item);
        }

        @Override
        public Holder onBind(Model model, int position) {

            // The name view shows doctorRank, and desc shows deptName then doctorName separated by
            // a space, e.g. "Surgery Zhang". Missing fields fall back to empty text.
            name.setText(model.getString("doctorRank",""));
            desc.setText(String.format(Locale.getDefault(), "%s %s",
                    model.getString("deptName", ""), model.getString("doctorName", "")));

            return super.onBind(model, position);
        }

        @SuppressWarnings("unchecked")
        @OnClick(R.id.item) void onItemClick() {

            // The row model gets the hospital and department keys added under capitalized names
            // and is then serialized. The detail activity reads it from the "json" extra.
            Intent intent = new Intent(RegistrationDoctorListActivity.this,RegistrationDoctorDetailActivity.class);

            // 要传的数据
            String json = JsonKit.toJson(getModel()
                    .set("HospitalId", hospitalId)
                    .set("HospitalName", hospitalName)
                    .set("DeptId", model.getString("deptId"))
                    .set("docotorId",model.getString("doctorId"))  //传doctorId到医生详情
                    .set("DoctorName", model.getString("doctorName"))
                    .set("DeptName", model.getString("deptName")));

            intent.putExtra("json", json);
            startActivity(intent);
        }
    }
}

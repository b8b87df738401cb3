/*
 * Shows one hospital's name, description, phone and address from intent extras and offers two
 * actions. Booking opens RegistrationClassActivity with the hospital id, and calling dials the
 * shown number. The page also listens on the event bus so a confirmed booking closes it. The inner
 * UploadHospitals can POST the hospital id, parse a "ListData" array into Hospitals objects and
 * hand each one to initHospitalInfo.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class RegistrationHospitalActivity extends BaseActivity {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.tel)
    TextView tel;
    @Bind(R.id.address)
    TextView address;

    String HospitalId,HospitalName,Address,information,telephone;
    private UploadHospitals uploadHospitals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_hospital);
        EventKit.register(this);

        // Each extra is read under its own key (hospitalId, hospitalName, address, information,
        // telephoneNo) and shown directly. A missing extra gives null, which setText shows as
        // empty text.
        HospitalId=getIntent().getStringExtra("hospitalId");

        HospitalName=getIntent().getStringExtra("hospitalName");
        Address=getIntent().getStringExtra("address");
        information=getIntent().getStringExtra("information");
        telephone=getIntent().getStringExtra("telephoneNo");

        name.setText(HospitalName);
        desc.setText(information);
        tel.setText(telephone);
        address.setText(Address);
    }

    void initHospitalInfo(Hospitals hospitals){

    }

    // 预约
    @OnClick(R.id.book) void onBook() {
        // Only the hospital id is passed on, so the next screen gets no name or address.
        Intent book = new Intent(this, RegistrationClassActivity.class);
        book.putExtra("hospitalId",HospitalId);

        startActivity(book);
    }

    // 打电话
    @OnClick(R.id.tel) void onTel() {
        // The number comes from the tel view's current text, e.g. "tel:12345". ACTION_CALL places
        // the call directly and needs the CALL_PHONE permission.
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse(String.format("tel:%s", tel.getText().toString())));
        startActivity(call);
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

    public class UploadHospitals extends HttpUtil {

        public UploadHospitals(Context context) {
            super(context);
        }

        // 使用 XUtil, 请求参数
        private void getHospitals(String hospitalId){

            send(HttpRequest.HttpMethod.POST,
                    "services/findHospitals.xhtml",
                    "HospitalId",hospitalId);
        }

        @Override
        public void onSuccess(ApiMsg apiMsg) {

            // On success the result string is read as an object holding a "ListData" array; on
            // failure the server's message is shown as a toast.
            if (apiMsg.isSuccess()) {
                // 接收到各个字段的内容
                String result = apiMsg.getResult();
                Log.d("reg","result:"+result);  //debug
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    JSONArray resArray = jsonObject.getJSONArray("ListData");
                    for(int i = 0;i < resArray.length();i++){
                        // Each entry is taken as a string and parsed by fastjson into a Hospitals
                        // object before it is passed on.
                        String o = resArray.getString(i);
                        Hospitals hospitals = JSON.parseObject(o,Hospitals.class);

                        initHospitalInfo(hospitals);

                        Log.d("reg","o:"+ o);  //debug
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                App.me().toast(apiMsg.getMessage());
            }
        }
    }
}

/*
 * Books a hospital appointment slot for a patient. The doctor and schedule arrive as JSON extras,
 * and the slot label is built from the schedule's work date and start time. The patient's name,
 * phone and ID card are typed in, or filled from a patient picked in RegistrationInfoListActivity
 * that comes back as an EventKit message. onConfirmClick checks the fields and posts them with the
 * logged-in user's uuid to hospitalAddManageState. On state code "0", SubmitPre broadcasts
 * RegistrationBookActivity.onConfirmClick, which also closes RegistrationActivity, and finishes.
 */
package com.example.k.convenience.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.entity.LoginResponse;
import com.example.k.convenience.kit.EventKit;
import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.kit.ViewKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class RegistrationBookActivity extends BaseActivity {
    SubmitPre submitPre;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.card)
    EditText card;
    @Bind(R.id.re_time)
    TextView mTime;

    /**
     * Taken once in onCreate; its uuid becomes userId in the booking request.
     */
    LoginResponse login;

    /**
     * Patient picked from the list; stays null until onPatientItemClick sets it.
     */
    Model model;
    Model doctor;
    Model schedule;
    Model model3;

    TimePickerView datePicker;
    String hospitalId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();

        // doctor ("json1") supplies HospitalId. schedule ("json2") supplies workDate, startTime and
        // workId.
        doctor= JsonKit.fromJson(intent.getStringExtra("json1"),Model.class);
        schedule=JsonKit.fromJson(intent.getStringExtra("json2"),Model.class);
        setContentView(R.layout.activity_registration_book);

        login = App.me().login();

        submitPre=new SubmitPre(this);

        //注册订阅
        EventKit.register(this);

        // Only start times 08:00 and 14:30 produce a label, widened to a range. For example,
        // workDate W with startTime 14:30 shows "W 14:30-17:30". Any other start time leaves mTime
        // as the layout sets it.
        if (schedule.getString("startTime").equals("08:00")) {
            mTime.setText(String.format("%s %s",schedule.getString("workDate"),"08:00-11:30"));
        } else if(schedule.getString("startTime").equals("14:30")){
            mTime.setText(String.format("%s %s", schedule.getString("workDate"), "14:30-17:30"));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        super.initViews();
        // model is null unless a patient was already picked, so on first display the fields stay
        // empty. title comes from BaseActivity and is checked because it may be null.
        if (model != null) {
            if (title != null) title.setText("编辑");
            name.setText(model.getString("PatientName"));
            phone.setText(model.getString("Telephoneno"));
            card.setText(model.getString("CardNo"));
            Log.d("reg", "time:" + String.format("%s %s", schedule.getString("workDate"), schedule.getString("startTime")));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 0x129 is the id that onOptionsItemSelected matches. SHOW_AS_ACTION_ALWAYS keeps the item
        // in the action bar.
        menu.add(Menu.NONE, 0x129, Menu.NONE, "就诊人").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the patient item is handled here; every other item falls back to super, and its
        // result is returned.
        boolean handled = true;
        switch (item.getItemId()) {
            case 0x129:
                Intent intent = new Intent(this, RegistrationInfoListActivity.class);
                // The picked patient comes back through onPatientItemClick, not as an activity
                // result.
                intent.putExtra("select", true);
                intent.putExtra("HospitalId", doctor.getString("HospitalId"));
                startActivity(intent);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * The patient tapped in the list opened by 就诊人 fills the form.
     */
    @Subscriber
    public void onPatientItemClick(EventKit.MessageEvent<Model> e) {
        // Messages with another tag or with no data are ignored. A match overwrites whatever was
        // typed.
        if (e.filter("RegistrationInfoListActivity.RegistrationInfoItemHolder.onItemClick") && e.data != null) {
            model = e.data;
            name.setText(model.getString("PatientName"));
            phone.setText(model.getString("Telephoneno"));
            card.setText(model.getString("CardNo"));
        }
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        // noEmpty covers name, card and phone. The phone must then be 1, then one of 3, 4, 5, 7 or
        // 8, then nine digits: an 11-digit number starting 13 passes, while one starting 12 fails,
        // as does any 10-digit number.
        if (ViewKit.noEmpty(name, card, phone)) {
            if (ViewKit.matches(phone, "^1[34578]\\d{9}$", "手机号码格式不正确")) {
                App.me().hideInput(getWindow());
                // Arguments in order: HospitalId from doctor, source 3, workId, and orderTime as
                // workDate and startTime joined by a space rather than the range shown in mTime.
                // Then the card number, card type "9", name, phone and the user's uuid.
                submitPre.submit(doctor.getString("HospitalId"),3,schedule.getString("workId"),String.format("%s %s", schedule.getString("workDate"), schedule.getString("startTime")),
                        card.getText().toString(),"9",name.getText().toString(), phone.getText().toString(), login.uuid);

            }
        }
    }

    /**
     * 提交挂号信息
     */
    private class SubmitPre extends HttpUtil {
        public SubmitPre(Context c) {
            super(c);
        }

        private void submit(String hospitalId,int source,String workId,String orderTime,String cardId,
                            Object cardType,String patientName,String telePhoneNo,String userId) {
            // Values go out as alternating key/value pairs in the order given.
            send(HttpRequest.HttpMethod.POST, "services/hospitalAddManageState.xhtml",
                    "hospitalId", hospitalId, "source", source, "workId", workId, "orderTime", orderTime, "cardId", cardId,
                    "cardType", cardType,"patientName", patientName, "telePhoneNo",telePhoneNo, "userId", userId);
        }

        @Override
        public void onSuccess(ApiMsg msg) {
            // The outcome comes from stateCode in the result JSON, not from msg.isSuccess; only
            // "0" counts as success.
            try {
                String result=msg.getResult();
                JSONObject response=new JSONObject(result);
                if (response.getString("stateCode").equals("0")) {
                    Log.d("reg", "result:" + result);
                    App.me().toast(response.getString("message"));
                    // Posted before finish. RegistrationActivity listens for this tag and closes,
                    // so the hospital list goes away too.
                    EventKit.post(new EventKit.MessageEvent<String>("RegistrationBookActivity.onConfirmClick"));
                    finish();
                }
                else App.me().toast(response.getString("message"));
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the subscriber is removed before the activity
        // is destroyed.
        EventKit.unregister(this);
        super.onDestroy();
    }

}

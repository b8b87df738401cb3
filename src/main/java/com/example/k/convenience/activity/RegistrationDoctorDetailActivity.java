/*
 * Shows one doctor's details above a grid of appointment slots, seven days across and four periods
 * down, and opens the booking screen for a chosen slot. onCreate parses the doctor record from the
 * launching intent. initViews fills the header text, labels each day column starting from the
 * record's workDate, tags every date cell with its day and period, hides all cells and requests
 * the schedule. The nested request class shows only the cells whose tag matches a returned
 * schedule with seats left, and stores that schedule on the matching book button for onBookClick
 * to forward. The activity also closes itself when the booking screen posts a confirm event.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.k.convenience.R;
import com.example.k.convenience.kit.ConfigKit;
import com.example.k.convenience.kit.EventKit;
import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class RegistrationDoctorDetailActivity extends BaseActivity {
    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.hospital)
    TextView hospital;
    @Bind(R.id.desc)
    TextView desc;

    @Bind({R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6, R.id.week7})
    TextView[] weeks;
    @Bind({R.id.date11, R.id.date12, R.id.date13, R.id.date14, R.id.date15, R.id.date16, R.id.date17})
    TextView[] dates1;
    @Bind({R.id.date21, R.id.date22, R.id.date23, R.id.date24, R.id.date25, R.id.date26, R.id.date27})
    TextView[] dates2;
    @Bind({R.id.date31, R.id.date32, R.id.date33, R.id.date34, R.id.date35, R.id.date36, R.id.date37})
    TextView[] dates3;
    @Bind({R.id.date41, R.id.date42, R.id.date43, R.id.date44, R.id.date45, R.id.date46, R.id.date47})
    TextView[] dates4;
    /**
     * Indexed dates[j][i], where j is the period row 0–3 and i the day column 0–6; built in
     * initViews from the four bound row arrays.
     */
    TextView[][] dates;

    @Bind({R.id.book11, R.id.book12, R.id.book13, R.id.book14, R.id.book15, R.id.book16, R.id.book17})
    TextView[] books1;
    @Bind({R.id.book21, R.id.book22, R.id.book23, R.id.book24, R.id.book25, R.id.book26, R.id.book27})
    TextView[] books2;
    @Bind({R.id.book31, R.id.book32, R.id.book33, R.id.book34, R.id.book35, R.id.book36, R.id.book37})
    TextView[] books3;
    @Bind({R.id.book41, R.id.book42, R.id.book43, R.id.book44, R.id.book45, R.id.book46, R.id.book47})
    TextView[] books4;
    /**
     * Same shape as dates; a book cell's tag holds its schedule Model once the response shows
     * seats for that slot.
     */
    TextView[][] books;

    private UploadSchedule uploadSchedule;
    String hospitalId;
    String deptId;
    String doctorId;

    /**
     * Doctor record from the launching intent; read by initViews and sent on unchanged as json1
     * when a slot is booked.
     */
    Model model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads model without a null check, so it has to be assigned before initViews
        // runs.
        model = JsonKit.fromJson(getIntent().getStringExtra("json"), Model.class);
        setContentView(R.layout.activity_registration_hospital_detail);
        // Paired with the unregister in onDestroy; while registered, onEvent receives bus
        // messages.
        EventKit.register(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        uploadSchedule = new UploadSchedule(this);
        hospitalId = model.getString("HospitalId");
        deptId = model.getString("DeptId");
        doctorId = model.getString("docotorId");
        Log.d("reg", "doctordetail" + hospitalId + deptId + doctorId);
        name.setText(model.getString("DoctorName"));
        // A missing gender or rank becomes an empty string, so the line can be just one value or
        // only a space.
        info.setText(String.format("%s %s", model.getString("doctorgender", ""), model.getString("doctorRank", "")));
        hospital.setText(model.getString("DeptName"));
        desc.setText("暂无介绍");
        dates = new TextView[][]{dates1, dates2, dates3, dates4};
        books = new TextView[][]{books1, books2, books3, books4};
        Calendar calendar = Calendar.getInstance();
        try {
            // workDate must parse as yyyy-MM-dd. On failure the exception is only printed and the
            // calendar keeps the current date and time, so the grid then starts today.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(String.format("%s", model.getString("workDate"))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Column 0 is workDate itself, and each later column moves the same calendar on by one
        // day, so column 6 is six days later. Month and year rollover is left to Calendar.
        for (int i = 0; i < 7; i++) {
            if (i > 0) {
                calendar.add(Calendar.DATE, 1);
            }

            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives an index 0–6 into
            // WEEKS. The label is the day of the month, a line break, then 周 plus that entry.
            weeks[i].setText(String.format("%s\n周%s", calendar.get(Calendar.DATE), WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]));
            for (int j = 0; j < 4; j++) {
                // The tag is the day as yyyy-MM-dd, a dash, then the period 1–4, which is the key
                // shape onSuccess builds; row j = 2 gets period 3.
                dates[j][i].setTag(String.format("%s-%s", DateFormat.format("yyyy-MM-dd", calendar), j + 1));
                // Cells start hidden and become visible only when the schedule response shows
                // seats for them.
                dates[j][i].setVisibility(View.INVISIBLE);
                books[j][i].setVisibility(View.INVISIBLE);
            }
            uploadSchedule.getSchedule(hospitalId, deptId, doctorId);
        }
    }

    @OnClick({R.id.book11, R.id.book12, R.id.book13, R.id.book14, R.id.book15, R.id.book16,
            R.id.book17, R.id.book21, R.id.book22, R.id.book23, R.id.book24, R.id.book25,
            R.id.book26, R.id.book27, R.id.book31, R.id.book32, R.id.book33, R.id.book34,
            R.id.book35, R.id.book36, R.id.book37, R.id.book41, R.id.book42, R.id.book43,
            R.id.book44, R.id.book45, R.id.book46, R.id.book47})
    void onBookClick(View view) {
        Intent intent = new Intent(this, RegistrationBookActivity.class);
        intent.putExtra("json1", JsonKit.toJson(model));
        // The tag is the schedule Model that onSuccess placed on this button; only buttons that
        // received one are made visible.
        intent.putExtra("json2", JsonKit.toJson(view.getTag()));
        startActivity(intent);

    }

    @Subscriber
    public void onEvent(EventKit.MessageEvent e) {
        // Closes this screen once the booking screen posts its confirm event, so going back does
        // not return to this slot grid.
        if (e.filter("RegistrationBookActivity.onConfirmClick")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventKit.unregister(this);
        super.onDestroy();
    }


    private class UploadSchedule extends HttpUtil {

        public UploadSchedule(Context context) {
            super(context);
        }

        private void getSchedule(String hospitalId, String deptId, String doctorId) {
            // Posts the three ids as alternating name and value arguments; the reply is handled in
            // onSuccess.
            this.send(HttpRequest.HttpMethod.POST, "services/findHospitalWorks.xhtml", "hospitalId", hospitalId, "deptId", deptId, "doctorId", doctorId);
        }


        @Override
        public void onSuccess(ApiMsg apiMsg) {
            // A reply that is not a success changes nothing, so every cell stays hidden as
            // initViews left it.
            if (apiMsg.isSuccess()) {
                String result = apiMsg.getResult();
                Log.d("reg", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getJSONArray throws JSONException when ListData is absent, which the catch
                    // below handles.
                    JSONArray jsonArray = jsonObject.getJSONArray("ListData");
                    String resArray = jsonArray.toString();
                    Log.d("reg", "resArray" + resArray);
                    if (jsonArray.length() > 0) {
                        List<Model> list = JsonKit.fromJson(resArray, ConfigKit.TYPE_LIST_MODEL);
                        if (list != null) {
                            Map<Object, Model> map = new HashMap<>();
                            for (Model schedule : list) {
                                // The key is workDate, a dash, and periodCode as an int. A slot
                                // with periodCode 2 keys as its date followed by -2 and lands in
                                // row index 1. A missing periodCode gives 0, which matches no
                                // cell, and a later entry with the same key replaces an earlier
                                // one.
                                map.put(String.format("%s-%s", schedule.getString("workDate"), schedule.getNumber("periodCode", 0).intValue()), schedule);
                            }

                            for (int i = 0; i < 7; i++) {
                                for (int j = 0; j < 4; j++) {
                                    // Lookup by the cell's tag works because both the tag and the
                                    // keys are Strings, which compare by value; returned days
                                    // outside the seven columns are never looked up.
                                    Model schedule = map.get(dates[j][i].getTag());
                                    // Only slots with availableCount above 0 are shown; a slot
                                    // with 3 seats makes the cell read 号源3.
                                    if (schedule != null && schedule.getNumber("availableCount", 0).intValue() > 0) {
                                        dates[j][i].setText(String.format("号源%s", schedule.getNumber("availableCount", 0).intValue()));
                                        dates[j][i].setVisibility(View.VISIBLE);
                                        books[j][i].setVisibility(View.VISIBLE);
                                        // Storing the schedule here is what gives onBookClick
                                        // something to forward as json2.
                                        books[j][i].setTag(schedule);
                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("reg", "1111111");

                        // An empty list hides every cell again, the same state initViews set.
                        for (int i = 0; i < 7; i++) {
                            for (int j = 0; j < 4; j++) {
                                dates[j][i].setVisibility(View.INVISIBLE);
                                books[j][i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged; every cell keeps the visibility it had
                    // before this reply.
                    e.printStackTrace();
                }

            }
        }
    }


}

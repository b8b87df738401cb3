/*
 * Loads the logged-in user's monthly payment amounts from a SOAP service and draws them as a bar
 * chart. onCreate binds the views and makes the chart as tall as the screen is wide. If a login
 * exists it creates the async and callback objects and queries right away; otherwise it finishes.
 * The reply reaches onSuccess through that callback, which parses the rows, sorts them by month,
 * builds month labels and bars, and hides the logo. Tapping the logo sends the same query again.
 */
package com.example.k.convenience.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.common.SoapAsync;
import com.example.k.convenience.common.SoapDialogCallBack;
import com.example.k.convenience.common.SoapParams;
import com.example.k.convenience.common.SoapResponse;
import com.example.k.convenience.entity.FindInfoResponse;
import com.example.k.convenience.entity.LoginResponse;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartActivity extends BaseActivity {
    @Bind(R.id.chart)
    BarChart mChart;
    @Bind(R.id.logo)
    ImageView mLogo;
    LoginResponse login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        ButterKnife.bind(this);
        // Setting the height to the screen width before layout makes the chart square.
        mChart.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        login = App.me().login();
        if (login != null) {
            // findInfo needs async and callback to be set, so it runs only on this branch, where
            // both are created.
            async = new SoapAsync("http://services.example:9097/services/OredrRecordService",
                    "http://oredrRecord.ws.zhsmw.define.com");
            callback = new SoapDialogCallBack(this, async, this);
            findInfo();
        } else {
            finish();
        }
    }

    void findInfo() {
        SoapParams params = new SoapParams("findInfo");
        params.add("phone", login.phone);
        // Each query sends the user's phone number together with a fixed type value.
        params.add("type", "219");
        async.execute(params, callback);
    }

    @OnClick(R.id.logo)
    void onLogoClick() {
        findInfo();
    }

    @Override
    public void onSuccess(@Nullable JSONObject data, @NonNull SoapResponse response) throws Exception {
        super.onSuccess(data, response);
        // A state of 0 is treated as success; any other state only shows a toast, and the chart is
        // left as it was.
        if (response.state == 0) {
            List<FindInfoResponse> list = new ArrayList<>();
            Log.d("RegOne", "str:" + data);
            // The records sit under the "row" key, and fastjson turns each one into a
            // FindInfoResponse.
            JSONArray resArray = data.getJSONArray("row");
            for (int i = 0; i < resArray.length(); i++) {
                FindInfoResponse pay = JSON.parseObject(resArray.getString(i), FindInfoResponse.class);
                list.add(pay);
                Log.d("RegOne", "pay:" + pay);
            }
            Collections.sort(list, new Comparator<FindInfoResponse>() {
                @Override
                public int compare(FindInfoResponse lhs, FindInfoResponse rhs) {
                    // Subtracting months sorts the list in ascending order, so months 3, 1, 2
                    // become 1, 2, 3.
                    return (lhs.Month - rhs.Month);
                }
            });
            List<String> xVals = new ArrayList<>();
            for (FindInfoResponse pay : list) {
                // Each label is the month number followed by 月, so month 3 becomes "3月".
                xVals.add(pay.Month + "月");
            }
            List<BarEntry> yVals = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Bar i uses index i, which is the same index as label i in xVals, so each amount
                // sits under its own month.
                yVals.add(new BarEntry(list.get(i).Amount, i));
            }
            BarDataSet set = new BarDataSet(yVals, "缴费金额");
            set.setColor(Color.rgb(0, 176, 236));
            set.setValueTextSize(16);
            BarData barData = new BarData(xVals, set);
            mChart.setData(barData);
            // set the visible range of displayed values
            mChart.setVisibleXRangeMaximum(6);
            // At most six bars are visible at once, and zooming is turned off.
            mChart.setScaleEnabled(false);
            mChart.setDescription(null);
            mChart.invalidate();
            // redraw
            mChart.animateY(2000);
            // The logo is hidden only after the chart has been given its data.
            mLogo.setVisibility(View.GONE);
        } else {
            App.me().toast("");
        }
    }
}

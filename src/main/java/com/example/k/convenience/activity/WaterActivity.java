/*
 * Lets a logged-in user look up water bills by account number and pay one through UnionPay.
 * onQueryClick validates the entered number and posts it with the user's phone via UploadWater,
 * whose onSuccess parses the returned JSON array, reverses it and refills the list adapter on the
 * UI thread. Tapping a row's pay button removes that bill and asks UploadTn for a transaction
 * number, which launches the UnionPay payment activity; onActivityResult then reports the outcome
 * in a dialog. The login field, read at creation and refreshed by an event-bus subscriber,
 * supplies the phone for both requests.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.common.SoapAsync;
import com.example.k.convenience.common.SoapDialogCallBack;
import com.example.k.convenience.common.StringUtil;
import com.example.k.convenience.entity.GetWateAddResponse;
import com.example.k.convenience.entity.LoginResponse;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.example.k.convenience.view.Holder;
import com.example.k.convenience.view.HolderBuilder;
import com.example.k.convenience.view.HolderListAdapter;
import com.example.k.convenience.view.NumberEditText;
import com.lidroid.xutils.http.client.HttpRequest;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * As a HolderBuilder, this activity supplies the adapter with each row's view and holder through
 * inflateView and createHolder.
 */
public class WaterActivity extends BaseActivity implements HolderBuilder {
    @Bind(R.id.number)
    NumberEditText mNumber;
    @Bind(R.id.logo)
    ImageView mLogo;
    @Bind(R.id.list)
    ListView mList;

    /**
     * Shared state: UploadWater.onSuccess refills it after a query, and WaterHolder removes a bill
     * from it when pay is tapped.
     */
    HolderListAdapter<GetWateAddResponse> adapter;
    LoginResponse login;
    /**
     * Replaced by a new list on every successful query, then read on the UI thread.
     */
    ArrayList<GetWateAddResponse> items;


    private UploadWater uploadWater;
    UploadTn uploadTn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);
        ButterKnife.bind(this);
        async = new SoapAsync("http://public-services.example:9097/services/WaterService", "http://ws.public-services.example");
        callback = new SoapDialogCallBack(this, async, this);

        // Read here, and replaced by onLoginSuccess when the user logs in from this screen.
        login = App.me().login();                //从app类中拿出登录后的信息
        uploadWater = new UploadWater(WaterActivity.this);//水表连接容器
        uploadTn = new UploadTn(WaterActivity.this);
        // Must follow ButterKnife.bind above, otherwise mList would still be null here.
        mList.setAdapter(adapter = new HolderListAdapter<>(this, this));
    }

    /**
     * Receives the LoginResponse posted under this tag, so a query made after returning from the
     * login screen uses the new session.
     */
    @Subscriber(tag = "LoginActivity.onLoginSuccess")
    void onLoginSuccess(LoginResponse login) {
        this.login = login;
    }

    @OnClick(R.id.number)
    void onNumberClick() {
        mNumber.showDropDown();
    }

    @OnTextChanged(R.id.number)
    void onNumberTextChanged() {
        // Clears any validation error set by onQueryClick as soon as the user edits the number.
        mNumber.setError(null);
    }

    @OnClick(R.id.query)
    void onQueryClick() {
        // Without a login there is no phone to send, so the user is sent to log in and must tap
        // query again afterwards.
        if (login == null) {
            startActivity(new Intent(this, LoginActivity.class));//要是没有登录，则跳到登录页面
            return;
        }
        String number = mNumber.getText().toString();
        if (StringUtil.isEmpty(number)) {
            mNumber.setError("请输入户号");
            return;
        }
        // The empty check runs first so an empty field gets its own message; matchesNumber then
        // rejects any other bad format.
        if (!StringUtil.matchesNumber(number)) {
            mNumber.setError("户号格式不正确");
            return;
        }
        App.me().hideInput(mNumber);//隐藏输入窗口
        // The bills arrive later in UploadWater.onSuccess; nothing here touches the list.
        uploadWater.queryBills(login.phone, number);

    }

    @Override
    public View inflateView(Context context, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return View.inflate(context, R.layout.layout_water_query, null);
    }

    @Override
    public Holder createHolder(View view, int viewType) {
        return new WaterHolder(view);
    }


    /**
     * Non-static so it can reach the activity's adapter, mLogo, login and uploadTn.
     */
    public class WaterHolder extends Holder<GetWateAddResponse> {
        @Bind(R.id.number)
        TextView mNumber;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.money)
        TextView mMoney;
        @Bind(R.id.date)
        TextView mDate;

        GetWateAddResponse model;

        public WaterHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void onBind(GetWateAddResponse item) {
            // Kept so the pay click knows which bill this row shows.
            model = item;
            mNumber.setText(item.number);
            mName.setText(item.name);
            mDate.setText(item.date);
            // Two decimal places, e.g. money 12.5 shows as ￥12.50.
            mMoney.setText(String.format("￥%.2f", item.money));
        }

        @OnClick(R.id.go_to_pay)
        void onAddToCarClick() {
            // The bill leaves the list as soon as pay is tapped, before the transaction request
            // returns.
            adapter.remove(model);
            if (adapter.isEmpty()) {
                // When the last bill is removed, the empty-state logo is shown again.
                App.me().hideInput(getWindow());
                mLogo.setVisibility(View.VISIBLE);
            }
            // The amount is sent as Float.toString text, e.g. 12.5f becomes "12.5".
            uploadTn.getTn(Float.toString(model.money), model.number, login.phone, model.name, model.adder);
        }

    }

    public class UploadWater extends HttpUtil {
        public UploadWater(Context context) {
            super(context);
        }


        private void queryBills(String phone, String number) {

            send(HttpRequest.HttpMethod.POST, "services/waterQueryDetail.xhtml", //http post方式发送到服务端
                    "phone", phone,
                    "number", number);
        }

        @Override
        public void onSuccess(ApiMsg apiMsg) {
            if (apiMsg.isSuccess()) {
                Log.d("reg", "11111");
                String result = apiMsg.getResult();
                Log.d("reg", "result:" + result);
                try {
                    // If parsing throws partway, the catch below is reached before runOnUiThread,
                    // so the adapter keeps its old rows.
                    items = new ArrayList<>();
                    JSONArray resArray = new JSONArray(result);
                    for (int i = 0; i < resArray.length(); i++) {

                        // Each array element is taken back out as a JSON string and mapped by
                        // fastjson onto the entity.
                        GetWateAddResponse bill = JSON.parseObject(resArray.getString(i), GetWateAddResponse.class);

                        items.add(bill);


                    }
                    // Adapter and view changes are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Auto-notify is switched off so clear and addAll lead to a single
                            // notifyDataSetChanged below rather than one per change.
                            adapter.setNotifyOnChange(false);
                            adapter.clear();
                            // Shows bills in the reverse of server order, e.g. [a, b, c] displays
                            // as c, b, a.
                            Collections.reverse(items);
                            adapter.addAll(items);
                            adapter.notifyDataSetChanged();
                            // The logo appears only when the query returned no bills.
                            mLogo.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("reg", "22222");
                App.me().toast(apiMsg.getMessage());
            }
        }
    }

    public class UploadTn extends HttpUtil {
        public UploadTn(Context context) {
            super(context);
        }


        private void getTn(String PayMoney, String MeterID, String userPhone, String CustName, String CustAddress) {


            send(HttpRequest.HttpMethod.POST, "services/getWaterTn.xhtml", //http post方式发送到服务端
                    "PayMoney", PayMoney,
                    "MeterID", MeterID,
                    "userPhone", userPhone,
                    "CustName", CustName,
                    "CustAddress", CustAddress);
        }

        @Override
        public void onSuccess(ApiMsg apiMsg) {
            // Unlike UploadWater, success here is decided by an exact match on the message text;
            // any other message goes to the toast branch.
            if (apiMsg.getMessage().equals("成功的返回")) {

                String result = apiMsg.getResult();
                Log.d("reg", "result:" + result);
                // 用服务端返回的交易流水号启动银联支付
                UPPayAssistEx.startPayByJAR(WaterActivity.this, PayActivity.class, null, null, result, "00");
            } else {
                Log.d("reg", "33333");
                App.me().toast(apiMsg.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result data there is nothing to report, so no dialog is shown.
        if (data == null) {
            return;
        }
        boolean isSuccess = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        // Compared case-insensitively; a value other than success, fail or cancel leaves the
        // dialog without a message.
        String payResult = data.getStringExtra("pay_result");
        if (payResult.equalsIgnoreCase("success")) {
            // Notifies subscribers of this tag elsewhere that a water payment succeeded.
            EventBus.getDefault().post("WaterActivity", "WaterActivity.onAddToCarClick");
            isSuccess = true;
            builder.setMessage("支付成功！");
        } else if (payResult.equalsIgnoreCase("fail")) {
            builder.setMessage("支付失败！");
        } else if (payResult.equalsIgnoreCase("cancel")) {
            builder.setMessage("用户取消了支付");
        }
        builder.setInverseBackgroundForced(true);
        // isSuccess is reassigned above, so a final copy is needed for the anonymous listener to
        // capture it.
        final boolean finalIsSuccess = isSuccess;
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finalIsSuccess) {
                    // Only a successful payment closes the screen; after a failure or cancel the
                    // user stays and can query again.
                    finish();
                }
            }
        });
        builder.show();

    }
}

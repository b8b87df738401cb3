/*
 * Shows one bus trip's details passed in through the launching Intent, collects a passenger's
 * name, ID number and phone, locks a single ticket with a POST request, and hands the returned
 * trade number to the UnionPay plug-in. onCreate reads the extras into fields, initViews writes
 * them to the bound views, goToPay validates the inputs and calls LockTicket.getTicket, onSuccess
 * starts payment, and onActivityResult reports the outcome in a dialog.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.kit.ViewKit;
import com.example.k.convenience.model.BusOrderModel;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.Locale;

import org.simple.eventbus.EventBus;

public class BusDetailActivity extends BaseActivity {

    @Bind(R.id.date)
    TextView mDate;
    @Bind(R.id.level)
    TextView mLevel;

    @Bind(R.id.start)
    TextView mStart;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.end)
    TextView mEnd;

    @Bind(R.id.number)
    TextView mNumber;
    @Bind(R.id.name)
    EditText mName;
    @Bind(R.id.idCard)
    EditText mIdCard;
    @Bind(R.id.phone)
    EditText mPhone;

    @Bind(R.id.count)
    TextView mCount;
    @Bind(R.id.amount)
    TextView mAmount;

    @Bind(R.id.ll)
    LinearLayout ll;

    BusOrderModel payOrder;
    Model model;
    /**
     * Trip values copied from Intent extras in onCreate; an absent extra leaves its field null.
     */
    String startStation;
    String time;
    String busNo;
    String endStation;
    String price;
    String date;
    String level;
    String endCode;
    String DstNode;
    private LockTicket lockTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //输入法弹起时 底部布局随之而动
        startStation = getIntent().getStringExtra("startStation");
        time = getIntent().getStringExtra("time");
        busNo = getIntent().getStringExtra("busNo");
        endStation = getIntent().getStringExtra("endStation");
        price = getIntent().getStringExtra("price");
        date = getIntent().getStringExtra("date");
        level = getIntent().getStringExtra("leve");
        endCode = getIntent().getStringExtra("endCode");
        DstNode = getIntent().getStringExtra("DstNode");
        setContentView(R.layout.activity_bus_detail);
        // Binding must follow setContentView, since lookups search the content view, and precede
        // the listener registrations below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        lockTicket=new LockTicket(this);
        mIdCard.addTextChangedListener(mTextWatcher);

        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyboard is hidden when the phone text reaches exactly 11 characters, the
                // length the pay check requires.
                if (s.length() == 11) {
                    App.me().hideInput(getWindow());
                }
            }
        });

    }

    /**
     * Created with the instance, before onCreate runs, so it is ready when attached to mIdCard
     * there.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        private CharSequence temp;//监听前的文本

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // 18 characters is the longest ID form the pay check accepts, so reaching it hides the
            // keyboard.
            if (s.length() == 18) {
                App.me().hideInput(getWindow());
            }
        }
    };

    /**
     * Each phone tap installs a touch listener on ll; a later touch there moves focus onto ll and
     * hides the keyboard.
     */
    @OnClick(R.id.phone)
    void onPhoneClick() {

        mPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll.setFocusable(true);
                ll.setFocusableInTouchMode(true);
                ll.requestFocus();
                App.me().hideInput(getWindow());
                // Returning false leaves the touch unconsumed, so normal handling still receives
                // it.
                return false;
            }


        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        return super.onTouchEvent(event);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mDate.setText(date);
        mStart.setText(startStation);
        mTime.setText(time);
        // Html.fromHtml renders the font tag, showing the fare label and the price in red after
        // the ￥ sign.
        mPrice.setText(Html.fromHtml(String.format(Locale.getDefault(), "票价：<font color='red'>￥%s</font>", price)));
        mLevel.setText(level);
        mEnd.setText(endStation);
        initFooterViews();

    }

    /**
     * The ticket count is fixed at one, so the total is the unit price to two decimals, e.g. price
     * "35.5" shows "35.50"; a missing or non-numeric price makes Float.valueOf throw.
     */
    void initFooterViews() {
        mCount.setText(String.format(("共%s人乘车"), "1"));
        Float unitPrice = Float.valueOf(price);
        Integer count = Integer.valueOf("1");
        mAmount.setText(String.format(Locale.getDefault(), "%.2f", unitPrice * count));
    }


    @OnClick(R.id.goToPay)
    void goToPay() {

        String name = mName.getText().toString();
        String idcard = mIdCard.getText().toString();
        String phone = mPhone.getText().toString();
        String number = mNumber.getText().toString();
        // Takes fixed positions 0-3, 5-6 and 8-9 of date, dropping the separators at 4 and 7 to
        // build an eight-digit schDate; a date shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String yy = date.substring(0,4);
        String mm = date.substring(5, 7);
        String dd = date.substring(8, 10);
        String schDate=yy + mm  + dd;
        Log.d("reg","yy"+yy+"mm"+mm+dd);
        // Checks short-circuit in order, so only the first failure's message shows. The ID must be
        // 15 digits, 18 digits, or 17 digits plus a digit or X/x; the phone must be 11 digits with
        // 1 first and 3, 4, 5, 7 or 8 second.
        if (
                ViewKit.noEmpty(mName, "请输入姓名")
                        && ViewKit.noEmpty(mIdCard, "请输入证件号")
                        && ViewKit.noEmpty(mPhone, "请输入手机号码")
                        && ViewKit.matches(mIdCard, "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", "身份证格式不正确")
                        && ViewKit.matches(mPhone, "^1[34578]\\d{9}$", "手机号码格式不正确")
                ) {

            // Name and ID go out twice, as customer and passenger fields, for one ticket; the
            // fixed first argument is sent as StartStation.
            lockTicket.getTicket("W4K010",schDate,busNo,phone,name,"1",idcard,DstNode,name,"1",idcard,"1");
        }
    }

    /**
     * Inner subclass of HttpUtil: getTicket sends through send and the reply arrives in onSuccess,
     * which can start payment from this activity.
     */
    private class LockTicket extends HttpUtil {

        public LockTicket(Context context) {
            super(context);
        }


        private void getTicket(String StartStation,String SchDate ,String SchCode, String CustTel, String CustName, String CustCerType,
                               String CustCerNo, String DstNode, String CustomerName, String CustomerCartType, String CustomerCartNo,
                               String TicketCount) {
            send(HttpRequest.HttpMethod.POST,
                    "services/TKLock.xhtml",
                    "StartStation", StartStation,
                    "SchDate", SchDate,
                    "SchCode", SchCode,
                    "CustTel", CustTel,
                    "CustName", CustName,
                    "CustCerType", CustCerType,
                    "CustCerNo", CustCerNo,
                    "DstNode", DstNode,
                    "CustomerName", CustomerName,
                    "CustomerCartType", CustomerCartType,
                    "CustomerCartNo", CustomerCartNo,
                    "TicketCount", TicketCount
            );
        }

        @Override
        public void onSuccess(ApiMsg apiMsg) {
            String result=apiMsg.getResult();
            if(apiMsg.getMessage().equals("成功的返回")){
                Log.d("reg","result"+result);
                String tn = apiMsg.getResult();
                UPPayAssistEx.startPayByJAR(BusDetailActivity.this, PayActivity.class, null, null, tn, "00");
            }else{
                App.me().toast(apiMsg.getMessage());
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return with null data shows no dialog.
        if (data != null) {
            boolean isSuccess = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(BusDetailActivity.this);
            builder.setTitle("支付结果通知");

            /*
			 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			 */
            String payResult = data.getStringExtra("pay_result");
            // Only success posts the tagged EventBus event and makes OK close this activity; fail
            // and cancel leave it open, and any other value shows the dialog with its title alone.
            if (payResult.equalsIgnoreCase("success")) {
                isSuccess = true;
                EventBus.getDefault().post("WaterActivity", "WaterActivity.onAddToCarClick");
                builder.setMessage("支付成功");
            } else if (payResult.equalsIgnoreCase("fail")) {
                builder.setMessage("支付失败");
            } else if (payResult.equalsIgnoreCase("cancel")) {
                builder.setMessage("用户取消了支付");
            }
            builder.setInverseBackgroundForced(true);
            // Copied to a final local so the anonymous listener below can read it.
            final boolean finalIsSuccess = isSuccess;
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //支付完后跳转
                    if (finalIsSuccess) {
                        finish();
                    }
                }
            });
            builder.show();
        }


    }

}

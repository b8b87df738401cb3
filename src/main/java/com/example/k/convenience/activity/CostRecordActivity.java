/*
 * Lists the logged-in user's payment records in an expandable list, fetched page by page, with one
 * group per record and its parsed detail as the only child. Without a login onCreate finishes at
 * once. Otherwise findListPay resets page to 1 and asks LoadRecords for rows; its onSuccess parses
 * them, refills or extends the adapter and moves page on. page is shared state: getRecords sends
 * its value, onSuccess raises it or sets -1, and onScrollLastItem loads more only while it is
 * positive. The activity is also the builder that inflates and wraps group and child rows.
 */
package com.example.k.convenience.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.entity.FindListPayResponse;
import com.example.k.convenience.entity.LoginResponse;
import com.example.k.convenience.listener.OnScrollLastItemListener;
import com.example.k.convenience.listener.OnScrollListener;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.example.k.convenience.view.HolderExpandable;
import com.example.k.convenience.view.HolderExpandableBuilder;
import com.example.k.convenience.view.HolderExpandableListAdapter;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CostRecordActivity extends BaseActivity implements HolderExpandableBuilder, OnScrollLastItemListener {
    @Bind(R.id.logo)
    ImageView mLogo;
    @Bind(R.id.list)
    ExpandableListView mList;
    /**
     * The next page to request: starts at 1, rises after each full page, and becomes -1 once a
     * short page shows the end.
     */
    int page;
    /**
     * Created once in findListPay and kept; reloads clear it in onSuccess instead of replacing it.
     */
    HolderExpandableListAdapter<FindListPayResponse, FindListPayResponse.Info> adapter;
    LoginResponse login;
    private LoadRecords loadRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        ButterKnife.bind(this);
        loadRecords  = new LoadRecords(this);
        login = App.me().login();
        if (login != null) {
            findListPay();
        } else {
            finish();
        }
    }

    /**
     * Restarts from page 1. The adapter is attached again after the request is sent, and onSuccess
     * clears the old rows when page 1 arrives.
     */
    void findListPay() {
        page = 1;
        if (adapter == null) {
            adapter = new HolderExpandableListAdapter<>(this, this);
        }
        loadRecords.getRecords(login.phone);
        mList.setAdapter(adapter);
    }

    void findListPayMore() {
        // No further scroll-end load until this page is in (onSuccess sets the listener again).
        mList.setOnScrollListener(null);
        loadRecords.getRecords(login.phone);
    }

    @OnClick(R.id.logo)
    void onLogoClick() {
        // The logo is shown when the list is empty, and tapping it reloads from page 1 even after
        // page was set to -1.
        findListPay();
    }

    void onChartClick() {
        startActivity(new Intent(this, ChartActivity.class));
    }

    @Override
    public View inflateGroupView(Context context, int groupPosition) {
        return View.inflate(context, R.layout.layout_record_group, null);
    }

    @Override
    public HolderExpandable createGroupHolder(View view, int groupPosition) {
        return new OrderRecordHolder(view);
    }

    @Override
    public View inflateChildView(Context context, int groupPosition, int childPosition) {
        return View.inflate(context, R.layout.layout_record_child, null);
    }

    @Override
    public HolderExpandable createChildHolder(View view, int groupPosition, int childPosition) {
        return new OrderRecordInfoHolder(view);
    }

    /**
     * page -1 means the last load was short, so no more loads. OnScrollListener calls this once
     * each time scrolling stops at the last item.
     */
    @Override
    public void onScrollLastItem(AbsListView view) {
        if (page > 0)
            findListPayMore();
    }

    /**
     * Group row holder: shows the record's type name and total, with a drop icon when expanded and
     * a go icon otherwise.
     */
    public class OrderRecordHolder extends HolderExpandable<FindListPayResponse> {
        @Bind(R.id.order)
        TextView mOrder;
        @Bind(R.id.amounts)
        TextView mAmounts;
        @Bind(R.id.action)
        ImageView mAction;

        public OrderRecordHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void onBind(FindListPayResponse item, boolean isExpandedOrIsLastChild) {
            mOrder.setText(item.typename);
            Log.d("RegOne","item.typename:"+item.typename);
            // The value goes through Float.valueOf and is formatted to two decimals, so an amount
            // of 12.5 is shown as ￥12.50.
            mAmounts.setText(String.format("￥%.2f", Float.valueOf(item.amounts)));
            if (isExpandedOrIsLastChild) {
                mAction.setImageResource(R.drawable.ic_action_drop);
            } else {
                mAction.setImageResource(R.drawable.ic_action_go);
            }
        }
    }

    /**
     * Child row holder for a record's Info: a labelled number, a reformatted time and an amount.
     */
    public class OrderRecordInfoHolder extends HolderExpandable<FindListPayResponse.Info> {
        @Bind(R.id.number)
        TextView mNumber;
        @Bind(R.id.number_text)
        TextView number_text;
        @Bind(R.id.date)
        TextView mDate;
        @Bind(R.id.amount)
        TextView mAmount;

        public OrderRecordInfoHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void onBind(FindListPayResponse.Info item, boolean isExpandedOrIsLastChild) {
            // A code of exactly 11 characters is labelled as a phone number; any other length, or
            // null, is labelled as an account number.
            if (item.code != null && item.code.length() == 11) {
                number_text.setText("手机号：");
            } else
                number_text.setText("户号：");
            mNumber.setText(item.code);//手机号或者户号
            Log.d("RegOne","item.code"+item.code);
            String dateStr = null;
            try {
                // Rewrites the 12-digit yyyyMMddHHmm value as yyyy-MM-dd HH:mm. If parsing fails,
                // the stack trace is printed and mDate keeps whatever text it had.
                dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyyMMddHHmm").parse(item.sj));
                mDate.setText(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mAmount.setText(String.format("￥%.2f", Float.valueOf(item.amount)));
        }
    }
    /**
     * Sends the paged record request and applies the reply to this activity's list, adapter and
     * page state.
     */
    private class LoadRecords extends HttpUtil {
        public LoadRecords(Context context) {
            super(context);
        }


        private void getRecords(String phone) {
            // Sends whatever page holds at call time, so callers set or keep page before calling.
            send(HttpRequest.HttpMethod.POST, "services/pagelistAppInfo.xhtml", "phone", phone, "page", page);
        }

        @Override
        public void onSuccess(ApiMsg apiMsg) {
            if (apiMsg.getState().equals("1")) {
                List<FindListPayResponse> list = new ArrayList<>();
                String str=apiMsg.getResult();
                Log.d("RegOne","str:"+str);
                try {
                    // The result is a JSON array; each element is read as a string and mapped to
                    // FindListPayResponse by fastjson.
                    JSONArray rows=new JSONArray(str);
                    for (int i=0;i<rows.length();i++){
                        String row=rows.getString(i);
                        Log.d("RegOne","o:"+row);
                        FindListPayResponse pay= JSON.parseObject(row, FindListPayResponse.class);
                        list.add(pay);
                        Log.d("RegOne","pay:"+pay);
                    }
                    for(FindListPayResponse record : list){
                        // Each record's info string is parsed into one Info object, giving every
                        // group exactly one child.
                        record._info = new ArrayList<>();
                        FindListPayResponse.Info info = JSON.parseObject(record.info, FindListPayResponse.Info.class);
                        record._info.add(info);

                        Log.d("RegOne","item.info:"+info);
                    }
                    // Captured before page changes below, so the first-page expand still runs
                    // after page becomes 2 or -1.
                    boolean firstPage = page == 1;
                    if (page == 1 && !adapter.isEmpty()) adapter.clear();
                    adapter.addAll(list);
                    Log.d("RegOne","adapter:"+adapter);
                    adapter.notifyDataSetChanged();
                    // Ten or more rows means another page may follow. A page of 10 moves page from
                    // 1 to 2 and re-arms the scroll listener; a page of 7 sets page to -1 and
                    // removes the listener.
                    if (list.size() >= 10) {//判断是否还有数据
                        mList.setOnScrollListener(new OnScrollListener(CostRecordActivity.this));
                        page++;
                    } else {
                        mList.setOnScrollListener(null);
                        page = -1;
                    }
                    // Expanding is posted so it runs after the list has taken in the new rows; run
                    // checks the count again before opening group 0.
                    if (firstPage && mList.getCount() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                        mList.post(new Runnable() {//默认展开第一组
                            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                            @Override
                            public void run() {
                                if (mList.getCount() > 0)
                                    mList.expandGroup(0, true);
                            }
                        });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                App.me().toast(apiMsg.getMessage());
            }
            // Runs after both success and error replies, so an empty list leaves the logo visible
            // for a reload tap.
            mLogo.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}

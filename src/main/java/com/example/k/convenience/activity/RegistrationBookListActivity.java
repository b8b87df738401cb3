/*
 * Shows the logged-in user's registration bookings and lets the user cancel one. onCreate posts
 * the user's uuid through the inner HttpUtil subclass to fetch the list. The shared action field
 * tells onSuccess whether to parse the reply as a JSON array for the adapter or as a cancel
 * result. Each row holder fills its views from a Model. Tapping delete sets action to 2, posts the
 * booking's fields and remembers the row in cancelled, which is removed from the adapter only when
 * the reply's stateCode is "0".
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.adapter.Holder;
import com.example.k.convenience.adapter.HolderBuilder;
import com.example.k.convenience.adapter.HolderListAdapter;
import com.example.k.convenience.entity.LoginResponse;
import com.example.k.convenience.kit.ConfigKit;
import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationBookListActivity extends BaseActivity {


    @Bind(R.id.list)        ListView list;      //挂号记录列表
    UploadBookList uploadBookList;              //上传数据类
    HolderListAdapter<Model> adapter;           //挂号记录适配器
    LoginResponse login;                        //登录数据
    int action;                                 //操作  1：获取挂号记录 2：取消挂号
    Model cancelled;                            //取消中的挂号记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_book_list);
        uploadBookList = new UploadBookList(this);
        // Assumes a logged-in session, since login.uuid is read right away.
        login = App.me().login();

        // action must be set before the request is sent, so that the reply takes the list branch
        // in onSuccess.
        action = 1;
        uploadBookList.getBookInfo(login.uuid);     //上传数据获取挂号记录
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Empty Space views give the list a blank row before the first booking and after the last.
        list.addHeaderView(new Space(this));
        list.addFooterView(new Space(this));
        //设置挂号记录列表的适配器
        list.setAdapter(adapter = new HolderListAdapter<Model>(new HolderBuilder<Model>() {
            @Override
            public Holder<Model> createHolder(int position, Model item) {
                // Every row gets a new holder; the position and item passed in are not used.
                return new RegistrationBookItemHolder();
            }
        }));
    }

    /**
     * 挂号记录item
     */
    class RegistrationBookItemHolder extends Holder<Model>{
        @Bind(R.id.name) TextView name;             //姓名
        @Bind(R.id.orderId) TextView orderId;       //预约单号
        @Bind(R.id.datetime) TextView ordertime;    //预约时间
        @Bind(R.id.delete) TextView delete;         //删除预约按钮
        @Bind(R.id.swipe) LinearLayout swipe;
        public RegistrationBookItemHolder() {
            super(RegistrationBookListActivity.this, R.layout.layout_registration_book_item);
        }

        @Override
        public Holder onBind(Model model,int position) {
            name.setText(model.getString("patientName"));
            orderId.setText(model.getString("orderId"));
            // Missing date or time range fall back to empty strings, so an orderDate of X with no
            // orderTimeRange shows as "X " with a trailing space.
            String time = String.format("%s %s", model.getString("orderDate",""),model.getString("orderTimeRange", ""));
            ordertime.setText(time);
            return super.onBind(model, position);
        }

        /**
         * The values sent come from the model this holder last bound. cancelled holds only one
         * record, so tapping delete on another row before the first reply replaces it.
         */
        @OnClick(R.id.delete)
        void onDeleteClick(){
            // Nothing in this class sets action back to 1, so every later reply is handled as a
            // cancel result.
            action = 2;
            //上传数据取消该预约
            uploadBookList.cancelBook(model.getString("hospitalId"),//医院机构代码
                    model.getNumber("source").intValue(),         //预约来源
                    model.getString("workId"),                    //排班号
                    model.getString("orderId"),                   //预约单号
                    model.getString("seqCode"),                   //就诊序号
                    model.getString("cardNo"),                    //患者身份证或医保卡号
                    model.getNumber("cardType").intValue(),       //证件类型   参阅常量证件类型对照表
                    model.getString("patientName"),               //患者姓名
                    model.getString("patientTelephoneNo"));       //患者手机号码

            // The row is removed when the server confirms the cancel.
            cancelled = getModel();
        }
    }

    /**
     * 上传数据
     */
    class UploadBookList extends HttpUtil{
        public UploadBookList(Context context) {
            super(context);
        }
        //上传 获取挂号记录的数据
        private void getBookInfo(String userId){
            // Posts userId to the list endpoint; the reply is handled by case 1 in onSuccess.
            this.send(HttpRequest.HttpMethod.POST, "services/hospitalFindManage.xhtml","userId", userId);
        }

        //上传 取消挂号的数据
        private void cancelBook(String hospitalId,int source,String workId,String orderId,
                                String seqCode,String cardId,int cardType,String patientName,
                                String telePhoneNo){
            // Parameters are passed as alternating name and value arguments; the keys cardId and
            // telePhoneNo differ from the Model keys cardNo and patientTelephoneNo read by the
            // caller.
            this.send(HttpRequest.HttpMethod.POST, "services/hospitalCancelOrder.xhtml",
                    "hospitalId",hospitalId,
                    "source",source,
                    "workId",workId,
                    "orderId",orderId,
                    "seqCode",seqCode,
                    "cardId",cardId,
                    "cardType",cardType,
                    "patientName",patientName,
                    "telePhoneNo",telePhoneNo);
        }
        //返回数据
        @Override
        public void onSuccess(ApiMsg apiMsg) {
            // The branch is chosen by the last action set, not by which endpoint replied.
            switch (action){
                case 1:                                             //获取挂号记录
                    // A failed fetch leaves the adapter unchanged and shows no message.
                    if (apiMsg.isSuccess()){
                        try {
                            String result = apiMsg.getResult();
                            Log.d("reg", "result1:" + result);
                            //以JSONArray的格式解析返回的数据
                            JSONArray rejs = new JSONArray(result);
                            // The result is parsed as an array and serialised again so JsonKit can
                            // map it into Model objects; a non-array result throws JSONException,
                            // which is caught below and leaves the list as it was.
                            String ss = rejs.toString();
                            //添加到挂号记录列表
                            List<Model> ll = JsonKit.fromJson(ss, ConfigKit.TYPE_LIST_MODEL);
                            adapter.refresh(ll);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 2:                                             //取消挂号

                    // Unlike case 1, apiMsg.isSuccess() is not checked here; the outcome comes
                    // only from stateCode in the JSON body.
                    String result = apiMsg.getResult();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String stateCode = jsonObject.getString("stateCode");
                        Log.d("reg","stateCode:" + stateCode);
                        // Only the string "0" counts as success; any other code leaves the row in
                        // place.
                        if (stateCode.equals("0")){
                            // Removes the remembered record by equality from the adapter's list,
                            // and notifyDataSetChanged then redraws the rows.
                            adapter.getList().remove(cancelled);        //移除挂号记录列表中的条目
                            adapter.notifyDataSetChanged();
                            App.me().toast("取消成功");
                        }else {
                            App.me().toast("取消失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This toast runs on every case-2 path, including after a JSONException, so
                    // the server message follows any success or failure toast.
                    App.me().toast(apiMsg.getMessage());
                    break;
            }
        }
    }
}

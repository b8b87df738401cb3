/*
 * Screen for adding a household number with a note. onCreate needs a logged-in user from App,
 * closes otherwise, and sets up the inherited SOAP client and dialog callback. onSaveClick
 * validates both inputs and sends a "save" call with the user's phone, the number, the note and
 * type 1. The reply returns through onSuccess: on errcode 1 the screen closes and posts true under
 * the tag "NumberAddActivity.onSaveSuccess".
 */
package com.example.k.convenience.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.common.SoapAsync;
import com.example.k.convenience.common.SoapDialogCallBack;
import com.example.k.convenience.common.SoapParams;
import com.example.k.convenience.common.SoapResponse;
import com.example.k.convenience.common.StringUtil;
import com.example.k.convenience.entity.LoginResponse;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class NumberAddActivity extends BaseActivity {
    @Bind(R.id.number)     EditText mNumber;
    @Bind(R.id.desc)       EditText mDesc;
    LoginResponse login;/**登录记录类**/
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_add);
        ButterKnife.bind(this);/**引用ButterKnife框架**/
        login = App.me().login();///获取登录信息
        if (login!=null){
            // async and callback are inherited from BaseActivity and are created only when a login
            // exists. onSaveClick relies on this when it reads login.phone.
            async=new SoapAsync("http://records.example:9097/services/RecordService",
                    "http://record.ws.zhsmw.define.com");//传入服务地址
            callback=new SoapDialogCallBack(this,async,this);
        }else {
            finish();
        }
    }
    @OnClick(R.id.save) void onSaveClick(){
        String number = mNumber.getText().toString();
        String desc = mDesc.getText().toString();
        boolean check=true;
        // The description is only checked for emptiness, while the number must also pass
        // StringUtil.matchesNumber.
        if(StringUtil.isEmpty(number)){
            check=false;
            mNumber.setError("请输入户号");
        }else if(!StringUtil.matchesNumber(number)){
            check=false;
            mNumber.setError("户号格式不正确");
        }
        if(StringUtil.isEmpty(desc)){
            check=false;
            mDesc.setError("请输入备注");
        }
        if (check){/**隐藏键盘**/
            App.me().hideInput(getWindow());
            SoapParams params = new SoapParams("save");/**载入接口方法save**/
            params.add("phone", login.phone);/**获取phone**/
            params.add("code", number);/**获取户号**/
            params.add("codeName", desc);/**获取户号昵称**/
            params.add("type", 1);/**获取户号类型**/
            async.execute(params, callback);////调用网络请求
        }
    }
    @Override
    public void onSuccess(@Nullable JSONObject data, @NonNull SoapResponse response) throws Exception {
        // The parent's onSuccess runs first; only errcode 1 then counts as a successful save.
        super.onSuccess(data, response);
        if (response.errcode == 1) onSaveSuccess();
    }
    void onSaveSuccess(){
        finish();
        EventBus.getDefault().post(true, "NumberAddActivity.onSaveSuccess");
    }
}

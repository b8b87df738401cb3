/*
 * Login screen. onCreate fills the id card from an intent extra, then from the "userInfo"
 * preferences if the remember flag is stored. onLoginClick validates both fields with inline
 * errors and saves or clears the remembered values according to the checkbox. If both checks pass,
 * it sends the request through the inner LoginResp. LoginResp's onSuccess parses the reply into a
 * LoginResponse, hands it to App, broadcasts it on EventBus and closes the screen.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.common.StringUtil;
import com.example.k.convenience.entity.LoginResponse;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.example.k.convenience.view.ClearEditText;
import com.lidroid.xutils.http.client.HttpRequest;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginActivity extends BaseActivity {
    /**
     * An inner HTTP helper tied to this activity; its onSuccess calls back into onLoginSuccess and
     * finish.
     */
    private LoginResp loginResp;
    @Bind(R.id.idcard)    ClearEditText mIdcard;
    @Bind(R.id.pwd)       ClearEditText mPwd;
    @Bind(R.id.remember_pwd)CheckBox mRemPwd;
    String userNameValue, passwordValue,isChecked;
    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        String idcard = getIntent().getStringExtra("idcard");
        mIdcard.setText(idcard);
        loginResp =new LoginResp(this);
        /**读取记住的账号密码**/
        sp=this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // This runs after the intent extra is applied, so a stored USER_NAME replaces any id card
        // passed in. Missing keys read as empty strings, and the flag must equal "isChecked"
        // exactly.
        if(sp.getString("ISCHECKED", "").equals("isChecked")) {
            mRemPwd.setChecked(true);
            mIdcard.setText(sp.getString("USER_NAME", ""));
            mPwd.setText(sp.getString("PASSWORD", ""));
        }
    }
    /**
     * Clears the inline error as soon as the user edits the field, so a message from a failed
     * submit disappears while typing.
     */
    @OnTextChanged(R.id.idcard) void onIdcardTextChange(){
        mIdcard.setError(null);
    }
    @OnTextChanged(R.id.pwd) void onPwdTextChange(){
        mPwd.setError(null);
    }
    @OnClick(R.id.login) void onLoginClick(){
        boolean check = true;
        userNameValue = mIdcard.getText().toString();
        passwordValue = mPwd.getText().toString();
        // Both fields are always checked, so one submit can flag errors on both. The format check
        // only runs when the field is non-empty.
        if(StringUtil.isEmpty(userNameValue)){
            check=false;
            mIdcard.setError("请输入身份证号码");
        }else if(!StringUtil.matchesIdCard(userNameValue)){
            check=false;
            mIdcard.setError("身份证号码格式不正确");
        }
        if(StringUtil.isEmpty(passwordValue)){
            check=false;
            mPwd.setError("请输入密码");
        }else if(!StringUtil.matchesPassword(passwordValue)){
            check=false;
            mPwd.setError("登录密码为6-20位");
        }
        // With the box ticked, credentials are saved only when both checks pass; ticked with
        // invalid input leaves stored values unchanged. Unticked clears every userInfo entry even
        // if validation failed.
        if(check && mRemPwd.isChecked()){
            //勾选记住密码：保存用户名、密码（仅在格式正确时）
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("USER_NAME", userNameValue);
            editor.putString("PASSWORD", passwordValue);
            editor.putString("ISCHECKED", "isChecked");
            editor.commit();
        }else if(!mRemPwd.isChecked()){
            //未勾选：清空保存的信息
            SharedPreferences.Editor editor = sp.edit();
            editor.clear().commit();
        }
        if(check){
            App.me().hideInput(getWindow());
            loginResp.login(userNameValue, passwordValue);
        }
    }
    @OnClick(R.id.reg) void onRegClick(){
        startActivity(new Intent(this, RegOneActivity.class));
        finish();
    }
    /**
     * Stores the login in App and posts it under the tag "LoginActivity.onLoginSuccess" for other
     * subscribers before closing.
     */
    void onLoginSuccess(LoginResponse login){
        App.me().login(login);////传入登录实体
        Log.d("reg", "LoginActivity.onLoginSuccess");
        EventBus.getDefault().post(login, "LoginActivity.onLoginSuccess");
        finish();
    }
    /**
     * Fills the id card field with the value posted under the tag "RegTwoActivity.onRegSuccess".
     */
    @Subscriber(tag = "RegTwoActivity.onRegSuccess") void onRegSuccess(String idcard){
        mIdcard.setText(idcard);
    }
    @Override protected void onDestroy(){
        // On exit only the flag is written, as "isChecked" or "noChecked"; onCreate restores saved
        // values only for the former.
        if(mRemPwd.isChecked()){//记住密码
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("ISCHECKED", "isChecked");
            editor.commit();
        }else{
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("ISCHECKED", "noChecked");
            editor.commit();
        }
        super.onDestroy();
    }

    public class LoginResp extends HttpUtil {

        public LoginResp(Context context) {
            super(context);
        }
        /*
               * 登录 接口
               * @param  idcard  身份证号码
               * @param passWord 登录密码
               */
        private void login(String idcard,String passWord){
            // Sends the two values as name-value pairs to the relative path; the reply arrives in
            // onSuccess.
            send(HttpRequest.HttpMethod.POST,"services/username.xhtml",
                    "idcard", idcard,"passWord", passWord);
        }
        @Override
        public void onSuccess(ApiMsg apiMsg){
            // A null parse result skips onLoginSuccess, but the activity still finishes. On
            // failure the server's message is shown as a toast.
            if (apiMsg.isSuccess()) {
                String result = apiMsg.getResult();
                Log.d("reg", "result:" + result);
                App.me().toast("登录成功");
                LoginResponse login = JSON.parseObject(result, LoginResponse.class);
                if (login != null) {
                    LoginActivity.this.onLoginSuccess(login);
                }
                LoginActivity.this.finish();
            } else {
                App.me().toast(apiMsg.getMessage());
            }
        }
    }
}

/*
 * Lets a logged-in user type feedback and post it with their phone number. Both onCreate with an
 * existing login and the login event run onLoginSuccess, which stores the login and builds the
 * SOAP client, its dialog callback and the FeedBack HTTP helper. onSaveClick needs that method to
 * have run before it sends. The screen closes when the HTTP reply has state "1" or a SOAP reply
 * carries errcode 1.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.Intent;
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
import com.example.k.convenience.common.SoapResponse;
import com.example.k.convenience.common.StringUtil;
import com.example.k.convenience.entity.LoginResponse;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class FeedBackActivity extends BaseActivity {
    /**
     * Created only in onLoginSuccess, which must run before onSaveClick sends anything.
     */
    private FeedBack feedBack;
    @Bind(R.id.content)
    EditText mContent;
    LoginResponse login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        login = App.me().login();
        // Without a login, LoginActivity is opened and this screen stays on the back stack until
        // onLoginSuccess.
        if (login != null) {
            onLoginSuccess(login);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Subscriber(tag = "LoginActivity.onLoginSuccess")
    void onLoginSuccess(LoginResponse login) {
        this.login = login;
        // Sets the inherited SOAP client and dialog callback, then creates the HTTP helper used by
        // onSaveClick.
        async = new SoapAsync("http://services.example:9097/services/VerificationService",
                "http://verification.ws.services.example");
        callback = new SoapDialogCallBack(this, async, this);
        feedBack = new FeedBack(this);
    }

    @OnClick(R.id.save)
    void onSaveClick() {
        String content = mContent.getText().toString();
        // Empty content only shows a toast; nothing is sent. Without a login, LoginActivity opens again.
        if (StringUtil.isEmpty(content)) App.me().toast("内容不能为空");
        else if (login == null) startActivity(new Intent(this, LoginActivity.class));
        else {
            App.me().hideInput(getWindow());
            feedBack.sendFeedback(login.phone,content);
        }
    }

    /**
     * 成功回调
     */
    @Override
    public void onSuccess(@Nullable JSONObject data, @NonNull SoapResponse response) throws Exception {
        super.onSuccess(data, response);
        // The base handler runs first; only errcode 1 closes the screen, and other codes leave it
        // open.
        if (response.errcode == 1) {
            finish();
        }
    }
    private class FeedBack extends HttpUtil{
        public FeedBack(Context context) {
            super(context);
        }
        private void sendFeedback(String phone,String content)
        {
            // Name and value arguments alternate, posting phone and content to the feedback
            // service path.
            send(HttpRequest.HttpMethod.POST,"/services/feedBack.xhtml","phone",phone,"content",content);
        }
        @Override
        public void onSuccess(ApiMsg apiMsg) {
            super.onSuccess(apiMsg);
            // State "1" confirms with a toast and closes the activity; any other state shows the
            // server's message and keeps the text for another try.
            if(apiMsg.getState().equals("1"))
            {
                App.me().toast("反馈成功");
                FeedBackActivity.this.finish();
            }else {
                App.me().toast(apiMsg.getMessage());
            }
        }
    }
}

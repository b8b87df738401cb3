/*
 * Shows and edits the signed-in user's profile. onCreate fetches it by phone through
 * UploadUserInfo, and its success fills the views. onSaveClick checks name and address, then sends
 * them through UpdateUserInfo, which closes the screen when the server accepts. Both helper
 * requests read the login captured in onCreate. The two endpoints report success with different
 * state codes.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.common.StringUtil;
import com.example.k.convenience.entity.LoginResponse;
import com.example.k.convenience.entity.UserInfoResponse;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

public class UserInfoActicity extends BaseActivity {
    private UploadUserInfo uploadUserInfo;
    private UpdateUserInfo updateUserInfo;
    LoginResponse login;
    String name;
    String address;
    @Bind(R.id.name) TextView mName;
    @Bind(R.id.idcard) TextView mIdcard;
    @Bind(R.id.cunzen) TextView mCunzen;
    @Bind(R.id.phone) TextView mPhone;
    @Bind(R.id.address) EditText mAddress;
    /**
     * Records the last request started: 1 for the fetch in onCreate and 2 for the update in
     * onSaveClick.
     */
    int action;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        uploadUserInfo = new UploadUserInfo(this);
        updateUserInfo = new UpdateUserInfo(this);
        login = App.me().login();
        // Without a stored login there is no phone to query, so the screen closes before any
        // request.
        if(login != null){
            action = 1;
            uploadUserInfo.getUserInfo(login.phone);
        }else{
            finish();
        }
    }

    @OnTextChanged(R.id.address)
    void onAddressTextChanged(){
        mAddress.setError(null);
    }
    @OnClick(R.id.save)
    void onSaveClick(){
        boolean valid = true;

        name = mName.getText().toString();
        address = mAddress.getText().toString();
        // Both checks always run, so an empty name and an empty address show both errors at once.
        if(StringUtil.isEmpty(name)){
            valid = false;
            mName.setError("请输入姓名");
        }
        if(StringUtil.isEmpty(address)){
            valid = false;
            mAddress.setError("请输入联系地址");
        }
        if(valid){
            action = 2;
            App.me().hideInput(getWindow());
            Log.d("reg", login.phone +name+address);
            updateUserInfo.updateInfo(login.phone, name, address);
        }
    }
    void initUserInfo(UserInfoResponse userInfo){
        mName.setText(userInfo.username);
        mIdcard.setText(userInfo.idcard);
        mPhone.setText(userInfo.phone);
        mAddress.setText(userInfo.address);
        // String concatenation turns a null part into the text "null". For example, a null
        // zhenName with cunName "A" gives "nullA", which the indexOf check replaces with a blank.
        String cun = userInfo.zhenName+userInfo.cunName;
        if (cun != null && cun.indexOf("null") == -1){
            mCunzen.setText(cun);
        }
        else
            mCunzen.setText(" ");
    }
    /**
     * Sends the edited name and address. A state of "0" counts as success here: it toasts and
     * closes the screen. Any other state only toasts the server message.
     */
    public class UpdateUserInfo extends HttpUtil {

        public UpdateUserInfo(Context context) {
            super(context);
        }

        private void updateInfo(String phone, String username, String address){
            send(HttpRequest.HttpMethod.POST , "services/userInfoUpdate.xhtml" ,"phone", phone, "userName", username, "address", address);
        }
        @Override
        public void onSuccess(ApiMsg apiMsg) {
            if(apiMsg.getState().equals("0")){
                App.me().toast(apiMsg.getMessage());
                UserInfoActicity.this.finish();

            }else{
                App.me().toast(apiMsg.getMessage());
            }
        }
    }
    /**
     * Fetches the profile by phone. Only state "1" counts as success. Its result string is parsed
     * as JSON into UserInfoResponse and shown, and the server message is toasted in both branches.
     */
    public class UploadUserInfo extends HttpUtil {

        public UploadUserInfo(Context context) {
            super(context);
        }

        private void getUserInfo(String phone){
            send(HttpRequest.HttpMethod.POST , "services/getUserInfo.xhtml" ,"phone", phone);
        }
        @Override
        public void onSuccess(ApiMsg apiMsg) {
            if(apiMsg.getState().equals("1")){
                String userInfoJson = apiMsg.getResult();
                App.me().toast(apiMsg.getMessage());
                UserInfoResponse info = JSON.parseObject( userInfoJson , UserInfoResponse.class);
                initUserInfo(info);
            }else{
                App.me().toast(apiMsg.getMessage());
            }

        }
    }
}

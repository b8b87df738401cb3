/*
 * Checks the phone number typed on the first registration page and, once it is valid, passes it on
 * to the second page.
 */
package com.example.k.convenience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.common.StringUtil;

/**
 * 注册第一步：填写手机号码, 通过后进入 RegTwoActivity
 */
public class RegOneActivity extends BaseActivity {

    @Bind(R.id.phone)
    EditText mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.setContentView binds the views.
        setContentView(R.layout.activity_reg_one);
    }

    @OnTextChanged(R.id.phone)
    void onPhoneTextChanged() {
        // Clears the error shown on the field as soon as the user edits it, so a stale message
        // does not stay under new input.
        mPhone.setError(null);
    }

    /**
     * The number is handed to RegTwoActivity as extra "phone"; this page closes.
     */
    @OnClick(R.id.next)
    void onNextClick() {
        String phone = mPhone.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            mPhone.setError("请输入手机号码");
        } else if (!phone.matches("^1[34578]\\d{9}$")) {
            mPhone.setError("手机号码格式不正确");
        } else {
            App.me().hideInput(getWindow());
            Intent intent = new Intent(this, RegTwoActivity.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
            // Finishing means Back from RegTwoActivity does not come back to this page.
            finish();
        }
    }
}

/*
 * Second registration step: collects name, ID card number, town, address and a password typed
 * twice, checks them, and posts them with the phone number received from the previous screen to
 * the saveOnlineUser service. The town comes back through the event bus: onTownClick opens
 * TownListActivity, and onTownSuccess, tagged TownListActivity.onTownSuccess, stores the chosen
 * Town and shows its name. onCompleteClick marks every failing field at once and sends only if all
 * pass. Complement.onSuccess then posts the ID card number on the bus, opens LoginActivity with it
 * and closes this screen.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.common.StringUtil;
import com.example.k.convenience.entity.Town;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 注册
 */
public class RegTwoActivity extends BaseActivity {

    @Bind(R.id.name)
    EditText mName;
    @Bind(R.id.idcard)
    EditText mIdcard;
    @Bind(R.id.address)
    EditText mAddress;
    @Bind(R.id.password)
    EditText mPassword;
    @Bind(R.id.password2)
    EditText mPassword2;
    @Bind(R.id.complete)
    Button mComplete;
    @Bind(R.id.town)
    TextView mTown;

    /**
     * Phone number from the "phone" extra of the starting intent; getStringExtra gives null when
     * the extra is absent.
     */
    String phone;
    /**
     * This is set only by onTownSuccess and is null until a town has been picked. The check in
     * onCompleteClick blocks submission while it is null, which lets complete() read town.z_id
     * and town.c_id directly.
     */
    private Town town;
    /**
     * Sender for the registration request, created in onCreate.
     */
    private Complement complement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_two);
        // Must follow setContentView so views with these ids exist in the layout.
        ButterKnife.bind(this);
        complement = new Complement(this);
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * HTTP sender for the registration call. As an inner class it reads this activity's town and
     * mIdcard, and its onSuccess drives navigation after the server reply.
     */
    public class Complement extends HttpUtil {
        public Complement(Context c) {
            super(c);
        }

        /**
         * Precondition: town is non-null. This is only called from onCompleteClick after every
         * check has passed.
         */
        private void complete(String phone, String name, String identityCard, String passWord, String address) {
            // Fields go out as alternating name/value pairs, ending with the picked town's z_id
            // and c_id under the same names.
            send(HttpRequest.HttpMethod.POST, "services/saveOnlineUser.xhtml",
                    "phone", phone, "name", name, "idcard", identityCard, "passWord", passWord, "address", address, "z_id", town.z_id, "c_id", town.c_id);
        }

        @Override
        public void onSuccess(ApiMsg msg) {

            // Both branches toast the server message; only a successful reply moves on to login.
            if (msg.isSuccess()) {
                App.me().toast(msg.getMessage());
                // onRegSuccess posts the ID card number and calls finish. finish does not end this
                // method, so LoginActivity still starts with the same number in its "idcard"
                // extra.
                onRegSuccess(mIdcard.getText().toString());
                Intent intent = new Intent(RegTwoActivity.this, LoginActivity.class);
                intent.putExtra("idcard", mIdcard.getText().toString());
                startActivity(intent);
                finish();
            } else {
                App.me().toast(msg.getMessage());
            }

        }

    }

    /**
     * Each text-change handler clears the error that onCompleteClick set on its field as soon as
     * the user edits it.
     */
    @OnTextChanged(R.id.name)
    void onNameTextChanged() {
        mName.setError(null);
    }

    @OnTextChanged(R.id.idcard)
    void onIdcardTextChanged() {
        mIdcard.setError(null);
    }

    @OnTextChanged(R.id.password)
    void onPasswordTextChanged() {
        mPassword.setError(null);
    }

    @OnTextChanged(R.id.password2)
    void onPassword2TextChanged() {
        mPassword2.setError(null);
    }

    @OnClick(R.id.town)
    void onTownClick() {
        // The chosen town does not return as an activity result; it arrives later through
        // onTownSuccess.
        Intent intent = new Intent(RegTwoActivity.this, TownListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.complete)
    void onCompleteClick() {
        // ok only ever goes from true to false, and every check runs regardless. All invalid
        // fields show their errors in one pass instead of stopping at the first.
        boolean ok = true;

        String name = mName.getText().toString();
        String idcard = mIdcard.getText().toString();
        String townText = mTown.getText().toString();
        String password = mPassword.getText().toString();
        String password2 = mPassword2.getText().toString();
        String address = mAddress.getText().toString();

        if (StringUtil.isEmpty(name)) {
            ok = false;
            mName.setError("请输入姓名");
        }

        if (StringUtil.isEmpty(idcard)) {
            ok = false;
            mIdcard.setError("请输入身份证号码");
        } else if (!StringUtil.matchesIdCard(idcard)) {
            ok = false;
            mIdcard.setError("身份证号码格式不正确");
        }

        // The label text alone is not enough, because the request reads z_id and c_id from town.
        if (StringUtil.isEmpty(townText)||town==null) {
            ok = false;
            mTown.setError("请选择所属村镇");
        }

        if (StringUtil.isEmpty(address)) {
            ok = false;
            mAddress.setError("请输入联系地址");
        }
        if (StringUtil.isEmpty(password)) {
            ok = false;
            mPassword.setError("请设置登录密码");
        } else if (!StringUtil.matchesPassword(password)) {
            ok = false;
            mPassword.setError("登录密码格式不正确");
        }

        if (StringUtil.isEmpty(password2)) {
            ok = false;
            mPassword2.setError("请输入确认密码");
        } else if (!password2.equals(password)) {
            ok = false;
            mPassword2.setError("两次密码输入不一致");
        }

        if (ok) {
            App.me().hideInput(getWindow());
            complement.complete(phone, name, idcard, password, address);
        }
    }

    /**
     * Posts username, the ID card number here, on the default EventBus under tag
     * RegTwoActivity.onRegSuccess, then closes this screen.
     */
    void onRegSuccess(String username) {
        EventBus.getDefault().post(username, "RegTwoActivity.onRegSuccess");
        finish();
    }

    @Subscriber(tag = "TownListActivity.onTownSuccess")
    void onTownSuccess(Town town) {
        // A later pick replaces an earlier one, and the label then shows the new town's z_name.
        this.town = town;
        mTown.setText(town.getZ_name());
    }
}

/*
 * Collects a patient's details and saves them through a SOAP call, either adding a new member or
 * editing one passed in. onCreate reads the hospital id and an optional "json" extra into model. A
 * non-null model puts initViews into edit mode, which fills the fields and retitles the page. Sex,
 * birth date and card type are chosen through sheets and a date picker, and the card type's code
 * is kept as the type view's tag. onSaveClick checks the fields, sends regiestUser or updaCard,
 * and on a success code posts an event and closes.
 */
package com.example.k.convenience.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.k.convenience.R;
import com.example.k.convenience.kit.EventKit;
import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.kit.SoapKit;
import com.example.k.convenience.kit.ViewKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.model.SoapResponseModel;

import java.util.Calendar;
import java.util.Date;

public class RegistrationInfoAddActivity extends BaseActivity {

    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.card)
    EditText card;

    TimePickerView datePicker;
    /**
     * Non-null means edit mode. It supplies PatientId and CardId for the update and sets the event
     * value after saving.
     */
    Model model;
    String hospitalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent=getIntent();
        // The hospital id is read under "HospitalId", apart from the "json" extra, and both
        // requests send it.
        hospitalId = intent.getStringExtra("HospitalId");
        String json = intent.getStringExtra("json");
        model = JsonKit.fromJson(json, Model.class);

        setContentView(R.layout.activity_registration_info_add);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        super.initViews();

        if (model != null) {
            if (title != null) title.setText("编辑");

            name.setText(model.getString("PatientName"));
            sex.setText(model.getString("PatientGender"));   //就诊人
            phone.setText(model.getString("Telephoneno"));
            address.setText(model.getString("Address"));
            date.setText(model.getString("PatientBirthday"));   //就诊人
            type.setText(model.getString("CardTypeName"));  //就诊人
            // The tag holds the numeric card type code sent on save; a missing CardType gives 0.
            type.setTag(model.getNumber("CardType", 0).intValue());   //就诊人
            card.setText(model.getString("CardNo"));    //就诊人
        }
    }

    // 选择性别
    @OnClick(R.id.sex) void onSexClick() {
        final String[] items = new String[] { "男", "女", null, "取消" };
        sheetKit().items(items)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only index 0 (男) or 1 (女) sets the text. The null separator at 2 and 取消
                        // at 3 fail which < 2 and change nothing.
                        if (which < items.length - 2) sex.setText(items[which]);
                    }
                })
                .show();
    }

    // 选择出生日期
    @OnClick(R.id.date) void onDateClick() {
        // The picker is built once and then reused, so later taps reopen it with its earlier
        // settings and listener.
        if (datePicker == null) {
            datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            datePicker.setTitle("出生日期");
            Calendar now = Calendar.getInstance();
            // Years range from 1900 to the current year. The start is 1990-01-01. A pick is shown as
            // yyyyMMdd, e.g. 19900101.
            datePicker.setRange(1900, now.get(Calendar.YEAR));
            now.set(1990, Calendar.JANUARY, 1);
            datePicker.setTime(now.getTime());
            datePicker.setCyclic(false);
            datePicker.setCancelable(true);
            datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    RegistrationInfoAddActivity.this.date.setText(DateFormat.format("yyyyMMdd", date));
                }
            });
        }
        datePicker.show();
    }

    // 选择证件卡类型
    @OnClick(R.id.type) void onTypeClick() {
        // values and items are parallel by index, with the codes the patient list names: 诊疗卡→3,
        // 身份证→9, 市民卡→2, 社保卡→1. which < 4 skips the null entry and 取消.
        final int[] values = new int[] { 3,9,2,1 };
        final String[] items = new String[] { "诊疗卡", "身份证", "市民卡","社保卡", null, "取消" };
        sheetKit().items(items)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < values.length) {
                            type.setText(items[which]);
                            type.setTag(values[which]);
                            // Picking 身份证, for example, sets the hint to 请输入就诊人身份证卡号.
                            card.setHint(String.format("请输入就诊人%s卡号", items[which]));
                        }
                    }
                })
                .show();
    }

    // 保存
    @OnClick(R.id.save) void onSaveClick() {

        // Saving goes ahead only if name, type, card and phone are filled and phone is 11 digits:
        // a 1, then 3, 4, 5, 7 or 8, then nine more digits. For example, 13812345678 passes and
        // 12812345678 fails.
        if (ViewKit.noEmpty(name, type, card, phone)
            && ViewKit.matches(phone, "^1[34578]\\d{9}$", "手机号码格式不正确")) {

            // 请求回调
            soapKit().callback(new SoapKit.DialogSoapCallback(dialogKit().message("正在提交...")) {
                @Override
                public void onFinish(SoapResponseModel resp) {
                    super.onFinish(resp);
                    // Only a primitive state code equal to "1" counts as success; any other reply
                    // leaves the form open.
                    if (resp.hasPrimitiveStateCode() && resp.stateCode.getAsString().equals("1")) {
                        // 请求成功
                        EventKit.post(new EventKit.MessageEvent<>("RegistrationInfoAddActivity.onSaveClick", model != null));
                        finish();
                    }
                }
            });

            // 添加成员
            if (model == null) {
                // Parameters are positional. Adding sends name, sex, phone, address, date, type
                // code, card number and hospital id. The edit call below puts PatientId first,
                // date before phone, and CardId before the card number and type code.
                soapKit().params("AppServicesBean", "regiestUser", "888888888",
                        name.getText(), sex.getText(), phone.getText(), address.getText(),
                        date.getText(), type.getTag(), card.getText(), hospitalId).async();
            } else {
                // 编辑成员
                soapKit().params("AppServicesBean", "updaCard", "888888888",
                        model.getString("PatientId"), name.getText(), sex.getText(), date.getText(),
                        phone.getText(), address.getText(),
                        model.getString("CardId"),
                        card.getText(), type.getTag(), hospitalId).async();
            }
        }
    }
}

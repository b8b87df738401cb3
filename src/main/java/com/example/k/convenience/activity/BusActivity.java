/*
 * Builds the bus-ticket search form: departure station, destination, date, then a query button
 * that opens `BusListActivity`. The start picker offers one fixed station and stores its code in
 * the view's tag. The end picker offers seven towns and a station event from EventKit can also
 * fill the destination; both set only text. The date field defaults through `initViews` and can be
 * changed with a date picker. `onNextClick` checks the three fields and sends start name, start
 * code, end name and the date reformatted without dashes. A menu item opens `BusCityListActivity`.
 */
package com.example.k.convenience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.example.k.convenience.R;
import com.example.k.convenience.kit.EventKit;
import com.example.k.convenience.kit.ViewKit;
import com.example.k.convenience.model.Model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.Subscriber;

/**
 * 汽车票车次查询
 */
public class BusActivity extends BaseActivity {
    //选择出发地
    @Bind(R.id.start)
    TextView start;
    //选择目的地
    @Bind(R.id.end)
    TextView end;
    //选择日期
    @Bind(R.id.date)
    TextView date;
    //查询按钮
    @Bind(R.id.next)
    Button next;

    /**
     * Each picker is built on its first tap and then reused, so its list and listener are
     * configured only once.
     */
    TimePickerView datePicker;
    OptionsPickerView<Model> startPicker;
    OptionsPickerView<Model> endPicker;
    TimePickerView timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);
        // Paired with `EventKit.unregister` in `onDestroy`, which lets `onStationItemClick`
        // receive station events while the screen exists.
        EventKit.register(this);

    }

    /**
     * Runs from setContentView after binding, so date is already bound here. Two hours ahead, so
     * after 22:00 the default becomes tomorrow.
     */
    @Override
    protected void initViews() {
        super.initViews();
        //默认2小时后
        date.setText(DateFormat.format("yyyy-MM-dd", System.currentTimeMillis() + 2 * DateUtils.HOUR_IN_MILLIS));
    }


    @OnClick(R.id.start)
    void onStartClick() {
        if (startPicker == null) {
            startPicker = new OptionsPickerView<>(this);
            // Only one departure station is offered; its "code" is what `onNextClick` later sends
            // as "startCode".
            final ArrayList<Model> options1Items = new ArrayList<>(Arrays.<Model>asList(
                    new Model("郁南飞凤汽车客运站")
                            .set("name", "郁南飞凤汽车客运站")
                            .set("code", "W4K010")));
            startPicker.setPicker(options1Items);
            startPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // `options1` is the index in the single-column list; the other two indices are
                    // unused here.
                    Model model = options1Items.get(options1);
                    start.setText(model.getString("name"));
                    // The code is kept in the tag, not the text. Formatting with "%s" stores the
                    // string "null" if the model has no code, so `getTag().toString()` later still
                    // has a value.
                    start.setTag(String.format("%s", model.getString("code")));
                }
            });
            startPicker.setTitle("出发站");
            startPicker.setCyclic(false);
            startPicker.setCancelable(true);
        }
        startPicker.show();
    }

    @OnClick(R.id.end)
    void onEndClick() {
        if (endPicker == null) {
            endPicker = new OptionsPickerView<>(this);
            final ArrayList<Model> options2Items = new ArrayList<>(Arrays.<Model>asList(
                    new Model("广州").set("name", "广州").set("code", "A1K002"),
                    new Model("连滩").set("name", "连滩").set("code", "W4K009"),
                    new Model("罗定").set("name", "罗定").set("code", "W2K001"),
                    new Model("南海").set("name", "南海").set("code", "E2K012"),
                    new Model("顺德").set("name", "顺德").set("code", "E3K006"),
                    new Model("云浮").set("name", "云浮").set("code", "W1K001"),
                    new Model("肇庆").set("name", "肇庆").set("code", "H1K001")
            ));
            endPicker.setPicker(options2Items);
            endPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    Model model = options2Items.get(options1);
                    // Only the name is kept for the destination; no code is stored, and the search
                    // sends just the name as "end".
                    end.setText(model.getString("name"));
                }
            });
            endPicker.setTitle("到达站");
            endPicker.setCyclic(false);
            endPicker.setCancelable(true);
        }
        endPicker.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 0x129 is the value `onOptionsItemSelected` switches on. Showing it always places
        // "更多站点" in the toolbar rather than the overflow menu.
        menu.add(Menu.NONE, 0x129, Menu.NONE, "更多站点").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case 0x129:
                startActivity(new Intent(this, BusCityListActivity.class));
                break;
            default:
                // Any other id, including the home/up item, falls back to `BaseActivity`, which
                // treats home as back.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Subscriber
    public void onStationItemClick(EventKit.MessageEvent<Model> e) {
        // Only events tagged with this filter string and carrying data are taken. The destination
        // text becomes the model's "SzCode" value, and no tag is set.
        if (e.filter("BusStationActivity.BusStationItemHolder.onChildClick") && e.data != null) {
            end.setText(e.data.getString("SzCode"));
        }
    }

    @OnClick(R.id.date)
    void onDateClick() {
        if (datePicker == null) {
            datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            datePicker.setTitle("出发日期");
            // Years are limited to the current year and the next one, and the picker opens on the
            // current moment.
            datePicker.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
            datePicker.setTime(calendar.getTime());
            datePicker.setCyclic(false);
            datePicker.setCancelable(true);
            datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date d) {
                    // Uses the same yyyy-MM-dd pattern as the default in `initViews`, which
                    // `onNextClick` parses back.
                    date.setText(DateFormat.format("yyyy-MM-dd", d));
                }
            });
        }
        datePicker.show();
    }

    @OnClick(R.id.next)
    void onNextClick() {
        //当所有信息完整则跳转到车次列表界面
        if (ViewKit.noEmpty(start, "请选择出发站") &&
             ViewKit.noEmpty(end, "请选择到达站") &&
                ViewKit.noEmpty(date, "请选择出发日期")) {
            Intent intent = new Intent(this, BusListActivity.class);
            intent.putExtra("start", start.getText().toString());
            // The tag comes only from the start picker, so this relies on the start text having
            // been set by that picker.
            intent.putExtra("startCode", start.getTag().toString());
            intent.putExtra("end", end.getText().toString());
            try {
                // The displayed yyyy-MM-dd text is parsed and written again as yyyyMMdd, dropping
                // the dashes.
                String dates = new SimpleDateFormat("yyyyMMdd").format(new SimpleDateFormat("yyyy-MM-dd").parse(date.getText().toString()));
                intent.putExtra("date", dates);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        // Event registration is removed before the base teardown, which cancels SOAP work and
        // leaves EventBus.
        EventKit.unregister(this);
        super.onDestroy();
    }
}

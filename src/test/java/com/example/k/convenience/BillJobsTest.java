/*
 * Drives the water-bill, account-number, payment-record and payment-chart screens through their
 * views against the backend from backend(). It checks both what the screens show and what
 * BackendServer.db() holds afterwards. queryWater types a meter number and waits for a given bill
 * count, and payFirstBill pays from that list and checks the new transaction. closeResult reads
 * and dismisses the payment result dialog, scrollToEnd fakes a scroll that stops on the last row,
 * and drain waits until earlier requests have been handled. Most tests call login() first;
 * waterBillsOfAMeterNewestFirst instead logs in through the login screen that the water screen
 * starts.
 */
package com.example.k.convenience;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.k.convenience.activity.ChartActivity;
import com.example.k.convenience.activity.CostRecordActivity;
import com.example.k.convenience.activity.LoginActivity;
import com.example.k.convenience.activity.NumberAddActivity;
import com.example.k.convenience.activity.WaterActivity;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.client.HttpRequest;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

import static com.example.k.convenience.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bill jobs, run from their screens against the backend stand-in: water bills and paying one,
 * saving an account number, payment records and the payment chart.
 */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {
    @Before
    public void setUp() {
        // Runs before every test; saveAccountNumber and accountNumberFormErrors assert exact
        // contents of the accounts array, so they depend on the state this call sets up.
        backend();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Queries a meter on the water screen and waits for its bills. */
    private ListView queryWater(WaterActivity water, String number, int bills) {
        // waitFor polls until the adapter holds exactly the given count, so a wrong number of
        // bills ends in waitFor's failure instead of a wrong row being read later.
        type((TextView) water.findViewById(R.id.number), number);
        click(water, R.id.query);
        ListView list = water.findViewById(R.id.list);
        waitFor("bills", () -> list.getAdapter().getCount() == bills);
        return list;
    }

    private static String text(View row, int id) {
        // Looks the id up inside the given row view, not the whole screen, so rows of the same
        // list don't mix.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void waterBillsOfAMeterNewestFirst() {
        WaterActivity water = open(WaterActivity.class);
        // Querying without a login starts the login screen; started(water) returns that intent, so
        // the test logs in through the real form.
        click(water, R.id.query);
        LoginActivity login = open(LoginActivity.class, started(water));
        type((TextView) login.findViewById(R.id.idcard), IDCARD);
        type((TextView) login.findViewById(R.id.pwd), PASSWORD);
        click(login, R.id.login);
        waitToast("登录成功");
        // Meter 1001001 has two bills. Row 0 is the later month and row 1 the month before, so the
        // list runs newest first.
        ListView list = queryWater(water, "1001001", 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1001001 张三 2026-10 ￥35.50", text(row, R.id.number) + " " + text(row, R.id.name) + " "
                + text(row, R.id.date) + " " + text(row, R.id.money));
        assertEquals("2026-09", text(list.getAdapter().getView(1, null, list), R.id.date));
        // With bills in the list, the logo used as the empty-list view is gone.
        assertEquals(View.GONE, water.findViewById(R.id.logo).getVisibility());
    }

    @Test
    public void waterQueryErrors() {
        login();
        WaterActivity water = open(WaterActivity.class);
        EditText number = water.findViewById(R.id.number);
        click(water, R.id.query);
        // An empty field is flagged on the EditText itself, and no request is sent.
        assertEquals("请输入户号", number.getError().toString());
        type(number, "10a1");
        // Typing clears the error, so each later query validates again.
        assertNull(number.getError());
        click(water, R.id.query);
        // "10a1" contains a letter and fails the format check, which so far accepts digits only.
        assertEquals("户号格式不正确", number.getError().toString());
        type(number, "9999999");
        click(water, R.id.query);
        // A well-formed number with no record gives a toast and leaves the list with zero rows.
        waitToast("未查询到该户号信息");
        assertEquals(0, ((ListView) water.findViewById(R.id.list)).getAdapter().getCount());
    }

    /** Pays the first bill of meter 1001002: the row leaves, the pay screen gets the new tn. */
    private Intent payFirstBill(WaterActivity water) {
        ListView list = queryWater(water, "1001002", 1);
        // populateItems lays out the list so that getChildAt(0) returns a row view; without it the
        // ListView has no children to click.
        shadowOf(list).populateItems();
        // The row is removed at once, before the pay screen starts, so the list is empty and the
        // logo shows again.
        click(list.getChildAt(0).findViewById(R.id.go_to_pay));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, water.findViewById(R.id.logo).getVisibility());
        Intent[] pay = new Intent[1];
        // The pay intent appears only after a server reply, so waitFor keeps polling started();
        // the one-element array holds the result because a lambda cannot assign a local variable.
        waitFor("pay screen", () -> (pay[0] = started(water)) != null);
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
        JsonArray transactions = BackendServer.db().getAsJsonArray("transactions");
        // The last element of transactions is the one this payment just created; its tn must equal
        // the one the pay screen receives.
        JsonObject tn = transactions.get(transactions.size() - 1).getAsJsonObject();
        assertEquals(tn.get("tn").getAsString(), pay[0].getStringExtra("tn"));
        assertEquals("1001002 42.8 李四", tn.get("MeterID").getAsString() + " " + tn.get("PayMoney").getAsString() + " " + tn.get("CustName").getAsString());
        return pay[0];
    }

    /** The 支付结果通知 dialog: checks its message, then taps 确定. */
    private static void closeResult(String message) {
        // Takes the most recently shown dialog, which is the one the returned payment result
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付结果通知", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // In this dialog the 确定 button is the negative button.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void payWaterBill() {
        login();
        WaterActivity water = open(WaterActivity.class);
        Intent request = payFirstBill(water);
        Activity pay = open(PayActivity.class, request);
        // PayActivity opened as is sets its own result code and intent; passing them to the water
        // screen plays the part of onActivityResult.
        shadowOf(water).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        closeResult("支付失败！");
        assertFalse(water.isFinishing());
        // Only a test may make the payment succeed.
        shadowOf(water).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        // A RESULT_OK intent whose pay_result is "success" gives the success message, and after 确定
        // the water screen finishes.
        closeResult("支付成功！");
        assertTrue(water.isFinishing());
    }

    @Test
    public void saveAccountNumber() {
        login();
        NumberAddActivity add = open(NumberAddActivity.class);
        type((TextView) add.findViewById(R.id.number), "3003001");
        type((TextView) add.findViewById(R.id.desc), "老家水表");
        click(add, R.id.save);
        waitFor("screen closes", add::isFinishing);
        // The screen finishes first; the toast is read only after that.
        assertEquals("保存成功", toast());
        JsonArray accounts = BackendServer.db().getAsJsonArray("accounts");
        // The saved entry holds the logged-in phone, the code, the note and type "1". Comparing
        // the JSON text also fixes the field order.
        assertEquals("[{\"phone\":\"13800000000\",\"code\":\"3003001\",\"codeName\":\"老家水表\",\"type\":\"1\"}]", accounts.toString());

        NumberAddActivity again = open(NumberAddActivity.class);
        type((TextView) again.findViewById(R.id.number), "3003001");
        type((TextView) again.findViewById(R.id.desc), "又一次");
        click(again, R.id.save);
        // The same number saved again is refused with a toast; the screen stays open and the array
        // still has one entry.
        waitToast("该户号已存在");
        assertFalse(again.isFinishing());
        assertEquals(1, accounts.size());
    }

    @Test
    public void accountNumberFormErrors() {
        login();
        NumberAddActivity add = open(NumberAddActivity.class);
        EditText number = add.findViewById(R.id.number), desc = add.findViewById(R.id.desc);
        click(add, R.id.save);
        // Both empty fields are flagged in the same click, not only the first one.
        assertEquals("请输入户号", number.getError().toString());
        assertEquals("请输入备注", desc.getError().toString());
        type(number, "12-34");
        type(desc, "备注");
        click(add, R.id.save);
        // "12-34" has a dash and fails the format check, so nothing reaches accounts.
        assertEquals("户号格式不正确", number.getError().toString());
        assertFalse(add.isFinishing());
        assertEquals(0, BackendServer.db().getAsJsonArray("accounts").size());
    }

    /** Lets the list report that scrolling stopped with its last row in view (no looper idle). */
    private static void scrollToEnd(ExpandableListView list) {
        // Selecting the last row and forcing a 480x800 layout puts that row on screen without
        // idling the looper.
        list.setSelection(list.getCount() - 1);
        list.layout(0, 0, 480, 800);
        // reportScrollStateChange is a non-public AbsListView method called by reflection:
        // touch-scroll followed by idle is the sequence that makes the list's scroll listener
        // report a stop.
        ReflectionHelpers.callInstanceMethod(list, "reportScrollStateChange",
                ReflectionHelpers.ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
        ReflectionHelpers.callInstanceMethod(list, "reportScrollStateChange",
                ReflectionHelpers.ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
    }

    /** Waits until every request sent so far is answered and handled (HttpUtil sends in order). */
    private static void drain(Activity activity) {
        boolean[] done = new boolean[1];
        // Sends one more request; by the rule above, when its onSuccess sets done, every earlier
        // reply has been handled too.
        new HttpUtil(activity) {
            @Override
            public void onSuccess(ApiMsg msg) {
                done[0] = true;
            }
        }.send(HttpRequest.HttpMethod.POST, "services/pagelistAppInfo.xhtml", "phone", PHONE);
        waitFor("replies", () -> done[0]);
    }

    @Test
    public void paymentRecordsPagedOnceEach() {
        login();
        CostRecordActivity records = open(CostRecordActivity.class);
        ExpandableListView list = records.findViewById(R.id.list);
        // The first page is 10 groups, and the first group opens expanded.
        waitFor("page 1", () -> list.getExpandableListAdapter().getGroupCount() == 10 && list.isGroupExpanded(0));
        View group = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("话费 ￥50.00", text(group, R.id.order) + " " + text(group, R.id.amounts));
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        // Each child field is a label view followed by a value view, joined here with no space
        // between them.
        assertEquals("手机号：13800000000 2026-12-02 12:00 ￥50.00", text(child, R.id.number_text) + text(child, R.id.number)
                + " " + text(child, R.id.date) + " " + text(child, R.id.amount));
        assertEquals(View.GONE, records.findViewById(R.id.logo).getVisibility());

        // Stops at the end twice before the reply is in.
        scrollToEnd(list);
        // The second stop at the end comes before page 2 has arrived, yet only two groups may be
        // added: 10 + 2 = 12 groups, all with distinct number-and-date pairs.
        scrollToEnd(list);
        drain(records);
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            View row = list.getExpandableListAdapter().getChildView(i, 0, true, null, list);
            shown.add(text(row, R.id.number) + text(row, R.id.date));
        }
        assertEquals(12, shown.size());
        View last = list.getExpandableListAdapter().getChildView(11, 0, true, null, list);
        // The last record is an account-number payment, so its label differs from the phone label
        // on the first record.
        assertEquals("户号：1001001 2026-08-05 10:30", text(last, R.id.number_text) + text(last, R.id.number) + " " + text(last, R.id.date));
    }

    @Test
    public void noRecordsShowsLogoThatReloads() {
        login();
        JsonArray payments = BackendServer.db().getAsJsonArray("payments");
        // deepCopy keeps the records for restoring later; the loop empties the shared array in
        // place, so the backend sees no payments.
        JsonArray saved = payments.deepCopy();
        while (payments.size() > 0) payments.remove(0);
        CostRecordActivity records = open(CostRecordActivity.class);
        View logo = records.findViewById(R.id.logo);
        ExpandableListView list = records.findViewById(R.id.list);
        // drain waits for the first-page reply before the empty state is checked.
        drain(records);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        payments.addAll(saved);
        // With the records restored, clicking the logo loads page 1 again and hides the logo.
        click(logo);
        waitFor("records", () -> list.getExpandableListAdapter().getGroupCount() == 10);
        assertEquals(View.GONE, logo.getVisibility());
    }

    @Test
    public void paymentChartFromRecords() {
        login();
        CostRecordActivity records = open(CostRecordActivity.class);
        click(records, R.id.chart);
        Intent intent = started(records);
        assertEquals(ChartActivity.class.getName(), intent.getComponent().getClassName());
        ChartActivity chart = open(ChartActivity.class, intent);
        // The logo being gone is the sign that the chart data arrived.
        waitFor("chart", () -> chart.findViewById(R.id.logo).getVisibility() == View.GONE);
        BarChart bars = chart.findViewById(R.id.chart);
        // The X labels are months, five of them for the records in the backend.
        assertEquals("[8月, 9月, 10月, 11月, 12月]", bars.getData().getXVals().toString());
        StringBuilder values = new StringBuilder();
        for (BarEntry entry : bars.getData().getDataSet().getEntries()) values.append(entry.getXIndex()).append('=').append(entry.getVal()).append(' ');
        // Each bar's x index is the position of its month label, and its value is that month's
        // total. Index 4, the last month, is 50.0, the same amount as the newest record on the
        // records screen.
        assertEquals("0=156.3 1=176.6 2=166.5 3=239.9 4=50.0 ", values.toString());
    }
}

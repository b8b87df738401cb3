/*
 * Drives the bus-ticket screens against the backend from backend(): the search on BusActivity, the
 * day lists BusListActivity and BusListActivityy, booking on BusDetailActivity with the UnionPay
 * screen, and the city and station pickers. Static helpers read screens and lists: row scrolls to
 * a data row and returns its view, rows counts data rows without headers or footers, and text
 * joins TextView texts. pick and pickDate drive the latest alert dialog. sold writes sold-ticket
 * counts into the backend's "sold" object, which the tests use to change the remaining seats
 * between queries. Waits for replies go through waitFor; idle() runs posted main-looper work where
 * no reply is involved.
 */
package com.example.k.convenience;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.k.convenience.activity.BusActivity;
import com.example.k.convenience.activity.BusCityListActivity;
import com.example.k.convenience.activity.BusDetailActivity;
import com.example.k.convenience.activity.BusListActivity;
import com.example.k.convenience.activity.BusListActivityy;
import com.example.k.convenience.activity.BusStationActivity;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.view.PinnedSectionListView;
import com.example.k.convenience.view.SideBarView;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

import com.google.gson.JsonArray;

import backend.BackendServer;

import static com.example.k.convenience.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bus jobs from their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {
    /**
     * The start station every day list is opened with, and part of several expected texts.
     */
    static final String FEIFENG = "郁南飞凤汽车客运站";
    @Before
    public void setUp() {
        backend();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** A day list to 广州 (BusListActivityy also gets a time), once its 4 buses show. */
    <T extends Activity> T openDay(Class<T> screen, String yyyyMMdd) {
        T list = open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("start", FEIFENG)
                .putExtra("startCode", "W4K010").putExtra("end", "广州").putExtra("date", yyyyMMdd).putExtra("time", "07:30"));
        // Waits for four data rows, then checks that the title joins the start and the end with a
        // dash.
        waitFor("4 buses", () -> rows(list.findViewById(R.id.list)) == 4);
        assertEquals(FEIFENG + "—广州", text(list, R.id.title));
        return list;
    }

    /** The i-th data row as the list shows it, scrolled to. */
    static View row(ListView list, int i) {
        // List positions count header views, so the data index is shifted by the header count
        // before selecting.
        list.setSelection(i + list.getHeaderViewsCount());
        // Idling lets the layout pass that follows setSelection run.
        idle();
        // getChildAt indexes only attached children, so the first visible position is taken off;
        // for example, data row 5 with one header and first visible position 3 is child 3.
        return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** The texts of all rows, joined. */
    static String shown(ListView list) {
        StringBuilder shown = new StringBuilder();
        // Each row is cast to TextView, so this helper only works on lists whose rows are
        // TextViews.
        for (int i = 0; i < rows(list); i++) shown.append(((TextView) row(list, i)).getText());
        return shown.toString();
    }

    static int rows(ListView list) {
        // A list without an adapter counts as zero rows; otherwise the header and footer views
        // that ListView adds to the adapter count are taken off.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views in a screen or a view, joined by spaces. */
    static String text(Object in, int... ids) {
        // For an Activity the search starts at the decor view, so ids anywhere in the window are
        // found.
        View view = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        StringBuilder out = new StringBuilder();
        // A space is added only between texts, never before the first one.
        for (int id : ids) out.append(out.length() > 0 ? " " : "").append(((TextView) view.findViewById(id)).getText());
        return out.toString();
    }

    static void pick(int item) {
        // Clicks an item in the most recent alert dialog, such as a station list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Opens the date picker of the screen, sets the day and presses 确定. */
    static void pickDate(Activity screen, int year, int month, int day) {
        click(screen, R.id.date);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(year, month, day);
        // The positive button confirms the date; idle() lets the screen apply it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void sold(String yyyyMMdd, String busNo, int count) {
        // The key is "yyyyMMdd/busNo"; addProperty replaces an earlier count under the same key.
        BackendServer.db().getAsJsonObject("sold").addProperty(yyyyMMdd + "/" + busNo, count);
    }

    /** Presses 去支付 and gives the error the field then shows. */
    static String payError(Activity detail, TextView field) {
        click(detail, R.id.goToPay);
        // valueOf turns a missing error into the text "null", so an absent error fails the
        // comparison without an exception.
        return String.valueOf(field.getError());
    }

    /** The UnionPay screen the given one started for a result, or null. */
    static Intent payStarted(Activity screen) {
        // Reads the queue of activities started for a result until it is empty, skipping
        // everything but the PayActivity intent. Entries read here are consumed, so a later call
        // does not see them again.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (PayActivity.class.getName().equals(r.intent.getComponent().getClassName())) return r.intent;
        }
        return null;
    }

    /** Fills the booking form and presses 去支付: the seat is locked and the pay screen starts. */
    static Intent lockSeat(BusDetailActivity detail) {
        // Fills the form with valid values, so the click passes validation and the seat is locked
        // on the server.
        type(detail.findViewById(R.id.name), "张三");
        type(detail.findViewById(R.id.idCard), IDCARD);
        type(detail.findViewById(R.id.phone), PHONE);
        click(detail, R.id.goToPay);
        Intent[] pay = new Intent[1];
        // The pay screen starts only after the lock reply, so waitFor polls payStarted and keeps
        // the intent in an array that the lambda can write to.
        waitFor("the pay screen", () -> (pay[0] = payStarted(detail)) != null);
        return pay[0];
    }

    /** Runs the pay stand-in (unpaid) and gives the message of the result dialog. */
    static String payUnpaid(Activity detail, Intent pay) {
        Activity payScreen = open(PayActivity.class, pay);
        // The pay screen's own result is the unpaid case; passing it to the detail screen opens
        // the result dialog.
        shadowOf(detail).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        return closeDialog();
    }

    /** The message of the pay result dialog, closed with its 确定. */
    static String closeDialog() {
        // The payment result dialog is the support-library AlertDialog, not the framework dialog
        // that pickDate uses.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        String message = text(dialog.getWindow().getDecorView(), android.R.id.message);
        // 确定 is the negative button; idle() then runs whatever the screen does once the dialog
        // closes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        return message;
    }

    @Test
    public void searchOpensTheDayList() {
        BusActivity bus = open(BusActivity.class, null);
        // The default date is the current time plus 7,200,000 ms, two hours, so shortly before
        // midnight it already shows the next day.
        assertEquals(DateFormat.format("yyyy-MM-dd", System.currentTimeMillis() + 7200000L).toString(), text(bus, R.id.date));
        click(bus, R.id.start);
        // The first item of each list is expected to be the start station and 广州.
        pick(0);
        click(bus, R.id.end);
        pick(0);
        // Next year's date keeps the picked day in the future whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(bus, year, 0, 2);
        assertEquals(FEIFENG + " 广州 " + year + "-01-02", text(bus, R.id.start, R.id.end, R.id.date));
        click(bus, R.id.next);
        Intent next = started(bus);
        assertEquals(BusListActivity.class.getName(), next.getComponent().getClassName());
        // The list gets the station code with the start, and the date in compact yyyyMMdd form,
        // without dashes.
        assertEquals(FEIFENG + " W4K010 广州 " + year + "0102", next.getStringExtra("start") + " "
                + next.getStringExtra("startCode") + " " + next.getStringExtra("end") + " " + next.getStringExtra("date"));
    }

    @Test
    public void searchNamesTheMissingField() {
        BusActivity bus = open(BusActivity.class, null);
        click(bus, R.id.next);
        // The fields are checked in order start, end, date, and each one missing gives its own
        // toast.
        assertEquals("请选择出发站", toast());
        click(bus, R.id.start);
        pick(0);
        click(bus, R.id.next);
        assertEquals("请选择到达站", toast());
        click(bus, R.id.end);
        pick(0);
        // Clearing the date field makes the date the only missing value.
        type(bus.findViewById(R.id.date), "");
        click(bus, R.id.next);
        assertEquals("请选择出发日期", toast());
        // No failed click started a screen.
        assertNull(started(bus));
    }

    @Test
    public void dayListShowsTheBusesAndMovesByDay() {
        // Five seats sold on the next day for YN01 turn its 余票:12张 into 余票:7张 once the list moves
        // forward.
        sold("20270101", "YN01", 5);
        BusListActivity list = openDay(BusListActivity.class, "20261231");
        ListView rows = list.findViewById(R.id.list);
        assertEquals("2026-12-31 周四", text(list, R.id.date));
        View first = row(rows, 0);
        assertEquals("07:30 " + FEIFENG + " 广州省汽车客运站 价格:45 余票:12张 预定",
                text(first, R.id.time, R.id.start, R.id.end, R.id.price, R.id.ticket_number, R.id.book));
        // Row 1 is sold out in the starting data, and its book button is disabled.
        View soldOut = row(rows, 1);
        assertEquals("已售完", text(soldOut, R.id.book));
        assertFalse(soldOut.findViewById(R.id.book).isEnabled());
        click(list, R.id.after);
        assertEquals("2027-01-01 周五", text(list, R.id.date));
        waitFor("the next day's seats", () -> "余票:7张".equals(text(row(rows, 0), R.id.ticket_number)));
        click(list, R.id.before);
        waitFor("back a day", () -> "余票:12张".equals(text(row(rows, 0), R.id.ticket_number)));
        // JsonObject.add replaces the existing "buses" member, so the next query returns no buses,
        // gives 暂无班次 and leaves the list empty.
        BackendServer.db().add("buses", new JsonArray());
        click(list, R.id.after);
        waitToast("暂无班次");
        assertEquals(0, rows(rows));
    }

    @Test
    public void soapDayListRefreshesMovesAndBooks() throws Exception {
        BusListActivityy list = openDay(BusListActivityy.class, "20261231");
        ListView rows = list.findViewById(R.id.list);
        SwipeRefreshLayout refresh = list.findViewById(R.id.refresh);
        // This list shows the date in compact form with the weekday.
        assertEquals("20261231 周四", text(list, R.id.date));
        assertEquals("￥45", text(row(rows, 0), R.id.price));
        assertEquals("已售完", text(row(rows, 1), R.id.book));
        // After two sales YN04, row 3, must show as sold out on the next refresh.
        sold("20261231", "YN04", 2);
        // a pull: the refresh layout calls its listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(refresh);
        pull.onRefresh();
        // The wait also requires the spinner to stop, so the next click does not overlap the
        // refresh.
        waitFor("YN04 sold out", () -> "已售完".equals(text(row(rows, 3), R.id.book)) && !refresh.isRefreshing());
        click(list, R.id.after);
        assertEquals("20270101 周五", text(list, R.id.date));
        waitFor("next day", () -> "预定".equals(text(row(rows, 3), R.id.book)));
        click(list, R.id.before);
        waitFor("back a day", () -> "已售完".equals(text(row(rows, 3), R.id.book)));
        pickDate(list, 2027, 0, 5);
        assertEquals("20270105 周二", text(list, R.id.date));
        waitFor("picked day", () -> "预定".equals(text(row(rows, 3), R.id.book)) && !refresh.isRefreshing());
        click(row(rows, 0).findViewById(R.id.book));
        // The book button of row 0 starts the detail screen for YN01 on the picked day.
        BusDetailActivity detail = open(BusDetailActivity.class, started(list));
        assertEquals("2027-01-05 " + FEIFENG + " 07:30 广州省汽车客运站 中型高一 票价：￥45",
                text(detail, R.id.date, R.id.start, R.id.time, R.id.end, R.id.level, R.id.price));
        Intent pay = lockSeat(detail);
        // Locking the seat raised the sold count for that day and bus to 1.
        assertEquals(1, BackendServer.db().getAsJsonObject("sold").get("20270105/YN01").getAsInt());
        pull.onRefresh();
        // After a refresh the Model behind the first data row reports 11 seats; it is read at the
        // header offset instead of from the row view.
        waitFor("one ticket fewer", () -> "11".equals(((Model) rows.getItemAtPosition(rows.getHeaderViewsCount())).getString("SchTicketCount")));
        assertEquals("支付失败", payUnpaid(detail, pay));
        BackendServer.db().remove("buses"); // the next day's query fails on the server
        click(list, R.id.after);
        // The failed query gives 网络请求异常, stops refreshing and leaves no rows.
        waitFor("the failed day", () -> "网络请求异常".equals(toast()) && !refresh.isRefreshing());
        assertEquals(0, rows(rows));
    }

    @Test
    public void bookingLocksASeatAndPays() {
        BusListActivity list = openDay(BusListActivity.class, "20261231");
        click(row(list.findViewById(R.id.list), 0).findViewById(R.id.book));
        BusDetailActivity detail = open(BusDetailActivity.class, started(list));
        // The detail screen shows one passenger and an amount of 45.00.
        assertEquals("2026-12-31 " + FEIFENG + " 07:30 广州省汽车客运站 中型高一 共1人乘车 45.00", text(detail,
                R.id.date, R.id.start, R.id.time, R.id.end, R.id.level, R.id.count, R.id.amount));
        Spanned price = (Spanned) ((TextView) detail.findViewById(R.id.price)).getText();
        ForegroundColorSpan red = price.getSpans(0, price.length(), ForegroundColorSpan.class)[0];
        // Only the ￥45 part of the price text carries the ForegroundColorSpan, and its color is
        // opaque red, 0xFFFF0000.
        assertEquals("票价：￥45 ￥45 " + 0xFFFF0000, price + " " + price.subSequence(price.getSpanStart(red), price.length()) + " " + red.getForegroundColor());
        Intent pay = lockSeat(detail);
        assertEquals(1, BackendServer.db().getAsJsonObject("sold").get("20261231/YN01").getAsInt());
        assertEquals("支付失败", payUnpaid(detail, pay));
        assertFalse(detail.isFinishing());
        ListView again = openDay(BusListActivity.class, "20261231").findViewById(R.id.list);
        // After the unpaid result the seat stays locked, so a reopened list still shows 11 seats.
        assertEquals("余票:11张", text(row(again, 0), R.id.ticket_number));
        // A success result then gives 支付成功 and finishes the detail screen.
        shadowOf(detail).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals("支付成功", closeDialog());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bookingChecksTheFormInOrderAndASoldOutLock() {
        BusListActivity list = openDay(BusListActivity.class, "20261231");
        // Row 3 is YN04, the bus sold out later in this test.
        click(row(list.findViewById(R.id.list), 3).findViewById(R.id.book));
        BusDetailActivity detail = open(BusDetailActivity.class, started(list));
        EditText name = detail.findViewById(R.id.name), id = detail.findViewById(R.id.idCard), phone = detail.findViewById(R.id.phone);
        // Empty fields are checked first, in the order name, ID, phone.
        assertEquals("请输入姓名", payError(detail, name));
        type(name, "张三");
        assertEquals("请输入证件号", payError(detail, id));
        type(id, "44010019900101123");
        assertEquals("请输入手机号码", payError(detail, phone));
        type(phone, "12800000000");
        // Then the formats, ID before phone: 17 characters fail the ID check. Next, an
        // 18-character ID ending in x passes, and the phone fails.
        assertEquals("身份证格式不正确", payError(detail, id));
        type(id, "44010019900101123x");
        assertEquals("手机号码格式不正确", payError(detail, phone));
        assertNull(payStarted(detail));
        // A 15-digit ID also passes. With two more YN04 seats sold, the lock gets 余票不足 and no pay
        // screen starts.
        type(id, "440100900101123");
        type(phone, PHONE);
        sold("20261231", "YN04", 2);
        click(detail, R.id.goToPay);
        waitToast("余票不足");
        assertNull(payStarted(detail));
    }

    @Test
    public void cityAndStationSetTheDestination() {
        BusActivity bus = open(BusActivity.class, null);
        Toolbar toolbar = bus.findViewById(R.id.toolbar);
        // The toolbar item with id 0x129 is titled 更多站点, and performIdentifierAction opens the
        // city list through it.
        assertEquals("更多站点", toolbar.getMenu().findItem(0x129).getTitle());
        toolbar.getMenu().performIdentifierAction(0x129, 0);
        BusCityListActivity cities = open(BusCityListActivity.class, started(bus));
        PinnedSectionListView list = cities.findViewById(R.id.list);
        // The 16 rows are section headers and cities together.
        waitFor("cities", () -> rows(list) == 16);
        assertEquals("D东莞F佛山G广州J江门L罗定S深圳Y云浮Z肇庆", shown(list));
        PinnedSectionListView.PinnedSectionListAdapter adapter = (PinnedSectionListView.PinnedSectionListAdapter) list.getAdapter();
        // Row 10 is a pinned section header and row 11 an ordinary city row.
        assertTrue(adapter.isItemViewTypePinned(adapter.getItemViewType(10)) && !adapter.isItemViewTypePinned(adapter.getItemViewType(11)));
        list.setSelection(0);
        SideBarView side = cities.findViewById(R.id.side);
        // The touch is at the middle of slot 18 of 27 equal slots, counted from zero, which the
        // sidebar is expected to map to S.
        float y = side.getHeight() * (18.5f / 27); // S
        long t = SystemClock.uptimeMillis();
        side.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // While the finger is down, the overlay shows the letter; after idle() the list has jumped
        // to the S header at position 10.
        assertEquals("S", text(cities, R.id.filter));
        assertEquals(View.VISIBLE, cities.findViewById(R.id.filter).getVisibility());
        idle();
        assertEquals(10, list.getFirstVisiblePosition());
        side.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, cities.findViewById(R.id.filter).getVisibility());
        // "o" keeps the cities whose pinyin contains an o, together with their section headers.
        type(cities.findViewById(R.id.search), "o");
        waitFor("the sections of cities with an o", () -> "D东莞F佛山G广州L罗定Z肇庆".equals(shown(list)));
        // Initials, full pinyin and the Chinese name each filter down to 广州.
        for (String q : new String[]{"gz", "guangzhou", "广州"}) {
            type(cities.findViewById(R.id.search), q);
            waitFor("filtered by " + q, () -> "G广州".equals(shown(list)));
        }
        // Row 1 is 广州 itself, just after its G header.
        click(row(list, 1));
        Intent stations = started(cities);
        assertEquals("广州", stations.getStringExtra("city"));
        BusStationActivity station = open(BusStationActivity.class, stations);
        ListView list2 = station.findViewById(R.id.list);
        waitFor("stations", () -> rows(list2) == 3);
        // The first visible row of the station list reads 广州.
        assertEquals("广州", ((TextView) list2.getChildAt(0)).getText().toString());
        type(station.findViewById(R.id.search), "tianhe");
        waitFor("filtered", () -> rows(list2) == 1);
        click(row(list2, 0));
        // Choosing a station finishes both picker screens and writes the station into
        // BusActivity's end field.
        assertTrue(station.isFinishing() && cities.isFinishing());
        assertEquals("广州天河客运站", text(bus, R.id.end));
    }
}

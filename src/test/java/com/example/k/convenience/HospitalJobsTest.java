/*
 * Drives the hospital-booking screens end to end under Robolectric against the in-JVM backend,
 * then checks the booking and patient form rules. Each test starts from reseeded data and a
 * logged-in user, and tearDown destroys every screen opened through open. Screens are chained by
 * taking the intent one screen started (started) and opening the next class with it. Replies come
 * from background threads, so row, waitFor and idleFor run the main looper until lists fill or
 * toasts show. Results are checked on the views, joined by texts, and in BackendServer.db(),
 * joined by value.
 */
package com.example.k.convenience;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.example.k.convenience.activity.*;
import com.example.k.convenience.view.BGASwipeItemLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;

import backend.BackendServer;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.example.k.convenience.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

/** The hospital jobs through their screens and the stand-in (booking, my bookings, patients), then their rules. */
@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest {
    /**
     * Today's date in yyyy-MM-dd form; the work ids are doctorId-yyyyMMdd-period, which is why
     * TODAY.replace("-", "") builds them.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Before
    public void setUp() {
        // Reseeds the data before each test, so counts such as the two patients in
        // patientFormRules hold whatever an earlier test wrote.
        backend();
        login();
    }

    @After
    public void tearDown() {
        // Destroys every screen opened through open in this test, so none of them stays alive into
        // the next test.
        closeAll();
    }

    /** Hospitals -> hospital -> departments -> doctors -> week grid -> booking form -> booked. */
    @Test
    public void bookADoctor() {
        RegistrationActivity hospitals = open(RegistrationActivity.class, null);
        // row waits until the hospital list has its reply before handing back row 0.
        View row = row(hospitals, 0);
        assertEquals("郁南县人民医院", texts(row, R.id.name));
        click(row.findViewById(R.id.item));
        // The intent the row's click started carries what the hospital screen needs, so the next
        // screen is opened with it rather than a default intent.
        RegistrationHospitalActivity hospital = open(RegistrationHospitalActivity.class, started(hospitals));
        assertEquals("郁南县人民医院|二级甲等综合医院|07667521234|郁南县都城镇建设路1号",
                texts(hospital, R.id.name, R.id.desc, R.id.tel, R.id.address));
        click(hospital, R.id.tel);
        Intent dial = started(hospital);
        // The phone button starts ACTION_CALL with a tel: URI of the shown number.
        assertEquals(Intent.ACTION_CALL + " tel:07667521234", dial.getAction() + " " + dial.getData());
        click(hospital, R.id.book);
        RegistrationClassActivity depts = open(RegistrationClassActivity.class, started(hospital));
        assertEquals("内科", texts(row(depts, 0), android.R.id.text1));
        assertEquals(3, rows(depts));
        // The department list has no R.id.item view in its rows, so the tap goes through the
        // ListView's own item click.
        shadowOf((ListView) depts.findViewById(R.id.list)).performItemClick(0);
        RegistrationDoctorListActivity doctors = open(RegistrationDoctorListActivity.class, started(depts));
        row = row(doctors, 0);
        assertEquals("内科 陈明", texts(row, R.id.desc));
        click(row.findViewById(R.id.item));
        Intent detailIntent = started(doctors);
        RegistrationDoctorDetailActivity detail = open(RegistrationDoctorDetailActivity.class, detailIntent);
        // The grid cells stay hidden until the works reply arrives, so book11 turning visible
        // marks the grid as filled.
        waitFor("the week grid", () -> detail.findViewById(R.id.book11).getVisibility() == View.VISIBLE);
        // 3001: mornings every day (5 places), afternoons Mon/Wed/Fri (3): ten slots in any week
        assertEquals(10, visibleSlots(detail));
        assertEquals("号源5", texts(detail, R.id.date11));
        click(detail, R.id.book11);
        RegistrationBookActivity book = open(RegistrationBookActivity.class, started(detail));
        assertEquals(TODAY + " 08:00-11:30", texts(book, R.id.re_time));
        // 就诊人: the saved patient tapped in the list fills the form
        Toolbar toolbar = book.findViewById(R.id.toolbar);
        assertEquals("就诊人", toolbar.getMenu().findItem(0x129).getTitle());
        toolbar.getMenu().performIdentifierAction(0x129, 0);
        Intent select = started(book);
        // The booking form passes its hospital id 1001 on to the patient list.
        assertEquals("1001", select.getStringExtra("HospitalId"));
        RegistrationInfoListActivity patients = open(RegistrationInfoListActivity.class, select);
        // Runs main-looper work due in the next 600 ms of looper time, letting the patient list
        // load its reply.
        idleFor(600);
        click(row(patients, 1).findViewById(R.id.item));
        // Tapping a patient here finishes the list and fills the booking form with that patient's
        // fields.
        assertTrue(patients.isFinishing());
        assertEquals("李四|13900000001|ZL2026001", texts(book, R.id.name, R.id.phone, R.id.card));
        click(book, R.id.confirm);
        waitToast("预约成功");
        // A successful booking finishes every screen of the chain, not only the form.
        for (Activity screen : new Activity[]{hospitals, hospital, depts, doctors, detail, book}) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        // The work id is the doctor, today's date without dashes and period 1 (morning), e.g.
        // 3001-yyyyMMdd-1; u-0001 is the user that login() keeps.
        assertEquals("3001-" + TODAY.replace("-", "") + "-1 李四 ZL2026001 13900000001 u-0001", value(bookings().get(0).getAsJsonObject(),
                "workId", "patientName", "cardNo", "patientTelephoneNo", "userId"));
        // Reopening the grid with the same intent queries the server again: today's morning now
        // shows 5 - 1 = 4, while cell 12 keeps 5, so only the booked work lost a place.
        RegistrationDoctorDetailActivity again = open(RegistrationDoctorDetailActivity.class, detailIntent);
        waitFor("one place fewer", () -> "号源4".equals(texts(again, R.id.date11)));
        assertEquals("号源5", texts(again, R.id.date12));
    }

    /** My bookings: the user's booking shows; delete cancels it on the server and the row goes. */
    @Test
    public void myBookingsCancel() {
        // Makes one booking through the form first, so the list has a row to show.
        book("3003");
        RegistrationBookListActivity list = open(RegistrationBookListActivity.class, null);
        View row = row(list, 0);
        // The order id is made by the server, so the expected text reads it back from the stored
        // booking.
        assertEquals("李四|" + bookings().get(0).getAsJsonObject().get("orderId").getAsString() + "|" + TODAY + " 08:00-11:30",
                texts(row, R.id.name, R.id.orderId, R.id.datetime));
        click(row.findViewById(R.id.delete));
        waitToast("取消成功");
        // Both the screen's row and the server's booking are gone after the cancel.
        assertEquals(0, rows(list));
        assertEquals(0, bookings().size());
        // This only passes because the cancel gave back 3003's single place; a refused booking
        // never finishes the form, and book would time out.
        book("3003"); // the slot's one place is back
    }

    /** Patients: the list, then 添加 with sheets, the date picker and a phone; the list reloads with it. */
    @Test
    public void addPatient() {
        // Opens the list with select false, so a tap on a row opens the edit form instead of
        // handing the patient back.
        RegistrationInfoListActivity patients = patients(false);
        assertEquals("姓名：张三|卡号类型：身份证|卡号：440100199001011234|手机号码：13800000000",
                texts(row(patients, 0), R.id.name, R.id.type, R.id.card, R.id.phone));
        assertEquals("卡号类型：医院诊疗卡", texts(row(patients, 1), R.id.type));
        Toolbar toolbar = patients.findViewById(R.id.toolbar);
        assertEquals("添加", toolbar.getMenu().findItem(0x129).getTitle());
        toolbar.getMenu().performIdentifierAction(0x129, 0);
        RegistrationInfoAddActivity form = open(RegistrationInfoAddActivity.class, started(patients));
        type(form.findViewById(R.id.name), "王五");
        click(form, R.id.sex);
        // Item 1 of the sex sheet gives 女, as the assertion below shows.
        shadowOf(getLatestAlertDialog()).clickOnItem(1);
        click(form, R.id.date);
        AlertDialog picker = getLatestAlertDialog();
        ((DatePicker) shadowOf(picker).getView()).updateDate(1985, 4, 6);
        picker.getButton(BUTTON_POSITIVE).performClick();
        click(form, R.id.type);
        // Item 3 of the card-type sheet gives 社保卡 and changes the card field's hint to match.
        shadowOf(getLatestAlertDialog()).clickOnItem(3);
        assertEquals("女|19850506|社保卡|请输入就诊人社保卡卡号", texts(form, R.id.sex, R.id.date, R.id.type)
                + "|" + ((TextView) form.findViewById(R.id.card)).getHint());
        type(form.findViewById(R.id.card), "SB001");
        type(form.findViewById(R.id.address), "郁南县");
        type(form.findViewById(R.id.phone), "13900000009");
        click(form, R.id.save);
        waitToast("添加成功");
        assertTrue(form.isFinishing());
        JsonObject saved = patient("PatientName", "王五");
        // The server stores the card type code the form sent, here 1 for 社保卡 (editPatient shows 9
        // for 身份证).
        assertEquals("女 13900000009 郁南县 19850506 1 SB001", value(saved, "PatientGender", "Telephoneno", "Address",
                "PatientBirthday", "CardType", "CardNo"));
        // Lets the list reload after the form closes; the new patient comes third, after the two
        // seeded ones.
        idleFor(600);
        assertEquals("姓名：王五|卡号类型：社保卡", texts(row(patients, 2), R.id.name, R.id.type));
    }

    /** Patients: a tapped row opens filled in under 编辑; saving updates it and the list shows it. */
    @Test
    public void editPatient() {
        RegistrationInfoListActivity patients = patients(false);
        click(row(patients, 1).findViewById(R.id.item));
        RegistrationInfoAddActivity form = open(RegistrationInfoAddActivity.class, started(patients));
        // The form opens under 编辑 with every field of the tapped patient already filled in.
        assertEquals("编辑|李四|女|13900000001|郁南县连滩镇|19920315|医院诊疗卡|ZL2026001", texts(form, R.id.title,
                R.id.name, R.id.sex, R.id.phone, R.id.address, R.id.date, R.id.type, R.id.card));
        click(form, R.id.type);
        // Item 1 of the card-type sheet is 身份证, which the reloaded row shows at the end of this
        // test.
        shadowOf(getLatestAlertDialog()).clickOnItem(1);
        type(form.findViewById(R.id.card), "440100199203150000");
        type(form.findViewById(R.id.phone), "13900000002");
        click(form, R.id.save);
        waitToast("修改成功");
        assertTrue(form.isFinishing());
        // The same PatientId 5002 keeps CardId 6002, so the update changed the stored patient in
        // place and added none.
        assertEquals("李四 13900000002 9 440100199203150000 6002", value(patient("PatientId", "5002"),
                "PatientName", "Telephoneno", "CardType", "CardNo", "CardId"));
        idleFor(600);
        // The reload is asynchronous, so the row is polled until it shows the new card type.
        waitFor("the reloaded row", () -> texts(row(patients, 1), R.id.type).equals("卡号类型：身份证"));
    }

    /** Patients: a row swiped open deletes on the server; a tap on an open row only closes it. */
    @Test
    public void swipeDeletePatient() {
        RegistrationInfoListActivity patients = patients(false);
        BGASwipeItemLayout swipe = (BGASwipeItemLayout) row(patients, 1);
        swipeOpen(swipe);
        // While the row is open, a tap only closes it: the next two checks show it closed and no
        // screen started.
        click(swipe.findViewById(R.id.item));
        idleFor(300);
        assertFalse(swipe.isOpened());
        assertNull(started(patients));
        swipeOpen(swipe);
        click(swipe.findViewById(R.id.delete));
        waitToast("删除成功");
        // One of the two seeded patients is left after the delete.
        assertEquals(1, rows(patients));
        assertNull(patient("CardId", "6002"));
    }

    /** The booking form checks name and phone; a full slot is refused and leaves the grid. */
    @Test
    public void bookingRules() {
        // Opens the form as the grid would, with no patient filled in yet.
        RegistrationBookActivity form = open(RegistrationBookActivity.class, bookIntent("3003"));
        click(form, R.id.confirm);
        assertEquals("就诊人姓名", error(form, R.id.name));
        // An 11-digit number starting with 12 is refused as badly formed, while the 139 number
        // used below passes.
        fill(form, "李四", "12900000001");
        click(form, R.id.confirm);
        assertEquals("手机号码格式不正确", error(form, R.id.phone));
        // Neither refused form reached the server.
        assertEquals(0, bookings().size());
        book("3003"); // takes 3003's only place today
        // The same form, now valid, is sent after book took the last place, so the server refuses
        // it and the form stays open.
        type(form.findViewById(R.id.phone), "13900000001");
        click(form, R.id.confirm);
        waitToast("该时段号源已满");
        assertFalse(form.isFinishing());
        assertEquals(1, bookings().size());
        // A fresh grid for doctor 3003, opened with the extras the detail screen reads, including
        // the key docotorId as it stands.
        RegistrationDoctorDetailActivity detail = open(RegistrationDoctorDetailActivity.class,
                new Intent().putExtra("json", "{\"HospitalId\":\"1001\",\"DeptId\":\"2002\",\"docotorId\":\"3003\"}"));
        waitFor("the week grid", () -> detail.findViewById(R.id.book12).getVisibility() == View.VISIBLE);
        // A work with no places left is hidden from the grid, so today's morning cell is invisible
        // and book12 is used to wait.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.book11).getVisibility());
        assertEquals(6, visibleSlots(detail));
    }

    /** The patient form names the first missing field and checks the phone before sending. */
    @Test
    public void patientFormRules() {
        // A null intent makes open build the screen's default intent with no extras.
        RegistrationInfoAddActivity form = open(RegistrationInfoAddActivity.class, null);
        click(form, R.id.save);
        assertEquals("就诊人姓名", error(form, R.id.name));
        type(form.findViewById(R.id.name), "王五");
        click(form, R.id.save);
        // A missing card type is reported by a toast, not as an error on a field.
        assertEquals("证件类型", toast());
        click(form, R.id.type);
        shadowOf(getLatestAlertDialog()).clickOnItem(0);
        type(form.findViewById(R.id.card), "ZL1");
        click(form, R.id.save);
        assertEquals("手机号码", error(form, R.id.phone));
        // Ten digits are refused as badly formed, like the 12 number in bookingRules.
        type(form.findViewById(R.id.phone), "1390000000");
        click(form, R.id.save);
        assertEquals("手机号码格式不正确", error(form, R.id.phone));
        // None of the refused saves added a patient; only the two seeded ones remain.
        assertEquals(2, BackendServer.db().getAsJsonArray("patients").size());
    }

    // ----------------------------- helpers -----------------------------

    /** The booking form as the week grid opens it on the doctor's morning today. */
    private static Intent bookIntent(String doctorId) {
        // json1 names hospital and doctor and json2 the work as the grid sends them; the
        // availableCount of 1 is only what the form gets, since the server decides from its own
        // count.
        return new Intent(RuntimeEnvironment.getApplication(), RegistrationBookActivity.class)
                .putExtra("json1", "{\"HospitalId\":\"1001\",\"docotorId\":\"" + doctorId + "\"}")
                .putExtra("json2", "{\"workId\":\"" + doctorId + "-" + TODAY.replace("-", "") + "-1\",\"workDate\":\""
                        + TODAY + "\",\"periodCode\":1,\"startTime\":\"08:00\",\"availableCount\":1}");
    }

    /**
     * Books the doctor's morning today for 李四; if the server refuses, the form never finishes and
     * waitFor fails the test.
     */
    private void book(String doctorId) {
        RegistrationBookActivity book = open(RegistrationBookActivity.class, bookIntent(doctorId));
        fill(book, "李四", "13900000001");
        click(book, R.id.confirm);
        waitFor("the booking", book::isFinishing);
    }

    private static void fill(Activity book, String name, String phone) {
        type(book.findViewById(R.id.name), name);
        // IDCARD is the seeded user's id number, used here as the card number.
        type(book.findViewById(R.id.card), IDCARD);
        type(book.findViewById(R.id.phone), phone);
    }

    /**
     * The select extra sets whether a tapped row is handed back or opened for editing.
     */
    private RegistrationInfoListActivity patients(boolean select) {
        RegistrationInfoListActivity patients = open(RegistrationInfoListActivity.class,
                new Intent().putExtra("HospitalId", "1001").putExtra("select", select));
        idleFor(600);
        return patients;
    }

    /** Drags the row left as a finger does and lets it settle. */
    private static void swipeOpen(BGASwipeItemLayout swipe) {
        // A drag from x 400 to 200, leftwards, at a fixed y of 20.
        float[] xs = {400, 360, 300, 200, 200};
        for (int i = 0; i < xs.length; i++) {
            // Event 0 is DOWN, 1 to 3 are MOVE and 4 is UP, sent 10 ms apart (0, 10, 20, 30, 40).
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, xs[i], 20, 0));
        }
        // Lets the swipe animation settle before checking that the row stayed open.
        idleFor(300);
        assertTrue(swipe.isOpened());
    }

    /** Row i of the screen's list (after its header), once the reply filled it. */
    private static View row(Activity activity, int i) {
        ListView list = activity.findViewById(R.id.list);
        // Waits for the reply first, so that at least i + 1 data rows exist.
        waitFor("the list", () -> rows(activity) > i);
        // The list has no window to lay it out, so it is measured and laid out by hand; without
        // this it has no child views and getChildAt returns null. A height of 4000 leaves room for
        // all rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Child index counts headers and the first visible position, e.g. one header, i = 1 and
        // first visible 0 give child 2.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    private static int rows(Activity activity) {
        ListView list = activity.findViewById(R.id.list);
        // Only data rows count: headers and footers are taken off the adapter count.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static int visibleSlots(Activity detail) {
        int count = 0;
        // Walks cells 11-17, 21-27, 31-37 and 41-47: after a units digit of 7 the step is 4 (17 to
        // 21), so 28 cells in all.
        for (int cell = 11; cell <= 47; cell += cell % 10 == 7 ? 4 : 1) {
            // Looks up each cell's id by its name, book plus the cell number.
            View book = detail.findViewById(detail.getResources().getIdentifier("book" + cell, "id", detail.getPackageName()));
            if (book.getVisibility() == View.VISIBLE) count++;
        }
        return count;
    }

    private static String texts(Object screen, int... ids) {
        // An activity is searched from its decor view, anything else is taken as the root view;
        // texts are joined with |.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(out.length() > 0 ? "|" : "").append(((TextView) root.findViewById(id)).getText());
        return out.toString();
    }

    private static String error(Activity activity, int id) {
        // String.valueOf turns a field with no error into the text null, so a missing error fails
        // the assertEquals.
        return String.valueOf(((TextView) activity.findViewById(id)).getError());
    }

    private static JsonArray bookings() {
        return BackendServer.db().getAsJsonArray("bookings");
    }

    private static JsonObject patient(String key, String value) {
        // Returns the first patient whose field equals the value, or null when none does.
        for (JsonElement patient : BackendServer.db().getAsJsonArray("patients")) {
            if (value.equals(patient.getAsJsonObject().get(key).getAsString())) return patient.getAsJsonObject();
        }
        return null;
    }

    private static String value(JsonObject object, String... keys) {
        StringBuilder out = new StringBuilder();
        // Values are joined with single spaces, in the order of the keys.
        for (String key : keys) out.append(out.length() > 0 ? " " : "").append(object.get(key).getAsString());
        return out.toString();
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis, running every task that falls due on the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

/*
 * Checks under Robolectric that the app starts: the launcher intent resolves to SlidingMenu, the
 * menu shows the expected texts in layout order, and each menu entry starts its own screen. It
 * also checks that every activity declared in the manifest can be created with the extras from
 * extras() and shows content and a toolbar. Each test runs between TestSupport.backend() and
 * TestSupport.closeAll(), and both tests call TestSupport.login() before opening any screen.
 * ENTRIES drives the menu loop as pairs of a view id and the activity class expected from it, and
 * describe() flattens the visible view tree into one string for comparison.
 */
package com.example.k.convenience;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.k.convenience.activity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app starts in its host: the home menu and its entries, then every activity of the manifest with the
 * extras its callers put in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() {
        // Runs before each test, so both tests open their screens with the backend that
        // TestSupport prepares.
        TestSupport.backend();
    }

    @After
    public void tearDown() {
        // As an @After method this runs after every test, failing ones included, so screens opened
        // by one test are closed through TestSupport before the next test starts.
        TestSupport.closeAll();
    }

    /** The home menu's entries and the screens they open. */
    private static final Object[][] ENTRIES = {
            {R.id.login, LoginActivity.class}, {R.id.bus, BusActivity.class}, {R.id.water, WaterActivity.class},
            {R.id.number_add, NumberAddActivity.class}, {R.id.cost_record, CostRecordActivity.class},
            {R.id.registration, RegistrationActivity.class}, {R.id.registration_book_list, RegistrationBookListActivity.class},
            {R.id.registration_info_list, RegistrationInfoListActivity.class}, {R.id.user_info, UserInfoActicity.class},
            {R.id.feedback, FeedBackActivity.class}, {R.id.public_gove, PublicGoveActivity.class},
            {R.id.organize_party, OrganizePartyActivity.class}, {R.id.affairs_record, AffairsRecordActivity.class},
            {R.id.progress_gov, ProgressGov.class}, {R.id.fire, FireActivity.class}};

    /** The start command of the README: opens the launcher screen, prints what it shows, opens each entry. */
    @Test
    public void launcherOpensHomeMenu() {
        TestSupport.login();
        // Resolves the launcher the way the system does: an ACTION_MAIN intent with
        // CATEGORY_LAUNCHER, limited to the app's own package, so the manifest alone decides which
        // activity answers.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = pm.resolveActivity(main, 0);
        assertNotNull(launcher);
        // If the manifest names any other launcher class, the test fails here before any screen
        // opens.
        assertEquals(SlidingMenu.class.getName(), launcher.activityInfo.name);
        // The same intent is reused with its class name taken from the ResolveInfo, so the opened
        // screen is exactly the resolved one.
        Activity menu = TestSupport.open(SlidingMenu.class,
                main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        // Starts with the activity's simple name; describe() then appends " | " and the text of
        // each visible TextView.
        StringBuilder shown = new StringBuilder(menu.getClass().getSimpleName());
        describe(menu.getWindow().getDecorView(), shown);
        System.out.println(shown);
        // The expected string follows depth-first child order, so reordering the layout, hiding an
        // entry or renaming a label breaks this comparison.
        assertEquals("SlidingMenu | 返回 | 菜单 | 登录 | 汽车票 | 水费 | 添加户号 | 缴费记录 | 预约挂号 | 我的预约 | 就诊人"
                + " | 个人信息 | 意见反馈 | 政务公开 | 组织党建 | 事务列表 | 办事进度 | 火警救助", shown.toString());
        // For each entry the test clicks the id, checks the class of the started intent, expects
        // no second intent, then opens the target screen and requires a toolbar in it.
        for (Object[] entry : ENTRIES) {
            TestSupport.click(menu, (Integer) entry[0]);
            Intent next = TestSupport.started(menu);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // A null from a second call shows that one click started exactly one screen.
            assertNull(TestSupport.started(menu));
            @SuppressWarnings("unchecked")
            Activity screen = TestSupport.open((Class<Activity>) entry[1], next);
            assertNotNull(screen.findViewById(R.id.toolbar));
        }
    }

    /**
     * Recursion visits children in index order, so the text order matches the order of the layout
     * tree.
     */
    private static void describe(View view, StringBuilder out) {
        // Returning here also skips the whole subtree of an invisible or gone view, because its
        // children are never visited.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint in brackets; for example, an empty field whose
            // hint is X appends " | [X]". A view with neither text nor hint appends "[null]".
            out.append(" | ").append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void everyActivityStartsAndShowsItsLayout() throws Exception {
        TestSupport.login();
        // GET_ACTIVITIES fills the activities array from the manifest, so any newly declared
        // activity is covered with no change to this test.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // This guards against an empty array letting the loop pass without checking anything; the
        // manifest is expected to declare more than 30 activities.
        assertTrue(activities.length > 30);
        for (ActivityInfo info : activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            // The extras are chosen by simple class name, so two screens with the same simple name
            // would get the same extras.
            Intent intent = extras(new Intent(RuntimeEnvironment.getApplication(), type), type.getSimpleName());
            Activity activity = TestSupport.open(type, intent);
            // PayActivity is opened with its extras, but its content and toolbar are not checked.
            if (type.getSimpleName().equals("PayActivity")) continue;
            // android.R.id.content is the frame that setContentView fills, so at least one child
            // means the screen set a layout; the activity name serves as the failure message.
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(info.name, content.getChildCount() > 0);
            assertNotNull(info.name, activity.findViewById(R.id.toolbar));
        }
    }

    /** What the callers of each screen put in its Intent. */
    private static Intent extras(Intent intent, String screen) {
        // Unlisted screens fall to default and get the bare intent. BusListActivity and
        // BusListActivityy share one case.
        switch (screen) {
            case "BusListActivity":
            case "BusListActivityy":
                return intent.putExtra("start", "郁南飞凤汽车客运站").putExtra("startCode", "W4K010")
                        .putExtra("end", "广州").putExtra("date", "20261220").putExtra("time", "07:30");
            case "BusDetailActivity":
                return intent.putExtra("startStation", "郁南飞凤汽车客运站").putExtra("time", "07:30").putExtra("busNo", "YN01")
                        .putExtra("endStation", "广州省汽车客运站").putExtra("price", "45").putExtra("date", "2026-12-20")
                        .putExtra("leve", "中型高一").putExtra("endCode", "A1K002").putExtra("DstNode", "广州");
            case "BusStationActivity":
                return intent.putExtra("city", "广州");
            case "RegTwoActivity":
                return intent.putExtra("phone", "13900000000");
            case "ProgressDetail":
                return intent.putExtra("userCode", "BJ2026001");
            case "RegistrationHospitalActivity":
                return intent.putExtra("hospitalId", "1001").putExtra("hospitalName", "郁南县人民医院")
                        .putExtra("address", "郁南").putExtra("information", "综合医院").putExtra("telephoneNo", "07667521234");
            case "RegistrationClassActivity":
                return intent.putExtra("hospitalId", "1001");
            case "RegistrationDoctorListActivity":
                return intent.putExtra("hospitalId", "1001").putExtra("deptId", "2001");
            case "RegistrationDoctorDetailActivity":
                // This screen reads a single JSON string under "json" instead of separate extras.
                return intent.putExtra("json", "{\"HospitalId\":\"1001\",\"DeptId\":\"2001\",\"docotorId\":\"3001\",\"DoctorName\":\"陈明\"}");
            case "RegistrationBookActivity":
                // The booking screen takes two JSON strings: the hospital in json1 and the chosen
                // time slot in json2.
                return intent.putExtra("json1", "{\"HospitalId\":\"1001\"}")
                        .putExtra("json2", "{\"workId\":\"3001-20261220-1\",\"workDate\":\"2026-12-20\",\"startTime\":\"08:00\"}");
            case "PayActivity":
                // PayActivity reads a transaction number tn and a mode.
                return intent.putExtra("tn", "1").putExtra("mode", "00");
            default:
                return intent;
        }
    }
}

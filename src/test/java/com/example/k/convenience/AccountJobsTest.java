/*
 * Drives the account screens end to end under Robolectric: login, remembered credentials, two-step
 * registration with town choice, the user info screen and feedback. Each test types into fields,
 * clicks, and waits for the toast that marks a server reply. It then checks field errors, the
 * login stored in App, whether screens finished or started others, and the rows in the backend's
 * database. TestSupport helpers open activities, follow started intents and wait on asynchronous
 * replies.
 */
package com.example.k.convenience;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.k.convenience.activity.FeedBackActivity;
import com.example.k.convenience.activity.LoginActivity;
import com.example.k.convenience.activity.RegOneActivity;
import com.example.k.convenience.activity.RegTwoActivity;
import com.example.k.convenience.activity.TownListActivity;
import com.example.k.convenience.activity.UserInfoActicity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

import static com.example.k.convenience.TestSupport.*;
import static org.junit.Assert.*;

/**
 * The account jobs, run from their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Before
    public void setUp() {
        // Every test starts from a freshly set up backend, so rows added by one test are not seen
        // by another.
        backend();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Returns null when the field shows no error, so assertNull means the field passed its check.
     */
    private static String error(Activity a, int id) {
        CharSequence error = text(a, id).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Returns the same activity so a test can log in and keep checking that screen.
     */
    private static LoginActivity logIn(LoginActivity login, String idcard, String password) {
        type(text(login, R.id.idcard), idcard);
        type(text(login, R.id.pwd), password);
        click(login, R.id.login);
        return login;
    }

    /**
     * Linear scan returning the first row whose key matches, or null when none does.
     */
    private static JsonObject find(String table, String key, String value) {
        for (JsonElement e : BackendServer.db().getAsJsonArray(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void logIn() {
        LoginActivity login = logIn(open(LoginActivity.class), IDCARD, PASSWORD);
        waitToast("登录成功");
        assertEquals(PHONE, App.me().login().phone);
        assertEquals(UUID, App.me().login().uuid);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInErrorsSendNothingAndWrongPasswordShowsServerMessage() {
        // With both fields empty, each field gets its own error.
        LoginActivity login = logIn(open(LoginActivity.class), "", "");
        assertEquals("请输入身份证号码", error(login, R.id.idcard));
        assertEquals("请输入密码", error(login, R.id.pwd));
        // A 17-digit ID and a 5-character password each fail their format check.
        logIn(login, "44010019900101123", "12345");
        assertEquals("身份证号码格式不正确", error(login, R.id.idcard));
        assertEquals("登录密码为6-20位", error(login, R.id.pwd));
        // Only this attempt is well formed; it reaches the server and gets the wrong-password
        // reply.
        logIn(login, IDCARD, "654321");
        waitToast("身份证号或密码错误");
        // Replies come in order: one toast means the invalid forms sent nothing
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(App.me().login());
        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberPasswordFillsTheNextLoginScreen() {
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.remember_pwd)).setChecked(true);
        logIn(login, IDCARD, PASSWORD);
        waitToast("登录成功");
        // Runs the after-test cleanup mid-test so the next LoginActivity is opened afresh and must
        // read the remembered values.
        tearDown();
        LoginActivity next = open(LoginActivity.class);
        assertEquals(IDCARD, text(next, R.id.idcard).getText().toString());
        assertEquals(PASSWORD, text(next, R.id.pwd).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.remember_pwd)).isChecked());

        ((CheckBox) next.findViewById(R.id.remember_pwd)).setChecked(false);
        // Logs in again with remember unchecked; the fields are still filled from before.
        click(next, R.id.login);
        // Waits for a second toast, since the first login's toast is already counted.
        waitFor("second login", () -> ShadowToast.shownToastCount() == 2);
        tearDown();
        LoginActivity third = open(LoginActivity.class);
        // Unchecking remember on the last login cleared the stored credentials.
        assertEquals("", text(third, R.id.idcard).getText().toString());
        assertEquals("", text(third, R.id.pwd).getText().toString());
    }

    /** Fills RegTwoActivity, the town through TownListActivity. */
    private RegTwoActivity regTwo(String phone, String idcard, boolean town, String password2) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.reg);
        RegOneActivity one = open(RegOneActivity.class, started(login));
        type(text(one, R.id.phone), phone);
        click(one, R.id.next);
        // The first step closes itself once the phone passes and the next step starts.
        assertTrue(one.isFinishing());
        RegTwoActivity two = open(RegTwoActivity.class, started(one));
        type(text(two, R.id.name), "李四");
        type(text(two, R.id.idcard), idcard);
        type(text(two, R.id.address), "郁南县连滩镇");
        type(text(two, R.id.password), "abc123");
        type(text(two, R.id.password2), password2);
        if (town) {
            click(two, R.id.town);
            TownListActivity towns = open(TownListActivity.class, started(two));
            ListView list = towns.findViewById(R.id.list);
            // The town list loads asynchronously; 4 is the number of towns the backend returns.
            waitFor("towns", () -> list.getAdapter().getCount() == 4);
            assertEquals("连滩镇 西坝村", list.getAdapter().getItem(2));
            // Clicks row 2 with a fresh row view, position 2 and id 2; the town screen then
            // closes.
            list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
            assertTrue(towns.isFinishing());
            // The town field shows only the town part of the chosen list item.
            assertEquals("连滩镇", text(two, R.id.town).getText().toString());
        }
        click(two, R.id.complete);
        return two;
    }

    @Test
    public void registerThenLogIn() {
        RegTwoActivity two = regTwo("13900000001", "440100199202021111", true, "abc123");
        waitToast("注册成功");
        assertTrue(two.isFinishing());
        JsonObject user = find("users", "idcard", "440100199202021111");
        assertEquals("13900000001", user.get("phone").getAsString());
        assertEquals("李四", user.get("name").getAsString());
        // The chosen list item maps to these town and village ids in the stored user.
        assertEquals("4002", user.get("z_id").getAsString());
        assertEquals("400201", user.get("c_id").getAsString());
        // Registering leads to the login screen, started with the new ID already filled in.
        LoginActivity login = open(LoginActivity.class, started(two));
        assertEquals("440100199202021111", text(login, R.id.idcard).getText().toString());
        type(text(login, R.id.pwd), "abc123");
        click(login, R.id.login);
        waitToast("登录成功");
        assertEquals("13900000001", App.me().login().phone);
    }

    @Test
    public void registerErrors() {
        // With a mismatched second password and no town, the form shows errors and is not sent;
        // the name field, which was filled, has none.
        RegTwoActivity two = regTwo("13900000001", "440100199202021111", false, "abc124");
        assertEquals("两次密码输入不一致", error(two, R.id.password2));
        assertEquals("请选择所属村镇", error(two, R.id.town));
        assertNull(error(two, R.id.name));
        // IDCARD belongs to the user already in the database, so the server refuses it.
        two = regTwo("13900000001", IDCARD, true, "abc123");
        waitToast("该身份证号已注册");
        assertFalse(two.isFinishing());
        // A refused registration starts no further screen.
        assertNull(started(two));
        two = regTwo(PHONE, "440100199202021111", true, "abc123");
        waitToast("该手机号已注册");
        assertNull(started(two));
        // The users table still holds its single starting entry, so none of the attempts added
        // one.
        assertEquals(1, BackendServer.db().getAsJsonArray("users").size());
    }

    @Test
    public void userInfoShowsAndSavesTheAddress() {
        // Logs in before opening the screen, which otherwise closes, as the next test shows.
        login();
        UserInfoActicity info = open(UserInfoActicity.class);
        // Fields fill asynchronously from the server, so the test waits for the name first.
        waitFor("user info", () -> "张三".contentEquals(text(info, R.id.name).getText()));
        assertEquals(IDCARD, text(info, R.id.idcard).getText().toString());
        assertEquals(PHONE, text(info, R.id.phone).getText().toString());
        assertEquals("都城镇东门村", text(info, R.id.cunzen).getText().toString());
        assertEquals("郁南县都城镇", text(info, R.id.address).getText().toString());
        type(text(info, R.id.address), "");
        click(info, R.id.save);
        assertEquals("请输入联系地址", error(info, R.id.address));
        type(text(info, R.id.address), "郁南县都城镇西门村");
        // The error is already gone after typing, before the next save.
        assertNull(error(info, R.id.address));
        click(info, R.id.save);
        waitToast("修改成功");
        assertTrue(info.isFinishing());
        // The saved address reached the user's row in the database.
        assertEquals("郁南县都城镇西门村", find("users", "phone", PHONE).get("address").getAsString());
    }

    @Test
    public void userInfoClosesWithoutLogin() {
        assertTrue(open(UserInfoActicity.class).isFinishing());
    }

    /** Opened without a login: it opens LoginActivity, and after logging in there it sends. */
    @Test
    public void feedBack() {
        FeedBackActivity feedBack = open(FeedBackActivity.class);
        // Opening the screen without a login starts LoginActivity at once; that intent is kept for
        // later.
        Intent login = started(feedBack);
        click(feedBack, R.id.save);
        // The empty-content check runs before any login check, so the toast appears without
        // waiting.
        assertEquals("内容不能为空", toast());
        type(text(feedBack, R.id.content), "公交班次太少");
        click(feedBack, R.id.save); // back from the login screen without logging in: it opens again
        assertEquals(LoginActivity.class.getName(), started(feedBack).getComponent().getClassName());
        // Opens the kept login intent and logs in, which sets App's login for the feedback screen.
        logIn(open(LoginActivity.class, login), IDCARD, PASSWORD);
        waitToast("登录成功");
        click(feedBack, R.id.save);
        waitToast("反馈成功");
        assertTrue(feedBack.isFinishing());
        // The stored feedback carries the logged-in user's phone.
        assertEquals(PHONE, find("feedbacks", "content", "公交班次太少").get("phone").getAsString());
    }
}

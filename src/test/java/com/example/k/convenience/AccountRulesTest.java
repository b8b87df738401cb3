/*
 * Checks the rules the account screens rely on, with no screens involved. It covers the StringUtil
 * form checks on edge lengths and characters, and how ApiMsg reads success, message and result
 * from a reply object. It also checks that HttpUtil reaches a service whether or not the path
 * starts with a slash, and that a failed request shows an error toast instead of calling
 * onSuccess.
 */
package com.example.k.convenience;

import android.content.Context;

import com.example.k.convenience.common.StringUtil;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The rules the account jobs rest on: the form checks, the reply and the request path.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void formRules() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        // A single space is not empty, so whitespace-only input passes this check.
        assertFalse(StringUtil.isEmpty(" "));

        // Valid IDs are 18 digits, or 17 digits then X in either case, or 15 digits.
        assertTrue(StringUtil.matchesIdCard("440100199001011234"));
        assertTrue(StringUtil.matchesIdCard("44010019900101123X"));
        assertTrue(StringUtil.matchesIdCard("44010019900101123x"));
        assertTrue(StringUtil.matchesIdCard("440100900101123"));
        // 16 and 19 digits fail, and X is accepted only in the last place.
        assertFalse(StringUtil.matchesIdCard("4401001990010112"));
        assertFalse(StringUtil.matchesIdCard("4401001990010112345"));
        assertFalse(StringUtil.matchesIdCard("4401001990010112X4"));
        assertFalse(StringUtil.matchesIdCard(null));

        // Passwords need 6 to 20 characters: 5 and 21 fail, 6 and 20 pass.
        assertFalse(StringUtil.matchesPassword("12345"));
        assertTrue(StringUtil.matchesPassword("12345a"));
        assertTrue(StringUtil.matchesPassword("12345678901234567890"));
        assertFalse(StringUtil.matchesPassword("123456789012345678901"));
        assertFalse(StringUtil.matchesPassword(null));

        // Numbers are digits only; letters and the empty string fail.
        assertTrue(StringUtil.matchesNumber("1001001"));
        assertFalse(StringUtil.matchesNumber("1001a"));
        assertFalse(StringUtil.matchesNumber(""));
        assertFalse(StringUtil.matchesNumber(null));
    }

    private static ApiMsg msg(String json) {
        // Wraps a JSON text into the reply object the HTTP layer hands to onSuccess.
        return new ApiMsg(new JsonParser().parse(json).getAsJsonObject());
    }

    @Test
    public void replySuccessAndResultText() {
        ApiMsg ok = msg("{\"state\":\"1\",\"message\":\"登录成功\",\"result\":{\"phone\":\"13800000000\"}}");
        assertTrue(ok.isSuccess());
        assertEquals("登录成功", ok.getMessage());
        assertEquals("13800000000", new JsonParser().parse(ok.getResult()).getAsJsonObject().get("phone").getAsString());
        // A numeric state of 1 counts as success, just like the string "1".
        assertTrue(msg("{\"state\":1}").isSuccess());
        // An array result comes back as its JSON text.
        assertEquals("[1,2]", msg("{\"state\":\"1\",\"result\":[1,2]}").getResult());
        // A string result comes back unquoted, as its own content.
        assertEquals("{\"a\":1}", msg("{\"state\":\"1\",\"result\":\"{\\\"a\\\":1}\"}").getResult());
        ApiMsg failed = msg("{\"state\":\"0\",\"message\":\"身份证号或密码错误\"}");
        assertFalse(failed.isSuccess());
        assertEquals("0", failed.getState());
        // A reply without a result gives null.
        assertNull(failed.getResult());
        // A reply with no state is not a success.
        assertFalse(msg("{}").isSuccess());
    }

    @Test
    public void pathWithOrWithoutLeadingSlash() {
        TestSupport.backend();
        final List<ApiMsg> replies = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        // Records each reply that reaches onSuccess, so the test can count them.
        HttpUtil http = new HttpUtil(context) {
            @Override
            public void onSuccess(ApiMsg msg) {
                replies.add(msg);
            }
        };
        // Both paths name the same service and must return the same four towns.
        http.send(HttpRequest.HttpMethod.POST, "services/findTowns.xhtml");
        http.send(HttpRequest.HttpMethod.POST, "/services/findTowns.xhtml");
        TestSupport.waitFor("both replies", () -> replies.size() == 2);
        for (ApiMsg reply : replies) {
            assertTrue(reply.isSuccess());
            assertEquals(4, new JsonParser().parse(reply.getResult()).getAsJsonArray().size());
        }
        // An unknown service shows the network error toast and never reaches onSuccess, so the
        // count stays 2.
        http.send(HttpRequest.HttpMethod.POST, "/services/noSuchService.xhtml");
        TestSupport.waitToast("网络请求错误");
        assertEquals(2, replies.size());
    }
}

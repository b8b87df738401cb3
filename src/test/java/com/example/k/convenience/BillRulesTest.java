/*
 * Drives one NumberAddActivity save through three SOAP outcomes that carry no usable reply: the
 * progress dialog cancelled, a response whose data is empty, and an endpoint with no service.
 * After each it checks the toast and that the screen stays open. The activity is built with an
 * ActivityController so the test can destroy it explicitly at the end.
 */
package com.example.k.convenience;

import android.app.Dialog;
import android.widget.TextView;

import com.example.k.convenience.activity.NumberAddActivity;
import com.example.k.convenience.common.SoapAsync;
import com.example.k.convenience.common.SoapDialogCallBack;
import com.example.k.convenience.common.SoapParams;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.example.k.convenience.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the SOAP jobs rest on when no usable reply comes: a cancelled call, a reply without its
 * response part, a service that is not there.
 */
@RunWith(RobolectricTestRunner.class)
public class BillRulesTest {
    @Test
    public void soapCallsWithoutAUsableReply() throws Exception {
        backend();
        login();
        ActivityController<NumberAddActivity> controller = Robolectric.buildActivity(NumberAddActivity.class).setup();
        NumberAddActivity add = controller.get();
        type((TextView) add.findViewById(R.id.number), "3003001");
        type((TextView) add.findViewById(R.id.desc), "老家水表");
        add.findViewById(R.id.save).performClick(); // no idle: the reply is not handled yet
        // While the request is pending, the latest dialog is the progress dialog. Cancelling it
        // shows the 取消 toast, closes it and keeps the screen open.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        progress.cancel();
        waitToast("取消");
        assertFalse(progress.isShowing());
        assertFalse(add.isFinishing());

        // Calls the callback directly with a saveResponse whose return holds an empty data object;
        // this gives the parse-error toast and no finish.
        add.onSuccess(new SoapObject("http://record.ws.zhsmw.define.com", "saveResponse").addProperty("return", "{\"data\":{}}"));
        assertEquals("数据解析错误", toast());
        assertFalse(add.isFinishing());

        SoapAsync missing = new SoapAsync("http://records.example:9097/services/NoService", "http://record.ws.zhsmw.define.com");
        // The callback gets the activity, the task and the activity again as receiver of the
        // result; after the network error its dialog must be closed.
        missing.execute(new SoapParams("save"), new SoapDialogCallBack(add, missing, add));
        waitToast("网络请求错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Runs the remaining lifecycle steps, because the activity was built here rather than
        // through TestSupport.
        controller.pause().stop().destroy();
    }
}

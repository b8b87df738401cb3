package com.example.k.convenience;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.k.convenience.entity.LoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in (started in this JVM, reseeded for each test), waiting
 * for replies, and driving views as a user does.
 */
public final class TestSupport {
    /** The user that stubs/backend/data.json registers. */
    public static final String PHONE = "13800000000", IDCARD = "440100199001011234", PASSWORD = "123456", UUID = "u-0001";
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private TestSupport() {
    }

    /**
     * Starts the stand-in the first time, reseeds its data every time. Also resolves the SOAP host
     * names now, so that a call cancelled on destroy cannot interrupt their lookup (the JDK would
     * then take the name for unknown for 10 s), and turns ButterKnife's static click debounce back
     * on (a click on a view outside a window leaves it off).
     */
    public static void backend() {
        BackendServer.start();
        BackendServer.reset();
        try {
            for (String host : new String[]{"services.example", "records.example", "public-services.example"}) {
                InetAddress.getByName(host);
            }
        } catch (UnknownHostException e) {
            throw new AssertionError(e);
        }
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds (replies come from background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Keeps the seeded user as logged in, as LoginActivity does on success. */
    public static LoginResponse login() {
        LoginResponse login = new LoginResponse();
        login.phone = PHONE;
        login.uuid = UUID;
        App.me().login(login);
        return login;
    }

    /** Starts the screen (with its own default intent when none is given); closeAll destroys it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** Destroys the screens opened since the last call. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
    }

    /** The next activity the given one started, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void type(TextView view, String text) {
        view.setText(text);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with the given text. */
    public static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }
}

/*
 * Common base for the app's screens. `onCreate` tints the status bar on KitKat and later, and
 * registers with EventBus, the crash reporter and `ActivityCollector`; `onDestroy` cancels pending
 * SOAP work and undoes the EventBus and collector registrations. Overriding `setContentView` makes
 * every subclass bind its ButterKnife views and then run `initViews`, which subclasses extend to
 * set defaults on bound views. As the SOAP callback, `onSuccess(SoapObject)` converts the reply
 * with `Soap2Json` and forwards data and response to the overridable `onSuccess(JSONObject,
 * SoapResponse)`, turning any exception from either step into a toast and a crash report. The
 * SOAP, sheet and dialog helpers are created lazily on first use.
 */
package com.example.k.convenience.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.biz.ActivityCollector;
import com.example.k.convenience.common.Soap;
import com.example.k.convenience.common.Soap2Json;
import com.example.k.convenience.common.SoapAsync;
import com.example.k.convenience.common.SoapCallBack;
import com.example.k.convenience.common.SoapResponse;
import com.example.k.convenience.kit.ConfigKit;
import com.example.k.convenience.kit.DialogKit;
import com.example.k.convenience.kit.LogKit;
import com.example.k.convenience.kit.SheetKit;
import com.example.k.convenience.kit.SoapKit;
import com.example.k.convenience.kit.SystemBarTintManager;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.feedback.PgyFeedbackShakeManager;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity
        implements ConfigKit, Soap, SoapCallBack {

    @Nullable
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @Bind(R.id.title)
    TextView title;

    /**
     * Set only once, by the first `initViews` call that finds a toolbar; the null check there
     * prevents installing the toolbar a second time.
     */
    ActionBar actionBar;
    DialogKit dialogKit;
    SoapKit soapKit;
    SheetKit sheetKit;
    /**
     * Cancelled in `onDestroy` if a subclass has assigned it.
     */
    SoapAsync async;
    SoapCallBack callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `FLAG_TRANSLUCENT_STATUS` exists only from API 19, so older devices keep the default
        // opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.windowBackground);
        }
        //通过Subscriber注解接收事件
        EventBus.getDefault().register(this);
        // Registered for the activity's lifetime; crashes and the exceptions caught in `onSuccess`
        // are reported through it.
        PgyCrashManager.register(this);
        // The EventBus and ActivityCollector registrations are undone in onDestroy.
        ActivityCollector.addActivity(this);
    }

    /**
     * Flips only the translucent-status bit: OR sets it and AND with its complement clears it, so
     * other window flags survive. For example, flags 0 with `on` true become exactly that bit. The
     * attributes must be written back with `setAttributes` to take effect.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Every subclass layout passes through here. Binding runs before `initViews`, so bound fields
     * are ready there. A binding failure is only logged, and `initViews` still runs, possibly with
     * null fields.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentViewSuper(layoutResID);
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            LogKit.e(String.format("%s.%s", getClass().getSimpleName(), "onViewCreated"), e);
        }
        initViews();
    }

    /**
     * Sets the layout without binding or `initViews`, for callers that must skip both.
     */
    public void setContentViewSuper(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shake-to-feedback is active only while the screen is in the foreground; `onPause`
        // unregisters it before calling super.
        PgyFeedbackShakeManager.register(this, false);
    }

    @Override
    protected void onPause() {
        PgyFeedbackShakeManager.unregister();
        super.onPause();
    }

    /**
     * Also bound to R.id.back through the view binder, so the toolbar back view and the system
     * back key take the same path.
     */
    @Override
    @Nullable
    @OnClick(R.id.back)
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandle = false;
        // The toolbar's home/up item is treated as back and reported handled; a null item or any
        // other id goes to the framework.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            isHandle = true;
        } else {
            isHandle = super.onOptionsItemSelected(item);
        }
        return isHandle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later `getIntent()` calls see the newest extras rather
        // than those from the first launch.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Pending SOAP work is stopped before teardown, so its callbacks are not delivered to a
        // destroyed screen.
        if (async != null) {
            async.cancel(true);
        }
        if (soapKit != null) {
            soapKit.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    // ----------------------------- 错误处理 -----------------------------

    @Override
    public void onLoading() {

    }

    @Override
    public void onCancel() {
        App.me().toast("取消");
    }

    @Override
    public void onError(String errorCode, Exception e) {
        Log.d("RegOne","meg:" + errorCode);
        App.me().toast("网络请求错误");
    }

    @Override
    public void onSuccess(@NonNull SoapObject soap) {
        // The catch covers both the `Soap2Json` conversion and the subclass override below.
        // Whichever throws, the user sees "数据解析错误" and the exception is logged and reported
        // instead of crashing.
        try {
            Soap2Json data = Soap2Json.parse(soap);
            onSuccess(data.data, data.response);
        } catch (Exception e) {
            App.me().toast("数据解析错误");
            Log.e(getClass().getSimpleName(), e.getMessage(), e);
            PgyCrashManager.reportCaughtException(this, e);
        }
    }

    /**
     * Default handling only toasts the server's `errmsg`. Subclasses override it to use `data`,
     * which may be null, and may throw to fall into the error path above.
     */
    public void onSuccess(@Nullable JSONObject data, @NonNull SoapResponse response) throws Exception {
        App.me().toast(response.errmsg);
    }

    /**
     * Runs at the end of every `setContentView`. The toolbar becomes the support action bar with
     * its built-in title hidden, leaving the layout's own `title` view as the visible title.
     */
    protected void initViews() {
        if (toolbar != null && actionBar == null) {
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        // The title view is hidden while an action mode bar is shown and fades back in when the
        // mode ends.
        if(title != null) title.setVisibility(View.GONE);
    }

    @Override
    public void onSupportActionModeFinished(@NonNull ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        if(title != null) {
            title.setVisibility(View.VISIBLE);
            title.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        }
    }

    /**
     * Double-checked lazy creation locked on the activity. The first call builds a `SoapKit` aimed
     * at service "BeanService", namespace "app" and method "executeMethod", and later calls return
     * that same instance, which `onDestroy` cancels.
     */
    protected SoapKit soapKit() {
        if (soapKit == null) {
            synchronized (this) {
                if (soapKit == null) {
                    soapKit = new SoapKit()
                            .service("BeanService")
                            .namespace("app")
                            .name("executeMethod");
                }
            }
        }
        return soapKit;
    }

    /**
     * Same lazy pattern as `soapKit()`: one `SheetKit` per activity, created on first request.
     */
    protected SheetKit sheetKit() {
        if (sheetKit == null) {
            synchronized (this) {
                if (sheetKit == null) {
                    sheetKit = new SheetKit(this);
                }
            }
        }
        return sheetKit;
    }

    /**
     * One `DialogKit` per activity, created on first request.
     */
    protected DialogKit dialogKit() {
        if (dialogKit == null) {
            synchronized (this) {
                if (dialogKit == null) {
                    dialogKit = new DialogKit(this);
                }
            }
        }
        return dialogKit;
    }
}

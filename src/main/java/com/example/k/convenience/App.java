package com.example.k.convenience;

import android.app.Application;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.k.convenience.entity.LoginResponse;

/**
 * The application: reachable from anywhere through me(), it shows toasts, hides the soft keyboard
 * and keeps the logged-in user in memory.
 */
public class App extends Application {
    private static App me;
    private LoginResponse login;

    public static App me() {
        return me;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        me = this;
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the keyboard of the window's focused view, if any.
     */
    public void hideInput(Window window) {
        View focus = window.getCurrentFocus();
        if (focus != null) hideInput(focus);
    }

    public void hideInput(View view) {
        IBinder token = view.getWindowToken();
        if (token != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * The logged-in user, null before login.
     */
    public LoginResponse login() {
        return login;
    }

    public void login(LoginResponse login) {
        this.login = login;
    }
}

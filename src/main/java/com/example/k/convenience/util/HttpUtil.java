/*
 * Sends a URL-encoded form on a background AsyncTask and turns the reply into an ApiMsg. send
 * builds the URL from ConfigKit.SERVER and the path, encodes the pairs, opens the connection,
 * reads the whole body as UTF-8 JSON and wraps its top-level object; any failure along the way is
 * logged and becomes null. onPostExecute then runs on the main thread, where null gives a toast
 * and anything else goes to onSuccess, which callers override. Instances hold no fields, so one
 * instance can send several requests, each on its own task.
 */
package com.example.k.convenience.util;

import android.content.Context;
import android.os.AsyncTask;

import com.example.k.convenience.App;
import com.example.k.convenience.kit.ConfigKit;
import com.example.k.convenience.kit.LogKit;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends a form to the server in the background and hands the reply to onSuccess on the main
 * thread; a failed request shows "网络请求错误".
 */
public class HttpUtil {

    public HttpUtil(Context context) {
    }

    /**
     * @param path           under the server address, e.g. "services/username.xhtml"
     * @param nameValuePairs name, value, name, value...; a null value is sent empty
     */
    public void send(HttpRequest.HttpMethod method, String path, Object... nameValuePairs) {
        // Only GET puts the form in the URL; every other method is sent as a POST with the form as
        // its body.
        final boolean get = "GET".equals(method.name());
        final String url = "http://" + ConfigKit.SERVER + "/" + (path.startsWith("/") ? path.substring(1) : path);
        new AsyncTask<Void, Void, ApiMsg>() {
            @Override
            protected ApiMsg doInBackground(Void... voids) {
                try {
                    StringBuilder form = new StringBuilder();
                    // Pairs are read two at a time, and with an odd count the last name has no
                    // value and is skipped. Example: ("page", 2, "q", "a b", "x") gives
                    // page=2&q=a+b, since URLEncoder writes a space as a plus.
                    for (int i = 0; i + 1 < nameValuePairs.length; i += 2) {
                        if (form.length() > 0) form.append('&');
                        form.append(URLEncoder.encode(String.valueOf(nameValuePairs[i]), "UTF-8")).append('=')
                                .append(URLEncoder.encode(nameValuePairs[i + 1] == null ? "" : String.valueOf(nameValuePairs[i + 1]), "UTF-8"));
                    }
                    // For GET with an empty form, the URL gets no trailing question mark.
                    HttpURLConnection conn = (HttpURLConnection) new URL(get && form.length() > 0 ? url + "?" + form : url).openConnection();
                    try {
                        if (!get) {
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                            // The body must be written before getResponseCode, because asking for
                            // the response code sends the request, after which the output stream
                            // can no longer be used.
                            try (OutputStream out = conn.getOutputStream()) {
                                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                            }
                        }
                        int code = conn.getResponseCode();
                        // Any status outside 200 to 299, such as 404 or 500, becomes an
                        // IOException, so the caller sees the same toast as for a network failure.
                        if (code / 100 != 2) throw new IOException("HTTP " + code + " " + url);
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        try (InputStream in = conn.getInputStream()) {
                            byte[] buffer = new byte[4096];
                            // Reads until read returns -1 at the end of the stream. The body is
                            // decoded only after all of it is collected, so UTF-8 characters split
                            // across two buffer reads stay intact.
                            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                        }
                        // A body that is not a JSON object, such as an array or bare text, throws
                        // here and is handled like any other failure.
                        return new ApiMsg(new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject());
                    } finally {
                        // Runs after the body is read or after a failure, releasing the connection
                        // in both cases.
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // Catching Exception covers I/O, encoding, JSON and cast errors alike; the
                    // null return is the failure signal for onPostExecute.
                    LogKit.e("HttpUtil.send", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ApiMsg msg) {
                // Runs on the main thread. onSuccess gets every parsed reply, including replies
                // whose state is not success, so the override has to check isSuccess itself.
                if (msg == null) App.me().toast("网络请求错误");
                else onSuccess(msg);
            }
        }.execute();
    }

    /**
     * The parsed reply, on the main thread. Subclasses override it.
     */
    public void onSuccess(ApiMsg msg) {
    }
}

/*
 * Builds one encrypted SOAP request and runs it on an Android AsyncTask, then hands the parsed
 * reply to a callback on the main thread. Callers chain service, namespace, name, params and
 * callback, then call async; doInBackground reads those fields directly, while callback may stay
 * null. The request body is the JSON of the params model, encrypted by StringKit and sent as the
 * single property in0. The reply's first property is decrypted, and its JSON is mapped onto a
 * SoapResponseModel. The bundled callbacks tie the request's lifecycle to a progress dialog or a
 * pull-to-refresh spinner.
 */
package com.example.k.convenience.kit;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.example.k.convenience.model.SoapParamsModel;
import com.example.k.convenience.model.SoapResponseModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapKit implements ConfigKit {
    SoapParamsModel params;
    SoapCallback callback;
    String service, namespace, name;
    SoapAsyncTask task;

    public SoapKit service(String service) {
        this.service = "http://" + SERVER + "/services/" + service;
        return this;
    }

    public SoapKit namespace(String... namespace) {
        this.namespace = "http://" + TextUtils.join(".", namespace) + ".pay.define.com";
        return this;
    }

    public SoapKit name(String name) {
        this.name = name;
        return this;
    }

    public SoapKit callback(SoapCallback callback) {
        // Gives a BaseSoapCallback a back-reference to this kit, so subclasses such as
        // DialogSoapCallback can cancel the request from the UI.
        if (callback instanceof BaseSoapCallback) {
            ((BaseSoapCallback) callback).soapKit = this;
        }
        this.callback = callback;
        return this;
    }

    public SoapKit params(String beanName, String methodName, Object... params) {
        // Packs bean name, method name and arguments into a SoapParamsModel, which doInBackground
        // later turns into the JSON payload.
        return params(new SoapParamsModel().beanName(beanName).methodName(methodName).params(params));
    }

    public SoapKit params(SoapParamsModel params) {
        this.params = params;
        return this;
    }

    public SoapAsyncTask async() {
        return async(true);
    }

    public SoapAsyncTask async(boolean cancel) {
        // The old task is cancelled before the field points at the new one, so only the latest
        // request reports back. With false, earlier tasks keep running and still reach onFinish.
        if (cancel) {
            cancel();
        }
        task = new SoapAsyncTask();
        task.execute();
        return task;
    }

    public SoapKit cancel() {
        return cancel(true);
    }

    public SoapKit cancel(boolean mayInterruptIfRunning) {
        // Does nothing before the first async call. Once a task is cancelled, AsyncTask runs
        // onCancelled instead of onPostExecute, so that request never reaches onFinish.
        if (task != null) {
            task.cancel(mayInterruptIfRunning);
        }
        return this;
    }

    /**
     * Hooks run on the main thread: onStart before the request, then onFinish with the parsed
     * response, or onCancel when the current task is cancelled.
     */
    public interface SoapCallback {
        void onStart();

        void onCancel();

        void onFinish(SoapResponseModel resp);
    }

    /**
     * Start and cancel do nothing. On finish it shows a generic network-error toast when the
     * response reports an exception, otherwise the server message when that message is a primitive
     * value.
     */
    public static class BaseSoapCallback implements SoapCallback {
        protected SoapKit soapKit;

        @Override
        public void onStart() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish(SoapResponseModel resp) {
            if (resp.hasException()) {
                ToastKit.toast("网络请求异常");
            } else if (resp.hasPrimitiveMessage()) {
                ToastKit.toast(resp.message.getAsString());
            }
        }
    }

    /**
     * Two cancel paths meet here. The user cancelling the dialog calls onCancel(DialogInterface),
     * which cancels the request through the back-reference; the cancelled task then calls
     * onCancel(), which dismisses the dialog.
     */
    public static class DialogSoapCallback extends BaseSoapCallback implements DialogInterface.OnCancelListener {
        DialogKit dialog;

        public DialogSoapCallback(DialogKit dialog) {
            this.dialog = dialog.listener(this);
        }

        public void onStart() {
            dialog.show();
        }

        public void onCancel() {
            dialog.dismiss();
        }

        public void onFinish(SoapResponseModel resp) {
            super.onFinish(resp);
            dialog.dismiss();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // soapKit is set only once this callback is passed to SoapKit.callback, so a dialog
            // cancelled before that does nothing.
            if (soapKit != null) {
                soapKit.cancel();
            }
        }
    }

    /**
     * Drives the pull-to-refresh spinner from the request lifecycle and stops it on both finish
     * and cancel.
     */
    public static class RefreshSoapCallback extends BaseSoapCallback {
        SwipeRefreshLayout refresh;

        public RefreshSoapCallback(SwipeRefreshLayout refresh) {
            this.refresh = refresh;
        }

        public void onStart() {
            refresh.setRefreshing(true);
        }

        public void onCancel() {
            refresh.setRefreshing(false);
        }

        public void onFinish(SoapResponseModel resp) {
            super.onFinish(resp);
            refresh.setRefreshing(false);
        }
    }

    /**
     * doInBackground never throws: every failure is folded into the returned response, so
     * onPostExecute always gets a non-null model.
     */
    public class SoapAsyncTask extends AsyncTask<Object, Object, SoapResponseModel> {
        @Override
        protected SoapResponseModel doInBackground(Object... params) {
            SoapResponseModel resp = new SoapResponseModel();
            try {
                LogKit.i("SoapKit.SoapAsyncTask.doInBackground", "service = %s", service);

                String in0 = JsonKit.toJson(SoapKit.this.params);
                LogKit.i("SoapKit.SoapAsyncTask.doInBackground", "%s = %s", "in0", in0);
                String encrypt = StringKit.encrypt(in0);
                LogKit.i("SoapKit.SoapAsyncTask.doInBackground", "encrypt = %s", encrypt);

                SoapObject bodyOut = new SoapObject(namespace, name);
                bodyOut.addProperty("in0", encrypt);
                LogKit.i("SoapKit.SoapAsyncTask.doInBackground", "bodyOut = %s", bodyOut);

                String soapAction = namespace;
                if (!namespace.endsWith("/") && !name.startsWith("/")) soapAction += "/";
                soapAction += name;
                LogKit.i("SoapKit.SoapAsyncTask.doInBackground", "soapAction = %s", soapAction);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.bodyOut = bodyOut;

                HttpTransportSE transport = new HttpTransportSE(service);
                transport.debug = false;
                transport.call(soapAction, envelope);

                LogKit.i("SoapKit.SoapAsyncTask.doInBackground", "bodyIn = %s", envelope.bodyIn);
                // A SOAP fault arrives in bodyIn as an Exception. It is rethrown so that the catch
                // below records it like a transport error.
                if (envelope.bodyIn instanceof SoapObject) {
                    String out = ((SoapObject) envelope.bodyIn).getPropertyAsString(0);
                    LogKit.i("SoapKit.SoapAsyncTask.doInBackground", "out = %s", out);

                    // A null first property leaves the response empty, with no exception recorded.
                    if (out != null) {
                        String decrypt = StringKit.decrypt(out);
                        LogKit.i("SoapKit.SoapAsyncTask.doInBackground", "decrypt = %s", decrypt);

                        JsonElement element = JsonKit.fromJson(decrypt, JsonElement.class);
                        if (element != null && element.isJsonObject()) {
                            JsonObject object = element.getAsJsonObject();
                            if (object != null) {
                                // Services name the same fields differently; try each known key
                                if (object.has("result")) {
                                    resp.result = object.get("result");
                                } else if (object.has("data")) {
                                    resp.result = object.get("data");
                                } else if (object.has("Result")) {
                                    resp.result = object.get("Result");
                                } else if (object.has("info")) {
                                    resp.result = object.getAsJsonObject("info");
                                }

                                // Some services nest the payload one level deeper under infos, so
                                // an object result holding infos is replaced by that inner value.
                                if (resp.hasObjectResult()) {
                                    JsonObject data = resp.result.getAsJsonObject();
                                    if (data.has("infos")) {
                                        resp.result = data.get("infos");
                                    }
                                }

                                // The result lookup above already ran on the top level; only the
                                // status and message are read from a nested response object. E.g.
                                // {'response':{'errcode':1,'errmsg':'x'}} gives stateCode 1 and
                                // message x.
                                if (object.has("response")) {
                                    object = object.getAsJsonObject("response");
                                }

                                if (object.has("stateCode")) {
                                    resp.stateCode = object.get("stateCode");
                                } else if (object.has("errcode")) {
                                    resp.stateCode = object.get("errcode");
                                } else if (object.has("ResultCode")) {
                                    resp.stateCode = object.get("ResultCode");
                                }

                                if (object.has("message")) {
                                    resp.message = object.get("message");
                                } else if (object.has("errmsg")) {
                                    resp.message = object.get("errmsg");
                                } else if (object.has("ErrorMsg")) {
                                    resp.message = object.get("ErrorMsg");
                                } else if (object.has("errormessage")) {
                                    resp.message = object.get("errormessage");
                                }
                            }
                        }
                    }
                } else if (envelope.bodyIn instanceof Exception) {
                    throw (Exception) envelope.bodyIn;
                }
            } catch (Exception e) {
                LogKit.e("SoapKit.SoapAsyncTask.doInBackground", e);
                // The message becomes the exception's simple class name, e.g.
                // SocketTimeoutException. The exception itself is kept, so callbacks can tell a
                // failure from a server message.
                resp.message = new JsonPrimitive(e.getClass().getSimpleName());
                resp.exception = e;
            }
            return resp;
        }

        @Override
        protected void onPreExecute() {
            if (callback != null) callback.onStart();
        }

        @Override
        protected void onCancelled() {
            // A task replaced by a newer one leaves the callback to that one.
            if (callback != null && task == this) callback.onCancel();
        }

        @Override
        protected void onPostExecute(SoapResponseModel resp) {
            if (callback != null) callback.onFinish(resp);
        }
    }
}

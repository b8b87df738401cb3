/*
 * Sends one SOAP 1.1 request per execute call and reports the result through a SoapCallBack. Each
 * execute builds a new Task, so cancel and getStatus concern the latest request. onPreExecute
 * calls onLoading and doInBackground builds and sends the envelope. Then onPostExecute or
 * onCancelled delivers the outcome.
 */
package com.example.k.convenience.common;

import android.os.AsyncTask;

import com.example.k.convenience.kit.LogKit;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.Map;

/**
 * Calls operations of one SOAP service; each execute runs a new background task whose outcome
 * goes to the callback on the main thread.
 */
public class SoapAsync {
    final String url, namespace;
    /**
     * Null until the first execute, a state that getStatus reports as PENDING.
     */
    Task task;

    public SoapAsync(String url, String namespace) {
        this.url = url;
        this.namespace = namespace;
    }

    public void execute(SoapParams params, SoapCallBack callback) {
        // A new Task every time, since an AsyncTask runs only once. An earlier task still running
        // is not cancelled here.
        task = new Task(params, callback);
        task.execute();
    }

    public void cancel(boolean mayInterruptIfRunning) {
        if (task != null) task.cancel(mayInterruptIfRunning);
    }

    public AsyncTask.Status getStatus() {
        return task == null ? AsyncTask.Status.PENDING : task.getStatus();
    }

    class Task extends AsyncTask<Void, Void, Object> {
        final SoapParams params;
        final SoapCallBack callback;

        Task(SoapParams params, SoapCallBack callback) {
            this.params = params;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            callback.onLoading();
        }

        /**
         * Gives the reply's SoapObject, or the exception that the call threw or answered.
         */
        @Override
        protected Object doInBackground(Void... voids) {
            try {
                SoapObject bodyOut = new SoapObject(namespace, params.method);
                for (Map.Entry<String, Object> param : params.params.entrySet()) {
                    // Every value is sent as text through String.valueOf, so an int 5 becomes "5"
                    // and a null becomes "null".
                    bodyOut.addProperty(param.getKey(), String.valueOf(param.getValue()));
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.bodyOut = bodyOut;
                // The SOAP action is the namespace, a slash and the method name: namespace "ns"
                // with method "login" gives "ns/login".
                new HttpTransportSE(url).call(namespace + "/" + params.method, envelope);
                // A fault answered by the service lands in bodyIn as an exception. Rethrowing it
                // sends it down the same error path as a network failure.
                if (envelope.bodyIn instanceof Exception) throw (Exception) envelope.bodyIn;
                return (SoapObject) envelope.bodyIn;
            } catch (Exception e) {
                LogKit.e("SoapAsync", e);
                // Returning the exception rather than throwing lets onPostExecute choose error or
                // success by the result's type.
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Exception) {
                // The error code is the exception's simple class name, for example
                // SocketTimeoutException.
                callback.onError(result.getClass().getSimpleName(), (Exception) result);
            } else {
                callback.onSuccess((SoapObject) result);
            }
        }

        @Override
        protected void onCancelled() {
            // After a cancel, AsyncTask calls this instead of onPostExecute, so a cancelled
            // request gets neither onSuccess nor onError.
            callback.onCancel();
        }
    }
}

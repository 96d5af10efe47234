/*
 * Runs one API call on a pool thread. It serializes the body with the shared Gson, posts it
 * through ApiClient.post and turns the reply into a CallbackTask handed to MainThreadPoster. A
 * reply whose code is not 1 reports failure with its message. A non-empty "data" field is parsed
 * into the callback's declared type. An empty reply or an empty "data" reports "request fail".
 */
package ads.internal;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.ResponseBean;

import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestTask implements Runnable {
    public final ApiClient service;
    public final Object body;
    public final String url;
    public final RequestCallback callback;

    public RequestTask(ApiClient service, Object body, String url, RequestCallback callback) {
        this.service = service;
        this.body = body;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Exception error;
        try {
            String json;
            if (body != null) {
                json = service.gson.toJson(body);
            } else {
                // A null body is sent as an empty JSON object, so post can still add its fields
                // to it.
                json = "{}";
            }
            String response = service.post(url, json);
            Exception failure;
            if (TextUtils.isEmpty(response)) {
                failure = new Exception("request fail");
            } else {
                ResponseBean result = service.gson.fromJson(response, ResponseBean.class);
                // A code of 0 posts the ResponseBean itself, and CallbackTask turns it into
                // onFailure with the bean's getMessage text.
                if (result.getCode() != 1) {
                    MainThreadPoster.post(new CallbackTask(callback, result));
                    return;
                }
                JSONObject object = new JSONObject(response);
                String data;
                if (object.has("data")) {
                    // getString also returns an object or array value as its JSON text, so
                    // structured data can be handed to Gson below.
                    data = object.getString("data");
                } else {
                    data = null;
                }
                if (!TextUtils.isEmpty(data)) {
                    // parses "data" into the parameter type of the callback's typed onSuccess
                    for (Method method : callback.getClass().getDeclaredMethods()) {
                        if (method.getName().equals("onSuccess") || method.getName().equals("a")) {
                            Class[] parameterTypes = method.getParameterTypes();
                            // Methods whose first parameter is Object are skipped, so only a typed
                            // onSuccess is used. Each matching declared method posts its own
                            // parsed result.
                            if (!parameterTypes[0].getSimpleName().equals("Object")) {
                                Object parsed = service.gson.fromJson(data, parameterTypes[0]);
                                MainThreadPoster.post(new CallbackTask(callback, parsed));
                            }
                        }
                    }
                    return;
                }
                failure = new Exception("request fail");
            }
            // Like every other outcome, this failure is posted through MainThreadPoster.
            MainThreadPoster.post(new CallbackTask(callback, failure));
            return;
        } catch (IOException | JSONException | JsonParseException e) {
            error = e;
        }
        MainThreadPoster.post(new CallbackTask(callback, error));
    }
}

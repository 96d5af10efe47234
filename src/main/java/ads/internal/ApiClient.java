/*
 * Sends JSON POST requests to the ad API. request checks the path, lazily creates the AdThreadPool
 * and queues a RequestTask. On a pool thread, that task serializes the body and calls post
 * synchronously. post adds the app's package name to the JSON, appends the path to a base URL and
 * returns the raw response text. One OkHttpClient and one Gson are shared by every task.
 */
package ads.internal;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zh.pocket.api.RequestCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    public static volatile ApiClient instance = null;
    public final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    public final OkHttpClient httpClient = new OkHttpClient();
    public final Gson gson = new Gson();

    public ApiClient() {
    }

    /**
     * Throws JSONException if json is not a JSON object and IOException on a network failure. It
     * blocks, and in this code only RequestTask calls it, on pool threads.
     */
    public final String post(String url, String json) throws IOException, JSONException {
        JSONObject jsonObject = new JSONObject(json);
        Context application = AppContext.getApplication();
        String app_package_name = null;
        synchronized (ScreenUtils.class){
            try {
                app_package_name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the lookup threw, the value is null, and org.json's put then leaves the key out of
        // the body.
        jsonObject.put("app_package_name",app_package_name);

        RequestBody body = RequestBody.create(jsonObject.toString(), jsonMediaType);
        // The base comes from the system property pocket.api.url when it is set, and the path is
        // appended as is with no separator added.
        Request request = new Request.Builder()
                .url(System.getProperty("pocket.api.url", "https://ads-api.example/") + url)
                .post(body)
                .build();

        // try-with-resources closes the response once its body has been read into a string.
        try (Response response = httpClient.newCall(request).execute()) {
            if (request.body() != null) {
                return response.body().string();
            } else return null;
        }
    }

    /**
     * Returns at once and throws IllegalArgumentException for a null or empty url; results reach
     * the callback later through RequestTask.
     */
    public <T> void request(String url, Object body, RequestCallback<T> callback) {
        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("url can't be null");
        if (AdThreadPool.instance == null) {
            synchronized (AdThreadPool.class) {
                if (AdThreadPool.instance == null) {
                    AdThreadPool.instance = new AdThreadPool();
                }
            }
        }
        AdThreadPool threadPool = AdThreadPool.instance;
        RequestTask task = new RequestTask(this, body, url, callback);
        threadPool.executor.execute(new PrioritizedRunnable(0, task));
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }
}

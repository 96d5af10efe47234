/*
 * Checks that CallbackTask routes by its constructor arguments. Plain data with a callback reaches
 * onSuccess, and a ResponseBean or an exception reaches onFailure with its message. An event name
 * and value reach Tracker, and a DeepLinkProvider is given the Uri.
 */
package ads.internal;

import static org.junit.Assert.*;

import android.net.Uri;

import com.google.gson.Gson;
import com.growingio.android.sdk.Tracker;
import com.growingio.android.sdk.track.providers.DeepLinkProvider;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {
    @Test
    public void eachKindReachesItsTarget() {
        List<String> got = new ArrayList<>();
        RequestCallback<Object> callback = new RequestCallback<Object>() {
            public void onSuccess(Object data) {
                got.add("ok " + data);
            }

            public void onFailure(Throwable error) {
                got.add("fail " + error.getMessage());
            }
        };
        // The cast to Object selects the plain data constructor rather than a more specific
        // overload.
        new CallbackTask(callback, (Object) "data").run();
        // The bean is parsed from JSON holding only a message, so its code is 0 and onFailure
        // receives denied.
        new CallbackTask(callback, new Gson().fromJson("{\"message\":\"denied\"}", ResponseBean.class)).run();
        new CallbackTask(callback, new Exception("timeout")).run();
        assertEquals(List.of("ok data", "fail denied", "fail timeout"), got);

        new CallbackTask("event", "value").run();
        assertEquals("event", Tracker.eKey);
        assertEquals("value", Tracker.eValue);

        DeepLinkProvider provider = new DeepLinkProvider();
        Uri uri = Uri.parse("app://open/1");
        new CallbackTask(provider, uri).run();
        assertSame(uri, provider.uri);
    }
}

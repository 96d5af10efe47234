/*
 * Robolectric tests of ApiClient.request against the stub ad server that PocketStubs starts. Each
 * request records either the parsed source or the error message, together with the Looper that
 * delivered it. The tests check both the value and that delivery happens on the main looper.
 * tearDown stops the stubs after every test.
 */
package ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.zh.pocket.PocketStubs;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.api.bean.ConfigRequestBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.AdServerStub;
import stubs.UpdateServerStub;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @After
    public void tearDown() {
        PocketStubs.stop();
    }

    /** Posts ad/info for the slot. */
    private static List<Object> adInfo(String slot) throws Exception {
        AdInfoRequestBean bean = new AdInfoRequestBean();
        bean.setAdsense_id(slot);
        bean.setSource(-1);
        return post("ad/info", bean);
    }

    /** Posts body to url; the answer is recorded with the thread it arrived on. */
    private static List<Object> post(String url, Object body) throws Exception {
        List<Object> answer = new ArrayList<>();
        ApiClient.getInstance().request(url, body, new RequestCallback<AdInfoResponseBean>() {
            public void onSuccess(AdInfoResponseBean data) {
                answer.add(data.getSource());
                answer.add(Looper.myLooper());
            }

            public void onFailure(Throwable error) {
                answer.add(error.getMessage());
                answer.add(Looper.myLooper());
            }
        });
        // Waits until a callback has recorded its answer; the test then reads index 0 for the
        // value and index 1 for the looper.
        PocketStubs.await(() -> !answer.isEmpty());
        return answer;
    }

    @Test
    public void answersAreParsedAndDeliveredOnTheMainThread() throws Exception {
        PocketStubs.start();
        List<Object> known = adInfo("BANNER_AD_2");
        // BANNER_AD_2 is expected to come back from the stub server with source 2.
        assertEquals(2, known.get(0));
        assertSame(Looper.getMainLooper(), known.get(1));
        // A code other than 1 ends in onFailure with the server's message.
        List<Object> unknown = adInfo("NO_SUCH_SLOT");
        assertEquals("unknown adsense id", unknown.get(0));
        assertSame(Looper.getMainLooper(), unknown.get(1));
    }

    @Test
    public void emptyDataAndNonJsonAnswersFailOnTheMainThread() throws Exception {
        PocketStubs.start();
        // code 1 with empty data
        PocketStubs.server.data.getAsJsonObject("apps").addProperty("EMPTY_APP", "");
        List<Object> empty = post("medium/config", new ConfigRequestBean("EMPTY_APP"));
        assertEquals("request fail", empty.get(0));
        assertSame(Looper.getMainLooper(), empty.get(1));
        // an HTML page instead of JSON
        UpdateServerStub page = UpdateServerStub.start();
        // Redirects the ad server base url to the update stub; only the delivery looper is
        // asserted, not the error text.
        System.setProperty(AdServerStub.PROPERTY, page.baseUrl() + "/");
        try {
            assertSame(Looper.getMainLooper(), adInfo("BANNER_AD_2").get(1));
        } finally {
            // The update stub is stopped even when the assertion fails.
            page.stop();
        }
    }
}

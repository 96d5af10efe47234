package ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.zh.pocket.PocketStubs;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @After
    public void tearDown() {
        PocketStubs.stop();
    }

    /** Posts ad/info for the slot; the answer is recorded with the thread it arrived on. */
    private static List<Object> adInfo(String slot) throws Exception {
        List<Object> answer = new ArrayList<>();
        AdInfoRequestBean bean = new AdInfoRequestBean();
        bean.setAdsense_id(slot);
        bean.setSource(-1);
        ApiClient.getInstance().request("ad/info", bean, new RequestCallback<AdInfoResponseBean>() {
            public void onSuccess(AdInfoResponseBean data) {
                answer.add(data.getSource());
                answer.add(Looper.myLooper());
            }

            public void onFailure(Throwable error) {
                answer.add(error.getMessage());
                answer.add(Looper.myLooper());
            }
        });
        PocketStubs.await(() -> !answer.isEmpty());
        return answer;
    }

    @Test
    public void answersAreParsedAndDeliveredOnTheMainThread() throws Exception {
        PocketStubs.start();
        List<Object> known = adInfo("BANNER_AD_2");
        assertEquals(2, known.get(0));
        assertSame(Looper.getMainLooper(), known.get(1));
        // A code other than 1 ends in onFailure with the server's message.
        List<Object> unknown = adInfo("NO_SUCH_SLOT");
        assertEquals("unknown adsense id", unknown.get(0));
        assertSame(Looper.getMainLooper(), unknown.get(1));
    }
}

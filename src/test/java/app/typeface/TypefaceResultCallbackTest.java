/*
 * Checks that TypefaceResultCallback hands the retrieved typeface, or its fallback typeface on
 * failure, to the consumer it was built with, and hands over nothing once its cancelled field is
 * set.
 */
package app.typeface;

import static org.junit.Assert.*;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypefaceResultCallbackTest {
    @Test
    public void forwardsRetrievedOrFallbackUntilCancelled() {
        List<Typeface> got = new ArrayList<>();
        TypefaceResultCallback callback = new TypefaceResultCallback(got::add, Typeface.SERIF);
        callback.onFontRetrieved(Typeface.MONOSPACE, false);
        callback.onFontRetrievalFailed(1);
        assertEquals(List.of(Typeface.MONOSPACE, Typeface.SERIF), got);

        // Once cancelled is set, neither the success call nor the failure call may add to the
        // list, so it keeps its two earlier entries.
        callback.cancelled = true;
        callback.onFontRetrieved(Typeface.MONOSPACE, false);
        callback.onFontRetrievalFailed(1);
        assertEquals(2, got.size());
    }
}

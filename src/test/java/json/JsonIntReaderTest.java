/*
 * Checks that JsonIntReader.readIntOrDefault returns the key's int value. Both for a missing key
 * and for a non-numeric value, it falls back to the default, passed as the string "3".
 */
package json;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonIntReaderTest {
    @Test
    public void readsTheIntElseTheDefault() throws Exception {
        JSONObject json = new JSONObject("{\"count\":7,\"text\":\"abc\"}");
        assertEquals(7, JsonIntReader.readIntOrDefault("3", json, "count"));
        assertEquals(3, JsonIntReader.readIntOrDefault("3", json, "missing"));
        // "abc" cannot be read as an int, so the default 3 is returned instead of an exception
        // being thrown.
        assertEquals(3, JsonIntReader.readIntOrDefault("3", json, "text"));
    }
}

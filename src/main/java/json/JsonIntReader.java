/*
 * Reads an int from JSON, with the default supplied as a decimal string and parsed on every call.
 * A non-numeric default throws NumberFormatException even when the key is present.
 */
package json;

import org.json.JSONObject;

/**
 * Json int reader.
 *
 */
public final class JsonIntReader {
    public static int readIntOrDefault(String defaultValue, JSONObject jobj, String key) {
        return jobj.optInt(key, new Integer(defaultValue).intValue());
    }
}

package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the pocket ad server that ApiClient calls: POST medium/config answers the config of
 * a known app_key, POST ad/info the source of a known adsense_id, in the {code, message, data}
 * envelope (code 1 is success). The answers come from stubs/ad-server.json ("apps": app key ->
 * config); tests may change data before a request.
 */
public class AdServerStub extends StubServer {
    public static final String PROPERTY = "pocket.api.url";
    public AdServerStub(String dataFile) throws IOException {
        super(dataFile, PROPERTY);
    }

    /** Starts on a free port with stubs/ad-server.json and points ApiClient at it. */
    public static AdServerStub start() throws IOException {
        AdServerStub stub = new AdServerStub("stubs/ad-server.json");
        stub.listen(0);
        System.setProperty(PROPERTY, stub.baseUrl() + "/");
        return stub;
    }

    @Override
    protected String[] handle(String path, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject apps = data.getAsJsonObject("apps");
        JsonElement answer = null;
        String message;
        if (path.endsWith("/medium/config")) {
            answer = apps.get(text(request, "app_key"));
            message = "unknown app key";
        } else if (path.endsWith("/ad/info")) {
            answer = adInfo(apps, text(request, "adsense_id"));
            message = "unknown adsense id";
        } else {
            message = "unknown path " + path;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", answer != null ? 1 : 0);
        envelope.addProperty("message", answer != null ? "ok" : message);
        if (answer != null) {
            envelope.add("data", answer);
        }
        return new String[]{"application/json; charset=utf-8", envelope.toString()};
    }

    /** {"source": n} of the first ad entry with this id, or null. */
    private static JsonObject adInfo(JsonObject apps, String adsenseId) {
        for (Map.Entry<String, JsonElement> app : apps.entrySet()) {
            JsonArray ads = app.getValue().getAsJsonObject().getAsJsonArray("ad");
            for (JsonElement ad : ads) {
                if (ad.getAsJsonObject().get("id").getAsString().equals(adsenseId)) {
                    JsonObject info = new JsonObject();
                    info.add("source", ad.getAsJsonObject().get("source"));
                    return info;
                }
            }
        }
        return null;
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) ? request.get(key).getAsString() : "";
    }
}

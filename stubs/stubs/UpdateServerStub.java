package stubs;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Stand-in for the update server that MainActivity.updateTask posts its form to: the entry named
 * by the form's "name" field comes back as an HTML table with the cells value (the version), path
 * (the download link in a div) and config (the ad switches as JSON in a div); an unknown name gets
 * a page without them. The entries come from stubs/update-server.json; tests may change data.
 */
public class UpdateServerStub extends StubServer {
    public static final String PROPERTY = "popupremind.update.url";
    public UpdateServerStub(String dataFile) throws IOException {
        super(dataFile, PROPERTY);
    }

    /** Starts on a free port with stubs/update-server.json and points MainActivity at it. */
    public static UpdateServerStub start() throws IOException {
        UpdateServerStub stub = new UpdateServerStub("stubs/update-server.json");
        stub.listen(0);
        System.setProperty(PROPERTY, stub.baseUrl());
        return stub;
    }

    @Override
    protected String[] handle(String path, String body) {
        JsonObject entry = data.getAsJsonObject(formField(body, "name"));
        StringBuilder html = new StringBuilder("<html><body>\n");
        if (entry == null) {
            html.append("<p>no result</p>\n");
        } else {
            html.append("<table>\n<tr><td data-label=\"value\">").append(entry.get("value").getAsString())
                    .append("</td></tr>\n<tr><td data-label=\"path\"><div>").append(entry.get("path").getAsString())
                    .append("</div></td></tr>\n<tr><td data-label=\"config\"><div>").append(entry.get("config"))
                    .append("</div></td></tr>\n</table>\n");
        }
        return new String[]{"text/html; charset=utf-8", html.append("</body></html>\n").toString()};
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                    return URLDecoder.decode(kv[1], "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return "";
    }
}

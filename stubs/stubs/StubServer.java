package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Base of the server stand-ins (the pocket ad server, the update server): a tiny HTTP server on
 * 127.0.0.1 that answers every request with handle(path, body) from its data file (tests may change
 * data), and points the app at itself through a system property while it runs.
 */
public abstract class StubServer {
    public HttpServer server;
    public JsonObject data;
    public final String property;

    public StubServer(String dataFile, String property) throws IOException {
        this.property = property;
        try (Reader reader = new FileReader(dataFile)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free port. */
    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(property);
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Returns the answer's content type and body. */
    protected abstract String[] handle(String path, String body);

    private void exchange(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] answer = handle(ex.getRequestURI().getPath(), body);
        byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer[0]);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

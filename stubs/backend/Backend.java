/*
 * Stand-in for the app's backend server (which cannot be had here): a small HTTP server on
 * 127.0.0.1 for runs and tests. It answers each request path with the JSON file of that path in
 * the data folder it is given (e.g. /api/app-doctor/homePage/v307 -> <data>/api/app-doctor/homePage/v307.json),
 * wrapped as the app's envelope {"code":200,"message":"success","data":...} unless the file
 * already holds a "code"; an unknown path gets code 200 with null data. A request for page N of a
 * list (pageNum=N in its query or JSON body) gets <path>.N.json where the folder holds one, so a
 * list can end. Every request is kept
 * (method, path, query, headers, body) for the run to read. It serves the object-storage
 * stand-in (Storage) on the same address.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    /** One request as it arrived. */
    public static final class Request {
        public final String method, path, query, body;
        /** The request's headers, first value of each, under lower-case names. */
        public final Map<String, String> headers = new HashMap<>();

        Request(HttpExchange exchange, String body) {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getRawQuery();
            this.body = body;
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final Pattern PAGE = Pattern.compile("\\bpageNum\"?[=:]\\s*(\\d+)");
    private final HttpServer server;
    private File data;
    private final List<Request> requests = new ArrayList<>();
    private final Storage storage = new Storage();

    private Backend(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 that serves the given data folder. */
    public static Backend start(File data) throws IOException {
        return new Backend(data);
    }

    /** Serves another data folder from now on, and forgets the requests kept so far. */
    public synchronized void serve(File data) {
        this.data = data;
        requests.clear();
    }

    /** The base URL the app is pointed at, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to a path ending with the given text, or null. */
    public synchronized Request last(String pathEnd) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.endsWith(pathEnd)) return requests.get(i);
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = read(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8);
        synchronized (this) {
            requests.add(new Request(exchange, body));
        }
        if (storage.answer(exchange, bytes)) return;
        File file;
        Matcher page = PAGE.matcher(exchange.getRequestURI().getRawQuery() + " " + body);
        synchronized (this) {
            file = new File(data, path + ".json");
            File paged = page.find() ? new File(data, path + "." + page.group(1) + ".json") : null;
            if (paged != null && paged.isFile()) file = paged;
        }
        JsonElement payload = file.isFile()
                ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                : JsonNull.INSTANCE;
        JsonObject envelope;
        if (payload.isJsonObject() && payload.getAsJsonObject().has("code")) {
            envelope = payload.getAsJsonObject();
        } else {
            envelope = new JsonObject();
            envelope.addProperty("code", 200);
            envelope.addProperty("message", "success");
            envelope.add("data", payload);
        }
        bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}

package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST service (".../Service.svc/"), which can't be had: a small HTTP
 * server on this machine that stores what the app sends in a {@link Store} seeded from
 * seed.json and answers from it. Endpoints are routes: a method, a path pattern with {names}
 * as in the app's Retrofit interfaces, and a handler ({@link Endpoints} registers them).
 * {@link #start()} listens on a free port of 127.0.0.1 and points the app's
 * BaseApiClient at it through the system property "eikoh.service.url", and the app's Cloud
 * Storage address at its files through "eikoh.storage.url", and the news feeds the app reads
 * outside the service at its "news/" through "eikoh.news.feed.url", and the book lookup at its
 * "books/" through "eikoh.books.url", and the video channel's feed at its own through
 * "eikoh.video.feed.url". A request's query parameters join its path's {names}.
 */
public final class ServiceStandIn {
    public static final String BASE_PATH = "/Service.svc/";

    /** Answers one request. */
    public interface Handler {
        JsonElement handle(Request request);
    }

    /** Answers a file's bytes, or null when there is none. */
    public interface FileHandler {
        byte[] handle(Request request);
    }

    /** A request: the path's {names} with their values, and the JSON body (null for GET). */
    public static final class Request {
        public final Map<String, String> path;
        public final JsonObject body;

        Request(Map<String, String> path, JsonObject body) {
            this.path = path;
            this.body = body;
        }

        public String path(String name) {
            return path.get(name);
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final FileHandler file;

        Route(String method, String pattern, Handler handler, FileHandler file) {
            this.method = method;
            this.parts = pattern.split("/", -1);
            this.handler = handler;
            this.file = file;
        }

        Map<String, String> match(String method, String[] segments) {
            if (!this.method.equals(method) || segments.length != parts.length) {
                return null;
            }
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                if (part.startsWith("{") && part.endsWith("}")) {
                    values.put(part.substring(1, part.length() - 1),
                            URLDecoder.decode(segments[i], StandardCharsets.UTF_8));
                } else if (!part.equalsIgnoreCase(segments[i])) {
                    return null;
                }
            }
            return values;
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;

    public ServiceStandIn(Store store) {
        this.store = store;
        Endpoints.register(this);
        PostEndpoints.register(this);
        PostViewEndpoints.register(this);
        MediaToolEndpoints.register(this);
        RollEndpoints.register(this);
        AttendanceEndpoints.register(this);
        DailyReportEndpoints.register(this);
        ChildEndpoints.register(this);
        SytalioEndpoints.register(this);
        MessageEndpoints.register(this);
        ChildRecordEndpoints.register(this);
        StaffEndpoints.register(this);
        DocumentEndpoints.register(this);
        IncidentEndpoints.register(this);
        MarketEndpoints.register(this);
        BookingEndpoints.register(this);
        BoardEndpoints.register(this);
        CentreOpsEndpoints.register(this);
    }

    /** Starts a stand-in with the seed data and points the app at it. */
    public static ServiceStandIn start() {
        ServiceStandIn service = new ServiceStandIn(Store.seeded());
        service.listen(0);
        System.setProperty("eikoh.service.url", service.baseUrl());
        System.setProperty("eikoh.storage.url", service.baseUrl() + "storage/");
        System.setProperty("eikoh.news.feed.url", service.baseUrl() + "news/");
        System.setProperty("eikoh.books.url", service.baseUrl() + "books/");
        System.setProperty("eikoh.video.feed.url", service.baseUrl());
        return service;
    }

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler, null));
    }

    /** Serves files by GET, as plain bytes. */
    public void file(String pattern, FileHandler handler) {
        routes.add(new Route("GET", pattern, null, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler, null));
    }

    public void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("The stand-in service cannot listen", e);
        }
        server.createContext(BASE_PATH, this::serve);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(BASE_PATH.length());
        String[] segments = path.split("/", -1);
        JsonElement answer = null;
        byte[] bytes = null;
        String type = "application/json; charset=utf-8";
        int status = 404;
        try {
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
                    body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                }
            }
            for (Route route : routes) {
                Map<String, String> values = route.match(exchange.getRequestMethod(), segments);
                if (values != null && exchange.getRequestURI().getRawQuery() != null) {
                    for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                        String[] nameValue = pair.split("=", 2);
                        values.putIfAbsent(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                                nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
                    }
                }
                if (values != null && route.file != null) {
                    bytes = route.file.handle(new Request(values, body));
                    type = "application/octet-stream";
                    status = bytes == null ? 404 : 200;
                    break;
                } else if (values != null) {
                    answer = route.handler.handle(new Request(values, body));
                    status = 200;
                    break;
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = Store.result("error", String.valueOf(e.getMessage()));
        }
        if (bytes == null) {
            bytes = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

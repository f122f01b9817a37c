/*
 * Stand-in for the app's own backend (its HTTP API and its gRPC services), which can't be had here.
 * One small server on 127.0.0.1, with its state in memory: the HTTP API on one port and the gRPC
 * services on another, both chosen free at start. start() points the app's setting at it: the system
 * properties taltatra.baseUrl (HTTP base URL), taltatra.grpcTarget (host:port) and taltatra.grpcPlaintext
 * (true: its gRPC port speaks plaintext), which the app's NetworkConstants reads, and taltatra.weChatApi,
 * WeChat's sign-in, at its stand-in here (WeChatSignIn).
 * Each area registers its endpoints and services in its own class, listed in AREAS.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;

public final class StubServer {
    public static final String BASE_URL_PROPERTY = "taltatra.baseUrl";
    public static final String GRPC_TARGET_PROPERTY = "taltatra.grpcTarget";
    public static final String GRPC_PLAINTEXT_PROPERTY = "taltatra.grpcPlaintext";
    public static final String WECHAT_API_PROPERTY = "taltatra.weChatApi";

    /** An area's endpoints and services: called once, before the server starts. */
    public interface Area {
        void register(StubServer server);
    }

    /** Answers one HTTP call; the result is sent as JSON (a String is sent as it is, a byte[] as a file). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** One HTTP call: its path, query and form parameters (multipart text parts too), its files, headers and raw body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** Every value of a parameter sent more than once (a String[] the app sends), in order. */
        public final Map<String, List<String>> values = new HashMap<>();
        /** The file parts of a multipart/form-data body, by part name: their bytes. */
        public final Map<String, byte[]> files = new HashMap<>();
        public final byte[] body;

        Call(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            String v = params.get(name);
            return v != null ? v : headers.get(name.toLowerCase());
        }
    }

    /** The areas whose endpoints this server serves. */
    private static final String[] AREAS = {
            "stubserver.MoneyEndpoints",
            "stubserver.AccountEndpoints",
            "stubserver.GrpcServices",
            "stubserver.FeedEndpoints",
            "stubserver.ImEndpoints",
            "stubserver.LibsEndpoints",
            "stubserver.ContactsEndpoints",
            "stubserver.WeChatSignIn",
    };

    private static StubServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<byte[]> stored = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<ServerServiceDefinition> services = new ArrayList<>();
    private HttpServer http;
    private Server grpc;

    public void route(String path, Route route) {
        routes.put(trim(path), route);
    }

    public void service(ServerServiceDefinition definition) {
        services.add(definition);
    }

    /** Keeps an uploaded file and gives its address on this server ("files", served as it was sent). */
    public String store(byte[] data, String name) throws IOException {
        stored.add(data);
        return System.getProperty(BASE_URL_PROPERTY) + "files?id=" + (stored.size() - 1) + "&name=" + java.net.URLEncoder.encode(name, "UTF-8");
    }

    public static synchronized StubServer get() {
        return instance;
    }

    /** Starts the server once and points the app's setting at it. */
    public static synchronized StubServer start() throws IOException {
        if (instance != null) {
            return instance;
        }
        StubServer server = new StubServer();
        server.route("files", call -> server.stored.get(Integer.parseInt(call.param("id"))));
        for (String area : AREAS) {
            try {
                ((Area) Class.forName(area).getDeclaredConstructor().newInstance()).register(server);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(area, e);
            }
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server.http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        NettyServerBuilder builder = NettyServerBuilder.forAddress(new InetSocketAddress(loopback, 0));
        for (ServerServiceDefinition definition : server.services) {
            builder.addService(definition);
        }
        server.grpc = builder.build().start();
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        System.setProperty(GRPC_TARGET_PROPERTY, "127.0.0.1:" + server.grpc.getPort());
        System.setProperty(GRPC_PLAINTEXT_PROPERTY, "true");
        System.setProperty(WECHAT_API_PROPERTY, System.getProperty(BASE_URL_PROPERTY) + "wechat/");
        instance = server;
        return server;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.grpc.shutdownNow();
            instance = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = trim(exchange.getRequestURI().getPath());
        Call call = new Call(exchange.getRequestMethod(), path, body);
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        parse(exchange.getRequestURI().getRawQuery(), call.params, call.values);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), call.params, call.values);
        } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim(), call);
        }
        Route route = routes.get(path);
        int status = 200;
        String text;
        byte[] file = null;
        if (route == null) {
            status = 404;
            text = "{\"state\":-1,\"errorInfo\":\"no such endpoint: " + path + "\"}";
        } else {
            try {
                Object result = route.handle(call);
                file = result instanceof byte[] ? (byte[]) result : null;
                text = result instanceof String ? (String) result : gson.toJson(result);
            } catch (Exception e) {
                status = 500;
                text = "{\"state\":-1,\"errorInfo\":\"" + e + "\"}";
            }
        }
        byte[] out = file != null ? file : text.getBytes(StandardCharsets.UTF_8);
        String name = call.param("name") != null ? call.param("name") : path; // a file is typed by its name, else its path
        exchange.getResponseHeaders().set("Content-Type", file == null ? "application/json;charset=utf-8"
                : name == null || java.net.URLConnection.guessContentTypeFromName(name) == null ? "application/octet-stream"
                : java.net.URLConnection.guessContentTypeFromName(name));
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String trim(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private static void parse(String query, Map<String, String> into, Map<String, List<String>> values) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                key = URLDecoder.decode(key, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IOException e) {
                // kept as sent
            }
            into.put(key, value);
            values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** The parts of a multipart/form-data body: text parts as parameters, file parts into files. */
    private static void multipart(byte[] body, String boundary, Call call) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char a byte
        for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                continue;
            }
            String value = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, headerEnd).contains("filename=")) {
                call.files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                call.params.put(name.group(1), value);
                call.values.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

// Stand-in for the app's backend server: a JDK HTTP server on localhost answering the app's POST endpoints from a Store.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST path + JSON body -> handler -> JSON answer ({"code":200,"msg":...} plus the bean's fields), always HTTP 200.
 * Unknown paths get HTTP 404. A multipart POST to "/" is Qiniu's upload host; a multipart POST to an
 * endpoint reaches its handler as text fields, each file stored as an upload under its key (see QiniuApi.fields).
 */
public class Backend {
    public interface Handler {
        JsonObject handle(JsonObject body);
    }

    /** Thrown by a handler; answered as {"code":code,"msg":message}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A handler's answer that the record asked for is another area's: the path's other handler answers. */
    public static class NotMine extends Fail {
        public NotMine(String msg) {
            super(500, msg);
        }
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final QiniuApi qiniu = new QiniuApi(store);
    private final HttpServer server;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        LoginApi.register(this);
        SystemApi.register(this);
        RongApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        ResumeApi.register(this);
        HiringApi.register(this);
        InterviewApi.register(this);
        CommissionApi.register(this);
        CompanyApi.register(this);
        SocialApi.register(this);
        MoneyApi.register(this);
        ReputationApi.register(this);
        server.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.url());
    }

    public String url() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers the handler of a path such as "login/login". */
    /** Two areas may answer one path: the first registered answers, unless the record is not its own. */
    public void on(String path, Handler handler) {
        final Handler first = handlers.get(path);
        handlers.put(path, first == null ? handler : body -> {
            try {
                return first.handle(body.deepCopy());
            } catch (NotMine e) {
                return handler.handle(body);
            }
        });
    }

    /** Answers a path as another, already registered path does. */
    public void same(String path, String as) {
        on(path, handlers.get(as));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] in = readAll(ex.getRequestBody());
            boolean post = "POST".equals(ex.getRequestMethod());
            if (path.isEmpty() && post) {
                int status = 200;
                JsonObject answer;
                try {
                    answer = qiniu.upload(ex.getRequestHeaders().getFirst("Content-Type"), in);
                } catch (Fail f) {
                    status = f.code;
                    answer = new JsonObject();
                    answer.addProperty("error", f.getMessage());
                }
                ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
                send(ex, status, "application/json", answer.toString());
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && store.upload(path) != null) {
                // the download host: an uploaded file by its key
                byte[] file = store.upload(path);
                ex.sendResponseHeaders(200, file.length);
                ex.getResponseBody().write(file);
                return;
            }
            Handler h = handlers.get(path);
            if (h == null || !post) {
                send(ex, 404, "text/plain; charset=utf-8", "no such endpoint: " + path);
                return;
            }
            JsonObject answer;
            try {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                boolean form = type != null && type.startsWith("application/x-www-form-urlencoded") && !new String(in, StandardCharsets.UTF_8).trim().startsWith("{");
                boolean multipart = type != null && type.startsWith("multipart/");
                answer = h.handle(multipart ? qiniu.fields(type, in) : form ? form(in) : parse(in));
                if (!answer.has("code")) {
                    answer.addProperty("code", 200);
                }
                if (!answer.has("msg")) {
                    answer.addProperty("msg", "成功");
                }
            } catch (Fail f) {
                answer = new JsonObject();
                answer.addProperty("code", f.code);
                answer.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = new JsonObject();
                answer.addProperty("code", 419);
                answer.addProperty("msg", "服务器错误");
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString());
        } finally {
            ex.close();
        }
    }

    /** A form body (name=value&...) as a JSON object of strings. */
    private static JsonObject form(byte[] in) throws IOException {
        JsonObject o = new JsonObject();
        for (String pair : new String(in, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                o.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return o;
    }

    private static JsonObject parse(byte[] in) {
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Fail(418, "参数错误");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The parameter as a string, or "" when it is absent or null. */
    public static String opt(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The parameter as a string; a missing or empty one fails with 418. */
    public static String need(JsonObject body, String name) {
        String value = opt(body, name);
        if (value.isEmpty()) {
            throw new Fail(418, "缺少参数" + name);
        }
        return value;
    }

    /** The time as the app shows it: 2026-01-31 09:05. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The records as a JSON array. */
    static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            a.add(r);
        }
        return a;
    }

    /** The records of body.page (1-based) of body.page_size, or pagesize (default 20). */
    static List<JsonObject> page(List<JsonObject> all, JsonObject body) {
        String sizeKey = body.has("pagesize") ? "pagesize" : "page_size";
        int size = opt(body, sizeKey).isEmpty() ? 20 : needInt(body, sizeKey);
        int page = opt(body, "page").isEmpty() ? 1 : needInt(body, "page");
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + size));
    }

    public static int needInt(JsonObject body, String name) {
        try {
            return Integer.parseInt(need(body, name).trim());
        } catch (NumberFormatException e) {
            throw new Fail(418, "参数错误" + name);
        }
    }
}

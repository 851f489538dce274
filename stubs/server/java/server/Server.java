// Stand-in for the app's server: answers the app's requests from records kept in memory (loaded from
// stubs/server/data.json) and plays the SMS gateway (codes are kept and printed, not sent).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Server {

    /** One endpoint: computes the answer (a JSON object, Html or Bytes) from the records and the request. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: the app shows the reason as a toast. */
    public static class Refusal extends RuntimeException {
        final int resultId;

        public Refusal(String reason) {
            this(201, reason);
        }

        public Refusal(int resultId, String reason) {
            super(reason);
            this.resultId = resultId;
        }
    }

    /** A page answer (e.g. a notice's detail page loaded by the app's WebView). */
    public static class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** A file answer (a photo, the thesis), sent as its bytes. */
    public static class Bytes {
        final byte[] data;
        final String type;

        public Bytes(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    static final String[] ROOTS = {"/jszyapp/res/jszy", "/app/res/api", "/pdapp/res/jszy", "/pdapp/res/stdp"};

    final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    Server(Store store) {
        this.store = store;
        Common.register(this);
        WithTeacher.register(this);
        Activities.register(this);
        TeacherActivities.register(this);
        Disciple.register(this);
        Student.register(this);
        Admin.register(this);
        Charge.register(this);
        Teacher.register(this);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the records of the data file. */
    public static Server start(int port) throws IOException {
        return start(port, System.getProperty("zgj.server.data", "stubs/server/data.json"));
    }

    public static Server start(int port, String dataFile) throws IOException {
        Server server = new Server(Store.load(dataFile));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        System.out.println("[server] listening on http://127.0.0.1:" + server.port() + " (data " + dataFile + ")");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
    }

    // ---- state, for tests ----

    /** The last SMS code sent to a phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            Map<String, Object> last = null;
            for (Map<String, Object> c : store.list("smsCodes")) {
                if (phone.equals(c.get("userPhone"))) last = c;
            }
            return last == null ? null : (String) last.get("verifyCode");
        }
    }

    /** The stored password of a user (by sign-in code), or null. */
    public String password(String userCode) {
        Map<String, Object> user = user(userCode);
        return user == null ? null : (String) user.get("userPasswd");
    }

    /** A copy of a user's record (by sign-in code), or null. */
    public Map<String, Object> user(String userCode) {
        synchronized (store) {
            Map<String, Object> user = store.first("users", "userCode", userCode);
            return user == null ? null : new LinkedHashMap<>(user);
        }
    }

    /** Copies of the records of a kind (e.g. "notices", "noticeReads", "smsCodes"). */
    public List<Map<String, Object>> records(String kind) {
        synchronized (store) {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> rec : store.list(kind)) copy.add(new LinkedHashMap<>(rec));
            return copy;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        for (String root : ROOTS) {
            if (path.startsWith(root + "/")) {
                path = path.substring(root.length());
                break;
            }
        }
        int status = 200;
        String type = "application/json;charset=utf-8";
        String body;
        byte[] bytes = null;
        try {
            Req req = new Req(ex, path);
            Handler handler = routes.get(path);
            Object answer;
            if (handler == null) {
                System.out.println("[server] no handler: " + ex.getRequestMethod() + " " + ex.getRequestURI());
                status = 404;
                answer = refusal(404, "接口不存在: " + path);
            } else {
                try {
                    synchronized (store) {
                        answer = handler.handle(req);
                    }
                } catch (Refusal e) {
                    answer = refusal(e.resultId, e.getMessage());
                }
            }
            if (answer instanceof Bytes) {
                type = ((Bytes) answer).type;
                bytes = ((Bytes) answer).data;
                body = "";
            } else if (answer instanceof Html) {
                type = "text/html;charset=utf-8";
                body = ((Html) answer).text;
            } else {
                body = gson.toJson(answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = gson.toJson(refusal(500, "服务器错误: " + e));
        }
        if (bytes == null) bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> refusal(int resultId, String reason) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultId", resultId);
        m.put("resultType", reason);
        return m;
    }

    /** The envelope of a successful answer; handlers add their fields to it. */
    static Map<String, Object> ok(String resultType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultId", 200);
        m.put("resultType", resultType);
        return m;
    }

    /** A page of a list: dataCount = all matches, datas = the rows of page pageIndex (1-based). */
    static Map<String, Object> page(Req r, List<Map<String, Object>> all) {
        int pageIndex = Math.max(1, r.num("pageIndex", 1));
        int pageSize = Math.max(1, r.num("pageSize", 10));
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = ok("查询成功");
        m.put("dataCount", all.size());
        m.put("datas", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    /** A page of rows under the list's own name (e.g. depts, doctorList). */
    static Map<String, Object> page(Req r, List<Map<String, Object>> rows, String key) {
        Map<String, Object> m = page(r, rows);
        m.put(key, m.remove("datas"));
        return m;
    }

    /** A request's parameters, from the query string and the body (form or multipart), on any method. */
    public static class Req {
        final String path;
        final String origin;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(HttpExchange ex, String path) throws IOException {
            this.path = path;
            String host = ex.getRequestHeaders().getFirst("Host");
            this.origin = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length == 0) return;
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type);
            } else if (type == null || type.toLowerCase().contains("form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1));
            }
        }

        /** The value, or null when absent, "" or "null". */
        public String get(String name) {
            List<String> values = params.get(name);
            if (values == null) return null;
            for (String v : values) {
                if (v != null && !v.isEmpty() && !"null".equals(v)) return v;
            }
            return null;
        }

        public String get(String name, String dflt) {
            String v = get(name);
            return v == null ? dflt : v;
        }

        public int num(String name, int dflt) {
            try {
                return Integer.parseInt(get(name, String.valueOf(dflt)).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** The value, or a refusal naming the missing parameter. */
        public String need(String name) {
            String v = get(name);
            if (v == null) throw new Refusal("缺少参数" + name);
            return v;
        }

        private void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        private void parseForm(String text) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = type.substring(b + 9).replace("\"", "");
            if (boundary.contains(";")) boundary = boundary.substring(0, boundary.indexOf(';'));
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = part.substring(0, end);
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name");
                if (name == null) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (attr(head, "filename") != null) {
                    files.put(name, bytes);
                    add(name, attr(head, "filename"));
                } else {
                    add(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}

package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the school's server, which can't be had here: a small working replacement on the
 * JDK's HTTP server. It keeps a JSON data file in memory, answers the parentApp/... endpoints the
 * app calls by reading and changing that data, keeps uploaded files and serves them back under
 * /files/. Every reply is HTTP 200 with JSON: statusCode "1" with the data, or another statusCode
 * with a message. A string in the data that starts with "/files/" goes out as a URL of this
 * server. Each area's endpoints are registered from their own class.
 *
 * Start: java schoolserver.SchoolServer PORT [DATA_FILE] (the sample data beside it by default).
 */
public class SchoolServer {

    /** One endpoint: computes the reply from the request and the data. */
    public interface Endpoint {
        JsonObject handle(Request request);
    }

    /** A file part of a multipart request. */
    public static class Upload {
        public final String filename;
        public final byte[] content;

        Upload(String filename, byte[] content) {
            this.filename = filename;
            this.content = content;
        }
    }

    /** The form or multipart fields of one request. */
    public static class Request {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        /** The field's value, "" when it was not sent. */
        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final JsonObject data;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer http;
    private int uploads;

    public SchoolServer(JsonObject data) {
        this.data = data;
        StartEndpoints.register(this);
        RouteEndpoints.register(this);
        TrackingEndpoints.register(this);
        BlogEndpoints.register(this);
        ExamEndpoints.register(this);
        NotificationEndpoints.register(this);
        ChatEndpoints.register(this);
        PickDropEndpoints.register(this);
        ProfileEndpoints.register(this);
        SchoolworkEndpoints.register(this);
    }

    /** The data of the sample file that ships beside this class. */
    public static JsonObject sampleData() {
        try (Reader reader = new InputStreamReader(SchoolServer.class.getResourceAsStream("/schoolserver/sample.json"),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        JsonObject data = args.length > 1
                ? new JsonParser().parse(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject()
                : sampleData();
        SchoolServer server = new SchoolServer(data).start(port);
        System.out.println("School server stand-in at " + server.baseUrl());
    }

    /** Listens on this machine's loopback at the port (0: any free port). */
    public SchoolServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's RestClient takes, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The paths the app has called, oldest first. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ---- helpers for the endpoints ----

    /** The rows of a collection of the data (created empty when missing). */
    public JsonArray rows(String collection) {
        if (!data.has(collection)) {
            data.add(collection, new JsonArray());
        }
        return data.getAsJsonArray(collection);
    }

    /** The rows of a collection whose fields equal the given name/value pairs. */
    public List<JsonObject> where(String collection, String... nameValues) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : rows(collection)) {
            JsonObject row = element.getAsJsonObject();
            boolean matches = true;
            for (int i = 0; i < nameValues.length; i += 2) {
                matches &= nameValues[i + 1].equals(str(row, nameValues[i]));
            }
            if (matches) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row that matches, or null. */
    public JsonObject first(String collection, String... nameValues) {
        List<JsonObject> found = where(collection, nameValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A field of a row as text, "" when missing or null. */
    public static String str(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The next free number for the id field of a collection, as text. */
    public String nextId(String collection, String idField) {
        int max = 0;
        for (JsonElement element : rows(collection)) {
            try {
                max = Math.max(max, Integer.parseInt(str(element.getAsJsonObject(), idField)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** A copy of the row with only the named fields. */
    public static JsonObject pick(JsonObject row, String... names) {
        JsonObject copy = new JsonObject();
        for (String name : names) {
            copy.add(name, row.has(name) ? row.get(name).deepCopy() : new JsonPrimitive(""));
        }
        return copy;
    }

    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", "1");
        return reply;
    }

    public static JsonObject ok(String message) {
        JsonObject reply = ok();
        reply.addProperty("message", message);
        return reply;
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", "0");
        reply.addProperty("message", message);
        return reply;
    }

    /** A reply with the rows under the key, or a failure with the message when there are none and it is given. */
    public static JsonObject rowsOrFail(String key, JsonArray rows, String none) {
        if (rows.size() == 0 && none != null) {
            return fail(none);
        }
        JsonObject reply = ok();
        reply.add(key, rows);
        return reply;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /** Keeps an uploaded file and gives its path under /files/, which replies turn into a URL. */
    public synchronized String keep(Upload upload) {
        String name = "upload" + (++uploads) + "-" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, upload.content);
        return "/files/" + name;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("files/")) {
                sendFile(exchange, path.substring("files/".length()));
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            JsonObject reply;
            if (endpoint == null) {
                Page page = pages.get(path);
                if (page != null) {
                    send(exchange, 200, "text/html", page.html(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                reply = fail("Unknown request " + path);
            } else {
                synchronized (this) {
                    calls.add(path);
                    reply = endpoint.handle(parse(exchange.getRequestHeaders().getFirst("Content-Type"), body));
                }
            }
            send(exchange, 200, "application/json", GSON.toJson(withUrls(reply)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A page of this server (such as the payment page) that answers GET with HTML. */
    public interface Page {
        String html(String query);
    }

    private final Map<String, Page> pages = new HashMap<>();

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    private JsonElement withUrls(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withUrls(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(withUrls(item));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(baseUrl() + element.getAsString().substring(1));
        }
        return element;
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] content = files.get(name);
        if (content == null) {
            InputStream shipped = SchoolServer.class.getResourceAsStream("/schoolserver/files/" + name);
            if (shipped != null) {
                content = readAll(shipped);
            }
        }
        if (content == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", content);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Request parse(String contentType, byte[] body) {
        Request request = new Request();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(request, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), body);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    request.fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }
        return request;
    }

    private static void parseMultipart(Request request, String boundary, byte[] body) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (filename == null) {
                request.fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                request.files.put(name, new Upload(filename, content));
            }
            start = next;
        }
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

// Stand-in for the app's backend servers (https://app.rental.example and the other hosts the code
// names), a whole business server that can't be had: a small HTTP server on 127.0.0.1 that answers
// each request /<host>/<path> from the JSON file <dataDir>/<host>/<path>.json (or an answer a test
// put), keeps every request it got, and serves uploaded files back. start() points the
// org.song.http stand-in at it (system property zdd.backend).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /**
     * One request as it came in.
     */
    public static class Request {
        public String method;
        public String host;// the host the app named, e.g. "app.rental.example"
        public String path;// e.g. "/common/home_data"
        public String query;// raw query, or null
        public Map<String, String> headers = new LinkedHashMap<>();// lower-case names
        public Map<String, String> params = new LinkedHashMap<>();// query, form, JSON body and multipart fields
        public String body;// text body (form or JSON), null for multipart
        public Map<String, File> files = new LinkedHashMap<>();// multipart field name -> saved copy

        @Override
        public String toString() {
            return method + " " + host + path + " " + params + (files.isEmpty() ? "" : " " + files);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final File uploadDir;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, File> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger uploadCount = new AtomicInteger();

    private BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "BackendServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Starts on a free port and sets system property zdd.backend to it.
     */
    public static BackendServer start(File dataDir) throws IOException {
        BackendServer backend = new BackendServer(dataDir);
        backend.server.start();
        System.setProperty("zdd.backend", backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The requests so far, oldest first.
     */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * Answers hostAndPath (e.g. "app.rental.example/common/home_data") with json from now on,
     * before any data file.
     */
    public void answer(String hostAndPath, String json) {
        answers.put(key(hostAndPath), json);
    }

    private static String key(String hostAndPath) {
        String key = hostAndPath.startsWith("/") ? hostAndPath.substring(1) : hostAndPath;
        return key.endsWith(".json") ? key.substring(0, key.length() - 5) : key;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = read(ex);
            requests.add(r);
            String key = key(r.host + r.path);
            String json = answers.get(key);
            File file = new File(dataDir, key + ".json");
            String last = key.substring(key.lastIndexOf('/') + 1);
            if (json == null && !key.contains("..") && file.isFile())
                json = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            if (json != null) {
                reply(ex, 200, "application/json; charset=utf-8", json.getBytes("UTF-8"));
            } else if (uploads.containsKey(last)) {
                // an uploaded file, under any path that ends with its id
                String type = URLConnection.guessContentTypeFromName(last);
                reply(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(uploads.get(last).toPath()));
            } else if (!r.files.isEmpty()) {
                String id = r.files.values().iterator().next().getName();
                reply(ex, 200, "application/json; charset=utf-8", ("{\"errcode\":0,\"errinfo\":\"\",\"data\":{\"imageid\":\""
                        + id + "\",\"filepath\":\"" + id + "\"}}").getBytes("UTF-8"));
            } else {
                JSONObject error = new JSONObject();
                error.put("errcode", 404);
                error.put("errinfo", "no data for " + key);
                reply(ex, 200, "application/json; charset=utf-8", error.toJSONString().getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int slash = path.indexOf('/', 1);
        r.host = slash < 0 ? path.substring(1) : path.substring(1, slash);
        r.path = slash < 0 ? "" : path.substring(slash);
        r.query = ex.getRequestURI().getRawQuery();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
            r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        form(r.query, r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = r.headers.containsKey("content-type") ? r.headers.get("content-type") : "";
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            r.body = new String(body, "UTF-8");
            if (type.contains("json")) {
                for (Map.Entry<String, Object> e : JSON.parseObject(r.body).entrySet())
                    r.params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            } else {
                form(r.body, r.params);
            }
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // Text parts go to params, file parts are saved under the upload folder with a new id.
    private void multipart(byte[] body, String boundary, Request r) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (next < 0 || headEnd < 0 || headEnd > next)
                break;
            String head = new String(body, start, headEnd - start, "UTF-8");
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            int from = headEnd + 4, length = next - 2 - from;
            if (fileName == null) {
                r.params.put(name, new String(body, from, length, "UTF-8"));
            } else {
                String id = "u" + uploadCount.incrementAndGet() + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                File file = new File(uploadDir, id);
                OutputStream out = new FileOutputStream(file);
                out.write(body, from, length);
                out.close();
                uploads.put(id, file);
                r.files.put(name, file);
            }
            pos = next;
        }
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++)
                if (data[i + j] != part[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}

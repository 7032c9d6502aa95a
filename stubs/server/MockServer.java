/*
 * Stand-in for the app's REST server, its push engine (PNE) and its image and document hosts,
 * which can't be had here. A small working replacement: in-memory state seeded from data.json,
 * each endpoint doing its work on that state with the app's own request and response classes.
 * Routes are in Routes.java.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Runs the server: {@code main} listens on 127.0.0.1 (port 8089 or the first argument, data file
 * as optional second argument); tests use {@link #start(int)} and {@link #stop()}.
 */
public final class MockServer {

    /** The app's own Gson set-up, so that the fields it sends as text (a photo's Uri) read back. */
    static final Gson GSON = cra.sysdata.com.craapp.utils.GsonFactory.createGson(false);
    static final int DEFAULT_PORT = 8089;

    private static HttpServer http;
    private static ExecutorService pool;
    private static Routes routes;
    private static String dataFile;

    private MockServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        if (args.length > 1) {
            dataFile = args[1];
        }
        int bound = start(port);
        System.out.println("MockServer listening on http://127.0.0.1:" + bound + "/ (push engine at /pne/)");
    }

    /** Starts on the port (0 = a free one) with fresh state from the data file; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        routes = new Routes(loadData());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", MockServer::serve);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    /** Mails the server would have sent (temporary passwords, assistance mails), oldest first. */
    public static synchronized List<String> mailbox() {
        return routes == null ? new ArrayList<>() : routes.mailbox();
    }

    /** Seed: the file given to main, else system property mockserver.data, else classpath server/data.json, else stubs/server/data.json. */
    private static JsonObject loadData() throws IOException {
        String file = dataFile != null ? dataFile : System.getProperty("mockserver.data");
        if (file == null) {
            InputStream in = MockServer.class.getResourceAsStream("/server/data.json");
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            file = "stubs/server/data.json";
        }
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call(ex);
            reply = routes.dispatch(call);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "server error: " + e);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (reply.type != null) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
        }
        byte[] bytes = reply.bytes == null ? new byte[0] : reply.bytes;
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    // ---- request and reply ------------------------------------------------------------------

    /** One request: method, path (without leading slash), path values, query, headers, body. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        final HttpExchange ex;
        JsonObject user;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String raw = ex.getRequestURI().getRawPath();
            this.path = raw.startsWith("/") ? raw.substring(1) : raw;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                    } else if (!kv.isEmpty()) {
                        query.put(decode(kv), "");
                    }
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String p(String name) {
            return params.get(name);
        }

        /** The JSON body read through the app's request class, as a tree; a body that does not fit is a bad field. */
        JsonObject body(Class<?> type) {
            String text = new String(body, StandardCharsets.UTF_8);
            Object dto;
            try {
                dto = GSON.fromJson(text, type);
            } catch (RuntimeException e) {
                throw new Ko("Richiesta non valida: " + e.getMessage());
            }
            if (dto == null) {
                throw new Ko("Richiesta vuota");
            }
            return GSON.toJsonTree(dto).getAsJsonObject();
        }

        /** Parts of a multipart/form-data body, by part name (file parts also under "file"). */
        Map<String, Part> parts() {
            Map<String, Part> out = new LinkedHashMap<>();
            String ct = header("Content-Type");
            Matcher m = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (m == null || !m.find()) {
                throw new Ko("Contenuto multipart atteso");
            }
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                Part part = new Part(head, data);
                out.put(part.name != null ? part.name : "part" + out.size(), part);
                if (part.filename != null) {
                    out.putIfAbsent("file", part);
                }
                pos = next;
            }
            return out;
        }
    }

    static final class Part {
        final String name;
        final String filename;
        final String type;
        final byte[] data;

        Part(String head, byte[] data) {
            this.name = attr(head, "name");
            this.filename = attr(head, "filename");
            Matcher m = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
            this.type = m.find() ? m.group(1) : null;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    static final class Reply {
        int status;
        String type;
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(int status, Object dto) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(dto).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A business error: the answer is the route's response class carrying a KO result (or the HTTP status when it has none). */
    static class Ko extends RuntimeException {
        final int status;
        /** The push engine's resultCode for this error (its clients accept some codes as done). */
        int code = 1;

        Ko(String message) {
            this(200, message);
        }

        Ko(int status, String message) {
            super(message);
            this.status = status;
        }

        Ko code(int resultCode) {
            this.code = resultCode;
            return this;
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The tree read through the app's class: fields the class lacks are dropped, types checked. */
    static <T> T dto(Class<T> type, JsonElement tree) {
        T value = GSON.fromJson(tree, type);
        if (Boolean.getBoolean("mockserver.debug")) {
            JsonElement back = GSON.toJsonTree(value);
            if (!back.equals(GSON.toJsonTree(GSON.fromJson(GSON.toJson(tree), JsonElement.class)))) {
                System.err.println("[MockServer] " + type.getSimpleName() + " dropped fields: sent " + tree + " -> " + back);
            }
        }
        return value;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A small one-colour PNG (the stand-in for photos nobody uploaded). */
    static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF showing a title and lines of text (plain Helvetica, Latin-1). */
    static byte[] pdf(String title, String text) {
        // The document is drawn on one page from the seed's title and text. Lines start at y 780
        // and step down 18 points, so past about 43 lines the text falls below the 842-point-high
        // page instead of going onto a second one. Characters outside Latin-1 become question
        // marks when the stream is encoded.
        StringBuilder content = new StringBuilder("BT /F1 18 Tf 50 780 Td (" + esc(title) + ") Tj /F1 11 Tf");
        for (String line : (text == null ? "" : text).split("\n")) {
            content.append(" 0 -18 Td (").append(esc(line)).append(") Tj");
        }
        content.append(" ET");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length " + stream.length + " >>\nstream\n" + new String(stream, StandardCharsets.ISO_8859_1) + "\nendstream"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format("%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** Route table entry: METHOD and a path template with {names}. */
    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();

        Route(String method, String template) {
            this.method = method;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }

        boolean match(Call call) {
            Matcher m = pattern.matcher(call.path);
            if (!m.matches()) {
                return false;
            }
            call.params.clear();
            for (int i = 0; i < names.size(); i++) {
                call.params.put(names.get(i), decode(m.group(i + 1)));
            }
            return true;
        }
    }
}

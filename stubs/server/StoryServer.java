// Stands in for the app's backend: the HTTP side of the server stand-in (JDK com.sun.net.httpserver).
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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Usage: {@code java -cp <dir>:<gson jar> server.StoryServer <data.json> <port-file>}.
 * Binds 127.0.0.1 on a free port, writes the port to the port file and serves until killed:
 * POST /<path> with a JSON body answers the BaseEntity envelope
 * {status (0 = success), msg, data, path, ip, prov}; GET /cdn/... serves the chapter packages,
 * uploaded avatars and generated pictures.
 */
public class StoryServer {

    private static final Gson GSON = new Gson();

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: server.StoryServer <data.json> <port-file>");
            System.exit(2);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        int port = http.getAddress().getPort();
        State state = new State(Path.of(args[0]), "http://127.0.0.1:" + port);
        Api api = new Api(state);
        http.createContext("/", exchange -> {
            try {
                serve(exchange, state, api);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        Files.writeString(Path.of(args[1]), port + "\n");
        System.out.println("StoryServer on " + state.base + " (" + api.paths().size() + " paths, "
                + state.books.size() + " books, " + state.chapters.size() + " chapter packages)");
    }

    static void serve(HttpExchange ex, State state, Api api) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (method.equals("GET") || method.equals("HEAD")) {
            System.out.println(method + " /" + path);
            byte[] file;
            synchronized (state) {
                file = state.files.get(path);
                if (file == null && path.startsWith("cdn/img/") && path.endsWith(".png")) {
                    file = picture(path.substring(8, path.length() - 4));
                    state.files.put(path, file);
                }
            }
            if (file == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".zip") ? "application/zip" : "application/octet-stream";
            ex.getResponseHeaders().set("ETag", "\"" + State.md5Hex(file) + "\"");
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null && range.matches("bytes=\\d+-\\d*")) {
                String[] bounds = range.substring(6).split("-", -1);
                int from = Integer.parseInt(bounds[0]);
                int to = bounds[1].isEmpty() ? file.length - 1 : Math.min(file.length - 1, Integer.parseInt(bounds[1]));
                if (from < file.length && from <= to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
                    send(ex, 206, type, method.equals("HEAD") ? null : Arrays.copyOfRange(file, from, to + 1));
                    return;
                }
            }
            send(ex, 200, type, method.equals("HEAD") ? null : file);
            return;
        }
        if (!method.equals("POST")) {
            send(ex, 405, "text/plain", "POST or GET only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null) contentType = "";
        String text = new String(raw, StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        if (!contentType.startsWith("multipart/") && !text.isBlank()) {
            try {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                // not JSON: answered as an empty body
            }
        }
        Api.Req req = new Api.Req(path, body, header(ex, "tn").replaceFirst("^Bearer ", ""), header(ex, "device-id"), raw, contentType);
        Map<String, Object> envelope = State.obj("status", 0, "msg", "success", "data", null, "path", "/" + path,
                "ip", ex.getRemoteAddress().getAddress().getHostAddress(), "prov", state.seed.prov);
        try {
            synchronized (state) {
                envelope.put("data", api.call(req));
            }
        } catch (Api.Fail fail) {
            envelope.put("status", fail.status);
            envelope.put("msg", fail.getMessage());
        }
        String shown = contentType.startsWith("multipart/") ? "<multipart " + raw.length + " bytes>" : text;
        System.out.println("POST /" + path + " " + (shown.length() > 160 ? shown.substring(0, 160) + "…" : shown)
                + " -> " + envelope.get("status") + (envelope.get("status").equals(0) ? "" : " " + envelope.get("msg")));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A plain-colour PNG, its colour and shape taken from the name (cover_, banner_, avatar_ …). */
    static byte[] picture(String name) throws IOException {
        int w = 256, h = 256;
        if (name.startsWith("cover_")) {
            w = 300;
            h = 400;
        } else if (name.startsWith("banner_") || name.startsWith("wide_") || name.startsWith("poster_") || name.startsWith("activity_")) {
            w = 720;
            h = 405;
        } else if (name.startsWith("avatar_")) {
            w = 128;
            h = 128;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xffff) / 65535f;
        int top = Color.HSBtoRGB(hue, 0.55f, 0.85f), bottom = Color.HSBtoRGB(hue, 0.65f, 0.55f);
        for (int y = 0; y < h; y++) {
            int rgb = y < h * 2 / 3 ? top : bottom;
            for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The bytes of the multipart/form-data part with the given name, or null. */
    static byte[] multipartPart(byte[] body, String contentType, String name) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headersStart = at + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) return null;
            int next = indexOf(body, boundary, headersEnd);
            if (next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            at = next;
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}

/*
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on this machine.
 * It serves the channels of its data file (the shape of the app's src/main/assets/data.json), takes the
 * message form's posts and the video analytics posts and deletes, and serves media: audio as a live radio
 * does, an endless generated tone in a WAV container sent at the pace it plays, and video as an MP4 that
 * ffmpeg (Debian's package) makes on first request. The pages and images that its data names are the files
 * in stubs/server/content/ (on the test class path).
 *
 * Run: mvn -q -pl build/app exec:java   (see README; arguments: port, data file, app id)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final int DEFAULT_PORT = 47080;

    private static final Pattern APP = Pattern.compile("/apps/(\\d+)");
    private static final Pattern FORM = Pattern.compile("/forms/(\\d+)");
    private static final Pattern WATCHING = Pattern.compile("/apps/(\\d+)/analytics/currently_watching(?:/([^/]+))?");
    private static final Pattern WATCHED = Pattern.compile("/apps/(\\d+)/analytics/watched");
    private static final Pattern MEDIA = Pattern.compile("/media/([\\w.-]+)\\.(wav|mp4)");
    private static final Pattern CONTENT = Pattern.compile("/(?:pages|images)/[\\w.-]+\\.(html|png)");

    /** A message form post as it arrived. */
    public static final class Message {
        public final long formId;
        public final Map<String, String> fields;

        Message(long formId, Map<String, String> fields) {
            this.formId = formId;
            this.fields = fields;
        }
    }

    public final List<Message> messages = new CopyOnWriteArrayList<>();
    /** Currently-watching entries by their id. */
    public final Map<String, JsonObject> watching = new ConcurrentHashMap<>();
    public final List<JsonObject> watched = new CopyOnWriteArrayList<>();

    private final Gson gson = new Gson();
    private final Path dataFile;
    private final long appId;
    private final HttpServer server;
    private Path video;

    public BackendServer(int port, Path dataFile, long appId) throws IOException {
        this.dataFile = dataFile;
        this.appId = appId;
        // Bound to localhost only, so only clients on this machine reach it, unlike a backend that
        // any device can reach.
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        // live audio keeps its request open: each request gets its own thread
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }));
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app's backend setting takes, ending in a slash. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private JsonObject data() throws IOException {
        return gson.fromJson(Files.readString(dataFile), JsonObject.class);
    }

    /** A form exists for each channel that has a message config. */
    private boolean formExists(long formId) throws IOException {
        for (JsonElement radio : data().getAsJsonArray("radios")) {
            JsonObject channel = radio.getAsJsonObject();
            if (channel.get("id").getAsLong() == formId && channel.has("messageConfig")) {
                return true;
            }
        }
        return false;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(method + " " + path + (body.isEmpty() ? "" : " " + body));
        try {
            Matcher m;
            if (method.equals("GET") && (m = APP.matcher(path)).matches()) {
                if (Long.parseLong(m.group(1)) == appId) {
                    send(exchange, 200, "application/json", Files.readAllBytes(dataFile));
                } else {
                    answer(exchange, 404, "unknown app");
                }
            } else if (method.equals("POST") && (m = FORM.matcher(path)).matches()) {
                long formId = Long.parseLong(m.group(1));
                messages.add(new Message(formId, formFields(body)));
                if (formExists(formId)) {
                    answer(exchange, 200, "sent");
                } else {
                    answer(exchange, 404, "unknown form");
                }
            } else if ((m = WATCHING.matcher(path)).matches() && Long.parseLong(m.group(1)) == appId) {
                if (method.equals("POST") && m.group(2) == null) {
                    JsonObject entry = gson.fromJson(body, JsonObject.class);
                    watching.put(entry.get("id").getAsString(), entry);
                    answer(exchange, 200, "added");
                } else if (method.equals("DELETE") && m.group(2) != null) {
                    boolean removed = watching.remove(m.group(2)) != null;
                    answer(exchange, removed ? 200 : 404, removed ? "removed" : "unknown entry");
                } else {
                    answer(exchange, 405, "not allowed");
                }
            } else if (method.equals("POST") && (m = WATCHED.matcher(path)).matches() && Long.parseLong(m.group(1)) == appId) {
                watched.add(gson.fromJson(body, JsonObject.class));
                answer(exchange, 200, "added");
            } else if (method.equals("GET") && (m = MEDIA.matcher(path)).matches()) {
                if (m.group(2).equals("wav")) {
                    // Any .wav name streams, and its hash only picks the pitch, e.g. a hash of
                    // 1000 gives 220 + 1000 mod 440 = 340 Hz; floorMod keeps negative hashes
                    // within 220 to 659 Hz.
                    liveTone(exchange, m.group(1).hashCode());
                } else if (video() != null) {
                    // Every .mp4 name gets the same ten-second clip, whereas a real media server
                    // answers each path with its own file.
                    send(exchange, 200, "video/mp4", Files.readAllBytes(video));
                } else {
                    answer(exchange, 503, "no video: ffmpeg is missing");
                }
            } else if (method.equals("GET") && (m = CONTENT.matcher(path)).matches()) {
                try (InputStream file = BackendServer.class.getResourceAsStream("/content" + path)) {
                    if (file == null) {
                        answer(exchange, 404, "not found");
                    } else {
                        send(exchange, 200, m.group(1).equals("png") ? "image/png" : "text/html; charset=utf-8", file.readAllBytes());
                    }
                }
            } else {
                answer(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    private static Map<String, String> formFields(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return Collections.unmodifiableMap(fields);
    }

    private void answer(HttpExchange exchange, int code, String message) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        send(exchange, code, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A live radio: a day of sine tone, 8 kHz mono 16-bit PCM in a WAV container; the first second at once,
     * then at the pace it plays, until the listener leaves. The name picks the pitch.
     */
    private static void liveTone(HttpExchange exchange, int seed) throws IOException {
        int rate = 8000;
        double frequency = 220 + Math.floorMod(seed, 440);
        // The header declares 1,382,400,000 data bytes (8000 Hz × 2 bytes × 86,400 s), one day, so
        // a player can take the stream to end there, while a live radio's stream has no set
        // length.
        int size = rate * 2 * 86_400;
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                    .putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
            out.write(header.array());
            long start = System.nanoTime();
            ByteBuffer chunk = ByteBuffer.allocate(rate / 10 * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (long sent = 0; ; sent += rate / 10) {
                chunk.clear();
                for (int i = 0; i < rate / 10; i++) {
                    chunk.putShort((short) (Math.sin(2 * Math.PI * frequency * (sent + i) / rate) * 8000));
                }
                out.write(chunk.array());
                out.flush();
                long due = start + (sent - rate) * 1_000_000_000L / rate;
                long wait = due - System.nanoTime();
                if (wait > 0) {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                }
            }
        } catch (IOException | InterruptedException e) {
            // the listener left
        }
    }

    /** Ten seconds of ffmpeg's test picture, H.264 in MP4, made once; null without ffmpeg. */
    private synchronized Path video() throws IOException {
        if (video == null) {
            Path file = Files.createTempFile("backend-video", ".mp4");
            List<String> command = new ArrayList<>(List.of("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                    "-i", "testsrc=size=320x240:rate=15", "-t", "10", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                    "-movflags", "+faststart", file.toString()));
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (process.waitFor() == 0 && Files.size(file) > 0) {
                    video = file;
                }
            } catch (IOException | InterruptedException e) {
                System.out.println("no video: " + e.getMessage());
            }
        }
        return video;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Path.of(args.length > 1 ? args[1] : "src/main/assets/data.json");
        long appId = args.length > 2 ? Long.parseLong(args[2]) : 1;
        BackendServer server = new BackendServer(port, data.toAbsolutePath(), appId).start();
        System.out.println("Backend stand-in at " + server.url() + " serving " + data.toAbsolutePath());
    }
}

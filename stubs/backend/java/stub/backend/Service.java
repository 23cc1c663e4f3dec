// Part of the local backend stand-in (test side only): feedback uploads, app version and
// download, reports, server config, SSE, static files.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The rest: feedback (an upload URL on this server where a PUT stores the file, then the feedback
 * itself), the newest app version and its download, report endpoints (stored as recorded
 * requests, answered with success), server time / IP / agreement, the SSE stream, and the
 * pictures that answers point at (/files/..., a small PNG).
 */
final class Service {
    static final String SSE_ROUTE = "sse/connect";
    static final long SSE_HEARTBEAT_SECONDS = 15;

    /** A 1x1 PNG, served for every picture URL the answers contain. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static final class Stream {
        final HttpExchange exchange;
        final OutputStream out;
        final Accounts.User user;
        final String token;

        Stream(HttpExchange exchange, Accounts.User user, String token) {
            this.exchange = exchange;
            this.out = exchange.getResponseBody();
            this.user = user;
            this.token = token;
        }
    }

    private final BackendServer server;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> feedbacks = new ArrayList<>();
    private final List<Stream> streams = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService heartbeat;
    private int eventId;

    private int versionNum = 119;
    private String versionName = "4.1.9";
    private int updateType = 2;
    private String remark = "";
    private byte[] apk = new byte[0];
    private int agreementVersion = 1;
    private String agreementTitle = "用户协议";

    Service(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.on("userFeedbackQuestion/generateUploadUrl", true, this::uploadUrl);
        server.on("userFeedbackQuestion/add", true, this::addFeedback);
        server.onPrefix("/upload/", this::upload);
        server.on("apk/update", false, this::latestVersion);
        server.onPrefix("/download/", this::download);
        server.onPrefix("/files/", r -> Reply.bytes("image/png", PNG));
        for (String report : new String[]{"appPushReportRecord/add", "commonReport/report", "dataReport",
                "nexus/reportData", "xiaomi/report", "oppo/report", "vivo/report"}) {
            server.on(report, false, r -> Reply.ok());
        }
        server.on("business/getIp", false, r -> Reply.ok(Map.of("ip", r.remoteAddress())));
        server.on("business/getServerTime", false, r -> Reply.ok(Map.of("timeMillis", System.currentTimeMillis())));
        server.on("business/resolveIp", false, r -> Reply.ok(Map.of("cityId", 310100)));
        server.on("agreement/agreementUpdate/checkAgreementUpdate", false, r -> Reply.ok(Map.of(
                "version", agreementVersion, "title", agreementTitle, "url", server.url() + "/files/agreement.html")));
    }

    int publishAgreement(String title) {
        agreementTitle = title;
        return ++agreementVersion;
    }

    // ---- feedback

    private Reply uploadUrl(BackendRequest r) {
        String name = r.str("fileName", "file").replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "feedback/" + r.user.kedouId + "/" + UUID.randomUUID().toString().replace("-", "") + "-" + name;
        uploads.put(key, null);   // issued, not yet stored
        return Reply.ok(Map.of("url", server.url() + "/upload/" + key, "objectKey", key));
    }

    /** PUT stores the body at an issued key; GET gives it back. */
    private Reply upload(BackendRequest r) {
        String key = r.path().substring("/upload/".length());
        if (!uploads.containsKey(key)) return Reply.notFound(r.path());
        if ("PUT".equalsIgnoreCase(r.method())) {
            uploads.put(key, r.body());
            return new Reply(200, "text/plain", new byte[0]);
        }
        byte[] stored = uploads.get(key);
        return stored == null ? Reply.notFound(r.path()) : Reply.bytes("application/octet-stream", stored);
    }

    private Reply addFeedback(BackendRequest r) {
        if (!r.has("content") && !r.has("questionType")) return Reply.fail("请填写反馈内容");
        List<String> keys = new ArrayList<>(r.strings("imageObjectKeys"));
        keys.addAll(r.strings("logObjectKeys"));
        for (String k : keys) {
            if (uploads.get(k) == null) return Reply.fail("附件未上传成功，请重试");
        }
        feedbacks.add(r.bodyText());
        return Reply.ok(new LinkedHashMap<>());
    }

    byte[] uploaded(String key) {
        byte[] b = uploads.get(key);
        return b == null ? null : b.clone();
    }

    List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    // ---- version

    void setLatestVersion(int versionNum, String versionName, int updateType, String remark, byte[] apk) {
        this.versionNum = versionNum;
        this.versionName = versionName;
        this.updateType = updateType;
        this.remark = remark == null ? "" : remark;
        this.apk = apk == null ? new byte[0] : apk.clone();
    }

    /** The AppVersionInfoBean shape, with a download URL on this server. */
    private Reply latestVersion(BackendRequest r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionNum", versionNum);
        m.put("versionName", versionName);
        m.put("updateType", updateType);
        m.put("remark", remark);
        m.put("apkFileAddress", server.url() + "/download/app-" + versionNum + ".apk");
        return Reply.ok(m);
    }

    private Reply download(BackendRequest r) {
        if (!r.path().equals("/download/app-" + versionNum + ".apk")) return Reply.notFound(r.path());
        return Reply.bytes("application/vnd.android.package-archive", apk);
    }

    // ---- SSE

    /** Keeps the exchange open as an event stream; an unknown token gets HTTP 401. */
    void openStream(HttpExchange exchange, Accounts.User user, String token) throws IOException {
        if (user == null) {
            byte[] body = "{\"code\":401,\"success\":false,\"message\":\"unauthorized\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=UTF-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        Stream s = new Stream(exchange, user, token);
        streams.add(s);
        write(s, ": connected\n\n");
        synchronized (this) {
            if (heartbeat == null) {
                heartbeat = Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "backend-sse-heartbeat");
                    t.setDaemon(true);
                    return t;
                });
                heartbeat.scheduleAtFixedRate(() -> push(null, "heartbeat", "{}"),
                        SSE_HEARTBEAT_SECONDS, SSE_HEARTBEAT_SECONDS, TimeUnit.SECONDS);
            }
        }
    }

    void push(String token, String type, String data) {
        StringBuilder sb = new StringBuilder();
        synchronized (this) {
            sb.append("id: ").append(++eventId).append('\n');
        }
        if (type != null) sb.append("event: ").append(type).append('\n');
        for (String line : (data == null ? "" : data).split("\n", -1)) sb.append("data: ").append(line).append('\n');
        sb.append('\n');
        for (Stream s : streams) {
            if (token == null || token.equals(s.token) || token.equals(s.user.token)) write(s, sb.toString());
        }
    }

    private void write(Stream s, String text) {
        try {
            synchronized (s) {
                s.out.write(text.getBytes(StandardCharsets.UTF_8));
                s.out.flush();
            }
        } catch (IOException e) {
            streams.remove(s);
            s.exchange.close();
        }
    }

    int streamCount(String token) {
        int n = 0;
        for (Stream s : streams) {
            if (token.equals(s.token) || token.equals(s.user.token)) n++;
        }
        return n;
    }

    void closeStreams() {
        synchronized (this) {
            if (heartbeat != null) heartbeat.shutdownNow();
            heartbeat = null;
        }
        for (Stream s : streams) s.exchange.close();
        streams.clear();
    }
}

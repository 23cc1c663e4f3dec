// Part of the local backend stand-in (test side only): one request as it reached the server.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A request as it reached the server, kept for tests ({@link BackendServer#requests(String)}).
 * Parameters are read from the JSON body, then from a form body (whose "reqJson" field, sent by
 * the business host's signed calls, is read as JSON too), then from the query.
 */
public final class BackendRequest {
    private final String method;
    private final String path;
    private final String route;
    private final String rawQuery;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final long timeMillis = System.currentTimeMillis();

    private final Map<String, String> query;
    private final Map<String, String> form;
    private final JsonObject json;

    /** Address the request came from, set by the server. */
    String remoteAddress = "";

    /** Set by the router once the token is resolved; null when no (valid) token came. */
    Accounts.User user;

    BackendRequest(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.route = routeOf(path);
        this.rawQuery = rawQuery == null ? "" : rawQuery;
        Map<String, List<String>> h = new LinkedHashMap<>();
        headers.forEach((k, v) -> h.put(k.toLowerCase(Locale.ROOT), Collections.unmodifiableList(new ArrayList<>(v))));
        this.headers = Collections.unmodifiableMap(h);
        this.body = body;
        this.query = decodeForm(this.rawQuery);
        String type = header("content-type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            form = decodeForm(bodyText());
            json = parseObject(form.get("reqJson"));
        } else {
            form = Collections.emptyMap();
            json = parseObject(bodyText());
        }
    }

    /**
     * The path without the leading slash and without the "api/" segment of the two API hosts:
     * "/api/login/oneClickLogin" and "/ypc/v1/sendDispatchApplyDirect" give
     * "login/oneClickLogin" and "ypc/v1/sendDispatchApplyDirect".
     */
    static String routeOf(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        if (p.startsWith("mobile/api/")) p = p.substring(7);   // the two web hosts' ".../mobile/api/"
        if (p.startsWith("api/")) p = p.substring(4);
        while (p.endsWith("/") && p.length() > 1) p = p.substring(0, p.length() - 1);
        return p;
    }

    public String method() { return method; }
    public String remoteAddress() { return remoteAddress; }
    /** The path as sent, e.g. "/api/login/loginByMobilePhoneNum". */
    public String path() { return path; }
    /** The path without "/" and "api/", e.g. "login/loginByMobilePhoneNum". */
    public String route() { return route; }
    public String rawQuery() { return rawQuery; }
    public String query(String name) { return query.get(name); }
    public Map<String, List<String>> headers() { return headers; }
    public long timeMillis() { return timeMillis; }
    public byte[] body() { return body.clone(); }
    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }
    /** The JSON body (or the form's reqJson), empty when the body is no JSON object. */
    public JsonObject json() { return json.deepCopy(); }
    public Map<String, String> form() { return form; }

    /** First value of a header, case-insensitive; null when absent. */
    public String header(String name) {
        List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The host the app meant ("X-Original-Host"), or null. */
    public String originalHost() { return header("X-Original-Host"); }

    /** The session token as the clients send it (header x-sessionid), or null when empty. */
    public String sessionToken() {
        String t = header("x-sessionid");
        return t == null || t.isEmpty() ? null : t;
    }

    // ---- parameter access for the handlers ----

    JsonElement element(String name) {
        JsonElement e = json.get(name);
        if (e != null && !e.isJsonNull()) return e;
        String v = form.containsKey(name) ? form.get(name) : query.get(name);
        return v == null ? null : new com.google.gson.JsonPrimitive(v);
    }

    String str(String name) {
        JsonElement e = element(name);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    boolean has(String name) {
        String v = str(name);
        return v != null && !v.isEmpty();
    }

    Integer integer(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    int integer(String name, int def) {
        Integer v = integer(name);
        return v == null ? def : v;
    }

    List<Integer> ints(String name) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = element(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : (JsonArray) e) {
                try { out.add(i.getAsInt()); } catch (RuntimeException ignored) { }
            }
        }
        return out;
    }

    List<String> strings(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = element(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : (JsonArray) e) if (!i.isJsonNull()) out.add(i.getAsString());
        }
        return out;
    }

    private static JsonObject parseObject(String text) {
        if (text == null || text.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> decodeForm(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    @Override
    public String toString() {
        return method + " " + path + (rawQuery.isEmpty() ? "" : "?" + rawQuery) + " " + bodyText();
    }
}

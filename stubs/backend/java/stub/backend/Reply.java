// Part of the local backend stand-in (test side only): one HTTP answer.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One answer: HTTP status, content type and body. The JSON envelopes are the ones the app's
 * readers accept: BaseHttpListener and BaseRepository take code 200 or success=true as success,
 * and code 401 in the body (HTTP status stays 200, so the body is parsed) as "logged out".
 */
final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final int OK = 200;
    static final int FAIL = 1000;          // BaseHttpListener.SYS_FAIL
    static final int TOKEN_EXPIRE = 401;   // BaseHttpListener.TOKEN_EXPIRE

    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"code":200,"success":true,"message":"success","data":data} */
    static Reply ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", OK);
        m.put("success", true);
        m.put("message", "success");
        if (data != null) m.put("data", data);
        return json(200, m);
    }

    static Reply ok() {
        return ok(null);
    }

    /** {"code":code,"success":false,"message":message} */
    static Reply fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("success", false);
        m.put("message", message);
        return json(200, m);
    }

    static Reply fail(String message) {
        return fail(FAIL, message);
    }

    static Reply loggedOut() {
        return fail(TOKEN_EXPIRE, "登录已失效，请重新登录");
    }

    static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=UTF-8",
                GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    static Reply notFound(String what) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 404);
        m.put("success", false);
        m.put("message", "no such endpoint: " + what);
        return json(404, m);
    }
}

/*
 * Builds a reply message with a caller-supplied id, a success flag fixed at construction, data
 * pairs from setData and an error code and message. build writes {"meta": {...}, "response":
 * {"success", "data", "error": {"code", "message"}}}.
 */
package com.renrivia.game.ui.webview.jsinterface.protocol;

import android.util.Log;

import com.renrivia.game.ui.webview.jsinterface.model.Meta;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBuilder implements ProtocolBuilder {
    private final Meta meta;
    private final JSONObject data;
    private final boolean success;
    private int errorCode;
    private String errorMessage;

    /**
     * A null id makes Meta generate a fresh UUID instead of reusing one.
     */
    public ResponseBuilder(String id, boolean success) {
        this.meta = new Meta(id);
        this.success = success;
        this.data = new JSONObject();
        // With these defaults the error block is always written; a reply without setError carries
        // {"code": 0, "message": ""}.
        this.errorCode = 0; // 默认为0
        this.errorMessage = ""; // 默认为空
    }

    // 设置错误（仅在必要时调用）
    public ResponseBuilder setError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        return this;
    }

    // 设置响应数据
    public ResponseBuilder setData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            Log.e("ResponseBuilder", "setData error: " + e.getMessage());
        }
        return this;
    }

    @Override
    public JSONObject build() {
        try {
            JSONObject result = new JSONObject();
            result.put("meta", meta.toJson());

            JSONObject response = new JSONObject();
            response.put("success", success);
            response.put("data", data);

            JSONObject error = new JSONObject();
            error.put("code", errorCode);
            error.put("message", errorMessage);
            response.put("error", error);

            result.put("response", response);

            return result;
        } catch (JSONException e) {
            // On failure only {"error": "..."} is returned, without the success flag or the id.
            Log.e("ResponseBuilder", "build error: " + e.getMessage());
            JSONObject errorResponse = new JSONObject();
            try {
                errorResponse.put("error", "协议构建失败: " + e.getMessage());
            } catch (JSONException ignored) {}
            return errorResponse;
        }
    }

}

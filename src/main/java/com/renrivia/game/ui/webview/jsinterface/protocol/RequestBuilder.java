/*
 * Builds an outgoing request message. Parameters gathered through setParams and setParam are
 * written out by build as {"meta": {...}, "request": {"params": {...}}}, with a new Meta per
 * builder.
 */
package com.renrivia.game.ui.webview.jsinterface.protocol;

import android.util.Log;

import com.renrivia.game.ui.webview.jsinterface.model.Meta;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder implements ProtocolBuilder {
    private final Meta meta;
    private final JSONObject params;

    public RequestBuilder() {
        this.meta = new Meta();
        this.params = new JSONObject();  // Initialize empty params
    }

    /**
     * 将传入的JSONObject参数合并到协议中
     * @param source 待合并的子域JSONObject，为null时忽略
     * @return 构建器实例，支持链式调用
     */
    public RequestBuilder setParams(JSONObject source) {
        // A null source leaves params unchanged.
        if (source == null) return this; // 空参数兼容，无异常
        try {
            // 遍历source的所有key-value，合并到params中
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = source.get(key);
                params.put(key, value);
            }
        } catch (JSONException e) {
            Log.e("RequestBuilder", "Merge params failed: " + e.getMessage());
        }
        return this;
    }

    /**
     * A failing put is logged and skipped; the same key set again later simply replaces the
     * earlier value.
     */
    public RequestBuilder setParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            Log.e("RequestBuilder", "setParam error: " + e.getMessage());
        }
        return this;
    }

    /**
     * Calling build again emits the same meta id, along with any params added since the last call.
     */
    @Override
    public JSONObject build() {
        try {
            JSONObject result = new JSONObject();
            result.put("meta", meta.toJson());

            JSONObject request = new JSONObject();
            request.put("params", params);
            result.put("request", request);

            return result;
        } catch (JSONException e) {
            Log.e("RequestBuilder", "build error: " + e.getMessage());
            // On failure the caller gets only {"error": "..."}, the same fallback shape
            // EventBuilder uses.
            JSONObject errorResponse = new JSONObject();
            try {
                errorResponse.put("error", "协议构建失败: " + e.getMessage());
            } catch (JSONException ignored) {}
            return errorResponse;
        }
    }
}

/*
 * Builds an outgoing event message. setData collects key/value pairs, and build wraps them as
 * {"meta": {...}, "event": {"data": {...}}}. The Meta, and so its id and timestamp, is created
 * once per builder.
 */
package com.renrivia.game.ui.webview.jsinterface.protocol;

import android.util.Log;

import com.renrivia.game.ui.webview.jsinterface.model.Meta;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder implements ProtocolBuilder {
    private final Meta meta;
    private final JSONObject data;

    public EventBuilder() {
        this.meta = new Meta();
        this.data = new JSONObject();
    }

    /**
     * A put that fails, for example on a non-finite double, is logged and that pair is dropped;
     * the builder is still returned, so chaining continues.
     */
    public EventBuilder setData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            Log.e("EventBuilder", "setData error: " + e.getMessage());
        }
        return this;
    }

    /**
     * Repeated calls reuse the same meta id and timestamp, because meta is created only in the
     * constructor.
     */
    @Override
    public JSONObject build() {
        try {
            JSONObject result = new JSONObject();
            result.put("meta", meta.toJson());

            JSONObject event = new JSONObject();
            event.put("data", data);
            result.put("event", event);

            return result;
        } catch (JSONException e) {
            Log.e("EventBuilder", "build error: " + e.getMessage());
            // On failure the result has only an "error" key instead of "meta" and "event", so
            // receivers cannot rely on the normal shape.
            return createErrorResponse(e);
        }
    }

    private JSONObject createErrorResponse(Exception error) {
        JSONObject errorResponse = new JSONObject();
        try {
            errorResponse.put("error", "协议构建失败: " + error.getMessage());
        } catch (JSONException ignored) {}
        return errorResponse;
    }
}

/*
 * Metadata attached to each bridge message: an id, a creation time in milliseconds and a fixed
 * platform code, written out by toJson as one JSON object.
 */
package com.renrivia.game.ui.webview.jsinterface.model;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Meta {
    private String id;
    private long timestamp;
    private int platform = 1; // 1:安卓

    public Meta() {
        // 使用UUID生成唯一ID
        this.id = UUID.randomUUID().toString();
        // The timestamp is fixed when the builder creates its Meta, not when toJson runs.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * A null id falls back to a fresh random UUID, so the built message always carries an id; a
     * non-null id is kept as given.
     */
    public Meta(String id) {
        this.id = id != null ? id : UUID.randomUUID().toString();
        this.timestamp = System.currentTimeMillis();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject meta = new JSONObject();
        meta.put("platform", platform);
        meta.put("id", id);
        meta.put("timestamp", timestamp);
        return meta;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

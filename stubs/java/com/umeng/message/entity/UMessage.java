// Stand-in for the Umeng push SDK (not served): only the members this app calls.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push message: the raw JSON it was built from and its "extra" key/value pairs.
 */
public class UMessage {

    /** The message's custom key/value pairs; empty when the message has none. */
    public Map<String, String> extra = new HashMap<>();

    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json == null ? new JSONObject() : json;
        JSONObject extraObj = raw.optJSONObject("extra");
        if (extraObj != null) {
            Iterator<String> keys = extraObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraObj.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}

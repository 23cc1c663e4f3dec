/*
 * Common contract of the request, response and event builders: produce the finished JSON message.
 */
package com.renrivia.game.ui.webview.jsinterface.protocol;

import org.json.JSONObject;

public interface ProtocolBuilder {
    JSONObject build() throws Exception;
}

/*
 * Joins Volley's success and error callbacks in one type, so a single object can serve as both.
 */
package com.renrivia.game.net.volley;

import com.android.volley.Response;

public interface BaseOnHttpListener<T> extends Response.Listener<T>, Response.ErrorListener {

}

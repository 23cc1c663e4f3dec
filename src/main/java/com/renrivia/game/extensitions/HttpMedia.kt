/*
 * Media type strings that the request body helpers pass to OkHttp.
 */
package com.renrivia.game.extensitions

object HttpMedia {
    const val MEDIA_TYPE_JSON = "application/json"
    const val MEDIA_TYPE_TEXT = "text/plain"
}

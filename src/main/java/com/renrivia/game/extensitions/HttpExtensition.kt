/*
 * Extension helpers turn a String or a Map into OkHttp request bodies tagged with HttpMedia types;
 * the Map version serializes to JSON through GsonUtils, then reuses the String version.
 */
package com.renrivia.game.extensitions

import com.blankj.utilcode.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun String.toJsonReqBody(): RequestBody {
    return this.toRequestBody(HttpMedia.MEDIA_TYPE_JSON.toMediaTypeOrNull())
}

fun String.toTextReqBody(): RequestBody {
    return this.toRequestBody(HttpMedia.MEDIA_TYPE_TEXT.toMediaTypeOrNull())
}

fun Map<String, *>.toJsonReqBody(): RequestBody {
    val json = GsonUtils.toJson(this)
    return json.toJsonReqBody()
}

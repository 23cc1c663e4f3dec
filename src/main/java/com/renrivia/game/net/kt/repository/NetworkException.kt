package com.renrivia.game.net.kt.repository

/**
 * A reply whose code says the request failed; code is the server's code, message its text.
 */
class NetworkException(val code: Int, message: String?) : Exception(message)

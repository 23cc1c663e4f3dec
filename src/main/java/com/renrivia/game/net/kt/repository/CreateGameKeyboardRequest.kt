/*
 * Pairs a game id with a named button config; buttonType defaults to XBOX's type.
 */
package com.renrivia.game.net.kt.repository

import com.renrivia.game.comm.VirtualButtonType

data class CreateGameKeyboardRequest(
    val greenGameId: Int,
    val buttonName: String,
    val buttonConfig: String,
    val buttonType: Int = VirtualButtonType.XBOX.type
)

/*
 * Lists the two virtual button kinds, each carrying an integer type code.
 */
package com.renrivia.game.comm

enum class VirtualButtonType private constructor(val type: Int) {
    KEYBOARD(1), XBOX(2);
}

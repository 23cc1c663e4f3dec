/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.renrivia.game.ui.game.stream;

public class GamepadAdapter {
}

package com.renrivia.game.ui.game.keyboard.view;

/**
 * Holds no members.
 */
public class OnClickHideListener {
}

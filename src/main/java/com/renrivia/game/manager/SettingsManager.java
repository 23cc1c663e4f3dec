/*
 * Holds the shared isShowFps switch, which stays false until some code sets it.
 */
package com.renrivia.game.manager;

public class SettingsManager {

    public static boolean isShowFps = false;
}

/*
 * Integer codes for display modes: 720, 1080, fill screen and follow actual size.
 */
package com.renrivia.game.ui.game.settings.controller;

public class DisplayType {

    public final static int VIDEO_720 = 101;
    public final static int VIDEO_1080 = 102;
    // 充满
    public final static int VIDEO_FILL = 1001;
    // 跟随实际
    public final static int VIDEO_REAL = 1002;

}

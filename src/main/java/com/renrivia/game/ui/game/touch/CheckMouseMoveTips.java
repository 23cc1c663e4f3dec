package com.renrivia.game.ui.game.touch;

public class CheckMouseMoveTips {

    /**
     * Static, so the flag is shared by every instance and lasts for the whole process.
     */
    private static boolean showTips = true;

}

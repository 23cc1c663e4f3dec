/*
 * A static helper that finds a view's offset inside a container by subtracting their on-screen
 * positions.
 */
package com.renrivia.game.ui.view.vmouse;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

public class Utility {
    private Utility() {}

    /**
     * 相对于父容器的位置
     */
    public static Point getRelativePos(ViewGroup parent, View view) {
        if ( parent == null || view == null ) return new Point(0, 0);

        int[] parentPosition = new int[2];
        parent.getLocationOnScreen(parentPosition);
        final int pX = parentPosition[0];
        final int pY = parentPosition[1];

        final int[] position = new int[2];
        view.getLocationOnScreen(position);
        final int x = position[0];
        final int y = position[1];

        // For example, a parent at (100, 200) and a view at (130, 260) give (30, 60); a null
        // argument gives (0, 0).
        return new Point(x - pX, y - pY);
    }
}

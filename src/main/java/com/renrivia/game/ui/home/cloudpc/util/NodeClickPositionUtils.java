/*
 * Packs a page index and an item position into one int: the page plus one goes in bits 9 to 17 and
 * the position in bits 0 to 8.
 */
package com.renrivia.game.ui.home.cloudpc.util;

public class NodeClickPositionUtils {
    private static final int MASK = (1 << 9) - 1;
    private static final int MASK_BITS = 9;


    /**
     * high bit 9 : outer page index + 1
     * low bit 9 :  item index
     */
    public static int createIndex(int page, int position) {
        return (page + 1) << MASK_BITS | position;
    }


    public static int getPageIndex(int itemIndex) {
        return ((itemIndex >> MASK_BITS) & MASK) - 1;
    }


    public static int getPositionForPage(int itemIndex) {
        // createIndex(0, 3) gives 515; clearing bits 9 to 17 leaves 3, and getPageIndex(515) gives
        // 0.
        return itemIndex & (~(MASK << MASK_BITS));
    }


}

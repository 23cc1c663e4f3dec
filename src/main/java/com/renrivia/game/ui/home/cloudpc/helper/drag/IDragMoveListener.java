package com.renrivia.game.ui.home.cloudpc.helper.drag;

/**
 * Receives reorder steps from DragHelperCallback and the end of the drag.
 */
public interface IDragMoveListener {
    /**
     * 置换
     * @param src
     * @param dst
     */
    void swap(int src, int dst);

    /**
     * drag stop
     */
    void dragStop();
}

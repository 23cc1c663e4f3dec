/*
 * Sets only the top offset, so items keep zero left, right and bottom insets, and the first item
 * is also pushed down by spacing.
 */
package com.renrivia.game.ui.gamekey

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels above every item of a plan list.
 */
class TopSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spacing
    }
}

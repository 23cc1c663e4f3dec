/*
 * Draws the text with a vertical gradient from startColor at the top to endColor at the bottom,
 * installing a LinearGradient shader on the paint each time the view's size changes.
 */
package com.renrivia.game.ui.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val startColor = 0xFF316300.toInt() // #316300
    private val endColor   = 0xFF97B952.toInt() // #97b952

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setupGradient()
    }

    private fun setupGradient() {
        // With zero height or no text, no shader is set; CLAMP keeps the edge colours past the
        // gradient's ends.
        if (height <= 0 || text.isNullOrEmpty()) return

        val shader = LinearGradient(
            0f, 0f,
            0f, height.toFloat(), // 垂直渐变
            startColor, endColor,
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        invalidate()
    }
}

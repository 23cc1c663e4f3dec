/*
 * A compound LinearLayout that inflates an icon-and-label item into itself, fills both from XML
 * attributes, and fades the label according to its enabled and selected state, which setSelected
 * and setEnabled both recompute through setTextAlpha.
 */
package com.renrivia.game.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renrivia.game.R

class DeviceSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var imageView: ImageView? = null
    private var textView: TextView? = null

    /**
     * Declared after both view fields, so their null initializers run first and the references
     * assigned here are kept.
     */
    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.view_game_mode_item, this, true)
        imageView = view.findViewById(R.id.iv_icon)
        textView = view.findViewById(R.id.tv_text)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceSelectView)
            val icon = typedArray.getDrawable(R.styleable.DeviceSelectView_sw_item_icon)
            val text = typedArray.getString(R.styleable.DeviceSelectView_sw_item_text)
            if (icon != null) {
                imageView!!.setImageDrawable(icon)
            }
            // Set even when the attribute is absent, leaving the label with a null text.
            textView!!.text = text
            typedArray.recycle()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        imageView?.isSelected = selected
        setTextAlpha()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setTextAlpha()
    }

    private fun setTextAlpha() {
        // Disabled wins over selection: disabled gives 0.2, enabled but unselected gives 0.4, and
        // enabled and selected gives 1.
        textView?.alpha = if (!isEnabled) 0.2f else if (!isSelected) 0.4f else 1f
    }

    fun setIcon(res: Int) {
        imageView!!.setImageResource(res)
    }

    fun setText(text: String?) {
        textView!!.text = text
    }


}

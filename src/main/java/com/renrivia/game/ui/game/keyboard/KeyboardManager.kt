/*
 * Builds on-screen virtual key views from a KeyboardBean, switches those views into edit mode, and
 * serializes the current layout back to JSON. loadConfig must run first, because doEdit and
 * toConfig treat every child of the ViewGroup as a key view it created. loadConfig also sets the
 * shared xboxScale before any view is built. toConfig reverses loadConfig by turning the children
 * back into KeyBeans.
 */
package com.renrivia.game.ui.game.keyboard

import android.content.res.Resources
import android.view.ViewGroup
import com.google.gson.Gson
import com.renrivia.game.bean.KeyBean
import com.renrivia.game.bean.KeyboardBean
import com.renrivia.game.ui.game.keyboard.view.DirectionView
import com.renrivia.game.ui.game.keyboard.view.IKeyView
import com.renrivia.game.ui.game.keyboard.view.KeyView
import com.renrivia.game.ui.game.keyboard.view.MouseSwitchView
import com.renrivia.game.ui.game.keyboard.view.NormalTouchView
import com.renrivia.game.ui.game.keyboard.view.OnMoveTouchListener
import com.renrivia.game.ui.game.keyboard.view.TouchView
import com.renrivia.game.ui.game.keyboard.view.XBoxKeyView
import com.renrivia.game.ui.game.keyboard.view.XboxDirectionView
import com.renrivia.game.ui.game.keyboard.view.XboxTouchView
import com.renrivia.game.util.DisplayUtil

object KeyboardManager {

    /**
     * One serializer instance, reused by every toConfig call.
     */
    private val gson = Gson()
    /**
     * Can be read from Java as a static, but only loadConfig writes it, so it stays 1 until the
     * first load.
     */
    @JvmStatic
    var xboxScale = 1f
        private set

    @JvmStatic
    fun loadConfig(viewGroup: ViewGroup, bean: KeyboardBean) {
        val res: Resources = viewGroup.context.resources
        // The test is strict, so a 360dp phone or a device of exactly 390dp gets 0.91, and a 411dp
        // phone gets 1.
        xboxScale = if (res.configuration.smallestScreenWidthDp > 390) {
            1f
        } else{
            0.91f
        }

        // 按键类型决定创建的视图，键盘类型 4 为 Xbox 手柄
        bean.keys?.forEach {
            // Each key type maps to one view class. For direction, touch and default keys, the
            // keyboard type picks the Xbox variant (built with bean.hasEdit()) or the plain one,
            // while types 1, 2, 3, 131 and 4 ignore it. Every view is attached with its KeyBean
            // first and only then started with work().
            when (it.type) {
                1, 2, 3, 131 -> {
                    NormalTouchView(viewGroup.context).apply {
                        attach(viewGroup, it)
                        work()
                    }
                }
                // A key of type 12 on a keyboard of type 4 becomes an XboxDirectionView, and the
                // same key on any other keyboard becomes a DirectionView.
                11, 12, 123 -> {
                    ((if (bean.type == 4) {
                        XboxDirectionView.createDirectionView(
                            viewGroup.context,
                            bean.hasEdit()
                        )
                    } else {
                        DirectionView.createDirectionView(viewGroup.context)
                    }) as IKeyView).apply {
                        attach(viewGroup, it)
                        work()
                    }
                }
                121, 122 -> {
                    ((if (bean.type == 4) {
                        XboxTouchView.createTouchView(
                            viewGroup.context,
                            bean.hasEdit()
                        )
                    } else {
                        TouchView(
                            viewGroup.context
                        )
                    }) as IKeyView).apply {
                        attach(viewGroup, it)
                        work()
                    }
                }
                4 -> {
                    MouseSwitchView(
                        viewGroup.context
                    ).apply {
                        attach(viewGroup, it)
                        work()
                    }
                }
                13, 14, 15, 16, 17 -> {
                    ((if (bean.type == 4) {
                        XboxTouchView.createTouchView(viewGroup.context, bean.hasEdit())
                    } else {
                        TouchView(viewGroup.context)
                    }) as IKeyView).apply {
                        attach(viewGroup, it)
                        work()
                    }
                }
                else -> {
                    ((if (bean.type == 4) {
                        XBoxKeyView.createKeyView(viewGroup.context, bean.hasEdit())
                    } else {
                        KeyView(viewGroup.context)
                    }) as IKeyView).apply {
                        attach(viewGroup, it)
                        work()
                    }
                }
            }
        }
    }

    @JvmStatic
    fun doEdit(viewGroup: ViewGroup, onMoveTouchListener: OnMoveTouchListener?) {
        // Every child must implement IKeyView, or the cast throws ClassCastException, and all
        // children get the same listener, which may be null.
        val count = viewGroup.childCount

        for (i in 0 until count) {
            val view = viewGroup.getChildAt(i)
            (view as IKeyView).edit(onMoveTouchListener)
        }
    }

    @JvmStatic
    fun toConfig(viewGroup: ViewGroup, title: String?, isXbox: Boolean): String {
        val context = viewGroup.context
        // Stream width and height are handed to the width and position setters below.
        val spinnerWidth = DisplayUtil.getStreamWidth(context)
        val spinnerHeight = DisplayUtil.getStreamHeight(context)
        val count = viewGroup.childCount
        val keyboardBean = KeyboardBean()
        val keys = ArrayList<KeyBean>(count)
        for (i in 0 until count) {
            val view = viewGroup.getChildAt(i)
            // Reuses the KeyBean in the view's tag, so fields the setters don't write carry over,
            // and a view without a tag gets a fresh bean.
            var bean = view.tag as KeyBean?

            if (bean == null) {
                bean = KeyBean()
            }
            // Only non-Xbox layouts call clear() before id, size, title and position are written
            // into the bean.
            if (!isXbox) {
                bean.clear()
            }
            bean.setId(view.id)
            bean.setW(view, spinnerWidth)
            bean.setH(view)
            bean.setTitle(view)
            bean.setXAndY(view, spinnerWidth, spinnerHeight)
            keys.add(bean)
        }
        keyboardBean.title = title
        keyboardBean.keys = keys
        // Output is always marked isEdit = 1, and type is set to 4 only for Xbox layouts,
        // otherwise keeping KeyboardBean's default.
        keyboardBean.isEdit = 1
        if (isXbox) {
            keyboardBean.type = 4
        }
        return gson.toJson(keyboardBean)
    }

}

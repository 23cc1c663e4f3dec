package com.renrivia.game.ui.stream.interfaces

import com.renrivia.game.ui.game.stream.MouseAdapter

/** 持有鼠标事件发送所用的 MouseAdapter。 */
class MouseFunction(val mouseAdapter: MouseAdapter)

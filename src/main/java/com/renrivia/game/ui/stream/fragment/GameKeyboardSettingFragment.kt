/*
 * Declares a fragment that shares the hosting activity's StreamViewModel through viewModels with
 * requireActivity as the owner. It registers itself with EventBusManager when onCreate runs.
 */
package com.renrivia.game.ui.stream.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.renrivia.game.manager.EventBusManager
import com.renrivia.game.ui.stream.viewmodel.StreamViewModel

/**
 * 游戏键盘设置Fragment
 */
class GameKeyboardSettingFragment : Fragment() {
    
    // 使用Activity作用域的ViewModel
    private val viewModel: StreamViewModel by viewModels({ requireActivity() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)

    }
}

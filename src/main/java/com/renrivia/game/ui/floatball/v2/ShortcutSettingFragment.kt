/*
 * Shows shortcut items, and each click sends its own fixed label to SettingControl.handlerKey and
 * pushes a matching FloatBallMenuLog entry through SwLogV5. The binding is inflated in
 * onCreateView before onViewCreated attaches the listeners, which depend on it.
 */
package com.renrivia.game.ui.floatball.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.renrivia.game.R
import com.renrivia.game.databinding.FragmentGsShortcutBinding
import com.renrivia.game.manager.SwLogV5
import com.renrivia.game.ui.game.settings.cache.SettingControl

class ShortcutSettingFragment : Fragment() {
    /**
     * It is assigned in onCreateView, and reading it before then throws.
     */
    private lateinit var binding: FragmentGsShortcutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gs_shortcut, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each item dispatches its key action first and logs the click afterwards.
        binding.itemTask.setOnClickListener {
            dispatchAction("任务管理器")
            SwLogV5.push(SwLogV5.FloatBallMenuLog.shortcutTaskManager())
        }
        binding.itemDesktop.setOnClickListener {
            dispatchAction("回到桌面")
            SwLogV5.push(SwLogV5.FloatBallMenuLog.shortcutBackToDesktop())
        }
        binding.itemInput.setOnClickListener {
            dispatchAction("切换输入法")
            SwLogV5.push(SwLogV5.FloatBallMenuLog.shortcutSwitchIme())
        }
        binding.itemGameMenu.setOnClickListener {
            dispatchAction("游戏菜单")
            SwLogV5.push(SwLogV5.FloatBallMenuLog.shortcutGameMenu())
        }
        binding.itemSwitchApp.setOnClickListener {
            dispatchAction("切换应用")
            SwLogV5.push(SwLogV5.FloatBallMenuLog.shortcutSwitchApp())
        }
    }

    /**
     * Empty labels are skipped; every label passed in from this class is a non-empty literal.
     */
    private fun dispatchAction(flag: String) {
        if (flag.isNotEmpty()) {
            SettingControl.getInstance().handlerKey(flag, true)
        }
    }
}

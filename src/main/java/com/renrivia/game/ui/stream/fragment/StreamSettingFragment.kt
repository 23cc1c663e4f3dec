/*
 * Inflates the floating-ball menu layout with data binding and serves its root as this fragment's
 * view, keeping references to the main menu and the base info, operate and display setting views
 * it holds. The view model is taken from the host activity's scope.
 */
package com.renrivia.game.ui.stream.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renrivia.game.R
import com.renrivia.game.databinding.PopFloatBallMenuBinding
import com.renrivia.game.ui.floatball.FloatBaseInfoView
import com.renrivia.game.ui.floatball.FloatDisplaySettingView
import com.renrivia.game.ui.floatball.FloatMainMenuView
import com.renrivia.game.ui.floatball.FloatOperateSettingView
import com.renrivia.game.ui.stream.viewmodel.StreamViewModel
import kotlinx.coroutines.launch

class StreamSettingFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment that asks the activity for this type gets the same
     * instance; it is created lazily on first access.
     */
    private val viewModel: StreamViewModel by viewModels(
        ownerProducer = {
            requireActivity()
        })

    /**
     * Assigned only in onCreateView, so reading it or the four views below earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootBinding: PopFloatBallMenuBinding

    private lateinit var floatMainMenuView: FloatMainMenuView

    private lateinit var baseInfoView: FloatBaseInfoView

    private lateinit var operateSettingView: FloatOperateSettingView

    private lateinit var displaySettingView: FloatDisplaySettingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        rootBinding =
            DataBindingUtil.inflate(inflater, R.layout.pop_float_ball_menu, container, false)
        floatMainMenuView = rootBinding.floatMainMenuView
        baseInfoView = rootBinding.floatBaseInfoView
        operateSettingView = rootBinding.floatOperateSettingView
        displaySettingView = rootBinding.floatDisplaySettingView
        return rootBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

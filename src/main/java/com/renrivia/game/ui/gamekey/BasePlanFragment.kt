/*
 * Base fragment for keyboard-plan screens. It shares the host activity's StreamViewModel, exposed
 * as a GamePresenterDelegate, which it passes to the preview and edit presenters it starts. It
 * reports actions to the parent fragment manager as fragment results. It forwards loading-state
 * changes to a parent KeyboardPlanFragment.
 */
package com.renrivia.game.ui.gamekey

import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.manager.VirtualKeyboardManager
import com.renrivia.game.ui.game.keyboard.EditKeyboardPresenter
import com.renrivia.game.ui.game.keyboard.PreviewKeyboardPresenter
import com.renrivia.game.ui.gamekey.repo.PlanRepository
import com.renrivia.game.ui.stream.activity.StreamActivity
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate
import com.renrivia.game.ui.stream.viewmodel.StreamViewModel
import com.renrivia.wheel.R

open class BasePlanFragment : Fragment {

    constructor(): super()

    constructor(@LayoutRes contentLayoutId: Int): super(contentLayoutId)

    /**
     * Backed by the activity-scoped view model, so it can only be read once the fragment is
     * attached to an activity.
     */
    protected val gamePresenterApi: GamePresenterDelegate
        get() = streamViewModel


    private val streamViewModel by activityViewModels<StreamViewModel>()

    /**
     * Each fragment instance gets its own repository.
     */
    val repository = PlanRepository()

    /**
     * 发送 Fragment 结果
     * @param action 操作类型
     */
    protected fun sendPlanAction(action: String) {
        // Listeners registered under keyboard_plan_action receive a bundle whose action entry
        // holds the given string.
        parentFragmentManager.setFragmentResult(
            "keyboard_plan_action",
            bundleOf("action" to action)
        )
    }

    fun toPreview(userKeyboardBean: UserKeyboardBean) {
        // A screenshot is taken only when the host is a StreamActivity, and otherwise the preview
        // receives null.
        val currentScreenBitmap = if (requireActivity() is StreamActivity){
            (requireActivity() as StreamActivity).getCurrentScreenBitmap()
        } else null


        PreviewKeyboardPresenter().start(
            requireContext(),
            userKeyboardBean,
            gamePresenterApi,
            VirtualKeyboardManager.isUsing(userKeyboardBean),
            userKeyboardBean.isCollectItem,
            currentScreenBitmap
        )
    }

    fun showLoading() {
        // Only a KeyboardPlanFragment parent shows the loading state, and with any other parent or
        // none the call does nothing.
        if (parentFragment is KeyboardPlanFragment) {
            (parentFragment as KeyboardPlanFragment).showLoading()
        }
    }

    fun setItemDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(
            TopSpacingDecoration(resources.getDimensionPixelSize(R.dimen.sw_6dp))
        )
    }

    fun hideLoading() {
        if (parentFragment is KeyboardPlanFragment) {
            (parentFragment as KeyboardPlanFragment).hideLoading()
        }
    }

    fun toEdit(userKeyboardBean: UserKeyboardBean) {
        EditKeyboardPresenter().start(
            activity,
            userKeyboardBean,
            gamePresenterApi,
            VirtualKeyboardManager.isUsing(userKeyboardBean),
            true
        )
        // Saved after the editor starts, so beforeEditKeyboard holds whichever keyboard was in use
        // when editing began.
        VirtualKeyboardManager.beforeEditKeyboard =
            VirtualKeyboardManager.getUsingKeyboard()
    }

}

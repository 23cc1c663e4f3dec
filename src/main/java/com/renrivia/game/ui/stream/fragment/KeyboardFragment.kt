/*
 * Hosts the on-screen key layout (configLayout) for the stream screen and drives it from events
 * published by the activity-scoped StreamViewModel. Events are collected from onCreate and routed
 * by handleEvent to loading a keyboard config, changing its alpha, toggling its visibility or
 * showing a one-time guide. The binding only exists once onCreateView runs, so events that arrive
 * earlier are dropped. The public touch helpers at the end forward MotionEvents to configLayout,
 * so callers must wait until the view has been created.
 */
package com.renrivia.game.ui.stream.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renrivia.game.R
import com.renrivia.game.bean.KeyboardBean
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.databinding.FragmentKeyboradBinding
import com.renrivia.game.manager.StreamManager
import com.renrivia.game.manager.VirtualKeyboardManager
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView
import com.renrivia.game.ui.game.keyboard.KeyboardManager
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.game.stream.KeyboardAdapter
import com.renrivia.game.ui.me.setting.dialog.SelectedVirtualKeyboardWindow
import com.renrivia.game.ui.stream.viewmodel.KeyboardFragmentEvent
import com.renrivia.game.ui.stream.viewmodel.StreamViewModel
import com.renrivia.game.util.LogUtils
import kotlinx.coroutines.launch

class KeyboardFragment : Fragment(), View.OnClickListener {

    private lateinit var keyboardBinding: FragmentKeyboradBinding
    /**
     * Passing requireActivity() as the owner means this fragment shares one StreamViewModel
     * instance with the host activity and any other fragment that does the same.
     */
    private val viewModel: StreamViewModel by viewModels({ requireActivity() })
    private var isVirtualKeyboardShowing = false
    private var mKeyboardWindow: SelectedVirtualKeyboardWindow? = null
    /**
     * Taken from the StreamManager singleton when the fragment is constructed, and handed to
     * SettingControl in onViewCreated.
     */
    private val mKeyboardAdapter : KeyboardAdapter = StreamManager.getInstance().keyboardAdpter
    private var bean: UserKeyboardBean? = null


    companion object {
        const val TAG = "KeyboardFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts in onCreate and runs while the lifecycle is at least CREATED, which
        // begins before the view exists. That is why handleEvent checks the binding first; events
        // received before onCreateView are discarded, not queued.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.keyboardFragment.collect {
                    handleEvent(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        keyboardBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_keyborad,
            container,
            false
        )
        return keyboardBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardBinding.click1 = this
        SettingControl.getInstance().attachKeyBoardFragment(mKeyboardAdapter)
        // The cached alpha is applied only when SettingControl has cacheData; otherwise the layout
        // keeps its default alpha.
        SettingControl.getInstance().cacheData?.let { setKeyboardAlpha(it.keyboardAlpha) }
    }

    private fun handleEvent(event: KeyboardFragmentEvent) {
        // Events may arrive before the view has been created
        if (!::keyboardBinding.isInitialized) return
        when(event){
            is KeyboardFragmentEvent.SetKeyboardAlpha->{
                setKeyboardAlpha(event.alpha)
            }
            is KeyboardFragmentEvent.SwitchKeyboard->{
                switchKeyboard(event.userKeyboardBean)
            }
            is KeyboardFragmentEvent.GamepadOnOrOff->{
                gamepadOnOrOff(event.isShow)
            }
            KeyboardFragmentEvent.CheckCacheKeyboard->{
                checkCacheKeyboard()
            }
            KeyboardFragmentEvent.ShowUseXboxKeyboardTip->{
                showUseXboxKeyboardTip()
            }
            else -> {}
        }
    }

    /**
     * The guide is inflated at most once. Tapping it sets it to GONE rather than removing it, and
     * because the stub then reports isInflated, later events never show it again.
     */
    private fun showUseXboxKeyboardTip() {
        var inflate : View ?= null
        if(!keyboardBinding.guideStub.isInflated){
            if (keyboardBinding.guideStub.viewStub != null) {
                inflate = keyboardBinding.guideStub.viewStub.inflate()
            }
            inflate?.setOnClickListener {
                it.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
    }

    /**
     * When VirtualKeyboardManager reports a keyboard as showing, its cached keyboard is sent back
     * through the view model; the !! throws if none is stored. Otherwise the layout is made
     * INVISIBLE, which keeps its space unlike GONE, while the view model looks for a matching
     * keyboard.
     */
    private fun checkCacheKeyboard(){
        if (VirtualKeyboardManager.isKeyboardShowing) {
            val usingKeyboard = VirtualKeyboardManager.getUsingKeyboard()
            viewModel.switchKeyboard(usingKeyboard!!)
            LogUtils.i(TAG, "已有上次键盘缓存，直接展示")
        } else {
            LogUtils.i(TAG, "没有缓存键盘，隐藏按键view，请求接口去匹配（云游戏模式）")
            keyboardBinding.configLayout.visibility = View.INVISIBLE
            viewModel.checkMatchKeyboard()
        }
    }

    private fun dismiss() {
        mKeyboardWindow?.let {
            if (it.isShowing) {
                mKeyboardWindow?.dismiss()
            }
        }
    }

    fun switchKeyboard(userKeyboardBean: UserKeyboardBean) {
        bean = userKeyboardBean
        switchKeyboard(userKeyboardBean.keyboardBean)
    }

    /**
     * Only types 0, 1, 3 and 4 are loaded. A null bean or any other type, for example type 2,
     * leaves enable false and hides the layout with GONE without clearing the keys already in it.
     * Old keys are removed before loadConfig so the two configs do not stack, and the bean is kept
     * as the layout's tag.
     */
    private fun switchKeyboard(bean: KeyboardBean?) {
        var enable = false
        if (bean != null && (bean.type == 0 || bean.type == 1 || bean.type == 3 || bean.type == 4)) {
            keyboardBinding.configLayout.removeAllViews()
            bean?.let { KeyboardManager.loadConfig(keyboardBinding.configLayout, it) }
            keyboardBinding.configLayout.setTag(bean)
            SettingControl.getInstance().setEnableScale(false)
            //切换键盘的话，自定义按键要隐藏
            hideKeyAndMouse()
            enable = true
        }
        setConfigLayoutVisible(enable)
    }

    /**
     * The virtual mouse is always turned off here. The floating mouse and keyboard view is hidden
     * only when the cached touchMode differs from the literal shown.
     */
    private fun hideKeyAndMouse(){
        SettingControl.getInstance().setShowKeyboardKey(false)
        SettingControl.getInstance().setFoldOperateMenu(true)
        SettingControl.getInstance().cacheSetting("18",false)
        viewModel.virtualMouseOnOrOff(false)
        if(SettingControl.getInstance().cacheData.touchMode!="滑鼠"){
            viewModel.mouseKeyboardOnOrOff(FloatMouseKeyboardView.Mode.GONE);
        }

    }

    private fun setConfigLayoutVisible(visible: Boolean) {
        keyboardBinding.configLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This only toggles visibility and does not reload or clear the loaded config.
     */
    fun gamepadOnOrOff(on: Boolean) {
        setConfigLayoutVisible(on)
    }

    fun setKeyboardAlpha(alpha: Float) {
        keyboardBinding.configLayout.alpha = alpha
    }

    /**
     * Each of these helpers reads the lateinit binding, so calling one before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun isTouchKey(event: MotionEvent) = keyboardBinding.configLayout.isTouchKey(event)
    fun eventIsConsume(event: MotionEvent)= keyboardBinding.configLayout.eventIsConsume(event)
    fun isTouchOnChild(event: MotionEvent)= keyboardBinding.configLayout.isTouchOnChild(event)
    fun findFirstPointerIdNotOnKey(event: MotionEvent)= keyboardBinding.configLayout.findFirstPointerIdNotOnKeyboard(event)
    /**
     * The pointer id already chosen by the first search is passed in, so the same pointer is not
     * returned again.
     */
    fun findSecondPointerIdNotOnKey(event: MotionEvent,firstPointerId : Int)= keyboardBinding.configLayout.findSecondPointerIdNotOnKeyboard(event,firstPointerId)
}

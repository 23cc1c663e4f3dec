/*
 * Keeps app-wide virtual keyboard state in one singleton and sends keyboard actions to requests,
 * dialogs and events. A mode flag set by init picks whether the home slot or the in-game slot is
 * read and written. useKeyboard fills that slot, marks the bean showing and pushes a used event,
 * and setUnuseKeyboard empties it. isUsing, getUsingKeyboard, isKeyboardShowing and hideKeyboard
 * all read the same slot. Collect results come back through OnCollectListener, which holds the
 * tapped check box only softly.
 */
package com.renrivia.game.manager

import android.app.Activity
import android.widget.CheckBox
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.event.KeyboardEvent
import com.renrivia.game.net.BaseHttpListener
import com.renrivia.game.net.keyboard.CollectKeyboardApi
import com.renrivia.game.net.keyboard.DeleteUserGameKeyboardApi
import com.renrivia.game.net.keyboard.DeleteUserKeyboardApi
import com.renrivia.game.net.keyboard.UseKeyboardApi
import com.renrivia.game.ui.game.keyboard.PreviewKeyboardPresenter
import com.renrivia.game.ui.game.keyboard.view.AddKeyboardDialog
import com.renrivia.game.ui.game.keyboard.view.KeyboardTypeDialog
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.util.MMKVUtil
import com.renrivia.game.util.ToastUtil
import java.lang.ref.SoftReference
import org.net.listener.HttpOnNextListener

object VirtualKeyboardManager {
    /**
     * Starts false, so until init(true) is called every mode-dependent method uses the home slot
     * and the home delete request.
     */
    private var isGameModel: Boolean = false
    
    /**
     * 默认方案
     */
    var defaultkeyboard: UserKeyboardBean? = null
    
    /**
     * 主页正在使用的键盘
     */
    private var usingKeyboard: UserKeyboardBean? = null
    
    /**
     * 游戏中当前的键盘方案
     */
    private var usingGameKeyboard: UserKeyboardBean? = null
    
    /**
     * 编辑前的键盘方案
     */
    @JvmStatic
    var beforeEditKeyboard: UserKeyboardBean? = null
    /**
     * Never null: setRecommendPlans stores an empty list in place of null, so the membership check
     * needs no null guard.
     */
    private var recommendPlans: List<UserKeyboardBean> = emptyList()


    @JvmStatic
    fun setRecommendPlans(mRecommendPlans: List<UserKeyboardBean>?) {
        if (mRecommendPlans != null) {
            recommendPlans = mRecommendPlans
        } else {
            recommendPlans = emptyList()
        }
    }

    @JvmStatic
    fun isPlanInRecommendPlans(plan: UserKeyboardBean?): Boolean {
        if (plan == null) {
            return false
        }
        // Compares through UserKeyboardBean's equals, entry by entry, until one matches.
        return recommendPlans.any { plan == it }
    }
    
    /**
     * 比赛时使用
     */
    private var matchKeyboard: UserKeyboardBean? = null
    
    /**
     * 比赛时总开关，不是每个键盘用的
     */
    @JvmField
    var isShowing: Boolean = false
    fun init(gameModel: Boolean) {
        this.isGameModel = gameModel
    }
    
    @JvmStatic
    fun collect(bean: UserKeyboardBean, checkBox: CheckBox, listener: BaseHttpListener<Any>?) {
        // The box's checked state at call time is passed as the last request argument. The
        // listener keeps the box so it can show a toast or flip the box when the result arrives.
        val apiAction = CollectKeyboardApi(OnCollectListener(listener, checkBox), bean.publicKeyboardId, bean.userKeyboardKeepId, checkBox.isChecked)
        apiAction.doAction()
    }
    
    @JvmStatic
    fun delete(bean: UserKeyboardBean, listener: HttpOnNextListener<*>?) {
        if (isGameModel) {
            val apiAction = DeleteUserGameKeyboardApi(listener, bean.userKeyboardId)
            apiAction.doAction()
        } else {
            val apiAction = DeleteUserKeyboardApi(listener, bean.userKeyboardId)
            apiAction.doAction()
        }
    }
    
    @JvmStatic
    fun uploadByWhiteDialog(act: Activity?, bean: UserKeyboardBean?, listener: HttpOnNextListener<*>?) {
        KeyboardTypeDialog.showWhite(act, bean, listener)
    }
    
    @JvmStatic
    fun preview(act: Activity?, bean: UserKeyboardBean?) {
        val presenter = PreviewKeyboardPresenter()
        presenter.startByWhiteBackground(act, bean)
    }
    
    @JvmStatic
    fun addKeyboardByWhiteBackground(act: Activity?) {
        AddKeyboardDialog.showByWhiteBackground(act, true)
    }
    
    @JvmStatic
    fun use(bean: UserKeyboardBean) {
        val apiAction = UseKeyboardApi(bean.publicKeyboardId)
        apiAction.doAction()
        // The request has no listener, so this flag is set once doAction returns, whatever the
        // request's outcome.
        isShowing = true
    }
    
    @JvmStatic
    fun isUsing(bean: UserKeyboardBean?): Boolean {
        val using = if (isGameModel) usingGameKeyboard else usingKeyboard
        // True only when the bean equals the current mode's slot and that slot is still marked
        // showing; after hideKeyboard the same bean gives false.
        return if (bean == null || using == null) {
            false
        } else using == bean && using.isShowing()
    }
    
    @JvmStatic
    fun getUsingKeyboard(): UserKeyboardBean? {
        return if (isGameModel) usingGameKeyboard else usingKeyboard
    }
    
    //===================================事件处理==========================================
    
    @JvmStatic
    fun useKeyboard(usedUserKeyboardBean: UserKeyboardBean?) {
        // A null bean means no keyboard, and the slot is cleared before the unused event is
        // pushed.
        if (usedUserKeyboardBean == null) {
            setUnuseKeyboard()
            KeyboardEvent.pushUnusedEvent()
        } else {
            // Scale stays off while a keyboard is in use; setUnuseKeyboard sets it back to the
            // cached stream-scale setting.
            SettingControl.getInstance().setEnableScale(false)
            //更新使用中的数据
            usedUserKeyboardBean.setShowing(true)
            if (isGameModel) {
                usingGameKeyboard = usedUserKeyboardBean
            } else {
                usingKeyboard = usedUserKeyboardBean
                // Only the home slot is saved through MMKVUtil; the game slot lives in memory
                // alone.
                MMKVUtil.encodeKeyboard(usedUserKeyboardBean)
            }
            KeyboardEvent.pushUsedEvent(usedUserKeyboardBean)
        }
    }
    
    @JvmStatic
    val isKeyboardShowing: Boolean
        get() {
            val userKeyboard = if (isGameModel) usingGameKeyboard else usingKeyboard
            return userKeyboard?.isShowing() ?: false
        }
    
    @JvmStatic
    fun hideKeyboard() {
        val userKeyboard = if (isGameModel) usingGameKeyboard else usingKeyboard
        // This only clears the showing flag and leaves the bean in the slot. getUsingKeyboard
        // still returns it, while isUsing and isKeyboardShowing now give false.
        userKeyboard?.setShowing(false)
    }
    
    fun setMatchKeyboard(keyboard: UserKeyboardBean?) {
        this.matchKeyboard = keyboard
    }
    
    @JvmStatic
    fun getMatchKeyboard(): UserKeyboardBean? {
        // Falls back to defaultkeyboard when no match keyboard is set, so the result is null only
        // if both are null.
        return if (matchKeyboard == null) {
            defaultkeyboard
        } else matchKeyboard
    }
    
    @JvmStatic
    fun setUnuseKeyboard() {
        //用户切换键盘时，先提前设置当前图标比例
        SettingControl.getInstance().setEnableScale(SettingControl.getInstance().getCacheData().enableStreamScale())
        if (isGameModel) {
            // Once this is cleared, getMatchKeyboard returns defaultkeyboard.
            matchKeyboard = null
            usingGameKeyboard = null
        } else {
            usingKeyboard = null
        }
    }
    
    
    /**
     * Passes collect results on to the caller's listener. If the check box can still be reached,
     * it shows a toast after a successful check or flips the box after a failure.
     */
    private class OnCollectListener(var onNextListener: BaseHttpListener<Any>?, checkBox: CheckBox?) : BaseHttpListener<Any?>() {
        /**
         * A soft reference lets the box be reclaimed while the request is pending, so every use
         * checks get() for null.
         */
        var softReference: SoftReference<CheckBox?>? = null
        override fun onSuccess(o: Any?) {
            if (onNextListener != null) {
                onNextListener?.onSuccess(o)
            }
            if (softReference?.get() != null) {
                // The success toast appears only when the box is checked; an unchecked box gets no
                // toast.
                if (softReference?.get()?.isChecked == true) {
                    ToastUtil.show("收藏成功，可到【我的方案】中查看")
                }
            }
            
        }
        
        override fun onError(e: Throwable?) {
            super.onError(e)
            ToastUtil.show("收藏失败")
            if (onNextListener != null) {
                onNextListener!!.onError(e)
            }
            //点击前 和成功后的状态一样
            if (softReference != null && softReference?.get() != null) {
                // When the box has already been reclaimed this is skipped, and no state is
                // flipped.
                val box = softReference?.get()
                if (box != null) {
                    box.isChecked = !box.isChecked
                }
            }
        }
        
        init {
            if (checkBox != null) {
                softReference = SoftReference(checkBox)
            }
        }
    }
}

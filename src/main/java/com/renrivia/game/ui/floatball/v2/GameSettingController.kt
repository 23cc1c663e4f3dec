/*
 * Builds and drives the in-stream game settings panel. It inflates the layout and fits it to the
 * display cutout at construction, then bind() wires a tab strip to a ViewPager2 of settings pages.
 * The tab set and page count depend on the presenter's game model flag. The keyboard tab has no
 * page; it opens the input overlay and closes the panel through the dismiss Runnable. The last
 * chosen tab is kept in SPUtil and decides both the first selection and which page changes are
 * logged, and a screen bitmap can be shown behind the menu until release.
 */
package com.renrivia.game.ui.floatball.v2

import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.renrivia.game.R
import com.renrivia.game.databinding.FragmentGameSettingBinding
import com.renrivia.game.manager.SwLogV5
import com.renrivia.game.ui.game.keyboard.InputPresenter
import com.renrivia.game.ui.stream.activity.StreamActivity
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate
import com.renrivia.game.util.DisplayUtil
import org.zalrilor.lib.util.SPUtil

class GameSettingController(
    private val activity: FragmentActivity,
    private val childFragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val gamePresenter: GamePresenterDelegate,
    private val dismissAction: Runnable,
) {

    /**
     * Inflated in initView during construction, so every public member can use it as soon as the
     * object exists.
     */
    private lateinit var rootBinding: FragmentGameSettingBinding
    /**
     * Guards initTabIfNeeded so the tabs and the adapter are created only once, even if bind runs
     * again.
     */
    private var isTabInitialized = false 

    private var screenWidth = 0
    private var screenHeight = 0

    var menuBackgroundBitmap: Bitmap? = null

    val contentView: View
        get() = rootBinding.root

    val menuBackgroundHost: View
        get() = rootBinding.menuBackgroundHost

    init {
        initView()
    }

    fun bind() {
        initUIState()
        initClickListener()
        // Tab setup is posted to the view's message queue instead of running inside bind, and the
        // stream-ready check it makes happens at that later moment.
        contentView.post { initTabIfNeeded() }
    }

    fun release() {
        onDestroy()
        clearMenuBackground()
    }

    private fun dismiss() {
        dismissAction.run()
    }

    private fun initView() {
        BarUtils.setNavBarVisibility(activity, false)
        rootBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.fragment_game_setting,
            null,
            false
        )
        screenWidth = DisplayUtil.getStreamWidth(activity)
        screenHeight = DisplayUtil.getStreamHeight(activity)
        adaptDialogLayout()
    }

    private fun initTabIfNeeded() {
        if (isTabInitialized) return
        isTabInitialized = true
        rootBinding.tabLayout.apply {
            addTab("主菜单", R.mipmap.ic_gs_main_menu)
            addTab("操作", R.mipmap.ic_gs_operate)
            addTab("键盘", R.mipmap.ic_gs_keyboard)
            if (!isGameModel()) {
                addTab("画面", R.mipmap.ic_gs_display)
                addTab("快捷", R.mipmap.ic_gs_quick)
            }

            val lastSettingIndex = SPUtil.get("KEY_LAST_GAME_SETTING_TAB", 0)
            rootBinding.viewPager.apply {
                // There are no pages for the keyboard tab: game model has 3 tabs and 2 pages, and
                // the other mode has 5 tabs and 4 pages.
                val pageCount = if (isGameModel()) 2 else 4
                // With the limit equal to the page count, every page stays created once built, so
                // switching tabs does not recreate fragments.
                offscreenPageLimit = pageCount
                // Swiping is off, so only the tab strip changes pages, which keeps the stored tab
                // and the current page in step.
                isUserInputEnabled = false
                adapter = MenuAdapter(childFragmentManager, lifecycle, pageCount, gamePresenter)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // The index is read again here because a tab click stores the new index
                        // before it changes the page.
                        val lastSettingIndex = SPUtil.get("KEY_LAST_GAME_SETTING_TAB", 0)
                        // The keyboard tab (index 2) has no page, so later tabs map one page back
                        val lastIndex = if (lastSettingIndex > 2) {
                            lastSettingIndex - 1
                        } else {
                            lastSettingIndex
                        }
                        // Only a page that matches the stored tab is logged: a saved tab of 3 maps
                        // to page 2, so page 2 logs the display menu and any other position is
                        // ignored.
                        if (lastIndex != position) {
                            return
                        }
                        onFragmentPageSelected(position)
                    }
                })
            }
            setOnTabSelectedListener {
                // The keyboard tab opens the input overlay and closes the panel without being
                // stored, so the panel reopens on the previously saved tab.
                if (it == 2) {
                    SwLogV5.push(SwLogV5.FloatBallMenuLog.keyboardClick(isGameModel()))
                    InputPresenter.startIfNotExist(activity)
                    dismiss()
                } else {
                    SPUtil.put("KEY_LAST_GAME_SETTING_TAB", it)
                    // Tabs above 2 shift back one page, so tab 4 shows page 3.
                    rootBinding.viewPager.setCurrentItem(if (it > 2) it - 1 else it, false)
                }
            }

            val correctIndex = lastSettingIndex
            // Until the stream is initialized, no tab is selected and the strip is disabled;
            // enableTablayout turns it back on.
            if (gamePresenter.isStreamInitialized()) {
                // The saved tab is used only when it is below the page count; otherwise the first
                // tab is selected.
                selectTab(if (correctIndex < rootBinding.viewPager.adapter!!.itemCount) correctIndex else 0, false)
            } else {
                setTabLayoutEnable(false)
            }
        }
    }

    /**
     * Re-enables the strip that was disabled while the stream was not ready; it does not select a
     * tab.
     */
    fun enableTablayout() {
        rootBinding.tabLayout.setTabLayoutEnable(true)
    }

    /**
     * These are page indices, not tab indices, so 2 is the display page and 3 is the shortcut
     * page.
     */
    private fun onFragmentPageSelected(position: Int) {
        when(position) {
            0 -> SwLogV5.push(SwLogV5.FloatBallMenuLog.mainMenuClick(isGameModel()))
            1 -> SwLogV5.push(SwLogV5.FloatBallMenuLog.operateMenuClick(isGameModel()))
            2 -> SwLogV5.push(SwLogV5.FloatBallMenuLog.displayMenuClick())
            3 -> {
                SwLogV5.push(SwLogV5.FloatBallMenuLog.shortcutClick())
            }
        }
    }
    private fun initUIState() {

    }

    private fun adaptDialogLayout() {
        val cutout = DisplayUtil.getDisplayCutoutSafeInset(activity)
        // The same cutout inset is applied to both sides, so the content clears a cutout on either
        // edge.
        rootBinding.llContent.setPadding(cutout, 0, cutout, 0)
    }

    fun bindMenuBackground(bitmap: Bitmap?) {
        // Null or recycled bitmaps are ignored and leave any current background in place; a
        // StreamActivity host also receives the bitmap.
        if (bitmap == null || bitmap.isRecycled) return
        if (activity is StreamActivity) {
            activity.setCurrentScreenBitmap(bitmap)
        }
        menuBackgroundBitmap = bitmap
        rootBinding.menuBackgroundImage.setImageBitmap(bitmap)
        rootBinding.menuBackgroundImage.visibility = View.VISIBLE
    }

    fun clearMenuBackground() {
        // Only drops the references held here; the bitmap itself is not recycled.
        menuBackgroundBitmap = null
        rootBinding.menuBackgroundImage.setImageDrawable(null)
        rootBinding.menuBackgroundImage.visibility = View.GONE
    }

    private fun initClickListener() {
        // Tapping the space view closes the panel through dismissAction.
        rootBinding.space.setOnClickListener {
            dismiss()
        }
    }

    private fun isGameModel() = gamePresenter.isGameModel()
    private fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
    }

    /**
     * Builds page fragments by page index. pageCount limits which positions ViewPager2 asks for,
     * so in game model only the main menu and operate pages are built, and any other position
     * falls back to the main menu.
     */
    private class MenuAdapter(fm: FragmentManager, lifecycle: Lifecycle, val pageCount: Int, val gamePresenter: GamePresenterDelegate) :
        FragmentStateAdapter(fm, lifecycle) {

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> MainMenuFragment(gamePresenter)
            1 -> OperateSettingFragment(gamePresenter)
            2 -> DisplaySettingFragment(gamePresenter)
            3 -> ShortcutSettingFragment()
            else -> MainMenuFragment(gamePresenter)
        }

        override fun getItemCount(): Int = pageCount
    }
    companion object {
        private const val TAG = "GameSettingController"
    }
}

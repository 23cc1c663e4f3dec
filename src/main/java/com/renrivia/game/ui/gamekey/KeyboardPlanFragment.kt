/*
 * Shows keyboard plans as a tab bar with three tabs when matched games exist and two when none do,
 * and swaps tagged child list fragments in one content container. Because the platform tab may be
 * missing, every tab role is worked out from the tab count plus the current index, never from a
 * fixed position. A separate container holds search or manage pages, and only one of the two
 * containers is visible at a time. Child pages report back through fragment results on the child
 * manager. EventBus events trigger reloads of lists that are already attached. The selected tab is
 * saved as a tag and mapped back to an index on restore.
 */
package com.renrivia.game.ui.gamekey

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.renrivia.game.R
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.databinding.FragmentKeyboardPlanBinding
import com.renrivia.game.event.KeyboardEvent
import com.renrivia.game.manager.EventBusManager
import com.renrivia.game.manager.MatchGameManager
import com.renrivia.game.manager.VirtualKeyboardManager
import com.renrivia.game.net.LoadingDialog
import com.renrivia.game.ui.game.keyboard.view.AddKeyboardDialog
import com.renrivia.game.ui.stream.activity.StreamActivity
import com.renrivia.game.ui.stream.viewmodel.StreamViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 按键方案主 Fragment：承载 Tab（有平台推荐时三个，否则两个）及对应子 Fragment 切换；
 * 搜索/管理二级页与列表互斥显示。
 */
class KeyboardPlanFragment : Fragment(R.layout.fragment_keyboard_plan) {

    /**
     * List types and child tags are shared with the child pages. The tab titles are the labels fed
     * to the tab bar.
     */
    companion object {
        /** 列表类型：1 平台推荐，2 玩家分享，3 我的方案，4 管理 */
        object ListType {
            const val PLATFORM = 1
            const val USER_SHARE = 2
            const val MY = 3
            const val MANAGER = 4
        }

        /** 子 Fragment 对应的 tag */
        object FragmentTag {
            const val PLATFORM_RECOMMEND = "platform_recommend"
            const val USER_SHARE = "user_share"
            const val MY = "my"
            const val SEARCH = "search"
            const val MANAGER = "manager"
        }

        /** Tab 标题常量（用于 TabEntity 初始化） */
        object Title {
            const val TAB_PLATFORM = "平台推荐"
            const val TAB_USER_SHARE = "玩家分享"
            const val TAB_MY = "我的方案"
        }

        const val TARGET_GAME_ID_PLATFORM_TAB = -1
        const val ARG_TARGET_GAME_ID = "arg_target_game_id"
        const val ARG_IGNORE_LOCATION = "arg_ignore_location"

        /**
         * The selection is stored as a fragment tag, not a position, because the tab count is
         * recomputed on recreation and a stored index could then point at a different tab.
         */
        private const val STATE_SELECTED_TAB = "selected_plan_tab"

        const val REQUEST_PLAN_ACTION = "keyboard_plan_action"
        const val ARG_PLAN_ACTION = "action"
        /** 打开搜索二级页 */
        const val ACTION_SEARCH = "search"
        /** 关闭搜索二级页 */
        const val ACTION_CLOSE_SEARCH = "close_search"
        /** 关闭管理二级页 */
        const val ACTION_CLOSE_MANAGER = "close_manager"
        /** 方案列表有变化，刷新「我的方案」 */
        const val ACTION_PLAN_CHANGED = "plan_changed"


    }

    /**
     * The same resource is used for the selected and unselected icon, and a resId of 0 means the
     * tab has no icon.
     */
    class TabEntity(val title: String, val resId: Int = 0) : CustomTabEntity {
        override fun getTabTitle(): String = title
        override fun getTabSelectedIcon(): Int = resId
        override fun getTabUnselectedIcon(): Int = resId
    }

    private lateinit var binding: FragmentKeyboardPlanBinding
    private val vm: StreamViewModel by activityViewModels()

    private var loadingDialog: LoadingDialog? = null
    private var backgroundBitmap: Bitmap? = null

    private var targetGameId: Int = 0

    /**
     * The size of this list, 3 or 2, is the only signal of whether the platform tab exists. The
     * share/my checks, selectTab and state restore all depend on it.
     */
    private val tabs = ArrayList<CustomTabEntity>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_keyboard_plan, container, false)
        // The tab bar does not restore its own state from the parent's saved state. The selected
        // tab is applied in onViewStateRestored instead.
        binding.tabLayout.setSaveFromParentEnabled(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to 0 when absent. A non-zero id forces the first tab on start and is passed on
        // to the platform fragment.
        targetGameId = arguments?.getInt(ARG_TARGET_GAME_ID, 0) ?: 0
        bindBackgroundBitmap()

        // tabs 数据
        val isHaveGame = MatchGameManager.getGameIdList().isNotEmpty()
        // This is the index of the share tab, so the icons of the share and my tabs are hidden.
        // With games that is indices 1 and 2, without games 0 and 1.
        val tabOffset = if (isHaveGame) 1 else 0
        tabs.clear()
        if (isHaveGame)
            tabs.add(TabEntity(Title.TAB_PLATFORM, R.drawable.tag_icon_rec2))
        tabs.add(TabEntity(Title.TAB_USER_SHARE))
        tabs.add(TabEntity(Title.TAB_MY))
        binding.tabLayout.setTabData(tabs)
        binding.tabLayout.getIconView(tabOffset).visibility = View.GONE
        binding.tabLayout.getIconView(if (isHaveGame) 2 else 1).visibility = View.GONE
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectTab(position)
            }

            override fun onTabReselect(position: Int) {}
        })

        // 二级页结果
        childFragmentManager.setFragmentResultListener(REQUEST_PLAN_ACTION, viewLifecycleOwner) { _, result ->
            when (result.getString(ARG_PLAN_ACTION)) {
                ACTION_CLOSE_SEARCH -> removeOperateFragment(FragmentTag.SEARCH)
                ACTION_SEARCH -> {
                    // A search request first moves to the share tab (index 1 with three tabs, 0
                    // with two), then opens search with from=1. The search button opens it with
                    // from=2 instead.
                    val targetIndex = if (tabs.size == 3) 1 else 0
                    binding.tabLayout.currentTab = targetIndex
                    selectTab(targetIndex)
                    showOperateFragment(FragmentTag.SEARCH, bundleOf("from" to 1))
                }

                ACTION_CLOSE_MANAGER -> removeOperateFragment(FragmentTag.MANAGER)
                ACTION_PLAN_CHANGED -> refreshMyPlan()
            }
        }
        // 关闭按钮：通知 VM 隐藏方案切换页
        binding.ivClose.setOnClickListener { vm.hideSwitch() }
        // After recreation the child manager may already hold a search or manage page, so
        // container visibility is recomputed from whether they exist.
        val hadOperateFragment = childFragmentManager.findFragmentByTag(FragmentTag.SEARCH) != null ||
            childFragmentManager.findFragmentByTag(FragmentTag.MANAGER) != null
        binding.flSearchManage.visibility = if (hadOperateFragment) View.VISIBLE else View.GONE
        binding.clList.visibility = if (hadOperateFragment) View.GONE else View.VISIBLE
        binding.llCustom.setOnClickListener {
            AddKeyboardDialog.show(requireActivity(), vm) { }
        }
        binding.btnSearch.setOnClickListener {
            showOperateFragment(FragmentTag.SEARCH, bundleOf("from" to 2))
        }
        binding.btnManager.setOnClickListener {
            showOperateFragment(FragmentTag.MANAGER)
        }
    }

    /**
     * Runs after onViewCreated, so the tabs list is already built. A saved tag wins first, then
     * index 0 when a target game or ignoreLocation is set, then the tab of the plan in use. For
     * example, a saved "platform_recommend" with only two tabs maps to null and falls through to
     * these defaults.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val isHaveGame = tabs.size == 3
        val ignoreLocation = arguments?.getBoolean(ARG_IGNORE_LOCATION) ?: false
        val saved = savedInstanceState?.getString(STATE_SELECTED_TAB)
        val defaultIndex = when (saved){
            FragmentTag.PLATFORM_RECOMMEND -> if (isHaveGame) 0 else null
            FragmentTag.USER_SHARE -> if (isHaveGame) 1 else 0
            FragmentTag.MY -> if (isHaveGame) 2 else 1
            else -> null
        } ?: if (targetGameId != 0 || ignoreLocation) {
            0
        } else {
            defaultTabIndexForCurrentPlan(isHaveGame)
        }
        binding.tabLayout.currentTab = defaultIndex
        selectTab(defaultIndex)
    }

    // region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription spans onCreate to onDestroy, which is longer than the view's life, so
        // events can arrive while there is no view. onKeyboardEvent guards against that.
        EventBusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    /** Fragment 显示/隐藏变化；重新显示后重新拿当前截屏 */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) bindBackgroundBitmap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 视图尚未创建时 binding 可能未初始化，跳过保存
        if (view != null) {
            // Any tab that is neither share nor my is saved as the platform tag. Restore ignores
            // that tag when only two tabs exist.
            val tabKey = if (isMyPlanTab()) FragmentTag.MY
                         else if (isUserShareTab()) FragmentTag.USER_SHARE
                         else FragmentTag.PLATFORM_RECOMMEND
            outState.putString(STATE_SELECTED_TAB, tabKey)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog and screenshot reference are dropped with the view. The image view is cleared
        // so the bitmap is not kept by the old view tree.
        loadingDialog?.dismiss()
        loadingDialog = null
        backgroundBitmap = null
        binding.menuBackgroundImage.setImageBitmap(null)
        binding.menuBackgroundImage.visibility = View.GONE
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardEvent(event: KeyboardEvent) {
        // Events can arrive while detached or between onDestroyView and onDestroy. Touching
        // binding or the child manager then is skipped.
        if (!isAdded || view == null) return
        // 2 切换键位；3/4/6 刷新我的方案；7 切到我的方案并刷新；8 刷新全部列表
        when (event.action) {
            // Action 2 forwards the event's bean to the shared activity ViewModel to switch the
            // keyboard.
            2 -> vm.switchKeyboard(event.bean)
            3,
            4,
            6 -> refreshMyPlan()

            7 -> {
                switchToMyTab()
                refreshMyPlan()
            }

            8 -> {
                // Each refresh calls loadData only on a list fragment that has been created and is
                // added. Tabs never opened are skipped.
                refreshPlatform()
                refreshUserShare()
                refreshMyPlan()
            }
        }
    }

    private fun refreshPlatform() {
        val f = childFragmentManager.findFragmentByTag(FragmentTag.PLATFORM_RECOMMEND)
        if (f != null && f.isAdded && f is PlatformRecFragment) f.loadData()
    }

    private fun refreshUserShare() {
        val f = childFragmentManager.findFragmentByTag(FragmentTag.USER_SHARE)
        if (f != null && f.isAdded && f is UserShareFragment) f.loadData()
    }

    private fun refreshMyPlan() {
        val f = childFragmentManager.findFragmentByTag(FragmentTag.MY)
        if (f != null && f.isAdded && f is MyPlanFragment) f.loadData()
    }

    // endregion

    // region 子 Fragment 管理
    /** 显示搜索/管理二级页；添加到二级页容器并隐藏列表 */
    private fun showOperateFragment(tag: String, bundleParam: Bundle? = null) {
        // The list container is hidden before the page is added, so only the secondary container
        // shows.
        binding.flSearchManage.visibility = View.VISIBLE
        binding.clList.visibility = View.GONE
        val transaction = childFragmentManager.beginTransaction()
        val fragment = if (tag == FragmentTag.SEARCH) SearchPlanFragment() else ManagePlanFragment()
        fragment.arguments = bundleParam
        transaction.add(
            R.id.fl_search_manage,
            fragment,
            tag
        )
        transaction.commit()
    }

    private fun removeOperateFragment(tag: String) {
        // Visibility is reset even when no fragment with the tag exists, so closing always brings
        // the list back.
        val transaction = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.remove(fragment)
            transaction.commit()
        }
        binding.flSearchManage.visibility = View.GONE
        binding.clList.visibility = View.VISIBLE
    }

    private fun removeAllOperateFragment() {
        removeOperateFragment(FragmentTag.SEARCH)
        removeOperateFragment(FragmentTag.MANAGER)
    }

    /**
     * 选中 Tab：显示对应子 Fragment，并按当前 Tab 切换「搜索」「管理」按钮。
     */
    private fun selectTab(position: Int) {
        // Only the platform check uses position. The share and my checks read
        // tabLayout.currentTab, so callers set currentTab before calling, as the search action,
        // restore and switchToMyTab do. Each setFragment call commits its own transaction.
        setFragment(FragmentTag.PLATFORM_RECOMMEND, tabs.size == 3 && position == 0)
        setFragment(FragmentTag.USER_SHARE, isUserShareTab())
        setFragment(FragmentTag.MY, isMyPlanTab())
        // 仅玩家分享显示搜索，仅我的方案显示管理
        binding.btnSearch.visibility = if (isUserShareTab()) View.VISIBLE else View.GONE
        binding.btnManager.visibility = if (isMyPlanTab()) View.VISIBLE else View.GONE
    }

    /** 当前是否为「玩家分享」Tab（三个 Tab 时为第 2 个，两个 Tab 时为第 1 个） */
    private fun isUserShareTab(): Boolean {
        return (tabs.size == 3 && binding.tabLayout.currentTab == 1)
            || (tabs.size == 2 && binding.tabLayout.currentTab == 0)
    }

    /** 当前是否为「我的方案」Tab（三个 Tab 时为第 3 个，两个 Tab 时为第 2 个） */
    private fun isMyPlanTab(): Boolean {
        return (tabs.size == 3 && binding.tabLayout.currentTab == 2)
            || (tabs.size == 2 && binding.tabLayout.currentTab == 1)
    }

    /**
     * 按当前正在使用的方案来源决定默认落在哪个 Tab。
     * - 平台推荐方案 -> 平台推荐 Tab
     * - 公开分享方案 -> 玩家分享 Tab
     * - 用户方案或收藏方案 -> 我的方案 Tab
     * - 其余情况（含无当前方案）回退到第一个 Tab
     */
    private fun defaultTabIndexForCurrentPlan(isHaveGame: Boolean): Int {
        // With no plan in use the first tab is chosen. Without games, index 0 is the share tab, so
        // a recommended plan then lands on share. Example: publicKeyboardId 5 with games gives 1,
        // and without games gives 0.
        val usingKeyboard: UserKeyboardBean = VirtualKeyboardManager.getUsingKeyboard() ?: return 0
        if (VirtualKeyboardManager.isPlanInRecommendPlans(usingKeyboard)) return 0
        if (usingKeyboard.publicKeyboardId > 0) return if (isHaveGame) 1 else 0
        if (usingKeyboard.userKeyboardId > 0 || usingKeyboard.userKeyboardKeepId > 0) {
            return if (isHaveGame) 2 else 1
        }
        return 0
    }

    /**
     * A list fragment is created lazily on first show and is afterwards only shown or hidden,
     * never replaced, so its state survives tab switches. Hiding a fragment that does not exist
     * yet commits an empty transaction.
     */
    fun setFragment(fragmentTag: String, visible: Boolean, bundle: Bundle? = null) {
        val transaction = childFragmentManager.beginTransaction()
        var fragment = childFragmentManager.findFragmentByTag(fragmentTag)
        if (visible) {
            if (fragment == null) {
                fragment = createFragment(fragmentTag, bundle)
                transaction.add(R.id.fragment_content, fragment, fragmentTag)
            }
            transaction.show(fragment)
        } else {
            if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commit()
    }

    private fun switchToMyTab() {
        removeAllOperateFragment()
        val targetIndex = if (tabs.size == 3) 2 else 1
        binding.tabLayout.currentTab = targetIndex
        selectTab(targetIndex)
    }

    private fun createFragment(tag: String, bundle: Bundle?): Fragment {
        val fragment = when (tag) {
            FragmentTag.PLATFORM_RECOMMEND -> PlatformRecFragment()
            FragmentTag.USER_SHARE -> UserShareFragment()
            FragmentTag.MY -> MyPlanFragment()
            else -> throw IllegalStateException("Unknown tag: $tag")
        }
        // The caller's bundle is copied rather than modified, and only the platform fragment
        // receives targetGameId.
        val args = (bundle?.let { Bundle(it) } ?: Bundle())
        if (tag == FragmentTag.PLATFORM_RECOMMEND) {
            args.putInt(ARG_TARGET_GAME_ID, targetGameId)
        }
        fragment.arguments = args
        return fragment
    }

    // endregion

    // region 背景截屏

    private fun bindBackgroundBitmap() {
        val activity = requireActivity()
        // A screenshot is available only inside StreamActivity. A null or recycled bitmap leaves
        // the current image and visibility unchanged.
        val currentScreenBitmap = if (activity is StreamActivity) activity.getCurrentScreenBitmap() else null
        if (currentScreenBitmap != null && !currentScreenBitmap.isRecycled) {
            backgroundBitmap = currentScreenBitmap
            binding.menuBackgroundImage.setImageBitmap(backgroundBitmap)
            binding.menuBackgroundImage.visibility = View.VISIBLE
        }
    }

    // endregion

    // region Loading

    fun showLoading() {
        // The dialog is created once per view lifetime and reused. hideLoading only dismisses it,
        // keeping the instance for the next show.
        if (loadingDialog == null && activity != null) loadingDialog = LoadingDialog(requireActivity())
        loadingDialog?.show()
    }

    fun hideLoading() {
        if (activity != null) loadingDialog?.dismiss()
    }

    // endregion
}

/*
 * Shows a vertical list of recommended keyboards grouped by game, loaded from page 1 of the
 * repository on creation, on pull-to-refresh and whenever the fragment is shown again. Each row
 * gets an icon, a name and a nested two-column grid of plans whose clicks go to the fragment's
 * preview and edit screens. When the arguments carry a positive target game id, the first
 * successful load finds that game's row, scrolls it to the top in about 670 ms and then pulses its
 * title. The isLoading flag keeps loads from overlapping, and hasScrolledToTarget limits the
 * target scroll to once per fragment instance.
 */
package com.renrivia.game.ui.gamekey

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrivia.game.R
import com.renrivia.game.bean.RecUserKeyboardBean
import com.renrivia.game.databinding.ItemPlatformKeyboardBinding
import com.renrivia.game.manager.MatchGameManager
import com.renrivia.game.manager.SwLogV5
import com.renrivia.game.ui.view.glide.ImageUtil
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlatformRecFragment : BasePlanFragment(R.layout.fragment_platform_plan) {

    companion object {
        const val TAG = "PlatformRecFragment"

        // 滚动动画时长（ms）
        private const val SCROLL_DURATION_MS = 670L

        /**
         * Fractions of the highlight duration: with 1000 ms the title grows from 0 to 466 ms,
         * holds until 550 ms and shrinks back by 1000 ms.
         */
        private const val GROW_END_FRACTION  = 0.466f
        private const val HOLD_END_FRACTION  = 0.55f
        private const val HIGHLIGHT_DURATION_MS = 1000L
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout

    /**
     * Read again on every access; missing arguments or a missing key give 0, which turns target
     * scrolling off.
     */
    private val targetGameId: Int
        get() = arguments?.getInt("arg_target_game_id", 0) ?: 0
    /**
     * Set before scrolling, so later reloads from refresh or unhide leave the list where the user
     * put it.
     */
    private var hasScrolledToTarget = false

    /**
     * Reset to 1 on every load, so only the first page is ever requested.
     */
    private var currentPage = 1
    /**
     * Cleared only after the request returns, so loadData calls made in the meantime return
     * without doing anything.
     */
    private var isLoading = false

    val adapter = PlatformKeyboardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        setItemDecoration(recyclerView)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        refreshLayout.setColorSchemeResources(R.color.color_AEEE3F)

        recyclerView.layoutManager = LinearLayoutManager(context)

        addFooter()

        recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.view_plan_no_data)
        refreshLayout.setOnRefreshListener { loadData() }
        loadData()
    }

    fun loadData() {
        if (isLoading) return
        currentPage = 1
        lifecycleScope.launch {
            isLoading = true
            val res = repository.getPlatformKeyboard(MatchGameManager.getGameIdList()!!, currentPage)
            // A failed or empty result leaves the current list in place, but the spinner and
            // isLoading are still reset below.
            res.getOrNull()?.let { data ->
                adapter.setNewInstance(
                    data.toMutableList()
                )
                // Runs only after the new data is set, because scrollToTarget searches
                // adapter.data.
                if (targetGameId > 0 && !hasScrolledToTarget) {
                    hasScrolledToTarget = true
                    scrollToTarget(targetGameId)
                }
            }
            refreshLayout.isRefreshing = false
            isLoading = false
        }
    }

    private fun scrollToTarget(targetGameId: Int) {
        lifecycleScope.launch {
            if (targetGameId > 0) {
                val idx = adapter.data.indexOfFirst { it.resourceId == targetGameId }
                if (idx >= 0) {
                    // The 200 ms wait lets the new rows lay out before their heights are measured,
                    // and the 720 ms wait outlasts the 670 ms scroll so the target row is on
                    // screen and has a view holder when it is highlighted.
                    delay(200)
                    smoothScrollToTop(idx)
                    delay(720)
                    highlightTarget(idx)
                }
            }
        }
    }

    /**
     * Uses a constant ms-per-pixel speed with no deceleration tail, and SNAP_TO_START lines the
     * item's top up with the list's top.
     */
    fun smoothScrollToTop(position: Int) {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val msPerPx = estimateMsPerPx(lm, position)
        val smoother = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return msPerPx
            }

            override fun calculateTimeForDeceleration(dx: Int): Int {
                return calculateTimeForScrolling(dx)
            }

            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }
        smoother.targetPosition = position
        lm.startSmoothScroll(smoother)
    }

    /**
     * Estimates the scroll distance as the average height of the attached children times the rows
     * between the first visible item and the target, then spreads 670 ms over it. For example, a
     * 300 px average and a target 4 rows down give 1200 px, so about 0.56 ms per pixel. With no
     * children, or when the target is already first, the distance is clamped to 1 px.
     */
    private fun estimateMsPerPx(lm: LinearLayoutManager, position: Int): Float {
        val avgH = (0 until lm.childCount).map { lm.getChildAt(it)?.height ?: 0 }
            .sum().let { if (lm.childCount > 0) it.toFloat() / lm.childCount else 0f }
        val dp = avgH * abs(position - (lm.findFirstVisibleItemPosition().coerceAtLeast(0)))
        val speed = SCROLL_DURATION_MS / dp.coerceAtLeast(1f)
        return speed
    }

    fun highlightTarget(position: Int) {
        // Does nothing if the row is not laid out or its view carries no
        // ItemPlatformKeyboardBinding.
        val vh = recyclerView.findViewHolderForAdapterPosition(position) ?: return
        val binding = DataBindingUtil.getBinding<ItemPlatformKeyboardBinding>(vh.itemView) ?: return
        playHighlight(binding.llTitle)
    }

    private fun playHighlight(view: View) {
        // A left pivot makes the title grow rightward from its left edge.
        view.pivotX = 0f
        // 以默认的 pivotY（中心点）放大到 1.5 倍，保持片刻后恢复
        val scaleXHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f).apply { interpolator = DecelerateInterpolator() },
            Keyframe.ofFloat(GROW_END_FRACTION, 1.5f).apply { interpolator = LinearInterpolator() },
            Keyframe.ofFloat(HOLD_END_FRACTION, 1.5f).apply { interpolator = DecelerateInterpolator() },
            Keyframe.ofFloat(1f, 1f)
        )
        val scaleYHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f).apply { interpolator = DecelerateInterpolator() },
            Keyframe.ofFloat(GROW_END_FRACTION, 1.5f).apply { interpolator = LinearInterpolator() },
            Keyframe.ofFloat(HOLD_END_FRACTION, 1.5f).apply { interpolator = DecelerateInterpolator() },
            Keyframe.ofFloat(1f, 1f)
        )
        // The outer interpolator is linear, so only the keyframe interpolators shape the timing.
        ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder).apply {
            interpolator = LinearInterpolator()
            duration = HIGHLIGHT_DURATION_MS
            start()
        }
    }

    private fun addFooter() {
        // The footer sits after all list rows; its search link sends the "search" plan action and
        // logs the event.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.view_footer_search_share, null)
        val tvSearch = layout.findViewById<TextView>(R.id.tv_search)
        tvSearch.setOnClickListener {
            sendPlanAction("search")
            SwLogV5.push(SwLogV5.VirKeyboardLog.goToSearchShare())
        }

        adapter.addFooterView(layout)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads every time the fragment becomes visible again; the isLoading guard drops the
        // call if a request is already running.
        if (!isHidden) loadData()
    }

    /**
     * Inner class so binding can reach the fragment's context, toPreview and toEdit.
     */
    inner class PlatformKeyboardAdapter :
        BaseQuickAdapter<RecUserKeyboardBean, BaseViewHolder>(R.layout.item_platform_keyboard) {

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // Attaches the binding once per view holder; without it getBinding in convert returns
            // null and the row stays unbound.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(holder: BaseViewHolder, item: RecUserKeyboardBean) {
            val binding = DataBindingUtil.getBinding<ItemPlatformKeyboardBinding>(holder.itemView) ?: return
            ImageUtil.loadGameIcon(binding.ivIcon, item.resourceIcon)
            binding.tvName.text = item.resourceName

            // A fresh layout manager and PlanAdapter are built on every bind, and load-more is off
            // because the row already supplies its full plan list.
            binding.recyclerList.layoutManager = GridLayoutManager(context, 2)
            val itemAdapter = PlanAdapter(1, {
                toPreview(it)
            }, {
                toEdit(it)
            }).apply {
                loadMoreModule.isEnableLoadMore = false
                setNewInstance(item.platformRecommendKeyResponseList)
            }
            binding.recyclerList.adapter = itemAdapter
        }
    }
}

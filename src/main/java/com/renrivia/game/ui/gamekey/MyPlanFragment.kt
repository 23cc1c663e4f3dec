/*
 * Shows the user's own keyboard plans in a two-column grid, with pull-to-refresh and paged loading
 * from repository.getMyKeyboard. loadData fetches page 1 and replaces the list. loadMore fetches
 * the page after currentPage and appends it. Both share the isLoading flag, so only one request
 * runs at a time. The list reloads whenever the fragment is shown again, and onUse applies a
 * chosen plan through VirtualKeyboardManager and then hides the switcher.
 */
package com.renrivia.game.ui.gamekey

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrivia.game.R
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.manager.VirtualKeyboardManager
import kotlinx.coroutines.launch

class MyPlanFragment : BasePlanFragment(R.layout.fragment_my_plan) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private val adapter = PlanAdapter(
        3,
        ::toPreview,
        ::toEdit,
        onUse = ::onUse
    )
    /**
     * Set to the page number that the server reports for the last loaded page; loadMore asks for
     * the page after it.
     */
    private var currentPage = 1
    /**
     * Set and cleared inside the coroutine, so a refresh and a load-more request never overlap.
     */
    private var isLoading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        setItemDecoration(recyclerView)

        refreshLayout = view.findViewById(R.id.refresh_layout)
        refreshLayout.setColorSchemeResources(R.color.color_AEEE3F)

        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.loadMoreView = KeyLoadMoreView(requireContext())
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }

        recyclerView.adapter = adapter

        adapter.setEmptyView(R.layout.view_plan_no_data)

        refreshLayout.setOnRefreshListener {
            loadData()
        }

        loadData()
    }

    fun loadData() {
        if (isLoading) {
            // The swipe gesture has already shown the spinner, so it must be stopped even though
            // no request starts.
            refreshLayout.isRefreshing = false
            return
        }

        lifecycleScope.launch {
            isLoading = true
            // Always page 1, so a refresh discards every page loaded earlier and restarts paging.
            val res = repository.getMyKeyboard(1)
            // On failure the current list stays as it is, but the spinner and the flag are still
            // reset below.
            res.getOrNull()?.let {
                currentPage = it.current
                val list = it.records?.toMutableList()
                adapter.setNewInstance(list)
                // A page shorter than 20 items means there is nothing more to load
                if (list.isNullOrEmpty() || list.size < 20) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
            refreshLayout.isRefreshing = false
            isLoading = false
        }
    }

    private fun loadMore() {
        if (isLoading) return

        lifecycleScope.launch {
            isLoading = true
            val res = repository.getMyKeyboard(currentPage + 1)
            if (res.isSuccess) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
            res.getOrNull()?.let {
                currentPage = it.current

                val list = it.records?.toMutableList() ?: mutableListOf()
                adapter.addData(list)
                // A full page of 20 keeps auto-loading on, so an exactly full last page costs one
                // more request; that request returns 0 records and ends paging.
                if (list.size < 20) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
            isLoading = false
        }
    }

    fun onUse(bean: UserKeyboardBean) {
        VirtualKeyboardManager.useKeyboard(bean)
        VirtualKeyboardManager.use(bean)
        gamePresenterApi.hideSwitch()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // loadData skips the reload if a request is already running.
        if (!isHidden) {
            loadData()
        }
    }

}

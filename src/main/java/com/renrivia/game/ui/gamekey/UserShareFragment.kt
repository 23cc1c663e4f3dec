/*
 * Shows a paged list of the user's shared keyboard plans in a two-column grid, with
 * pull-to-refresh and automatic loading when the list end is reached. Refresh, the first view and
 * each return to visibility call loadData, which fetches page 1 and replaces the list. Scrolling
 * to the end calls loadMore, which requests the page after currentPage and appends it. Both share
 * the isLoading flag, so only one request runs at a time.
 */
package com.renrivia.game.ui.gamekey

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrivia.game.R
import kotlinx.coroutines.launch

class UserShareFragment: BasePlanFragment(R.layout.fragment_user_share) {
    private val adapter = PlanAdapter(2, ::toPreview, ::toEdit)
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Shared guard set at the start of each request and cleared when it returns.
     */
    private var isLoading: Boolean = false
    /**
     * Last page number reported by the server, and the base for the next loadMore request.
     */
    private var currentPage: Int = 1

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
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.view_plan_no_data)
        refreshLayout.setOnRefreshListener { loadData() }
        loadData()
    }

    fun loadData() {
        // A refresh arriving mid-request is dropped, but its spinner must still be stopped or it
        // would keep spinning.
        if (isLoading) {
            refreshLayout.isRefreshing = false
            return
        }
        lifecycleScope.launch {
            isLoading = true
            repository.getUserShareKeyboard(currentPage = 1)
                .onSuccess {
                    // Resets paging from the response, so if the server reports 1 the next
                    // loadMore asks for page 2.
                    currentPage = it.current
                    val data = it.records?.toMutableList()
                    adapter.setNewInstance(data)
                    // fewer than a full page of 20 means there is nothing more to load
                    if ((data?.size ?: 0) < 20) {
                        adapter.loadMoreModule.loadMoreEnd(gone = false)
                    }
                }
            // Reached after a failure too, so the spinner and the guard are cleared either way.
            refreshLayout.isRefreshing = false
            isLoading = false
        }
    }

    private fun loadMore() {
        if (isLoading) return
        lifecycleScope.launch {
            isLoading = true
            repository.getUserShareKeyboard(currentPage = currentPage+1)
                .onSuccess {
                    currentPage = it.current
                    adapter.loadMoreModule.loadMoreComplete()
                    val data = it.records?.toMutableList() ?: ArrayList()
                    adapter.addData(data)
                    // For example, 20 items keeps loading enabled, while 7 ends it and leaves the
                    // end footer visible.
                    if ((data.size) < 20) {
                        adapter.loadMoreModule.loadMoreEnd(gone = false)
                    }
                }.onFailure {
                    adapter.loadMoreModule.loadMoreFail()
                }
            isLoading = false
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads from page 1 each time the fragment is shown again.
        if (!isHidden) {
            loadData()
        }
    }
}

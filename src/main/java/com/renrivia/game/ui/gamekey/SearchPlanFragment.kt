/*
 * Searches users' shared keyboard plans by keyword and shows them in a two-column grid that loads
 * more pages as it scrolls. The search button and the keyboard's search action both call loadData,
 * which fetches page 1 and replaces the list. Reaching the end of the list calls loadMore, which
 * fetches the next page and appends it. Both paths share the isLoading guard, and currentText and
 * currentPage hold the last successful search, so paging, click logging and state saving all reuse
 * that keyword. A page with fewer than 20 records ends paging.
 */
package com.renrivia.game.ui.gamekey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.renrivia.game.R
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.databinding.FragmentSearchPlanBinding
import com.renrivia.game.manager.SwLogV5
import kotlinx.coroutines.launch

class SearchPlanFragment : BasePlanFragment(R.layout.fragment_search_plan) {
    companion object {
        private const val STATE_SEARCH_TEXT = "plan_search_text"
    }

    private lateinit var binding: FragmentSearchPlanBinding
    private lateinit var recyclerView: RecyclerView
    private var isLoading = false
    /**
     * The method references send preview, edit and statistics clicks from each item back to this
     * fragment.
     */
    private val adapter = PlanAdapter(
        2,
        this::toPreview,
        this::toEdit,
        onStatisticsClick = this::onStatisticsClick
    )
    /**
     * Holds the page number the server reported for the last page loaded, so loadMore requests
     * currentPage + 1.
     */
    private var currentPage: Int = 1
    /**
     * Changes only after a first-page search succeeds, so typing a new keyword without searching
     * does not change what loadMore pages through.
     */
    private var currentText: String = ""

    private val inputText: String get() = binding.etSearch.text.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)!!
        recyclerView = binding.recyclerView
        recyclerView = view.findViewById(R.id.recycler_view)
        setItemDecoration(recyclerView)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.loadMoreView = KeyLoadMoreView(requireContext())
        val empty = LayoutInflater.from(context).inflate(R.layout.view_plan_no_data, null)
        empty.findViewById<TextView>(R.id.tv_text).setText("暂无搜索结果～")
        adapter.setEmptyView(empty)
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        recyclerView.adapter = adapter

        binding.ivClose.setOnClickListener { sendPlanAction("close_search") }
        binding.btnSearchAction.setOnClickListener { loadData() }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadData()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Defaults to the current input; state restore passes the saved keyword instead. The keyboard
     * is hidden before the empty check, so searching with empty input still dismisses it.
     */
    private fun loadData(keyword: String = inputText) {
        if (isLoading) {
            return
        }
        KeyboardUtils.hideSoftInput(binding.etSearch)
        if (keyword.isEmpty()) {
            return
        }
        SwLogV5.push(SwLogV5.VirKeyboardLog.clickSearch(keyword, arguments?.getInt("from") ?: 0))
        lifecycleScope.launch {
            isLoading = true
            val data = repository.getUserShareKeyboard(keyword, 1).getOrNull()
            if (data != null) {
                currentText = keyword
                currentPage = data.current
                // When the request fails, data is null and the previous results, keyword and page
                // stay as they were.
                adapter.setNewInstance(data.records?.toMutableList())
                // Fewer than a full page of 20 means there is nothing more to load
                if ((data.records?.size ?: 0) < 20) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
            isLoading = false
        }
    }

    /**
     * Restoring runs a fresh page-1 search for the saved keyword rather than bringing back the
     * pages loaded before.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val text = savedInstanceState.getString(STATE_SEARCH_TEXT)
            if (text != null && text.isNotEmpty()) {
                loadData(text)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the last keyword that was searched successfully, not whatever is currently typed
        // in the field.
        outState.putString(STATE_SEARCH_TEXT, currentText)
    }

    private fun onStatisticsClick(type: Int, repData: UserKeyboardBean) {
        // The keyword logged is the one behind the results shown, even if the field has since been
        // edited.
        SwLogV5.push(SwLogV5.VirKeyboardLog.clickSearchItem(currentText, repData.publicKeyboardId, type))
    }

    private fun loadMore() {
        if (isLoading) {
            return
        }
        if (currentText.isEmpty()) {
            return
        }
        lifecycleScope.launch {
            isLoading = true
            val result = repository.getUserShareKeyboard(currentText, currentPage + 1)
            // The footer shows complete or failed to match the request's result. On failure
            // currentPage is not advanced, so with currentPage 3 a failed request for page 4
            // leaves 3 and the next attempt asks for page 4 again.
            if (result.isSuccess) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
            val data = result.getOrNull()
            if (data != null) {
                currentPage = data.current
                val list = data.records?.toMutableList() ?: mutableListOf()
                adapter.addData(list)
                // For example, 20 records keep paging open; 7 records, or an empty or null list,
                // end it.
                if (list.size < 20) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
            isLoading = false
        }
    }
}

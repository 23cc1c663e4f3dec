/*
 * Shows the user's keyboard plans in a two-column grid that pages in more plans as the user
 * scrolls, and lets them pin, unpin or delete a plan. loadData replaces the list with page 1,
 * loadMore appends the next page, and topupItem reloads after a pin change. All three share the
 * isLoading flag, so only one of them runs at a time. Event-bus events can also remove a plan or
 * trigger a reload, and any change is announced with sendPlanAction("plan_changed").
 */
package com.renrivia.game.ui.gamekey

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrivia.game.R
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.comm.BaseFragmentDialog
import com.renrivia.game.event.KeyboardEvent
import com.renrivia.game.manager.EventBusManager
import com.renrivia.game.manager.VirtualKeyboardManager
import com.renrivia.game.util.MMKVUtil
import com.renrivia.game.util.ToastUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManagePlanFragment : BasePlanFragment(R.layout.fragment_manage_plan) {
    private lateinit var recyclerView: RecyclerView

    /**
     * Row callbacks send pin and delete taps to topupItem and deleteItem.
     */
    private val adapter =
        PlanAdapter(4, ::toPreview, onTopup = ::topupItem, onDelete = ::deleteItem)

    /**
     * Holds the page number the server last returned, so the next loadMore asks for that page plus
     * one.
     */
    private var currentPage = 1
    /**
     * Set by loadData, loadMore and topupItem; while true, later calls to any of them return at
     * once.
     */
    private var isLoading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        setItemDecoration(recyclerView)
        // With auto load-more on, scrolling near the end calls the listener set below, which runs
        // loadMore.
        adapter.loadMoreModule.run {
            isEnableLoadMore = true
            isAutoLoadMore = true
            loadMoreView = KeyLoadMoreView(requireContext())
        }

        adapter.setEmptyView(R.layout.view_plan_no_data)

        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }

        recyclerView.adapter = adapter

        loadData()

        view.findViewById<ImageButton>(R.id.iv_close).setOnClickListener {
            sendPlanAction("close_manager")
        }
        view.findViewById<LinearLayout>(R.id.ll_complete).setOnClickListener {
            sendPlanAction("close_manager")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardEvent(event: KeyboardEvent) {
        // The bus registration lasts from onCreate to onDestroy, which is longer than the view's
        // life, so events that arrive without a view are dropped.
        if (!isAdded || view == null) {
            return
        }
        when (event.action) {
            6 -> {
                val bean = event.bean ?: return
                // Removes the plan only if the list holds an equal bean, so a plan that is already
                // gone is ignored.
                if (adapter.data.indexOf(bean) != -1) {
                    adapter.remove(bean)
                }
            }

            4 -> {
                loadData()
            }
        }
    }

    private fun deleteItem(item: UserKeyboardBean) {
        BaseFragmentDialog().setStyleId(org.zalrilor.lib.R.style.dialog_fullscreen)
            .setContent("是否删除${item.keyboardName}按键方案？")
            .setCancelButton("取消")
            .setConfirmButton("删除")
            .setOnCallback(object : BaseFragmentDialog.OnCallback() {
                override fun onClickConfirm() {
                    requestDelItem(item)
                }
            }).show(childFragmentManager)
    }

    /**
     * On success the plan leaves the list, is cleared as the active keyboard if it is in use, is
     * removed from MMKV storage, and a delete event is pushed. Both the success and failure
     * branches hide the loading view.
     */
    private fun requestDelItem(item: UserKeyboardBean) {
        lifecycleScope.launch {
            showLoading()
            val result = repository.delMyPlan(item.userKeyboardId, item.userKeyboardKeepId)
            result.onSuccess {
                adapter.remove(item)
                ToastUtil.show("删除成功")
                sendPlanAction("plan_changed")
                if (VirtualKeyboardManager.isUsing(item)) {
                    //清空当前方案，并且隐藏键盘
                    VirtualKeyboardManager.useKeyboard(null)
                    gamePresenterApi.hideKeyboard()
                }
                MMKVUtil.removeKeyboardIfExist(item)
                //推送一个删除事件
                KeyboardEvent.pushDeleteEvent(item)
                hideLoading()
            }
            result.onFailure {
                ToastUtil.show("删除失败")
                hideLoading()
            }
        }
    }

    /**
     * Toggles the pin. A pinned plan sends 0 and an unpinned one sends 1. Collected plans pass
     * only userKeyboardKeepId and the user's own plans pass only userKeyboardId.
     */
    private fun topupItem(item: UserKeyboardBean) {
        if (isLoading) {
            return
        }
        lifecycleScope.launch {
            isLoading = true
            showLoading()
            val isCollectItem = item.isCollectItem
            // 收藏的方案传 userKeyboardKeepId，自己的方案传 userKeyboardId
            val result = repository.topup(
                if (isCollectItem) null else item.userKeyboardId,
                if (isCollectItem) item.userKeyboardKeepId else null,
                if (item.isTop) 0 else 1
            )
            // Cleared before loadData runs; if it were still true, loadData would return without
            // reloading.
            isLoading = false
            if (result.isSuccess) {
                sendPlanAction("plan_changed")
                loadData()
            }
            hideLoading()
        }
    }

    private fun loadData() {
        if (isLoading) {
            return
        }
        lifecycleScope.launch {
            isLoading = true
            // Always fetches page 1 and replaces the whole list. For example, a 13-item page is
            // shorter than 20, so paging ends, while a full 20-item page leaves load-more active.
            val result = repository.getMyKeyboard(1)
            result.getOrNull()?.let { r ->
                currentPage = r.current
                val list = r.records?.toMutableList()
                adapter.setNewInstance(list)

                if (list == null || list.size < 20) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
            isLoading = false
        }
    }

    private fun loadMore() {
        if (isLoading) {
            return
        }
        lifecycleScope.launch {
            isLoading = true
            val targetPage = currentPage + 1
            val result = repository.getMyKeyboard(targetPage)
            // On failure currentPage stays the same, so a retry asks for the same page again.
            when (result.isSuccess) {
                true -> adapter.loadMoreModule.loadMoreComplete()
                else -> adapter.loadMoreModule.loadMoreFail()
            }
            result.getOrNull()?.let {
                currentPage = it.current
                // A null records list becomes an empty list, whose size of 0 is below 20, so
                // paging ends.
                val list = it.records?.toMutableList() ?: mutableListOf()
                adapter.addData(list)
                if (list.size < 20) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
            isLoading = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events also arrive while the view is
        // gone.
        EventBusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }
}

/*
 * Binds each keyboard plan bean to a row of the list, choosing the tag icon, pin marker and two
 * action buttons by listType. Row and button clicks pass the bean to the callbacks given to the
 * constructor and report a numeric code to onStatisticsClick. Some of those clicks also change the
 * shared selection held by StreamManager. Highlight states are worked out only at bind time, so
 * they refresh only when rows rebind, which setActivateItem triggers with notifyDataSetChanged.
 * onItemViewHolderCreated must attach the data binding before convert can read it.
 */
package com.renrivia.game.ui.gamekey

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrivia.game.R
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.databinding.ItemKeyboardPlanBinding
import com.renrivia.game.manager.StreamManager
import com.renrivia.game.manager.VirtualKeyboardManager

class PlanAdapter(
    val listType: Int,
    val toPreview: (bean: UserKeyboardBean) -> Unit,
    val toEdit: ((UserKeyboardBean) -> Unit)? = null, // 编辑
    val onTopup: ((UserKeyboardBean) -> Unit)? = null, // 置顶
    val onDelete: ((UserKeyboardBean) -> Unit)? = null, // 删除
    val onStatisticsClick: ((Int, UserKeyboardBean) -> Unit)? = null, // 方案点击量统计
    val onUse: ((UserKeyboardBean) -> Unit)? = null, // 使用
) :
    BaseQuickAdapter<UserKeyboardBean, BaseViewHolder>(R.layout.item_keyboard_plan), LoadMoreModule {


    /**
     * Read from StreamManager on every access rather than cached, so a selection changed from
     * another list is seen at the next bind.
     */
    private val currentSelected: UserKeyboardBean?
        get() = StreamManager.getInstance().currentSelectKeyboard

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaches the binding to the item view once; convert then fetches it with getBinding and
        // skips the row if none is attached.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: UserKeyboardBean) {
        val b = DataBindingUtil.getBinding<ItemKeyboardPlanBinding>(holder.itemView)
        if (b == null) {
            return
        }

        b.tvName.text = item.keyboardName
        // A bean that is both collected and hot shows only the collected tag, since the first
        // matching branch wins.
        when {
            item.isCollectItem() -> {
                b.ivTag.visibility = View.VISIBLE
                b.ivTag.setImageResource(R.drawable.tag_icon_col)
            }

            item.isHot() -> {
                b.ivTag.visibility = View.VISIBLE
                b.ivTag.setImageResource(R.drawable.tag_icon_hot)
            }

            else -> {
                b.ivTag.visibility = View.GONE
            }
        }
        // INVISIBLE rather than GONE keeps the pin's space, so names stay aligned whether or not a
        // row is pinned.
        b.ivPin.visibility = if (item.isTop()) View.VISIBLE else View.INVISIBLE
        b.llItem.setOnClickListener {
            toPreview.invoke(item)
            setActivateItem(item)
            // Statistics codes: 1 for a row click, 2 for the left button's preview, 3 for the edit
            // button.
            onStatisticsClick?.invoke(1, item)
        }
        val isCollect = listType == 4
        val isUse = listType == 3
        val isUsing = VirtualKeyboardManager.isUsing(item)
        // Two separate highlights: selected marks the keyboard in use, activated marks the shared
        // selection.
        b.llItem.isSelected = isUsing
        b.llItem.isActivated = item == currentSelected
        b.bgUse.visibility = if (b.llItem.isSelected) View.VISIBLE else View.GONE
        if (isCollect) {
            // Pinned rows tint the pin icon color_AEEE3F, others white; the label is set only if
            // the drawable loads.
            val topup = ContextCompat.getDrawable(context, R.drawable.kl_topup)
            topup?.apply {
                setTint(
                    ContextCompat.getColor(
                        context,
                        if (item.isTop()) R.color.color_AEEE3F else R.color.white
                    )
                )
                b.btnLeft.setCompoundDrawablesWithIntrinsicBounds(this, null, null, null)
                b.btnLeft.text = "置顶"
            }
            b.btnRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kl_del, 0, 0, 0)
            b.btnRight.text = "删除"
            b.btnLeft.setOnClickListener {
                onTopup?.invoke(item)
            }
            b.btnRight.setOnClickListener {
                onDelete?.invoke(item)
            }
            // Rows are recycled across beans, so both buttons' selected states are reset on every
            // bind.
            b.btnRight.isSelected = false
            b.btnLeft.isSelected = item.isTop()
        } else {
            if (isUse) {
                val use = ContextCompat.getDrawable(context, R.drawable.kl_use)
                use?.apply {
                    b.btnLeft.setCompoundDrawablesWithIntrinsicBounds(this, null, null, null)
                    b.btnLeft.text = "使用"
                }
                // isUsing is captured at bind time, so the dimmed button ignores clicks until the
                // row rebinds.
                b.btnLeft.alpha = if (isUsing) 0.5f else 1.0f
                b.btnLeft.setOnClickListener {
                    if (
                        !isUsing
                    ) {
                        onUse?.invoke(item)
                    }
                }
            } else {
                // In other list types the left button keeps whatever icon and text the layout
                // gives it; its click acts like a row click but reports code 2.
                b.btnLeft.setOnClickListener {
                    toPreview.invoke(item)
                    setActivateItem(item)
                    onStatisticsClick?.invoke(2, item)
                }
            }
            b.btnRight.setOnClickListener {
                toEdit?.invoke(item)
                setActivateItem(item)
                onStatisticsClick?.invoke(3, item)
            }
            // Clears the selected states a recycled row may still carry from another bind.
            b.btnLeft.isSelected = false
            b.btnRight.isSelected = false
        }
    }

    /**
     * The shared selection decides whether a click changes anything, since other lists change it
     * too.
     */
    private fun setActivateItem(value: UserKeyboardBean?) {
        // Only an item other than the shared selection updates it and rebinds all rows; clicking
        // the already selected item does nothing further.
        if (currentSelected != value) {
            StreamManager.getInstance().currentSelectKeyboard = value
            notifyDataSetChanged()
        }
    }
}

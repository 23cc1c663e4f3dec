/*
 * Supplies the adapter's load-more footer with a custom layout. Each state getter returns a child
 * of view_plan_load_more found by id, so that layout must contain all four ids.
 */
package com.renrivia.game.ui.gamekey

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrivia.game.R

class KeyLoadMoreView(val context: Context) : BaseLoadMoreView(
) {
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.tv_loading_success)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.tv_loading_end)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.tv_loading_fail)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.tv_loading)
    }

    override fun getRootView(parent: ViewGroup): View {
        // attachToRoot is false so that the adapter attaches the footer view itself.
        return LayoutInflater.from(context).inflate(R.layout.view_plan_load_more, parent, false)
    }
}

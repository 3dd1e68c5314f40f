/*
 * Turns a mutable list of card entities into a recycler list with one view type, where each row is
 * a SmallPostCardTemplate that gets its entity on bind.
 */
package com.baidu.upup.ui.me.adapter

import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.ui.me.template.SmallPostCardTemplate

class UserLikePostAdapter(var mDataList: MutableList<CardEntity>, private val userId: String?) : RecyclerAdapter() {
    override fun getInnerItemCount(): Int {
        return mDataList.size
    }

    /**
     * Because getOrNull is used, a position past the end of the list clears the template's entity
     * instead of throwing. A row whose view is not a SmallPostCardTemplate is left as it is.
     */
    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        (holder.itemView as? SmallPostCardTemplate)?.cardEntity = mDataList.getOrNull(position)
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(SmallPostCardTemplate(parent.context))
    }

    override fun getInnerViewType(position: Int): Int {
        return 0
    }
}

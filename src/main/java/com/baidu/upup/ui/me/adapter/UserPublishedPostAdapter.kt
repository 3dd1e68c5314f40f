/*
 * Shows a user's published posts as FeedPostTemplate rows in a recycler list with one view type.
 * On each bind the template is reset through onBindView, tagged with the user-center id and then
 * filled from the card entity at that position.
 */
package com.baidu.upup.ui.me.adapter

import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.ui.templates.FeedPostTemplate

class UserPublishedPostAdapter(var mDataList: MutableList<CardEntity>, private val userId: String?) : RecyclerAdapter() {
    override fun getInnerItemCount(): Int {
        return mDataList.size
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        (holder.itemView as? FeedPostTemplate)?.let { item ->
            item.onBindView()
            item.fromUserCenterId = userId
            // Writes the row index into the CardEntity held in mDataList before the template reads
            // it. Direct indexing throws if position is outside the list.
            mDataList[position].let {
                it.position = position
                item.updateWithCardEntity(it)
            }

        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(FeedPostTemplate(parent.context))
    }

    override fun getInnerViewType(position: Int): Int {
        return 0
    }
}

/*
 * Binds a list of CardEntity items into FocusMultiImageTemplate views, one per item and all of a
 * single view type, passing each view the user id given to the adapter.
 */
package com.baidu.upup.ui.me.adapter

import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.ui.templates.FocusMultiImageTemplate

class UserCreatePostAdapter(var mDataList: List<CardEntity>, private val userId: String?) : RecyclerAdapter() {

    override fun getInnerItemCount(): Int {
        return mDataList.size
    }
    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        (holder.itemView as? FocusMultiImageTemplate)?.apply {
            fromUserCenterId = userId

            var cardEntity = mDataList.get(position)
            // Writes the adapter position into the list item itself before the template receives
            // it.
            cardEntity.position = position
            updateWithCardEntity(cardEntity)
        }
    }
    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val postTemplate = FocusMultiImageTemplate(parent.context)
        return RecyclerViewHolder(postTemplate)
    }

    override fun getInnerViewType(position: Int): Int {
        return 0
    }

}

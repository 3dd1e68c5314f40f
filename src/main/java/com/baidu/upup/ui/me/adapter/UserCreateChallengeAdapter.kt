/*
 * Binds a read-only list of challenge cards to FeedChallengeTemplate views with a single view
 * type. Each view is tagged with the user id this adapter was built with.
 */
package com.baidu.upup.ui.me.adapter

import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.ui.templates.FeedChallengeTemplate

class UserCreateChallengeAdapter(var mDataList: List<CardEntity>, private val userId: String?) : RecyclerAdapter() {
    override fun getInnerViewType(position: Int): Int {
        return 0
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = FeedChallengeTemplate(parent.context)
        val viewHolder = RecyclerViewHolder(view)
        return viewHolder
    }

    override fun getInnerItemCount(): Int = mDataList.size

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        val templater = holder.itemView as? FeedChallengeTemplate
        if (templater != null) {
            templater.fromUserCenterId = userId
            val cardEntity = mDataList[position]
            // Writes the row index onto the CardEntity itself before the template reads it, so the
            // card carries the position it was last bound at.
            cardEntity.position = position
            templater.updateWithCardEntity(cardEntity)
        }
    }


}

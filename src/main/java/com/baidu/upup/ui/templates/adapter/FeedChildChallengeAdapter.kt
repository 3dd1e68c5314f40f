/*
 * Backs a recycler list of FeedSeriesChallengeChildTemp rows from a CardEntity list. It always
 * shows at least MIN_FEED_SERIES_CHALLENGE_CHILD_NUN rows, and each row gets a one-based index.
 */
package com.baidu.upup.ui.templates.adapter

import android.view.View
import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.ui.templates.views.FeedSeriesChallengeChildTemp
import kotlin.math.max

const val MIN_FEED_SERIES_CHALLENGE_CHILD_NUN = 3

class FeedChildChallengeAdapter(val dataList: List<CardEntity>) : GenericRecyclerAdapter<CardEntity>(dataList) {
    /**
     * With two cards this returns 3, and position 2 then binds a null card.
     */
    override fun getInnerItemCount(): Int = max(dataList.size, MIN_FEED_SERIES_CHALLENGE_CHILD_NUN)

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        (holder.itemView as? FeedSeriesChallengeChildTemp)?.apply {
            this.index = position + 1
            // getOrNull gives null for padded positions beyond the data instead of throwing.
            cardEntity = dataList.getOrNull(position)
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val child = FeedSeriesChallengeChildTemp(parent.context)
        return Holder(child)
    }

    inner class Holder(itemView: View) : RecyclerViewHolder(itemView)
}

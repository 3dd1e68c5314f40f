/*
 * Lists child challenge cards in a RecyclerView. Each row is a ChildChallengeCardItem built in
 * code, filled from the list entry at its position with a 1-based index, and its clicks pass the
 * data position and entity to an optional callback.
 */
package com.baidu.upup.ui.challenge.detail.adapter

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.ui.challenge.detail.template.ChildChallengeCardItem

class ChildChallengeAdapter(private val dataList: List<CardEntity>,
                            private val itemClickCallback: ((Int, CardEntity) -> Unit)?) :  GenericRecyclerAdapter<CardEntity>(dataList) {
    inner class ViewHolder(editItem: View) : RecyclerViewHolder(editItem)

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        (holder.itemView as? ChildChallengeCardItem)?.also {
            it.cardEntity = dataList.getOrNull(position)
            // Shown index is 1-based: position 0 displays as 1.
            it.index = position + 1
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemView = ChildChallengeCardItem(parent.context)
        (parent.context as? ComponentActivity)?.lifecycle?.addObserver(itemView)
        itemView.layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        val holder = ViewHolder(itemView)
        itemView.setOnClickListener {
            // Subtracting headerCount turns the adapter position into a dataList index, e.g.
            // adapter position 3 with one header gives index 2; getOrNull drops clicks that map
            // outside the list.
            val position = holder.adapterPosition - headerCount
            dataList.getOrNull(position)?.let { itemClickCallback?.invoke(position, it) }
        }
        return holder
    }



}

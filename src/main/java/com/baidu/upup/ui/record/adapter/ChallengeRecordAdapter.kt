/*
 * Adapts a list of CardEntity items into RecyclerView rows, each built as one of two templates
 * chosen by hasCheckedBefore when its holder is created. With the flag set, rows are
 * ChallengeRecordTemplate views that get the shared userEntity and their card. Otherwise rows are
 * PostChallengeItemTemplate views whose clicks open the card's detail. Binding checks the view's
 * actual class, so a holder built before the flag changed still binds as the kind it was built as.
 */
package com.baidu.upup.ui.record.adapter

import android.view.View
import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R
import com.baidu.upup.ui.record.template.ChallengeRecordTemplate
import com.baidu.upup.ui.templates.PostChallengeItemTemplate
import com.baidu.upup.ui.utils.redirectDetailByCard

class ChallengeRecordAdapter(dataList : List<CardEntity>) : GenericRecyclerAdapter<CardEntity>(dataList) {

    var userEntity: UserEntity? = null
    /**
     * Read only when holders are created, so changing it affects only rows created afterwards.
     */
    var hasCheckedBefore: Boolean = false

    override fun onBindInnerViewHolder(holder: RecyclerAdapter.RecyclerViewHolder, position: Int) {
        val item = holder.view
        if (item is ChallengeRecordTemplate) {
            item.userEntity = userEntity
            // getOrNull gives null for a position past the list end, and the template then clears
            // its fields.
            item.recordEntity = mDataList.getOrNull(position)
        } else if (item is PostChallengeItemTemplate) {
            val cardEntity = mDataList.getOrNull(position)
            item.cardEntity = cardEntity
            item.setBtnText(item.resources.getString(R.string.take_a_look))
            item.setDescText(cardEntity?.des ?: "")
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapter.RecyclerViewHolder {
        // viewType is ignored. The apply block belongs only to the else branch, so only
        // PostChallengeItemTemplate gets these callbacks, and both pass their argument to
        // redirectDetailByCard.
        val item = if (hasCheckedBefore)
            ChallengeRecordTemplate(parent.context)
        else
            PostChallengeItemTemplate(parent.context)
                .apply {
                    onButtonClickCallBack = {
                        this.context.redirectDetailByCard(it)
                    }
                    onClickCallBack = {
                        this.context.redirectDetailByCard(it)
                    }
                }

        // Every row fills the parent's width, wraps its height and has a 15dp gap below it.
        item.layoutParams =  ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
            bottomMargin = dp2px(15)
        }
        return Holder(item)
    }

    inner class Holder(itemView: View) : RecyclerAdapter.RecyclerViewHolder(itemView) {

    }
}

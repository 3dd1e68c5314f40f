/*
 * Feeds a list of card entities into a recycler adapter in which every row is a
 * PostChallengeItemTemplate. Creating a row gives it a 9dp top padding. Binding a row hands it its
 * card, a two-digit one-based number, the signed state and both click callbacks.
 */
package com.baidu.upup.ui.publisher.challenges

import android.content.Context
import android.view.ViewGroup

import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.ui.templates.PostChallengeItemTemplate

class ChildPostChallengeListAdapter(var data: List<CardEntity>, var mContext: Context) :
    RecyclerAdapter() {

    /**
     * Both callbacks are copied into each row when it binds, so they must be set before rows bind;
     * rows already bound keep the values they were given.
     */
    var onButtonClickCallBack: ((CardEntity?) -> Unit)? = null
    var onClickCallBack: ((CardEntity?) -> Unit)? = null

    override fun getInnerItemCount(): Int {
        return data.size
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        val template = holder.view as? PostChallengeItemTemplate
        if (template != null) {
            template.cardEntity = data[position]
            // one-based number, zero-padded to two digits
            template.showPosition(if (position < 9) "0${position + 1}" else "${position + 1}")
            template.showSigned(true)
            template.onButtonClickCallBack = onButtonClickCallBack
            template.onClickCallBack = onClickCallBack
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val item = PostChallengeItemTemplate(parent.context)
        item.setPadding(item.paddingLeft, 9.dp2px(), item.paddingRight, item.paddingBottom)
        return RecyclerViewHolder(item)
    }

    /**
     * There is a single view type, so any created holder can be reused for any position.
     */
    override fun getInnerViewType(position: Int): Int {
        return 0
    }
}

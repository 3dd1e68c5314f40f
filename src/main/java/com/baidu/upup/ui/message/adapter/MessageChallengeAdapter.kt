/*
 * Binds a list of challenge messages to MessageChallengeTemplate rows. Each row's taps, long
 * presses and avatar taps are forwarded to one optional listener. The row callbacks read the
 * listener only when they fire, so setItemClickListener may be called before or after binding.
 */
package com.baidu.upup.ui.message.adapter

import android.view.View
import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.ChallengeMsgEntity
import com.baidu.upup.ui.templates.message.MessageChallengeTemplate

class MessageChallengeAdapter(private val mDataList: List<ChallengeMsgEntity>): RecyclerAdapter() {

    /**
     * Stays null until setItemClickListener is called; taps made before then are dropped.
     */
    private var mOnClickListener : OnClickListener? = null

    override fun getInnerItemCount(): Int {
        return mDataList.size
    }

    /**
     * Every row uses the same layout, so one view type is enough.
     */
    override fun getInnerViewType(position: Int): Int {
        return 0
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        // getOrNull skips positions outside the list instead of throwing.
        mDataList.getOrNull(position)?.let { item ->
            (holder.itemView as MessageChallengeTemplate?)?.apply {
                challengeMsgEntity = item
                onClickCallBack = {
                    mOnClickListener?.onClickItem(it)
                }
                onLongClickCallBack = {
                    mOnClickListener?.onLongClickItem(it)
                }
                // Only the entity's userID reaches the listener, and it is null when the template
                // passes no entity.
                onAvatarClickCallBack = {
                    mOnClickListener?.onClickAvatar(it?.userID)
                }
            }
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // Uses the parent's context, so the row takes on the hosting screen's theme.
        return MessageChallengeHolder(MessageChallengeTemplate(parent.context))
    }

    fun setItemClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    interface OnClickListener {

        fun onClickItem(challengeMsgEntity: ChallengeMsgEntity?)
        fun onLongClickItem(challengeMsgEntity: ChallengeMsgEntity?)
        fun onClickAvatar(userId: String?)

    }

    inner class MessageChallengeHolder (itemView: View) : RecyclerAdapter.RecyclerViewHolder(itemView)
}

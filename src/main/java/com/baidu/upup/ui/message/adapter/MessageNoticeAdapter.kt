/*
 * Binds NoticeMsgEntity items, which may be null, to MessageNoticeItemTemplate rows. Each row's
 * click, long-click and action-click callbacks are routed to a single OnClickListener set through
 * setItemClickListener.
 */
package com.baidu.upup.ui.message.adapter

import android.view.ViewGroup

import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.NoticeMsgEntity
import com.baidu.upup.ui.templates.message.MessageNoticeItemTemplate

class MessageNoticeAdapter(
    private val mDataList: MutableList<NoticeMsgEntity?>
) : RecyclerAdapter() {

    private var mOnClickListener: OnClickListener? = null

    override fun getInnerItemCount(): Int {
        return mDataList.size
    }

    override fun getInnerViewType(position: Int): Int {
        return 0
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        // A null entry and an out-of-range position both give null here, so that row keeps
        // whatever it showed before.
        mDataList.getOrNull(position)?.let { entity ->

            (holder.itemView as MessageNoticeItemTemplate?)?.run {
                this.messageItem = entity
                this.onClickCallBack = {
                    mOnClickListener?.onClickItem(it)
                }
                this.onLongClickCallBack = {
                    mOnClickListener?.onLongClickItem(it)
                }
                this.onActionClickCallBack = {
                    mOnClickListener?.onClickAction(it)
                }
            }

        }

    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // Each row gets a new template built from the parent's context, wrapped in the base
        // RecyclerViewHolder.
        val itemView = MessageNoticeItemTemplate(parent.context)
        return RecyclerViewHolder(itemView)
    }


    /**
     * Replacing the listener also affects rows already bound, because each callback reads this
     * field when it fires.
     */
    fun setItemClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    interface OnClickListener {

        fun onClickItem(noticeMsgEntity: NoticeMsgEntity?)

        fun onLongClickItem(noticeMsgEntity: NoticeMsgEntity?)

        fun onClickAction(noticeMsgEntity: NoticeMsgEntity?)

    }

}

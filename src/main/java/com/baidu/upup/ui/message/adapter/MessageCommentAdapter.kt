/*
 * Binds comment messages to MessageCommentTemplate rows and forwards item, long-press and avatar
 * events to an optional listener. It mirrors the challenge adapter, with two differences. Rows are
 * built with the application context instead of the parent's context. Binding also returns early
 * when the list is empty.
 */
package com.baidu.upup.ui.message.adapter

import android.view.View
import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CommentMsgEntity
import com.baidu.hatch.utils.ArrayUtils
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.templates.message.MessageCommentTemplate

class MessageCommentAdapter(private val mDataList: List<CommentMsgEntity>): RecyclerAdapter() {

    /**
     * Read when a callback fires, not when the row is bound, so a listener set later still
     * receives events.
     */
    private var mOnClickListener : OnClickListener? = null

    override fun getInnerItemCount(): Int {
        return mDataList.size
    }

    override fun getInnerViewType(position: Int): Int {
        return 0
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Returns before the lookup when the list is empty; getOrNull below already covers
        // out-of-range positions.
        if (ArrayUtils.isEmpty(mDataList)) {
            return
        }
        mDataList.getOrNull(position)?.let { item ->
            (holder.itemView as MessageCommentTemplate?)?.apply {
                commentMsgEntity = item
                onClickCallBack = {
                    mOnClickListener?.onClickItem(it)
                }
                onLongClickCallBack = {
                    mOnClickListener?.onLongClickItem(it)
                }
                // The avatar callback passes only the userID of the tapped comment's entity.
                onAvatarClickCallBack = {
                    mOnClickListener?.onClickAvatar(it?.userID)
                }
            }
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // Rows get the application context, so they do not use the activity's theme.
        return MessageCommentHolder(MessageCommentTemplate(UpUpApplication.context))
    }

    fun setItemClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    interface OnClickListener {

        fun onClickItem(commentMsgEntity: CommentMsgEntity?)
        fun onLongClickItem(commentMsgEntity: CommentMsgEntity?)
        fun onClickAvatar(userId: String?)

    }

    inner class MessageCommentHolder (itemView: View) : RecyclerAdapter.RecyclerViewHolder(itemView)
}

/*
 * Binds follower users to MessageFansTemplate rows and forwards item, long-press, avatar and
 * follow-button events to an optional listener. The payload overload of onBindInnerViewHolder
 * allows a partial update. With "follow" as its first payload, only the follow button is redrawn
 * from the current entity. Any other payload runs the full bind, which sets the entity and every
 * callback again.
 */
package com.baidu.upup.ui.message.adapter

import android.view.View
import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.UserEntity
import com.baidu.upup.ui.templates.message.MessageFansTemplate

class MessageFansAdapter(private val mDataList: List<UserEntity>): RecyclerAdapter() {

    /**
     * Stays null until setItemClickListener is called; the callbacks check it each time they fire.
     */
    private var mOnClickListener : OnClickListener? = null

    override fun getInnerItemCount(): Int {
        return mDataList.size
    }

    override fun getInnerViewType(position: Int): Int {
        return 0
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        mDataList.getOrNull(position)?.let { item ->
            (holder.itemView as MessageFansTemplate?)?.apply {
                userEntity = item
                onClickCallBack = {
                    mOnClickListener?.onClickItem(it)
                }
                onLongClickCallBack = {
                    mOnClickListener?.onLongClickItem(it)
                }
                // Unlike the message adapters, this adapter passes the whole UserEntity on an
                // avatar tap, not just an id.
                onAvatarClickCallBack = {
                    mOnClickListener?.onClickAvatar(it)
                }
                // Reports follow-button taps only; the redraw afterwards comes from the "follow"
                // payload path.
                onFollowClickCallBack = {
                    mOnClickListener?.onFollowClick(it)
                }
            }
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return MessageFansHolder(MessageFansTemplate(parent.context))
    }

    fun setItemClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    interface OnClickListener {

        fun onClickItem(userEntity: UserEntity?)
        fun onLongClickItem(userEntity: UserEntity?)
        fun onClickAvatar(userEntity: UserEntity?)
        fun onFollowClick(userEntity: UserEntity?)

    }

    inner class MessageFansHolder (itemView: View) : RecyclerAdapter.RecyclerViewHolder(itemView)

    /**
     * With payloads ["follow"], firstOrNull matches and only updateFollowButton runs. An empty
     * list gives null, which leads to a full rebind, as does any other first payload.
     */
    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.firstOrNull() != "follow") {
            onBindInnerViewHolder(holder, position)
        } else {
            mDataList.getOrNull(position)?.let { item ->
                (holder.itemView as MessageFansTemplate?)?.updateFollowButton(item)
            }
        }
    }
}

/*
 * Shows UserEntity rows in MeFollowTemplate views. Each row's click, long click, avatar click and
 * follow-button click is forwarded to the one OnClickListener set through setItemClickListener. A
 * partial rebind whose first payload is "follow" refreshes only the follow button, and any other
 * payload list runs the full bind.
 */
package com.baidu.upup.ui.me.adapter

import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.UserEntity
import com.baidu.upup.ui.templates.MeFollowTemplate

class MeFollowAndFansAdapter(val dataList: MutableList<UserEntity>) : RecyclerAdapter() {
    /**
     * Stays null until setItemClickListener is called, so clicks made before then go nowhere.
     */
    private var mOnClickListener: OnClickListener? = null

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val followTemplate = MeFollowTemplate(parent.context)
        return RecyclerViewHolder(followTemplate)
    }

    override fun getInnerItemCount(): Int = dataList.size

    override fun getInnerViewType(position: Int): Int {
        return 0
    }

    override fun onBindInnerViewHolder(
        holder: RecyclerViewHolder,
        position: Int
    ) {
        // getOrNull skips the bind, rather than throwing, when the position is past the end of
        // dataList.
        dataList.getOrNull(position)?.let { entityData ->
            (holder.itemView as? MeFollowTemplate)?.let {
                it.entity = entityData
                it.onClickCallBack = {
                    mOnClickListener?.onClickItem(it)
                }
                it.onLongClickCallBack = {
                    mOnClickListener?.onLongClickItem(it)
                }
                it.onAvatarClickCallBack = {
                    mOnClickListener?.onClickAvatar(it)
                }
                it.onFollowClickCallBack = {
                    mOnClickListener?.onFollowClick(it)
                }
            }
        }
    }

    interface OnClickListener {
        fun onClickItem(userEntity: UserEntity?)
        fun onLongClickItem(userEntity: UserEntity?)
        fun onClickAvatar(userEntity: UserEntity?)
        fun onFollowClick(userEntity: UserEntity?)
    }

    fun setItemClickListener(listener: OnClickListener) {
        this.mOnClickListener = listener
    }

    override fun onBindInnerViewHolder(
        holder: RecyclerViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the first payload is checked. An empty list, such as the one from a plain
        // notifyItemChanged, falls through to the full bind.
        if (payloads.firstOrNull() == "follow") {
            dataList.getOrNull(position)?.let { entityData ->
                (holder.itemView as MeFollowTemplate?)?.updateFollowButton(entityData)
            }
        } else {
            onBindInnerViewHolder(holder, position)
        }
    }
}

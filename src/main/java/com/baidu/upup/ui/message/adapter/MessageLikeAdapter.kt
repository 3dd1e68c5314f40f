/*
 * Feeds a list of PraisedMsgEntity records into MessageLikeTemplate rows. Each row is a new
 * template view that gets the entity at its position. Its click, long-click and avatar-click
 * callbacks all go to one OnClickListener. The lambdas read that listener when they fire, so
 * setItemClickListener works before or after binding, and with no listener set, taps do nothing.
 */
package com.baidu.upup.ui.message.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.PraisedMsgEntity
import com.baidu.hatch.utils.ArrayUtils
import com.baidu.upup.R
import com.baidu.upup.ui.templates.message.MessageLikeTemplate

class MessageLikeAdapter(
    private val context: Context,
    private val mDataList: MutableList<PraisedMsgEntity>
) : RecyclerAdapter() {

    private var mOnClickListener: OnClickListener? = null
    val drawable: Drawable? = ResourcesCompat.getDrawable(
        context.resources,
        R.color.image_view_placeholder_color, null
    )


    /**
     * The list is held by reference, so items the caller adds to it are counted on the next query.
     */
    override fun getInnerItemCount(): Int {
        return mDataList.size
    }

    override fun getInnerViewType(position: Int): Int {
        // Every row uses view type 0, so one template kind serves all positions.
        return 0
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (!ArrayUtils.isEmpty(mDataList)) {
            // getOrNull returns null for a position outside the list, which skips binding instead
            // of throwing; for example, position 5 in a 5-item list leaves the view unchanged.
            mDataList.getOrNull(position)?.let { praisedMsgEntity ->

                (holder.itemView as MessageLikeTemplate?)?.run {
                    this.praisedMsgEntity = praisedMsgEntity
                    this.onClickCallBack = {
                        mOnClickListener?.onClickItem(it)
                    }
                    this.onLongClickCallBack = {
                        mOnClickListener?.onLongClickItem(it)
                    }
                    // Only the entity's userID is passed on, and it is null when the template
                    // hands back a null entity.
                    this.onAvatarClickCallBack = {
                        mOnClickListener?.onClickAvatar(it?.userID)
                    }
                }

            }

        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // The view is built from the adapter's own context, not from the parent's.
        val itemView = MessageLikeTemplate(context)
        return MessageHolder(itemView)
    }

    inner class MessageHolder(itemView: View) : RecyclerViewHolder(itemView)

    fun setItemClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    interface OnClickListener {

        fun onClickItem(praisedMsgEntity: PraisedMsgEntity?)

        fun onLongClickItem(praisedMsgEntity: PraisedMsgEntity?)

        fun onClickAvatar(userId: String?)
    }

}

/*
 * Shows each ImageGroup in the given list as an AlbumGroupItemTemplate row. A tap on a row reports
 * that row's position and group through onItemClickCallback.
 */
package com.baidu.upup.ui.publisher.adapter

import android.view.ViewGroup

import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.searchbox.ugc.model.ImageGroup
import com.baidu.upup.ui.templates.AlbumGroupItemTemplate

/**
 * 相册列表Adapter
 */
class AlbumListAdapter(private val mList: ArrayList<ImageGroup>) : RecyclerAdapter() {

    var onItemClickCallback: ((position: Int, ImageGroup) -> Unit)? = null

    override fun getInnerItemCount(): Int {
        return mList.size
    }

    override fun onBindInnerViewHolder(
        holder: RecyclerViewHolder,
        position: Int
    ) {
        val contentView = holder.itemView as AlbumGroupItemTemplate
        // A position outside the list yields null, and the row is then left without new data.
        val data = mList.getOrNull(position)
        data?.let {
            contentView.imageGroup = it
            contentView.setOnClickListener {
                // The position is captured when the row is bound, not when it is clicked.
                onItemClickCallback?.invoke(position, data)
            }
        }
    }

    override fun onCreateInnerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewHolder {
        val contentView = AlbumGroupItemTemplate(parent.context)
        return RecyclerViewHolder(contentView)
    }

    override fun getInnerViewType(position: Int): Int {
        // All rows share view type 0, so any holder can be reused for any row.
        return 0
    }

}

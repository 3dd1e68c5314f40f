/*
 * Connects a list of CommentEntity items to a RecyclerView by handing dataList to
 * GenericRecyclerAdapter. The two overrides are where each row's view holder is created and where
 * its data is bound.
 */
package com.baidu.upup.ui.post.detail.adapter

import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CommentEntity

class RelatedCommentAdapter(val dataList: List<CommentEntity>) :
  GenericRecyclerAdapter<CommentEntity>(dataList) {
  override fun onBindInnerViewHolder(holder: RecyclerAdapter.RecyclerViewHolder, position: Int) {
    TODO("Not yet implemented")
  }

  override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapter.RecyclerViewHolder {
    TODO("Not yet implemented")
  }
}

/*
 * Binds card entities to post templates. Each template is created with the challenge card and the
 * star-click callback. On bind, the entity's adapter position is stored on it, the template is
 * updated, and the author bar is marked as publisher when the post's author is the challenge's
 * author.
 */
package com.baidu.upup.ui.challenge.detail.adapter

import android.view.View
import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R
import com.baidu.upup.ui.challenge.detail.template.ChallengeDetailPostTemplate
import com.baidu.upup.ui.templates.views.DetailAuthorBarView

class ChallengePostsAdapter(private val dataList: List<CardEntity>,
                            var challengeCardEntity: CardEntity?,
                            private val onStarClick: ((Int, Int) -> Unit)? = null)
    : GenericRecyclerAdapter<CardEntity>(dataList) {

    var relatedPosts: List<CardEntity>? = null

    override fun onBindInnerViewHolder(holder: RecyclerAdapter.RecyclerViewHolder, position: Int) {
        val itemView = holder.itemView
        (itemView as? ChallengeDetailPostTemplate)?.let { template ->
            val entity = dataList.getOrNull(position)
            // The position is written into the entity itself, so binding changes the CardEntity
            // object held in dataList.
            entity?.position = position
            template.updateWithCardEntity(entity)
            // The flag is true only when the post author's userID is non-empty and equals the
            // non-empty authorId of the template's challenge card. A null entity, author, card or
            // id gives false. For example, matching ids give true, while a null authorId gives
            // false.
            template.findViewById<DetailAuthorBarView>(R.id.author_bar)?.setPublisherFlag(entity?.author?.userID?.let {
                it.isNotEmpty() && template.challengeCardEntity?.authorId.let { id ->
                    !id.isNullOrEmpty() && it == template.challengeCardEntity?.authorId
                }
            } ?: false)
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapter.RecyclerViewHolder {
        val context = parent.context
        // In this adapter the challenge card reaches a template only here, at creation, and the
        // publisher check on bind reads the template's own value.
        val template = ChallengeDetailPostTemplate(context, challengeCardEntity)
        template.layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        template.onStarClick = onStarClick

        return ViewHolder(template)
    }

    inner class ViewHolder(view: View) : RecyclerAdapter.RecyclerViewHolder(view)

}

/*
 * Shows a challenge detail list in a RecyclerView, using each group entity's type to choose a
 * view: a header group bound to the challenge card, or a post template bound to the whole group.
 * When the parent context is a ComponentActivity, header parts and post templates are added as
 * observers of its lifecycle. The adapter keeps the post order type reported by a post template,
 * applies it again on each full bind, and passes it on through its own callback.
 */
package com.baidu.upup.ui.challenge.detail.adapter

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.ui.challenge.detail.template.ChallengeDetailHeaderGroupTemp
import com.baidu.upup.ui.challenge.detail.template.ChallengeDetailPostTemp

class ChallengeDetailAdapter(dataList: List<ChallengeDetailGroupEntity>) : GenericRecyclerAdapter<ChallengeDetailGroupEntity>(dataList) {

    /**
     * One pool is shared by every post template's inner list, so nested item views can be reused
     * across post groups.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * This is the last order type reported by any post template. It is written back into each post
     * template on a full bind, so a recycled view keeps the current selection.
     */
    private var orderType: Int = 0

    var orderTypeChangedCallback: ((Int) -> Unit)? = null

    var totalRelatedPosts: MutableList<CardEntity> = mutableListOf()

    /**
     * This value is handed to a post template as its placeholder minimum height only when the
     * template is created, so later changes do not reach views that already exist.
     */
    var minHeight: Int = -1

    override fun getInnerViewType(position: Int): Int {
        return mDataList[position].type
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapter.RecyclerViewHolder {
        // This is null when the context is not a ComponentActivity, and in that case no lifecycle
        // observers are added.
        val lifecycle = (parent.context as? ComponentActivity)?.lifecycle

        return when (viewType) {
            CHALLENGE_DETAIL_TEMP_TYPE_INFO -> {
                val temp = ChallengeDetailHeaderGroupTemp(parent.context)
                temp.layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                temp.tempBasicInfoView?.let { v ->
                    lifecycle?.addObserver(v)
                }
                temp.tempCommentListView?.let { v ->
                    lifecycle?.addObserver(v)
                }
                RecyclerAdapter.RecyclerViewHolder(temp)
            }
            CHALLENGE_DETAIL_TEMP_TYPE_POST -> {
                val temp = ChallengeDetailPostTemp(parent.context).apply {
                    orderTypeChangedCallback = {
                        this@ChallengeDetailAdapter.orderType = it
                        this@ChallengeDetailAdapter.orderTypeChangedCallback?.invoke(it)
                    }
                    placeHolderMinHeight = minHeight
                    setRecycledViewPool(viewPool)
                }
                lifecycle?.addObserver(temp)
                RecyclerAdapter.RecyclerViewHolder(temp)
            }
            else -> {
                val temp = ChallengeDetailHeaderGroupTemp(parent.context)
                RecyclerAdapter.RecyclerViewHolder(temp)
            }
        }
    }

    override fun onBindInnerViewHolder(holder: RecyclerAdapter.RecyclerViewHolder, position: Int) {
        val entity = mDataList.getOrNull(position) ?: return
        with(holder.itemView) {
            if (this is ChallengeDetailHeaderGroupTemp) {
                this.cardEntity = entity.challengeCardEntity
            } else if (this is ChallengeDetailPostTemp) {
                this.groupEntity = entity
                this.selectedPostType = orderType
            }
        }
    }

    override fun onBindInnerViewHolder(holder: RecyclerAdapter.RecyclerViewHolder, position: Int, payloads: List<Any>) {
        val entity = mDataList.getOrNull(position) ?: return
        with(holder.itemView) {
            // A partial update happens only on a header view whose first payload is the string
            // "author_bar". Any other case, including an empty payload list, falls back to the
            // full bind.
            if (this is ChallengeDetailHeaderGroupTemp && payloads.firstOrNull() == "author_bar") {
                updateAuthorBar(entity.challengeCardEntity)
            } else {
                onBindInnerViewHolder(holder, position)
            }
        }
    }
}

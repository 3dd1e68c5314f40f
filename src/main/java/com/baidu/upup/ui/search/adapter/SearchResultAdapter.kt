/*
 * Turns mixed search results, user entries and feed cards, into views through
 * GenericRecyclerAdapter's inner view-type hooks. getInnerViewType maps each item to one of five
 * codes based on its class and its isChallenge flag. onCreateInnerViewHolder builds a matching
 * view for each code. onBindInnerViewHolder then fills that view from the item, and for cards it
 * attaches a FeedTable tagged with this search tab. getInnerViewType reads the base class's
 * mDataList, while binding reads the dataList passed to the constructor.
 */
package com.baidu.upup.ui.search.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.HAObjectEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.utils.extensions.dimen
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.ui.templates.FeedChallengeTemplate
import com.baidu.upup.ui.templates.FeedMultiImageTemplate
import com.baidu.upup.ui.templates.FeedPostTemplate
import com.baidu.upup.ui.templates.views.DetailAuthorBarView

class SearchResultAdapter<T : HAObjectEntity>(private val dataList: MutableList<T>, private val searchTabId: Int) :
    GenericRecyclerAdapter<T>(dataList) {

    var viewType = 0

    /**
     * For example, a VideoCardEntity with isChallenge true gives 3, and a ForumCardEntity without
     * it gives 2. An item of any other class, or a null from an out-of-range position, falls back
     * to TYPE_POST_FORUM.
     */
    override fun getInnerViewType(position: Int): Int {
        val t = mDataList.getOrNull(position)
        return when {
            t is UserEntity -> TYPE_USER
            t is VideoCardEntity -> {
                when {
                    t.isChallenge -> TYPE_CHALLENGE_VIDEO
                    else -> TYPE_POST_VIDEO
                }
            }
            t is ForumCardEntity -> {
                when {
                    t.isChallenge -> TYPE_CHALLENGE_FORUM
                    else -> TYPE_POST_FORUM
                }
            }
            else -> TYPE_POST_FORUM
        }
    }

    override fun onBindInnerViewHolder(holder: RecyclerAdapter.RecyclerViewHolder, position: Int) {
        // Positions past the end of dataList bind nothing and leave the view as it was.
        if (position < dataList.size) {
            val view = holder.itemView
            val data = dataList.getOrNull(position)
            // The type is computed again here so that the binding branch matches the view that
            // onCreateInnerViewHolder built for this position.
            val innerViewType = getInnerViewType(position)
            if (innerViewType != TYPE_USER) {
                (data as? CardEntity)?.let { cardEntity ->
                    (view as? FeedMultiImageTemplate)?.apply {
                        // Card data is bound only when the view is a FeedMultiImageTemplate and
                        // the item is a CardEntity; in any other case the row stays unbound.
                        onBindView()
                        updateWithCardEntity(cardEntity as CardEntity)
                        // A new FeedTable is attached on each bind. It identifies the card by nid
                        // under main tab "search", with the tab id given to this adapter.
                        feedTable = FeedTable().apply {
                            mainTab = "search"
                            tabId = searchTabId.toString()
                            nid = cardEntity.nid
                        }
                    }
                }
            } else {
                (data as? UserEntity)?.let { userEntity ->
                    (view as? DetailAuthorBarView)?.userEntity = userEntity
                }
            }
        }

    }


    /**
     * Codes 3 and 4, and any code not listed, all create a FeedChallengeTemplate.
     */
    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapter.RecyclerViewHolder {
        val template =
            when (viewType) {
                TYPE_USER -> {
                    DetailAuthorBarView(parent.context)
                        .apply {
                            showUserSignature = true
                            // The view is built in code rather than inflated, so it gets explicit
                            // full-width, wrap-height RecyclerView params. The 30dp bottom padding
                            // spaces it from the next row.
                            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val horizontalMargin: Int = dimen(context, R.dimen.feed_list_horizontal_margin)
                            setPadding(horizontalMargin, 0, horizontalMargin, dp2px(30))
                            setOnClickListener {
                                jumpToPersonalCenter()
                            }
                        }
                }
                TYPE_POST_VIDEO, TYPE_POST_FORUM -> FeedPostTemplate(parent.context)
                else -> FeedChallengeTemplate(parent.context)
            }
        return Holder(template)
    }


    companion object {
        const val TYPE_USER = 0             //用户
        const val TYPE_POST_VIDEO = 1       //post视频
        const val TYPE_POST_FORUM = 2       //post图文
        const val TYPE_CHALLENGE_VIDEO = 3  //挑战视频
        const val TYPE_CHALLENGE_FORUM = 4  //挑战图文
    }

    /**
     * Only wraps the template view; all binding state lives in the view itself.
     */
    inner class Holder(itemView: View) : RecyclerAdapter.RecyclerViewHolder(itemView)

}

/*
 * Feed template for a focused post card that adds a join button and a short list of comments under
 * the multi-image body. Binding hands the card to the join button and sets the comment list from
 * relatedComment. Two MAIN-thread EventBus handlers keep the view in step with other screens: a
 * join-status change refreshes the button, and an added or deleted top-level comment rebuilds the
 * list. The rebuilt list is written back to the card, so a later bind shows the same comments.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.view.View

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.utils.ChallengeJoinStatusChangedEvent
import com.baidu.upup.R
import com.baidu.upup.ui.comment.ExposedListCommentsView
import com.baidu.upup.ui.comment.event.UpdateCommentEvent
import com.baidu.upup.ui.templates.views.DetailAuthorBarView
import com.baidu.upup.ui.templates.views.FeedFunctionBar
import com.baidu.upup.ui.templates.views.FeedJoinButton
import com.baidu.upup.ui.templates.views.FunctionBarType
import com.baidu.upup.ui.utils.redirectDetailByCard

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FocusMultiImageTemplate @JvmOverloads constructor(context: Context) : FeedMultiImageTemplate(context) {

    override val needIndent = true
    override val needReduceNineImages: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.template_focus_multi_image_item
    }

    override fun doInitialize() {
        super.doInitialize()
        findViewById<ExposedListCommentsView>(R.id.exposed_comment_list)?.setOnClickListener {
            // A tap opens the detail page for whatever card is bound when the tap happens.
            if (context != null) {
                context.redirectDetailByCard(cardEntity, true)
            }
        }
        findViewById<DetailAuthorBarView>(R.id.author_bar)?.showFollowStatus = false
    }

    override fun updateWithCardEntity(card: CardEntity?) {
        super.updateWithCardEntity(card)
        findViewById<FeedJoinButton>(R.id.focus_join_button)?.cardEntity = card
        setComments(card?.relatedComment)
    }

    /**
     * super is not called, so this setup replaces the parent's function-bar setup; page and style
     * are set before the card is assigned.
     */
    override fun updateFunctionBar(feed: CardEntity) {
        findViewById<FeedFunctionBar>(R.id.function_bar)?.ubcPage = ubcPage
        findViewById<FeedFunctionBar>(R.id.function_bar)?.setupStyle(FunctionBarType.FOCUS_POST_CARD)
        findViewById<FeedFunctionBar>(R.id.function_bar)?.cardEntity = feed
    }

    private fun setComments(comments: List<CommentEntity>?) {
        findViewById<ExposedListCommentsView>(R.id.exposed_comment_list)?.comments = comments
        if (comments == null || comments.isEmpty()) {
            findViewById<ExposedListCommentsView>(R.id.exposed_comment_list)?.visibility = View.GONE
        } else {
            findViewById<ExposedListCommentsView>(R.id.exposed_comment_list)?.visibility = View.VISIBLE
        }
    }

    override fun onBindView() {
        super.onBindView()
        // The join button's minimum width is reset on every bind.
        findViewById<FeedJoinButton>(R.id.focus_join_button)?.resetMinWidth()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinedStatusChangeEvent(event: ChallengeJoinStatusChangedEvent) {
        cardEntity?.let { feed ->
            if (event.challengeId != feed.getMainChallengeId()) return
            feed.getRelatedChallenge()?.challengeInfo?.isJoin = event.joined
            findViewById<FeedJoinButton>(R.id.focus_join_button)?.cardEntity = feed
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentEvent(event: UpdateCommentEvent) {
        // Replies are ignored; only top-level comments on this card change the list.
        if (event.cardId == cardEntity?.cardID && event.commentEntity.isTopLevel) {
            findViewById<ExposedListCommentsView>(com.baidu.yoopu.R.id.exposed_comment_list)?.let {
                val list: ArrayList<CommentEntity> = ArrayList()
                // Any isDelete value other than false takes the removal path.
                if (event.isDelete == false) {
                    list.add(event.commentEntity)
                    // The new comment goes first: existing [A, B] plus C gives [C, A, B].
                    list.addAll(it.comments.orEmpty())
                }
                else {
                    // 删除评论
                    val comments = it.comments
                    if (comments != null) {
                        list.addAll(comments)
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val comment = iterator.next()
                            // A deleted comment with a null id removes nothing; a non-null id
                            // removes every entry with that id.
                            event.commentEntity.commentId?.let {
                                if(it == comment.commentId) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
                it.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                it.comments = list
                // Storing the list on the card means updateWithCardEntity shows the edited
                // comments when the view is bound again.
                cardEntity?.relatedComment = list
            }
        }
    }
}

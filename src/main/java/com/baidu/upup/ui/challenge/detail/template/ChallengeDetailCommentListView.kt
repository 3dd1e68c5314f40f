/*
 * Shows a card's comment section: a title with the comment count, a prompt to post when the count
 * is zero, and up to MAX_DSP_COMMENT_NUM preview rows. Setting cardEntity takes its relatedComment
 * list and redraws through updateComments. EventBus events for the same card later change the
 * count or the list in place and redraw the same way. Preview rows are created only when first
 * needed and kept in viewList so later redraws reuse them. The view registers with EventBus when
 * built and unregisters only in onActivityDestroy, when a lifecycle it observes reaches
 * ON_DESTROY.
 */
package com.baidu.upup.ui.challenge.detail.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.utils.extensions.getAppCompActivity
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R
import com.baidu.upup.ui.challenge.detail.sendChallengeDetailInteractEvent
import com.baidu.upup.ui.challenge.detail.view.SimpleCommentItemView
import com.baidu.upup.ui.comment.CommentShowInputManager
import com.baidu.upup.ui.comment.event.UpdateCommentCountEvent
import com.baidu.upup.ui.comment.event.UpdateCommentEvent
import com.baidu.upup.ui.utils.startCommentDetail
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChallengeDetailCommentListView : LinearLayout, LifecycleObserver {
    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            // A null card or a null relatedComment leaves commentList null, so no preview rows are
            // shown.
            setCommentList(value?.relatedComment)
        }
    private val viewList: ArrayList<SimpleCommentItemView> = arrayListOf()
    /**
     * This is the card's own relatedComment list object, so the add and remove calls in
     * onUpdateCommentEvent also change the card's data.
     */
    private var commentList: MutableList<CommentEntity>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        setupView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    private fun setCommentList(list: MutableList<CommentEntity>?) {
        commentList = list
        updateComments()
    }

    private fun setupView() {
        View.inflate(context, R.layout.view_challenge_detail_comment_list, this)
        EventBus.getDefault().register(this)
        // A null list counts as empty here, so a card with no loaded comments opens the input box
        // instead of the detail page.
        setOnClickListener {
            if (commentList.isNullOrEmpty()) {
                CommentShowInputManager
                    .showCommentInputFragment(getAppCompActivity(), cardEntity)
                sendChallengeDetailInteractEvent("comment", cardEntity)
            } else {
                context.startCommentDetail(cardEntity)
            }
        }
    }

    private fun updateComments() {
        val commentNum = cardEntity?.commentNum ?: 0
        val list = commentList

        // The title and the empty state follow commentNum, not the list size, so a non-empty list
        // is still hidden while commentNum is 0.
        if (commentNum == 0) {
            findViewById<TextView>(R.id.tv_post_comment)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title)?.text = resources.getString(R.string.no_comment)
            findViewById<LinearLayout>(R.id.commentListWrapper)?.visibility = View.GONE
            return
        }

        findViewById<TextView>(R.id.tv_post_comment)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_title)?.text = resources.getString(R.string.challenge_comment, commentNum)
        findViewById<LinearLayout>(R.id.commentListWrapper)?.visibility = View.VISIBLE

        // With a limit of 2 and a list of 3 comments, rows 0 and 1 are filled and the third
        // comment is not shown. If the list then shrinks to 1, row 1 is hidden but stays in
        // viewList.
        repeat(MAX_DSP_COMMENT_NUM) {
            val itemView = viewList.getOrNull(it)
            val commData = list?.getOrNull(it)

            if (commData == null) {
                itemView?.visibility = View.GONE
            } else {
                // A row missing for this index is added to the wrapper and appended to viewList,
                // so its position in viewList matches its index.
                val curInflatedItemView = itemView ?: SimpleCommentItemView(context).also { newItemView ->
                    findViewById<LinearLayout>(R.id.commentListWrapper)?.addView(newItemView, ViewGroup.LayoutParams(matchParent, wrapContent))
                    viewList.add(newItemView)
                }
                curInflatedItemView.visibility = View.VISIBLE
                curInflatedItemView.authorName = commData.user?.name?.toString() ?: ""
                curInflatedItemView.content = commData.content ?: ""
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCommentCountEvent(event: UpdateCommentCountEvent) {
        // Events for other cards are ignored, which matters because every instance receives every
        // event.
        if (event.cardId != cardEntity?.cardID) {
            return
        }
        cardEntity?.commentNum = event.commentCount
        updateComments()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCommentEvent(event: UpdateCommentEvent) {
        if (event.cardId != cardEntity?.cardID) {
            return
        }
        // Only top-level comments are listed here, so replies leave the preview unchanged.
        if (!event.commentEntity.isTopLevel) {
            return
        }

        if (event.isDelete == true) {
            // Only the first comment with a matching commentId is removed, and an unknown id
            // changes nothing.
            val comment = commentList?.find { comment -> comment.commentId == event.commentEntity.commentId }
            commentList?.let {
                comment?.let(it::remove)
            }
        } else {
            // New comments go to the front, so they appear in the first preview row. commentNum is
            // changed only by the count event.
            commentList?.add(0, event.commentEntity)
        }

        updateComments()
    }
}

/*
 * Shows comment messages, paged 20 at a time through ImSessionData, and reloads itself when
 * EventBus reports comment changes. A refresh goes through loadFirstData, which replaces mList and
 * marks comments read, while loadNext goes through loadData, which appends. Three main-thread
 * subscribers filter on the "comment" type. Sync and count events always restart the refresh,
 * while the general update event does so once, and only for an instance built with isFromPush.
 * Click handlers open the related card's detail or the commenter's home page.
 */
package com.baidu.upup.ui.message.fragment

import android.os.Bundle
import com.baidu.hatch.baseui.FooterView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentMsgEntity
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.ui.message.ImSessionData
import com.baidu.upup.ui.message.adapter.MessageCommentAdapter
import com.baidu.upup.ui.message.event.UpdateMessageCountEvent
import com.baidu.upup.ui.message.event.UpdateMessageEvent
import com.baidu.upup.ui.message.event.UpdateMessageSyncEvent
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.utils.redirectUserHome
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * isFromPush is forwarded by newInstance and is read only by the UpdateMessageEvent handler.
 */
class MessageCommentFragment(private val isFromPush: Boolean = false) : SupportListFragment<CommentMsgEntity>() {
    private var mList = mutableListOf<CommentMsgEntity>()
    /**
     * Assigned only in provideAdapter, so onActivityCreated depends on provideAdapter having run
     * first, or the lateinit access throws.
     */
    private lateinit var messageCommentAdapter: MessageCommentAdapter
    override var enableEventBus = true
    /**
     * One-shot guard: it starts true and is cleared by the first qualifying push update, so later
     * UpdateMessageEvents never refresh.
     */
    var pushFlag = true

    companion object {
        private const val PAGE_COUNT = 20

        fun newInstance(isFromPush: Boolean = false) = MessageCommentFragment(isFromPush)
    }

    override fun provideAdapter(): RecyclerAdapter {
        messageCommentAdapter = MessageCommentAdapter(mDataList)
        return messageCommentAdapter
    }

    override fun supportListRefresh(): Boolean {
        return true
    }

    override fun refresh(page: Int) {
        loadFirstData(page)
    }

    // Refreshes only once, and only when opened from a push
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(event: UpdateMessageEvent) {
        if (event.type == "comment" && isFromPush && pushFlag) {
            // Cleared before startRefresh so that any later update event is ignored.
            pushFlag = false
            startRefresh()
        }
    }

    private fun loadData(page: Int) {
        ImSessionData.getInstance(context).getCommentMsgsByPage(PAGE_COUNT, page, object : ImSessionData.CommentMsgCallBack {
            override fun onCommentMsgList(list: List<CommentMsgEntity>) {
                if (list.isNotEmpty()) {
                    mList.addAll(list.toMutableList())
                    // True when the total held equals page * 20, for example page 3 with 60
                    // messages. A short page of 7 items that leaves 47 gives false.
                    onSuccess(list, page * PAGE_COUNT == mList.size, page, false)
                } else {
                    onSuccessWithEmptyList()
                }
            }
        })
    }

    private fun loadFirstData(page: Int) {
        ImSessionData.getInstance(context).getCommentMsgsByPage(PAGE_COUNT, page, object : ImSessionData.CommentMsgCallBack {
            override fun onCommentMsgList(list: List<CommentMsgEntity>) {
                if (list.isNotEmpty()) {
                    // A refresh starts the count over from this batch.
                    mList = list.toMutableList()
                    onSuccess(list, page * PAGE_COUNT == mList.size, page, true)
                    // Comments are marked read only after a non-empty first page arrives.
                    ImSessionData.getInstance(context).messageCommentAllRead()
                } else {
                    // An empty first page shows the empty state, while loadData reports an empty
                    // later page through onSuccessWithEmptyList.
                    onEmpty()
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        messageCommentAdapter.setItemClickListener(object : MessageCommentAdapter.OnClickListener {
            override fun onLongClickItem(commentMsgEntity: CommentMsgEntity?) {

            }

            override fun onClickItem(commentMsgEntity: CommentMsgEntity?) {
                context?.let { ctx ->
                    val cardEntity = CardEntity()
                    cardEntity.cardID = commentMsgEntity?.relatedCard?.cardID
                    // When the comment has no related card, or that card lacks a content type,
                    // content type 2 is used; the card ID may still be null.
                    cardEntity.contentType = commentMsgEntity?.relatedCard?.contentType ?: 2
                    ctx.redirectDetailByCard(cardEntity, true)
                }
            }

            override fun onClickAvatar(userId: String?) {
                userId?.let {
                    context?.let { ctx ->
                        ctx.redirectUserHome(it)
                    }
                }
            }

        })

        if (mFooterView is FooterView) {
            (mFooterView as FooterView).setShowCompleteView(false)
        }

        // Clears unread comments and re-queries the comment count on every activity creation,
        // regardless of list state.
        ImSessionData.getInstance(context).messageCommentAllRead()
        ImSessionData.getInstance(context).getMsgCommentCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageSync(event: UpdateMessageSyncEvent) {
        // Any comment sync restarts the list from its first page, with no one-shot guard.
        if (event.type == "comment") {
            startRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(event: UpdateMessageCountEvent) {
        // A comment count change also restarts the list, unlike the guarded push handler above.
        if (event.type == "comment") {
            startRefresh()
        }
    }

    override fun loadNext(page: Int) {
        loadData(page)
    }

    override fun scrollToTop() {
        // Smooth-scrolls the list back to its first item.
        mRecyclerView.smoothScrollToPosition(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_comment_layout
    }

}

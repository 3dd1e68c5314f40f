/*
 * Shows praised messages that ImSessionData returns in pages of PAGE_COUNT, paged by page number.
 * refresh calls loadFirstData, which replaces mList; loadNext calls loadData, which appends to
 * mList. Each load reports more pages only when mList holds exactly page * PAGE_COUNT items.
 * Subscribers for update, count and sync events of type "like" call startRefresh, and the first
 * page with items marks like messages read.
 */
package com.baidu.upup.ui.message.fragment

import android.os.Bundle
import com.baidu.hatch.baseui.FooterView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.PraisedMsgEntity
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.ui.message.ImSessionData
import com.baidu.upup.ui.message.adapter.MessageLikeAdapter
import com.baidu.upup.ui.message.event.UpdateMessageCountEvent
import com.baidu.upup.ui.message.event.UpdateMessageEvent
import com.baidu.upup.ui.message.event.UpdateMessageSyncEvent
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.utils.redirectUserHome
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * isFromPush, together with pushFlag, lets only the first "like" UpdateMessageEvent start a
 * refresh.
 */
class MessageLikeFragment(private val isFromPush: Boolean = false) : SupportListFragment<PraisedMsgEntity>() {

    companion object {
        private const val PAGE_COUNT = 20

        fun newInstance(isFromPush: Boolean = false): MessageLikeFragment {
            return MessageLikeFragment(isFromPush)
        }
    }

    private lateinit var messageLikeAdapter: MessageLikeAdapter
    /**
     * Every message loaded since the last first-page load; its size decides whether more pages
     * remain.
     */
    private var mList:MutableList<PraisedMsgEntity> = mutableListOf()
    var pushFlag = true
    override var enableEventBus = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_like_layout
    }

    private fun loadData(page: Int){
        ImSessionData.getInstance(context).getPraisedMsgsByPage(PAGE_COUNT, page, object : ImSessionData.PraisedMsgCallBack{
            override fun onPraisedMsgList(msgList: List<PraisedMsgEntity>) {
                // The size check repeats isNotEmpty, so an empty list goes to
                // onSuccessWithEmptyList.
                if(msgList.isNotEmpty() && msgList.size > 0) {
                    mList.addAll(msgList.toMutableList())
                    // Page 2 after a full page 1 gives 40 == 2 * 20, so more pages remain; if page
                    // 2 returns 15, then 35 != 40 and paging stops.
                    onSuccess(msgList, page * PAGE_COUNT == mList.size, page, false)
                }else{
                    onSuccessWithEmptyList()
                }
            }
        })
    }

    private fun loadFirstData(page: Int){
        ImSessionData.getInstance(context).getPraisedMsgsByPage(PAGE_COUNT, page, object : ImSessionData.PraisedMsgCallBack{
            override fun onPraisedMsgList(msgList: List<PraisedMsgEntity>) {

                if(msgList.isNotEmpty() && msgList.size > 0) {
                    // Replaced, not appended, so the count starts over; a full first page of 20 at
                    // page 1 gives 20 == 20, so more pages remain.
                    mList = msgList.toMutableList()
                    onSuccess(msgList, page * PAGE_COUNT == mList.size, page, true)
                    // Read state is set only when the first page has items; an empty result shows
                    // onEmpty.
                    ImSessionData.getInstance(context).messageLikeAllRead()
                }else{
                    onEmpty()
                }
            }
        })
    }

    override fun supportListRefresh(): Boolean = true

    override fun refresh(page: Int) {
        loadFirstData(page)
    }

    override fun loadNext(page: Int) {
        loadData(page)
    }

    override fun scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    override fun provideAdapter(): RecyclerAdapter? {
        context?.let {
            // The adapter shares mDataList; with no context it returns null and messageLikeAdapter
            // stays unset.
            messageLikeAdapter = MessageLikeAdapter(it,mDataList)
            return messageLikeAdapter
        } ?: return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        messageLikeAdapter.setItemClickListener(object : MessageLikeAdapter.OnClickListener{
            override fun onClickItem(entity: PraisedMsgEntity?) {

                context?.let {
                    val cardEntity = CardEntity()
                    cardEntity.cardID = entity?.relatedCard?.cardID
                    // contentType is 2 when the message has no related card or the card has no
                    // type; cardID can stay null.
                    cardEntity.contentType = entity?.relatedCard?.contentType ?: 2
                    it.redirectDetailByCard(cardEntity)
                }
            }

            override fun onClickAvatar(userId: String?) {

                userId?.let {

                    context?.let { context -> context.redirectUserHome(it) }
                }
            }

            override fun onLongClickItem(entity: PraisedMsgEntity?) {
            }
        })

        (mFooterView as? FooterView)?.setShowCompleteView(false)
        // Marks like messages read when the view is set up, then asks for the like count.
        ImSessionData.getInstance(context).messageLikeAllRead()
        ImSessionData.getInstance(context).getMsgLikeCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(event: UpdateMessageEvent) {
        if(event.type == "like") {
            // pushFlag is set to false before the refresh, so later update events of this type do
            // nothing here.
            if (isFromPush && pushFlag) {
                pushFlag = false
                startRefresh()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(event: UpdateMessageCountEvent) {
        if(event.type == "like") {
            // Every count update of type "like" reloads from the first page, whatever isFromPush
            // is.
            startRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageSync(event: UpdateMessageSyncEvent) {
        if(event.type == "like") {
            // A sync event of type "like" also reloads from the first page, which replaces mList.
            startRefresh()
        }
    }
}

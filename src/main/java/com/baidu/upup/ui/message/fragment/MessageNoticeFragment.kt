/*
 * Shows the notice message list in pages of PAGE_COUNT fetched from ImSessionData, and routes taps
 * on a notice's action by its type. A refresh goes through loadFirstData, which replaces mList.
 * Each later page goes through loadData, which appends to it. Both hand the page to the base
 * class's onSuccess with a has-more flag computed from mList's size. mList only counts what has
 * loaded, while the adapter is built over the base class's mDataList. onActivityCreated wires the
 * click listener, starts the first refresh and marks notices read.
 */
package com.baidu.upup.ui.message.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.baidu.hatch.baseui.FooterView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.NoticeMsgEntity
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.ui.message.ImSessionData
import com.baidu.upup.ui.message.adapter.MessageNoticeAdapter
import com.baidu.upup.ui.utils.openCommonWebPage
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.utils.redirectFeedBack

class MessageNoticeFragment : SupportListFragment<NoticeMsgEntity?>() {

    /**
     * Running total of loaded notices, used only to decide whether another page may exist; each
     * refresh resets it and each later page grows it.
     */
    private var mList: MutableList<NoticeMsgEntity> = mutableListOf()


    private fun loadData(page: Int) {
        ImSessionData.getInstance(context).getNoticeMsgsByPage(PAGE_COUNT, page, object : ImSessionData.NoticeMsgCallBack {
            override fun onNoticeMsgList(msgList: List<NoticeMsgEntity>) {
                if (msgList.size > 0) {
                    // Worked example with PAGE_COUNT 20: after a full first page, a second page of
                    // 15 leaves mList at 35, which is not 2 * 20, so no further page is signalled.
                    mList.addAll(msgList.toMutableList())
                    // A full set of pages means more may follow
                    onSuccess(msgList, (page * PAGE_COUNT) == mList.size, page, false)

                } else {
                    // An empty later page is reported through onSuccessWithEmptyList, whereas an
                    // empty first page goes to onEmpty.
                    onSuccessWithEmptyList()
                }
            }
        })
    }

    private fun loadFirstData(page: Int) {
        ImSessionData.getInstance(context).getNoticeMsgsByPage(PAGE_COUNT, page, object : ImSessionData.NoticeMsgCallBack {
            override fun onNoticeMsgList(msgList: List<NoticeMsgEntity>) {
                if (msgList.size > 0) {
                    // Replaces rather than appends, so the has-more count restarts from this page;
                    // the last onSuccess argument is true here and false in loadData.
                    mList = msgList.toMutableList()
                    onSuccess(msgList, (page * PAGE_COUNT) == mList.size, page, true)
                    // Notice messages are marked read only when the first page has messages.
                    ImSessionData.getInstance(context).messageNoticeAllRead()
                } else {
                    onEmpty()
                }
            }
        })
    }

    override fun loadNext(page: Int) {
        loadData(page)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // adapter is lateinit and assigned only in provideAdapter, so that must have run before
        // this line or the access throws.
        adapter.setItemClickListener(object : MessageNoticeAdapter.OnClickListener {
            override fun onClickItem(noticeMsgEntity: NoticeMsgEntity?) {
            }

            override fun onLongClickItem(noticeMsgEntity: NoticeMsgEntity?) {
            }

            // Types 1 to 3 open feedback, 6 opens the notice's web page under a fixed title only
            // when h5Url is non-empty, and 7 opens the related card's detail; any other type, or a
            // null entity, does nothing.
            override fun onClickAction(noticeMsgEntity: NoticeMsgEntity?) {
                if (noticeMsgEntity != null) {
                    when (noticeMsgEntity.notificationType) {
                        "1", "2", "3" -> {
                            val context: Context? = context
                            if (context != null) {
                                context.redirectFeedBack()
                            }
                        }
                        "6" -> {
                            if (!TextUtils.isEmpty(noticeMsgEntity.h5Url)) {
                                val context: Context? = context
                                if (context != null) {
                                    context.openCommonWebPage("新手攻略", noticeMsgEntity.h5Url)
                                }
                            }
                        }
                        "7" -> {
                            val context: Context? = context
                            if (context != null) {
                                val card: CardEntity = CardEntity()
                                // relatedCard may be null, in which case the card is sent with a
                                // null cardID; contentType is always 0.
                                card.cardID = noticeMsgEntity.relatedCard?.cardID
                                card.contentType = 0
                                context.redirectDetailByCard(card)
                            }
                        }
                    }
                }
            }
        })

        // The footer's completion view is turned off only when the base footer is a FooterView.
        if (mFooterView is FooterView) {
            (mFooterView as FooterView).setShowCompleteView(false)
        }
        // Starts the first load, then marks all notices read and requests the notice count without
        // waiting for the first page.
        startRefresh()
        ImSessionData.getInstance(context).messageNoticeAllRead()
        ImSessionData.getInstance(context).getMsgNoticeCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_notice_layout
    }

    override fun provideAdapter(): RecyclerAdapter {
        // Stores the adapter in the lateinit field as well as returning it, which is what lets
        // onActivityCreated use it.
        adapter = MessageNoticeAdapter(mDataList)
        return adapter
    }

    override fun supportListRefresh(): Boolean {
        return true
    }

    /**
     * Every refresh goes to loadFirstData, which resets mList.
     */
    override fun refresh(page: Int) {
        loadFirstData(page)
    }

    override fun scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    private fun setUpView() {

    }

    private lateinit var adapter: MessageNoticeAdapter

    companion object {

        /**
         * Page size for every request and for the has-more check.
         */
        private const val PAGE_COUNT = 20

        fun newInstance(): MessageNoticeFragment {
            return MessageNoticeFragment()
        }
    }
}

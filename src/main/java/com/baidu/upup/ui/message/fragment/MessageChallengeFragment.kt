/*
 * Shows the challenge message list and pages it in batches of 20 through ImSessionData callbacks.
 * A refresh goes from refresh to loadFirstData, which replaces the local mList and marks all
 * challenge messages read. Later pages go from loadNext to loadData, which appends to mList. Both
 * paths hand their results to the base class's onSuccess. onActivityCreated wires item and avatar
 * clicks to detail and user-home navigation, and onViewCreated starts the first refresh.
 */
package com.baidu.upup.ui.message.fragment

import android.os.Bundle
import android.view.View
import com.baidu.hatch.baseui.FooterView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeMsgEntity
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.ui.message.ImSessionData
import com.baidu.upup.ui.message.adapter.MessageChallengeAdapter
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.utils.redirectUserHome

class MessageChallengeFragment : SupportListFragment<ChallengeMsgEntity>() {
    /**
     * Running copy of every loaded message, kept only so its size can be compared against page *
     * PAGE_COUNT; the adapter itself is built on the base class's mDataList.
     */
    private var mList = mutableListOf<ChallengeMsgEntity>()
    /**
     * Set only inside provideAdapter, so reading it before that throws
     * UninitializedPropertyAccessException; onActivityCreated relies on the adapter having already
     * been provided.
     */
    private lateinit var messageChallengeAdapter: MessageChallengeAdapter

    companion object {
        private const val PAGE_COUNT = 20

        fun newInstance() = MessageChallengeFragment()
    }

    override fun provideAdapter(): RecyclerAdapter {
        messageChallengeAdapter = MessageChallengeAdapter(mDataList)
        return messageChallengeAdapter
    }

    override fun supportListRefresh(): Boolean {
        return true
    }

    override fun refresh(page: Int) {
        loadFirstData(page)
    }

    override fun loadNext(page: Int) {
        loadData(page)
    }

    private fun loadData(page: Int) {
        ImSessionData.getInstance(context).getChallengeMsgsByPage(PAGE_COUNT, page, object : ImSessionData.ChallengeMsgCallBack {
            override fun onChallengeMsgList(list: List<ChallengeMsgEntity>) {
                if (list.isNotEmpty()) {
                    mList.addAll(list.toMutableList())
                    // The second argument is true when the accumulated count equals page * 20. For
                    // example, page 2 with 40 messages held gives true, while a 15-item second
                    // batch leaves 35 and gives false. The final false marks this as an appended
                    // page.
                    onSuccess(list, page * PAGE_COUNT == mList.size, page, false)
                } else {
                    // An empty later page is reported as a successful empty result rather than as
                    // an empty screen.
                    onSuccessWithEmptyList()
                }
            }
        })

    }

    private fun loadFirstData(page: Int) {
        ImSessionData.getInstance(context).getChallengeMsgsByPage(PAGE_COUNT, page, object : ImSessionData.ChallengeMsgCallBack {
            override fun onChallengeMsgList(list: List<ChallengeMsgEntity>) {
                if (list.isNotEmpty()) {
                    // A refresh discards earlier pages, so the size check below counts only this
                    // batch.
                    mList = list.toMutableList()

                    onSuccess(list, page * PAGE_COUNT == mList.size, page, true)
                    // Messages are marked read only after a non-empty first page arrives.
                    ImSessionData.getInstance(context).messageChallengeAllRead()
                } else {
                    // Unlike loadData, an empty first page shows the empty state.
                    onEmpty()
                }

            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        messageChallengeAdapter.setItemClickListener(object : MessageChallengeAdapter.OnClickListener {
            override fun onLongClickItem(challengeMsgEntity: ChallengeMsgEntity?) {

            }

            override fun onClickItem(challengeMsgEntity: ChallengeMsgEntity?) {
                context?.let { ctx ->
                    val cardEntity = CardEntity()
                    // Type 1 opens the challenge itself with content type 0, and type 2 opens the
                    // share with content type 2. Any other value, or a null entity, sends a
                    // CardEntity with no fields set here.
                    when (challengeMsgEntity?.actionType) {
                        1 -> {
                            cardEntity.cardID = challengeMsgEntity?.challengeID
                            cardEntity.contentType = 0
                        }
                        2 -> {
                            cardEntity.cardID = challengeMsgEntity?.shareId
                            cardEntity.contentType = 2
                        }
                    }
                    ctx.redirectDetailByCard(cardEntity)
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

        // The footer's completion view is hidden for this list.
        if (mFooterView is FooterView) {
            (mFooterView as FooterView).setShowCompleteView(false)
        }

        // Marks all challenge messages read and then asks for the challenge count on every
        // activity creation, whether or not the list has loaded.
        ImSessionData.getInstance(context).messageChallengeAllRead()
        ImSessionData.getInstance(context).getChallengeCount()
    }


    override fun scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kicks off the first load through refresh, which reaches loadFirstData.
        startRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_challenge_layout
    }

}

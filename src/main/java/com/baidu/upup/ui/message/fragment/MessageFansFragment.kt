/*
 * Shows a list of UserEntity rows fetched with reqUserFansList, paged by a cursor that the server
 * returns (mBase) rather than by page number. A refresh or retry calls loadData, which clears the
 * cursor and loads the first page; loadNext calls loadMoreData, which sends the stored cursor.
 * Follow and cancel-follow events arriving over EventBus change followState on matching rows in
 * place. The fragment registers on EventBus in onViewCreated and unregisters in onDestroyView;
 * onActivityCreated sets the click listener, starts the first load and marks fans messages read.
 */
package com.baidu.upup.ui.message.fragment

import android.os.Bundle
import android.view.View
import com.baidu.hatch.baseui.FooterView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.model.UserEntity
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqFollowUser
import com.baidu.upup.core.base.reqUserFansList
import com.baidu.upup.ui.me.CancelFollowSuccessEvent
import com.baidu.upup.ui.me.FollowSuccessEvent
import com.baidu.upup.ui.message.ImSessionData
import com.baidu.upup.ui.message.adapter.MessageFansAdapter
import com.baidu.upup.ui.utils.redirectUserHome
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageFansFragment : SupportListFragment<UserEntity>() {

    companion object {
        private const val PAGE_COUNT = 20

        fun newInstance(): MessageFansFragment {
            return MessageFansFragment()
        }
    }

    private lateinit var messageFansAdapter: MessageFansAdapter
    /**
     * Cursor from the last page that had items; loadMoreData sends it as base to get the page
     * after it.
     */
    private var mBase:String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_fans_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        EventBus.getDefault().register(this)
    }

    private fun setUpView() {

    }

    fun loadData(){
        // Cleared so that a first page coming back empty leaves no old cursor for a later
        // loadNext.
        mBase = ""
        UPHttpRequestUtility.reqUserFansList(callback = {
            if(it != null && it.list != null && it.list.isNotEmpty()) {
                mBase = it.base
                // The first page is reported as page 1 with the last flag true, while loadMoreData
                // passes false.
                onSuccess(it.list,it.hasMore,1,true)
            }else{
                // A null response, a null list or an empty list all go to onEmpty.
                onEmpty()
            }

        },failCallback = {
            mLoadDataLayout?.setState(LoadDataState.NETWORK_FAILED)
            mLoadDataLayout?.setRetryClickCallback {
                // A retry reruns the whole first-page load, which clears the cursor again.
                loadData()
            }
        })
    }

    /**
     * The page argument is only passed through to onSuccess; the server picks the page from mBase.
     */
    private fun loadMoreData(page: Int){
        UPHttpRequestUtility.reqUserFansList(base = mBase,callback = {
            if(it != null && it.list != null && it.list.isNotEmpty()) {
                mBase = it.base
                onSuccess(it.list,it.hasMore,page,false)
            }else{
                // An empty later page calls onSuccessWithEmptyList, not onEmpty as loadData does,
                // and mBase keeps its old value.
                onSuccessWithEmptyList()
            }
        } ,failCallback =  {
            onFailedWithNoList(it.errorMsg)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSuccessEvent(event: FollowSuccessEvent) {
        // Both follow events share updateFollowStatus and write the event's relationType straight
        // into followState.
        updateFollowStatus(event.uid, event.relationType)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelFollowSuccessEvent(event: CancelFollowSuccessEvent) {
        updateFollowStatus(event.uid, event.relationType)
    }

    /**
     * Checks every row, so a uid that appears twice is updated twice; the "follow" payload lets
     * the adapter redraw only part of the row.
     */
    private fun updateFollowStatus(uid: String, relationType: Int) {
        mDataList.forEachIndexed { index, userEntity ->
            if (userEntity.userID == uid) {
                userEntity.followState = relationType
                messageFansAdapter.notifyItemChanged(index, "follow")
            }
        }
    }

    override fun supportListRefresh(): Boolean = true

    override fun refresh(page: Int) {
        loadData()
    }

    override fun scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    override fun loadNext(page: Int) {
        loadMoreData(page)
    }

    override fun provideAdapter(): RecyclerAdapter {
        // The adapter is built on mDataList itself, so the changes updateFollowStatus makes there
        // show after notifyItemChanged.
        messageFansAdapter = MessageFansAdapter(mDataList)

        return messageFansAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        messageFansAdapter.setItemClickListener(object : MessageFansAdapter.OnClickListener{
            override fun onClickItem(entity: UserEntity?) {
                entity?.userID?.let {

                    context?.let { context -> context.redirectUserHome(it) }
                }
            }

            override fun onClickAvatar(entity: UserEntity?) {
                entity?.userID?.let {

                    context?.let { context -> context.redirectUserHome(it) }
                }
            }

            override fun onFollowClick(entity: UserEntity?) {
                entity?.userID?.let {
                    // True when followState is 0 or 2 and false for any other value, so a row in
                    // state 1 sends false.
                    val followState = entity.followState == 2 || entity.followState == 0
                    UPHttpRequestUtility.reqFollowUser(it, followState, { })
                }
            }

            override fun onLongClickItem(entity: UserEntity?) {
            }
        })

        (mFooterView as? FooterView)?.setShowCompleteView(false)
        // The first load starts only after the click listener has been set on the adapter.
        startRefresh()

        // Marks fans messages as read, then asks ImSessionData for the fans count.
        ImSessionData.getInstance(context).messageFansAllRead()
        ImSessionData.getInstance(context).getMsgFansCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
    }
}

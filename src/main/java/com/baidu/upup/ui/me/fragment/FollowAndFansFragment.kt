/*
 * Lists either the users someone follows or their fans, as a paged list built on
 * SupportListFragment. Fragment arguments set the mode and the user id when the view is created.
 * startRefresh then leads to loadData, which restarts from page 1 with an empty cursor. Later
 * pages go through loadNext and loadMoreData, which send the cursor mBase taken from the previous
 * response. While the view exists, EventBus follow events patch matching rows in place, and a
 * login event reloads the list.
 */
package com.baidu.upup.ui.me.fragment

import android.os.Bundle
import android.view.View
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqFollowUser
import com.baidu.upup.core.base.reqUserFansList
import com.baidu.upup.core.base.reqUserFocusList
import com.baidu.upup.ui.me.CancelFollowSuccessEvent
import com.baidu.upup.ui.me.FollowSuccessEvent
import com.baidu.upup.ui.me.adapter.MeFollowAndFansAdapter
import com.baidu.upup.ui.utils.redirectUserHome
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowAndFansFragment : SupportListFragment<UserEntity>() {

    /**
     * Values for the "type" argument read in onViewCreated; any value other than FOLLOW takes the
     * fans branch.
     */
    companion object {
        const val FOLLOW = 0
        const val FANS = 1
        private const val PAGE_COUNT = 20
    }

    // 0 : follow , 1 : fans
    private var requestType = 0
    /**
     * Whose list is shown; when there is no "id" argument it falls back to the logged-in user's
     * uid.
     */
    private var userId: String? = null
    /**
     * Only reset by loadData; loadMoreData takes its page number as a parameter instead of reading
     * this field.
     */
    private var page = 1
    /**
     * Cursor from the latest non-empty response, sent with each next-page request. loadData clears
     * it so a refresh never continues from an old position.
     */
    private var mBase = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_me_follow_fans
    }

    /**
     * The page number is only handed on to onSuccess, while the server position comes from mBase.
     */
    override fun loadNext(page: Int) {
        loadMoreData(page)
    }

    private var adapter: MeFollowAndFansAdapter? = null

    /**
     * Ignores the page argument and always restarts from the first page.
     */
    override fun refresh(page: Int) {
        loadData()
    }

    /**
     * A null or empty result shows the empty state. Otherwise the cursor is saved, the rows are
     * passed as page 1 with refresh true, and startLoadNext is called. On failure the layout shows
     * NETWORK_FAILED, with a retry that calls loadData again.
     */
    fun loadData() {
        this.page = 1
        mBase = ""
        if (requestType == FOLLOW) {
            UPHttpRequestUtility.reqUserFocusList(userId, callback = { res ->
                if (res?.list.isNullOrEmpty()) {
                    onEmpty()
                } else {
                    // res cannot be null here: a null res gives a null list, and that would have
                    // passed the isNullOrEmpty check.
                    mBase = res!!.base
                    onSuccess(res.list, res.hasMore, 1, true)
                    startLoadNext()
                }
            }, failCallback = {
                mLoadDataLayout?.apply {
                    setState(LoadDataState.NETWORK_FAILED)
                    setRetryClickCallback {
                        loadData()
                    }
                }
            })
        } else {

            UPHttpRequestUtility.reqUserFansList(userId, callback = { res ->
                if (res?.list.isNullOrEmpty()) {
                    onEmpty()
                } else {
                    mBase = res!!.base
                    onSuccess(res.list, res.hasMore, 1, true)
                    startLoadNext()
                }
            }, failCallback = {
                mLoadDataLayout?.apply {
                    setState(LoadDataState.NETWORK_FAILED)
                    setRetryClickCallback {
                        loadData()
                    }
                }
            })
        }
    }

    /**
     * An empty reply counts as success with nothing added, and a failure hands the server error
     * message to the base class. A non-empty reply moves mBase forward before its rows are
     * appended with refresh false.
     */
    private fun loadMoreData(page: Int) {
        if (requestType == FOLLOW) {
            UPHttpRequestUtility.reqUserFocusList(userId, mBase, { res ->
                if (res?.list.isNullOrEmpty()) {
                    onSuccessWithEmptyList()
                } else {
                    mBase = res!!.base
                    onSuccess(res.list, res.hasMore, page, false)
                }
            }, {
                onFailedWithNoList(it.errorMsg)
            })
        } else {

            UPHttpRequestUtility.reqUserFansList(userId, mBase, { res ->
                if (res?.list.isNullOrEmpty()) {
                    onSuccessWithEmptyList()
                } else {
                    mBase = res!!.base
                    onSuccess(res.list, res.hasMore, page, false)
                }
            }, {
                onFailedWithNoList(it.errorMsg)
            })
        }
    }

    /**
     * Keeps a reference to the adapter built over the shared mDataList so that updateFollowStatus
     * can refresh single rows.
     */
    override fun provideAdapter(): RecyclerAdapter? {
        adapter = MeFollowAndFansAdapter(mDataList)
        adapter?.setItemClickListener(object : MeFollowAndFansAdapter.OnClickListener {
            override fun onClickAvatar(userEntity: UserEntity?) {
                userEntity?.userID?.let {
                    context?.redirectUserHome(it)
                }
            }

            override fun onClickItem(userEntity: UserEntity?) {
                userEntity?.userID?.let {
                    context?.redirectUserHome(it)
                }
            }

            override fun onLongClickItem(userEntity: UserEntity?) {
            }

            override fun onFollowClick(userEntity: UserEntity?) {
                if (PassportManager.isLogin) {
                    userEntity?.let {
                        it.userID?.let { uid ->
                            val cancel = (it.followState == 2
                                    || it.followState == 0)
                            // A followState of 2 or 0 sends a cancel request and any other value
                            // sends a follow request. The callback is empty, so this fragment
                            // changes the row only in its follow event handlers.
                            UPHttpRequestUtility.reqFollowUser(uid, cancel, {})
                        }
                    }
                } else {
                    PassportManager.login()
                }
            }

        })
        return adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so events are handled only while the view
        // exists.
        EventBus.getDefault().register(this)
        // Must run before the empty text is chosen and before startRefresh, because both depend on
        // requestType and userId.
        requestType = arguments?.getInt("type") ?: 0
        userId = arguments?.getString("id") ?: PassportManager.uid
        // The id comes from com.baidu.yoopu.R, not from the R imported for the layout.
        val loadingView = view.findViewById<LoadDataLayout>(com.baidu.yoopu.R.id.loading_view)
        val emptyText = resources.getString(if (requestType == FOLLOW)
            R.string.message_follow_empty
        else
            R.string.message_fans_empty)
        loadingView.setEmptyTipsText(emptyText)

        startRefresh()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: UserLoginEvent) {
        // Only a login reloads the list; a logout event is ignored.
        if (event.isLogin) {
            startRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSuccessEvent(event: FollowSuccessEvent) {
        updateFollowStatus(event.uid, event.relationType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelFollowSuccessEvent(event: CancelFollowSuccessEvent) {
        updateFollowStatus(event.uid, event.relationType)
    }

    /**
     * Checks every row, because more than one entry may share the uid, and a null uid matches rows
     * whose userID is null. Each match gets the new followState and a notifyItemChanged with the
     * "follow" payload.
     */
    private fun updateFollowStatus(uid: String?, relationType: Int) {
        mDataList.forEachIndexed { index, use ->
            if (use.userID == uid) {
                use.followState = relationType
                adapter?.notifyItemChanged(index, "follow")
            }
        }
    }

}

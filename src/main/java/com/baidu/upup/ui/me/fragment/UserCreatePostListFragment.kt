/*
 * Plugs the shared-post request and adapter into UserCardListFragment and uses its first-page hook
 * to pass the current row count to whoever set onRefreshCompleteCallback.
 */
package com.baidu.upup.ui.me.fragment

import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.bean.CardListResult
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUserCreatedShareList
import com.baidu.upup.ui.me.adapter.UserCreatePostAdapter

/**
 * The posts the user shared (getcreateshare). After each first page it reports how many it shows.
 */
class UserCreatePostListFragment : UserCardListFragment() {

    /**
     * Null by default, in which case the count goes nowhere.
     */
    var onRefreshCompleteCallback: ((Int) -> Unit)? = null

    /**
     * Counts the rows loaded so far, not a total from the server.
     */
    val createPostCount get() = mDataList.size

    override fun provideAdapter(): RecyclerAdapter? {
        return UserCreatePostAdapter(mDataList, arguments?.getString("user_id"))
    }

    override fun request(base: String, callback: (CardListResult?) -> Unit, failCallback: (ErrorInfo) -> Unit) {
        UPHttpRequestUtility.reqUserCreatedShareList(userId, base, callback, failCallback)
    }

    override fun onRefreshComplete() {
        onRefreshCompleteCallback?.invoke(createPostCount)
    }
}

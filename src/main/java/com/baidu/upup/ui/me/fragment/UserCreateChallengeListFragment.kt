/*
 * Plugs the created-challenge request and adapter into UserCardListFragment, which does the paging
 * and refreshing; request hands userId, the cursor and both callbacks straight to the HTTP helper.
 */
package com.baidu.upup.ui.me.fragment

import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.bean.CardListResult
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUserCreatedChallengeList
import com.baidu.upup.ui.me.adapter.UserCreateChallengeAdapter

/**
 * The challenges the user created (getcreatechanllenge).
 */
class UserCreateChallengeListFragment : UserCardListFragment() {

    override fun provideAdapter(): RecyclerAdapter? {
        // The adapter takes user_id from the arguments rather than from userId.
        return UserCreateChallengeAdapter(mDataList, arguments?.getString("user_id"))
    }

    override fun request(base: String, callback: (CardListResult?) -> Unit, failCallback: (ErrorInfo) -> Unit) {
        UPHttpRequestUtility.reqUserCreatedChallengeList(userId, base, callback, failCallback)
    }
}

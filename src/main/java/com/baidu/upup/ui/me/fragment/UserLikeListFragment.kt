/*
 * Plugs the liked-post request and adapter into the cursor paging of UserCardListFragment and
 * replaces its layout manager with a staggered grid.
 */
package com.baidu.upup.ui.me.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.bean.CardListResult
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUserLikeList
import com.baidu.upup.ui.me.adapter.UserLikePostAdapter

/**
 * The posts the user liked (getuserthumbup), as small cards in two columns.
 */
class UserLikeListFragment : UserCardListFragment() {

    override fun provideAdapter(): RecyclerAdapter? {
        // user_id is read from the arguments rather than from userId.
        return UserLikePostAdapter(mDataList, arguments?.getString("user_id"))
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager {
        // Two vertical columns; staggered placement lets cards of differing heights pack without
        // aligned rows.
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun request(base: String, callback: (CardListResult?) -> Unit, failCallback: (ErrorInfo) -> Unit) {
        UPHttpRequestUtility.reqUserLikeList(userId, base, callback, failCallback)
    }
}

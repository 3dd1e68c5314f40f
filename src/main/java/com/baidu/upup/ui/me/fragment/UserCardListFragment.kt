/*
 * Subclasses supply only request. refresh clears the base cursor and load sends it, and each
 * success stores the server's next base so that loadNext continues from there. After a first page
 * the onRefreshComplete hook runs, which does nothing here. refreshData and updateUserId reload
 * from the start, and updateUserId rereads user_id first.
 */
package com.baidu.upup.ui.me.fragment

import android.os.Bundle
import android.view.View
import com.baidu.hatch.bean.CardListResult
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.R
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.ui.me.adapter.CanScrollListener

/**
 * A page of MeFragment's pager: the cards of the user named by the "user_id" argument, paged by
 * the server's base cursor. The pull-to-refresh belongs to MeFragment, so the list has none.
 */
abstract class UserCardListFragment : SupportListFragment<CardEntity>(), CanScrollListener {

    protected var userId: String? = null
    private var base = ""

    abstract fun request(base: String, callback: (CardListResult?) -> Unit, failCallback: (ErrorInfo) -> Unit)

    override fun getLayoutId(): Int {
        return R.layout.fragment_me_follow_fans
    }

    override fun supportListRefresh() = false

    override fun supportDamping() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userId = arguments?.getString("user_id")
        // userId is read before the first request so that the request carries it.
        startRefresh()
    }

    override fun refresh(page: Int) {
        base = ""
        load(page)
    }

    override fun loadNext(page: Int) {
        load(page)
    }

    private fun load(page: Int) {
        request(base, { result ->
            val data = result?.listData
            // A missing result or listData resets base to empty, so a later loadNext would start
            // again from the beginning.
            base = data?.base ?: ""
            // hasMore counts only when it is true; null ends paging.
            onSuccess(data?.list.orEmpty(), data?.hasMore == true, page)
            if (page == 1) {
                onRefreshComplete()
            }
        }, {
            onFailed(it.errorMsg)
        })
    }

    open fun onRefreshComplete() {
    }

    override fun refreshData() {
        startRefresh()
    }

    override fun updateUserId() {
        userId = arguments?.getString("user_id")
        startRefresh(true)
    }
}

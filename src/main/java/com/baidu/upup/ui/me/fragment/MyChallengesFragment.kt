package com.baidu.upup.ui.me.fragment

import android.os.Bundle
import android.view.View
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqMyChallengeList
import com.baidu.upup.ui.me.adapter.MeChallengeListAdapter

/**
 * The challenges a user subscribed to (getsubscribe). "id" names the user, the signed-in one when
 * absent; "type" 0 asks for page type 2 and 1 for page type 3. The own lists first show the cached
 * page, then the network one.
 */
class MyChallengesFragment : SupportListFragment<CardEntity>() {

    private var userId: String? = null
    private var type = 0
    private var base = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_me_follow_fans
    }

    override fun provideAdapter(): RecyclerAdapter? {
        // Only the own lists offer the action button.
        return MeChallengeListAdapter(mDataList, requireContext(), userId == PassportManager.uid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userId = arguments?.getString("id") ?: PassportManager.uid
        type = arguments?.getInt("type") ?: 0
        super.onViewCreated(view, savedInstanceState)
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
        UPHttpRequestUtility.reqMyChallengeList(userId, if (type == 1) 3 else 2, base, callback = { data, fromDb ->
            // The cache only stands in for a first page until the network answers.
            if (fromDb) {
                if (page == 1 && !data?.unify.isNullOrEmpty()) {
                    onSuccess(data!!.unify!!, false, page)
                    mDataLoader.isLoading = true
                }
                return@reqMyChallengeList
            }
            base = data?.base ?: ""
            onSuccess(data?.unify.orEmpty(), data?.hasMore == true, page)
        }, failCallback = {
            onFailed(it.errorMsg)
        })
    }
}

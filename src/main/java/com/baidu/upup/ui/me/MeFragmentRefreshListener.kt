/*
 * Handles pull-to-refresh on the profile page by scheduling the refresh header to close, then
 * reloading the fragment's data and the pager adapter's pages.
 */
package com.baidu.upup.ui.me

import com.baidu.upup.ui.me.adapter.MeFragmentPagerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

internal class MeFragmentRefreshListener(private val layout: SmartRefreshLayout,
                                         private val fragment: MeFragment
) : OnRefreshListener {

    override fun onRefresh(it: RefreshLayout) {
        // The header closes after a fixed 1000 ms delay, not when the requests finish.
        layout.finishRefresh(1000)
        fragment.requestData()
        ((fragment.myBinding?.viewpager?.adapter) as? MeFragmentPagerAdapter)?.refreshData()
    }
}

/*
 * Lets MeFragmentPagerAdapter tell its pages to reload data or re-read the user id.
 */
package com.baidu.upup.ui.me.adapter

interface CanScrollListener {
    fun refreshData()
    fun updateUserId()
}

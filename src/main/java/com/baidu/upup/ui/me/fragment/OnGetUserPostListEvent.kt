/*
 * Mutable event data holding a post count and a post-list flag, both defaulting to zero or false.
 */
package com.baidu.upup.ui.me.fragment

data class OnGetUserPostListEvent(var count: Int = 0, var isPostListFragment: Boolean = false)

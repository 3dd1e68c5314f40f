/*
 * Provides two checks for loading the next page. One is position-based: getLastVisiblePosition
 * feeds isTriggerPreLoadNext. The other is distance-based and reads the list's scroll metrics.
 * triggerPreCount moves the position check earlier and starts at 0.
 */
package com.baidu.hatch.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 列表预加载判断：最后可见位置进入末尾 triggerPreCount 个之内，或剩余可滑距离不足半屏时，触发加载下一页
 */
class TriggerLoadNextUtils(private val list: RecyclerView) {

    /**
     * At 0, the position check fires only once the last item itself is visible.
     */
    private var triggerPreCount = 0

    fun setTriggerPreCount(count: Int) {
        triggerPreCount = count
    }

    /**
     * Linear/Grid 取最后可见位置，瀑布流取各列中最大的；其他布局管理器返回 -1
     */
    fun getLastVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int = when (layoutManager) {
        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
        else -> -1
    }

    /**
     * 例如共 20 项、triggerPreCount 为 3 时，最后可见位置到 16 即触发
     */
    fun isTriggerPreLoadNext(lastItem: Int, itemCount: Int): Boolean =
        itemCount > 0 && lastItem >= itemCount - 1 - triggerPreCount

    fun isLatestItemAlmostShow(): Boolean {
        // Range minus offset minus extent is the content still below the viewport. For example,
        // range 5000, offset 3000 and extent 1800 leave 200, which is under half of an 1800 px
        // list, so this returns true.
        val remain = list.computeVerticalScrollRange() - list.computeVerticalScrollOffset() - list.computeVerticalScrollExtent()
        return remain < list.height / 2
    }
}

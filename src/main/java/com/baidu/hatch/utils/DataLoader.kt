/*
 * Triggers loading of the next page when a RecyclerView is scrolled near its end. create builds
 * the loader and attaches a scroll listener. Both scroll callbacks feed the last visible position
 * and the item count into checkLoadNext, which asks TriggerLoadNextUtils whether the threshold is
 * met and then calls startLoadNext. isLoading and canLoadNext are only read here, so the caller
 * owns them.
 */
package com.baidu.hatch.utils

import androidx.recyclerview.widget.RecyclerView

class DataLoader {
    /**
     * Assigned only in bind, so it is initialized only for loaders made by create. Calling
     * setPrefetchTriggerCount on a bare DataLoader() throws.
     */
    private lateinit var mTriggerLoadNextUtil:TriggerLoadNextUtils
    /**
     * 当前页面
     */
    var curPage = 0


    /**
     * 判断是否正在加载其他页面
     */
    var isLoading = false

    /**
     * 判断是否还可以加载更多
     */
    var canLoadNext = false

    private fun bind(list: RecyclerView,li:DataLoaderListener){

        mTriggerLoadNextUtil = TriggerLoadNextUtils(list)

        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Acts on the idle or settling state only once the list has scrolled away from the
            // top, so a list resting at offset 0 does not load.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 获取列表的布局管理器
                val layoutManager = list.layoutManager ?: return
                // 获取最后一个可见的item位置
                val lastPosition = mTriggerLoadNextUtil.getLastVisiblePosition(layoutManager)
                // 获取列表的item总数
                val totalItemCount = recyclerView.adapter?.itemCount ?: return

                // 判断是否是静止或惯性滑动状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 判断列表是否已经滑动过
                    if (list.computeVerticalScrollOffset() > 0) {
                        // 检查是否需要加载下一页
                        checkLoadNext(lastPosition, totalItemCount,li)
                    }
                }
            }

            // Handles only downward scrolls (dy > 0) while canLoadNext is true and isLoading is
            // false, and checks these before computing any positions.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 获取列表的布局管理器
                val layoutManager = list.layoutManager ?: return

                // 判断是否是向下滑动
                if (dy > 0) {
                    // 判断是否可以加载下一页数据和是否正在加载
                    if (canLoadNext) {
                        if (!isLoading) {
                            // 获取最后一个可见的item位置
                            val lastPosition = mTriggerLoadNextUtil.getLastVisiblePosition(layoutManager)
                            // 获取列表的item总数
                            val totalItemCount = list.adapter?.itemCount ?: return
                            // 检查是否需要加载下一页
                            checkLoadNext(lastPosition, totalItemCount, li, true)
                        }
                    }
                }
            }
        })

    }

    /**
     * The flags are rechecked here because the idle/settling path does not test them first. The
     * loader never sets isLoading, so every qualifying scroll event calls startLoadNext again
     * until the listener sets isLoading or clears canLoadNext.
     */
    private fun checkLoadNext(lastItem: Int, itemCount: Int, li:DataLoaderListener,fromOnScrolled:Boolean = false){
        val isPreloadItem = mTriggerLoadNextUtil.isTriggerPreLoadNext(lastItem,itemCount)
        if(isPreloadItem || mTriggerLoadNextUtil.isLatestItemAlmostShow()){
            if(canLoadNext){
                if(!isLoading){
                    li.startLoadNext()
                }
            }
        }
    }

    companion object{
        /**
         * 创建一个DataLoader
         */
        fun create(list: RecyclerView,li:DataLoaderListener):DataLoader{
            val dataLoader = DataLoader()
            dataLoader.bind(list,li)
            return dataLoader
        }
    }

    /**
     * Only stores the page number; this class never reads curPage itself.
     */
    fun refreshPage(page:Int){
        curPage = page
    }

    fun setPrefetchTriggerCount(threshold:Int){
        mTriggerLoadNextUtil.setTriggerPreCount(threshold)
    }

    interface DataLoaderListener{
        fun startLoadNext()
    }
}

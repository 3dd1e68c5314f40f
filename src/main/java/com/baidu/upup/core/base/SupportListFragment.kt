/*
 * Builds a reusable paged list screen: a RecyclerView with optional pull-to-refresh, a footer, a
 * load-state layout, and page bookkeeping kept in a DataLoader. After the view is inflated,
 * setupViews wires the refresh header, adapter, footer and DataLoader. The subclass then calls
 * startRefresh to request page 1, and startLoadNext, the DataLoaderListener callback, requests
 * later pages. Both paths reach request through refresh or loadNext, and the subclass reports back
 * through onSuccess, onSuccessWithNoList, onEmpty or a failure method. Those callbacks update
 * mDataList, notify the adapter, advance the page and clear, mostly through onComplete, the
 * loading flag that guards both entry points.
 */
package com.baidu.upup.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.baseui.FooterView
import com.baidu.hatch.baseui.IFooterView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.DataLoader
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.getScreenHeight
import com.baidu.upup.ui.isAllItemVisible
import com.baidu.upup.ui.refresh.DampingHeader
import com.baidu.upup.ui.refresh.RefreshLottieHeader
import com.baidu.yoopu.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader

/**
 *抽取列表Fragment的共用代码
 *
 * 使用说明：
 * 继承SupportListFragment后，重写provideItemAnimator、provideAdapter、provideLayoutManager、provideHeader等方法【按需实现】，
 * 在onViewCreated中调用 startRefresh(true)【必须】，触达底部上拉时自动加载下一页
 *
 */
abstract class SupportListFragment<T> : UPFragment(), DataLoader.DataLoaderListener {
    /**
     * Assigned only in setupViews and only when provideAdapter returns non-null; the loading and
     * callback methods all read it, so they need that adapter.
     */
    lateinit var mDataLoader: DataLoader
    lateinit var rootView: View
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: RecyclerAdapter
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    /**
     * Set true by startRefresh and false by startLoadNext. It picks replace versus append in
     * onSuccess, decides clearing in onEmpty, and whether onComplete ends the refresh animation.
     */
    var isRefresh: Boolean = true
    /**
     * Taken from the layout's R.id.refresh if present, otherwise created in setupViews when
     * refreshing is enabled; stays null when neither applies.
     */
    var mRefreshView: SmartRefreshLayout? = null
    var mLoadDataLayout: LoadDataLayout? = null
    var mFooterView: IFooterView? = null
    val mDataList = mutableListOf<T>()
    /**
     * Passed to the adapter in setupViews, so it only takes effect when set before the view is
     * created.
     */
    var fromType: String? = null
    /**
     * Applied to the root and the loading layout's root in setupViews, and only on the branch
     * where an adapter was provided.
     */
    open var customBackgroundColor: Int? = null

    abstract fun getLayoutId(): Int

    open fun onViewCreated(rootView: View) {
    }

    open fun provideHeader(): RefreshHeader? {
        return RefreshLottieHeader(context)
    }

    open fun provideDampingHeader(): RefreshHeader? {
        return DampingHeader(context)
    }

    abstract fun provideAdapter(): RecyclerAdapter?

    open fun provideLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    open fun provideItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    open fun provideItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    open fun provideFooterView(): IFooterView? {
        return context?.run {
            FooterView(this)
        }
    }

    private fun createRefreshView(): SmartRefreshLayout {
        val smartRefreshLayout: SmartRefreshLayout =
            SmartRefreshLayout(context)
        smartRefreshLayout.id = R.id.refresh
        smartRefreshLayout.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        return smartRefreshLayout
    }

    open fun request(page: Int) {
    }

    /**
     * Does nothing when the layout has no R.id.loading_view. Otherwise the list content, meaning
     * the refresh wrapper if one exists and else the bare RecyclerView, is visible only for
     * SUCCESS and gone for every other state.
     */
    @CallSuper
    open fun changeLayoutState(state: LoadDataState) {
        if (mLoadDataLayout == null) return
        mLoadDataLayout!!.setState(state)
        val changeView = mRefreshView ?: mRecyclerView
        when (state) {
            LoadDataState.SUCCESS -> {
                changeView.visibility = View.VISIBLE
            }
            else -> {
                changeView.visibility = View.GONE
            }
        }
    }

    /**
     * The layout from getLayoutId must contain R.id.list; R.id.refresh and R.id.loading_view may
     * be absent, leaving their fields null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getLayoutId(), container, false)
        mRefreshView = rootView.findViewById(R.id.refresh)
        mRecyclerView = rootView.findViewById(R.id.list)
        mLoadDataLayout = rootView.findViewById(R.id.loading_view)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass hook runs before setupViews, so values it sets, such as fromType or
        // customBackgroundColor, are in place when the views are wired.
        onViewCreated(view)
        setupViews()
    }

    private fun setupViews() {
        val needRefresh = supportListRefresh() || supportDamping()
        // Without a refresh view in the layout, the RecyclerView is detached from its parent,
        // wrapped in a new SmartRefreshLayout, and the wrapper is added back to that parent.
        if (null == mRefreshView && needRefresh) {
            //需要下拉刷新
            mRecyclerView.parent.let {
                (it as ViewGroup).run {
                    removeView(mRecyclerView)
                    mRefreshView = createRefreshView()
                    mRefreshView!!.addView(mRecyclerView)
                    addView(mRefreshView)
                }
            }
        }
        if (needRefresh) {
            mRefreshView?.apply {
                // Damping is chosen only when list refresh is off and damping is on; with both on,
                // the normal header wins.
                val isDamping = !supportListRefresh() && supportDamping()
                val header =
                    (if (isDamping) provideDampingHeader() else provideHeader())
                if (null != header) {
                    if (isDamping) {
                        // The damping header gets the full screen height, and the refresh it
                        // triggers is finished at once, so pulling never requests data.
                        setHeaderHeight(getScreenHeight().toFloat())
                        setRefreshHeader(header, -1, -1)
                    } else {
                        setRefreshHeader(header)
                    }
                }
                setOnRefreshListener {
                    if (isDamping) {
                        finishRefresh(0)
                    } else {
                        // If a next-page load is running (isRefresh false), the pull animation
                        // stops at once because no refresh will reach onComplete to end it; if a
                        // refresh is already running, onComplete finishes it.
                        if (!mDataLoader.isLoading) {
                            startRefresh()
                        } else {
                            if (!this@SupportListFragment.isRefresh) {
                                finishRefresh()
                            }
                        }
                    }
                }
            }
        }
        val adapter = provideAdapter()
        if (null != adapter) {
            mAdapter = adapter
            mAdapter.setFromType(fromType)
            mLayoutManager = provideLayoutManager()
            mRecyclerView.run {
                layoutManager = mLayoutManager
                this.adapter = mAdapter
                itemAnimator = provideItemAnimator()
                provideItemDecoration()?.let {
                    addItemDecoration(it)
                }
            }
            mFooterView = provideFooterView()
            mFooterView?.apply {
                // The footer is cast to View, so provideFooterView must return a View
                // implementation.
                mAdapter.addFooterView(this as View)
            }
            customBackgroundColor?.let { color ->
                rootView.setBackgroundColor(color)
                mLoadDataLayout?.findViewById<View>(com.baidu.upup.R.id.common_loading_root)?.backgroundColor = color
            }
            mLoadDataLayout?.setRetryClickCallback {
                startRefresh()
            }
            // Created only after the adapter is attached; without an adapter it is never created.
            mDataLoader = DataLoader.create(mRecyclerView, this)
        }
    }

    open fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
    }

    open fun supportListRefresh(): Boolean {
        return true
    }

    open fun supportDamping(): Boolean {
        return true
    }

    /**
     * Lets startRefresh tell whether the adapter shows any row at all.
     */
    open fun getHeadCount(): Int {
        return mAdapter.headerCount
    }

    /**
     * 刷新操作，子类可自行重载
     */
    open fun refresh(page: Int) {
        request(page)
    }

    /**
     * 下一页操作，子类可自行重载
     */
    open fun loadNext(page: Int) {
        request(page)
    }

    /**
     * Unlike onSuccess, an empty page is not routed to onEmpty and never shows the empty state.
     * isDoRefresh overrides isRefresh for this call, and needScrollToTop can keep the scroll
     * position on refresh.
     */
    fun onSuccessWithNoList(
        dataList: List<T>,
        canLoadNext: Boolean,
        page: Int = -1,
        isDoRefresh: Boolean? = null,
        needScrollToTop: Boolean = true
    ) {
        val doRefreshData = isDoRefresh ?: this.isRefresh

        if (doRefreshData) {
            mDataList.clear()
            mDataList.addAll(dataList)
            mAdapter.notifyDataSetChanged()
            if (needScrollToTop) {
                scrollToTop()
            }
            // Page -1 means derive it: 1 after a refresh, curPage + 1 after an append.
            mDataLoader.refreshPage(if (page == -1) 1 else page)
        } else {
            val dataCount = mAdapter.innerItemCount
            // Appended rows start after existing items and headers; with 20 items and 1 header, 10
            // new items are inserted at positions 21 to 30.
            val positionStart = dataCount + mAdapter.headerCount
            mDataList.addAll(dataList)
            mAdapter.notifyItemRangeInserted(positionStart, dataList.size)
            mDataLoader.refreshPage(if (page == -1) mDataLoader.curPage + 1 else page)
        }
        changeLayoutState(LoadDataState.SUCCESS)
        val allItemVisible = isAllItemVisible(mRecyclerView)
        // onComplete runs when the page had items that overflow the screen, or when no pages
        // remain. For an empty page or a list that fits on screen while more pages exist, the
        // loading flag is cleared first so startLoadNext is not blocked, and the next page is
        // requested at once.
        if (!(dataList.isEmpty() || allItemVisible) || !canLoadNext) {
            onComplete(canLoadNext)
        } else {
            onCompleteWithNoData(canLoadNext)
            startLoadNext()
        }
    }

    /**
     * 加载成功回调：刷新时替换列表数据，否则追加到列表末尾；数据为空时走 onEmpty
     */
    fun onSuccess(
        dataList: List<T>,
        canLoadNext: Boolean,
        page: Int = -1,
        isDoRefresh: Boolean? = null
    ) {
        // isDoRefresh only chooses replace or append here; an empty page still goes to onEmpty,
        // which reads isRefresh.
        var doRefreshData = isRefresh

        isDoRefresh?.let {
            // 设置当前refresh值
            doRefreshData = it
        }

        if (dataList.isEmpty()) {
            onEmpty()
        } else {
            if (doRefreshData) {
                mDataList.clear()
                mDataList.addAll(dataList)
                mAdapter.notifyDataSetChanged()
                scrollToTop()
                mDataLoader.refreshPage(if (page == -1) 1 else page)
            } else {
                val dataCount = mAdapter.innerItemCount
                val positionStart = dataCount + mAdapter.headerCount
                mDataList.addAll(dataList)
                mAdapter.notifyItemRangeInserted(positionStart, dataList.size)
                mDataLoader.refreshPage(if (page == -1) mDataLoader.curPage + 1 else page)
            }

            changeLayoutState(LoadDataState.SUCCESS)

            onComplete(canLoadNext)

            isLoadNextWhenFirstRequest(canLoadNext)
        }
    }

    /**
     * An empty refresh clears the list; an empty next page keeps earlier items. Either way paging
     * stops, and the empty state shows only when no items remain.
     */
    open fun onEmpty() {
        if (isRefresh) {
            mDataList.clear()
            mAdapter.notifyDataSetChanged()
        }
        onComplete(false)
        if (mDataList.isEmpty()) {
            changeLayoutState(LoadDataState.EMPTY)
        }
    }

    /**
     * Ends loading with no further pages, leaving the list and layout state unchanged.
     */
    fun onSuccessWithEmptyList() {
        onComplete(false)
    }

    /**
     * Ends loading with the given canLoadNext without touching the layout state; the message is
     * toasted only when non-empty and the list already has items.
     */
    open fun onFailedWithNoList(msg: String? = null, canLoadNext: Boolean = true) {
        onComplete(canLoadNext)
        if (!msg.isNullOrEmpty() && mDataList.isNotEmpty()) {
            context?.let {
                UniversalToast.makeText(it, msg).showToast()
            }
        }
    }

    /**
     * Keeps the loader's current canLoadNext so the page can be tried again; an empty list shows
     * the network-failure state, a non-empty one keeps its items and only toasts the message.
     */
    open fun onFailed(msg: String? = null) {
        onComplete(mDataLoader.canLoadNext)
        if (mDataList.isEmpty()) {
            changeLayoutState(LoadDataState.NETWORK_FAILED)
        }
        if (!msg.isNullOrEmpty() && mDataList.isNotEmpty()) {
            context?.let {
                UniversalToast.makeText(it, msg).showToast()
            }
        }
    }

    /**
     * Same bookkeeping as onComplete but leaves the footer alone, since another page load follows
     * straight away.
     */
    private fun onCompleteWithNoData(canLoadNext: Boolean) {
        if (isRefresh) {
            mRefreshView?.finishRefresh()
        }
        mDataLoader.isLoading = false
        mDataLoader.canLoadNext = canLoadNext
    }

    fun onComplete(canLoadNext: Boolean) {
        if (isRefresh) {
            mRefreshView?.finishRefresh()
        }
        mDataLoader.isLoading = false
        mDataLoader.canLoadNext = canLoadNext
        // With more pages the footer is hidden but keeps its space; without, it shows the
        // completed state.
        if (canLoadNext) {
            mFooterView?.invisible()
        } else {
            mFooterView?.complete()
        }
    }

    fun setFooterViewGone() {
        mFooterView?.gone()
    }

    fun isLoadNextWhenFirstRequest(canLoadNext: Boolean) {
    }

    /**
     * Ignored while any load runs; otherwise marks a next-page load, shows the footer spinner and
     * requests curPage + 1, e.g. page 3 after page 2 was recorded.
     */
    @CallSuper
    override fun startLoadNext() {
        if (mDataLoader.isLoading) {
            return
        }
        isRefresh = false
        mDataLoader.isLoading = true
        mFooterView?.loading()
        loadNext(mDataLoader.curPage + 1)
    }

    fun isLoading() = mDataLoader.isLoading

    fun curPage() = mDataLoader.curPage

    fun canLoadNext() = mDataLoader.canLoadNext

    @CallSuper
    open fun startRefresh(clearData: Boolean = false) {
        startRefresh(false, clearData)
    }

    @CallSuper
    fun startRefresh(coldRefresh: Boolean, clearData: Boolean = false) {
        if (mDataLoader.isLoading) {
            return
        }

        if (clearData) {
            mDataList.clear()
            mAdapter.notifyDataSetChanged()
        }

        // A normal refresh shows the loading state only when the adapter has no rows, so content
        // stays visible during a pull refresh; a cold refresh always shows it. Because clearData
        // runs first, clearing a list without headers also leads to the loading state.
        if (!coldRefresh) {
            if (getHeadCount() + mAdapter.innerItemCount == 0) {
                changeLayoutState(LoadDataState.LOADING)
            }
        } else {
            changeLayoutState(LoadDataState.LOADING)
        }

        // The loading flag makes further startRefresh or startLoadNext calls return early until a
        // completion callback clears it; the footer stays hidden while page 1 loads.
        isRefresh = true
        mDataLoader.isLoading = true
        mFooterView?.gone()
        refresh(1)
    }
}

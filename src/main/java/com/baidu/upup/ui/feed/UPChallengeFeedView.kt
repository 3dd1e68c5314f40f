/*
 * Builds a vertical layout with a scrolling tab strip and a "more" button above a ViewPager of
 * challenge feed fragments, with one page for each entry in an ordered tab map filled from
 * TabManager.currentTabs. The map's key order sets page positions: the indicator, the pager
 * adapter and the page-change listener all index into tabs.keys, and currentSelectId tracks the
 * selected key. While attached to a window, the view listens for tab-set updates, which rebuild
 * the map and restore the selection, and for tab clicks from the manager screen, which move the
 * pager. refreshCurrentPage reaches the selected page's fragment through the adapter's map, keyed
 * by tab id.
 */
package com.baidu.upup.ui.feed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.android.app.event.EventBusWrapper
import com.baidu.hatch.baseui.ViewPagerFixed
import com.baidu.hatch.bean.FeedListResult
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.getActivity
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.upup.R
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.fetchChallengeFeed
import com.baidu.upup.core.base.fetchChallengeFeedFromDB
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.feed.manage.MultiTabItemClickEvent
import com.baidu.upup.ui.feed.manage.MultiTabManagerActivity
import com.baidu.upup.ui.feed.manage.MultiTabUpdateEvent
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.functions.Action1

class UPChallengeFeedView : LinearLayout {

    /**
     * Insertion-ordered map of id to title; the i-th key is the tab at pager and indicator
     * position i, so order matters, and a repeated id keeps only one tab.
     */
    private val tabs = LinkedHashMap<String, String>()
    private var indicator: MagicIndicator? = null
    private var viewPager: ViewPager? = null
    private var currentPageIndex = 0
    /**
     * Id of the selected tab, starting at "0"; it is passed to the manager screen and used to find
     * the fragment to refresh.
     */
    internal var currentSelectId = "0"

    constructor(context: Context?) : super(context) {
        fillTabsData(tabs)
        currentSelectId = "0"
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        fillTabsData(tabs)
        currentSelectId = "0"
        setupViews()
    }

    /**
     * Copies id and title pairs from TabManager.currentTabs in their order; adds nothing when that
     * is null and never clears the map, so a rebuild must clear it first.
     */
    private fun fillTabsData(defaultTabs: HashMap<String, String>) {
        TabManager.currentTabs?.forEach {
            defaultTabs[it.mId] = it.mTitle
        }
    }

    /**
     * Called from onAttachedToWindow; both registrations are dropped by the single unregister call
     * in onDetachedFromWindow.
     */
    private fun registerEventBus() {
        EventBusWrapper.lazyRegisterOnMainThread(
            this,
            MultiTabUpdateEvent::class.java,
            Action1<MultiTabUpdateEvent> {
                onEventMainThread(it)
            })
        EventBusWrapper.lazyRegisterOnMainThread(
            this, MultiTabItemClickEvent::class.java,
            Action1<MultiTabItemClickEvent> {
                onTabClickEvent(it)
            })
    }

    private fun setupViews() {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            // The indicator takes the remaining width through weight 1, leaving the 50dp button at
            // the right edge.
            indicator = MagicIndicator(context).also {
                addView(
                    it, LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    ).apply { weight = 1f })
            }
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER
                setImageResource(R.mipmap.feed_tab_more)
                setOnClickListener {
                    // Opens the tab manager and passes currentSelectId under "current_tab_id".
                    context.internalStartActivity(
                        MultiTabManagerActivity::class.java,
                        "current_tab_id" to currentSelectId
                    )
                    UPUbcUtils.mInstance.clickEvent("1931", "challenge", value = "tabedit")
                }
            }, LinearLayout.LayoutParams(dp2px(50), LayoutParams.MATCH_PARENT))
        }, LayoutParams(LayoutParams.MATCH_PARENT, dp2px(40)))
        viewPager = ViewPagerFixed(context).apply {
            // FragmentPagerAdapter names its fragments using the container's view id, so the pager
            // needs a unique id.
            id = generateViewId()
            overScrollMode = View.OVER_SCROLL_NEVER
            // A click on a title jumps straight to that page, without the scroll animation.
            indicator?.setupChallengeFeedMagicIndicator(tabs) {
                setCurrentItem(it, false)
            }
            ViewPagerHelper.bind(indicator, this)
            indicator?.findViewById<HorizontalScrollView>(R.id.scroll_view)?.overScrollMode =
                View.OVER_SCROLL_NEVER
            (context.getActivity() as? UPActivity)?.let {
                adapter = FeedPagerAdapter(it.supportFragmentManager)
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        currentPageIndex = position
                        // For keys "0", "12", "7" and position 2, currentSelectId becomes "7".
                        currentSelectId = tabs.keys.elementAt(currentPageIndex)
                        UPUbcUtils.mInstance.clickEvent("1931", "challenge", value = "Tab")
                    }
                })
            }
        }

        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        EventBusWrapper.unregister(this)
        super.onDetachedFromWindow()
    }

    fun onEventMainThread(multiTabUpdateEvent: MultiTabUpdateEvent) {
        // Only messageId 1 rebuilds the tabs; other messages are ignored.
        if (multiTabUpdateEvent.messageId == 1) {
            tabs.clear()
            fillTabsData(tabs)
            // The strip and the pages are both notified so their counts match; because
            // getItemPosition returns POSITION_NONE, the pager recreates every page.
            indicator?.navigator?.notifyDataSetChanged()
            viewPager?.adapter?.notifyDataSetChanged()
            // If the selected tab was removed, fall back to the first page; otherwise the pager
            // moves to the selected tab's new position.
            val selectedIndex = tabs.keys.indexOf(currentSelectId)
            if (selectedIndex < 0) {
                currentPageIndex = 0
                // If the new tab set is empty, the old id is kept.
                currentSelectId = tabs.keys.elementAtOrNull(0) ?: currentSelectId
                viewPager?.currentItem = 0
            } else {
                currentPageIndex = selectedIndex
                viewPager?.currentItem = selectedIndex
            }
        }
    }

    fun onTabClickEvent(tabItemClickEvent: MultiTabItemClickEvent) {
        // The index is used directly as the pager position; ViewPager clamps it to the page range.
        viewPager?.currentItem = tabItemClickEvent.index
    }

    /**
     * Does nothing when no fragment has been created yet for currentSelectId.
     */
    fun refreshCurrentPage() {
        (viewPager?.adapter as? FeedPagerAdapter)?.fragmentMap?.get(currentSelectId)
            ?.pullToRefresh()
    }

    @SuppressLint("WrongConstant")
    inner class FeedPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Filled in getItem; a newer fragment for the same tab id replaces the older one.
         */
        val fragmentMap = mutableMapOf<String, UPFeedSupportListFragment>()

        override fun getCount() = tabs.size

        /**
         * Called only when the fragment manager has no fragment for this item id; a position past
         * the end gets tab id "0".
         */
        override fun getItem(position: Int): Fragment {
            return ChallengeFeedFragment().also {
                it.tabId = tabs.keys.elementAtOrNull(position) ?: "0"
                fragmentMap[it.tabId] = it
            }
        }

        /**
         * The numeric tab id is the item id, so saved fragments follow the tab rather than its
         * position, e.g. "12" gives 12; a missing or non-numeric id gives 0.
         */
        override fun getItemId(position: Int): Long {
            return tabs.keys.elementAtOrNull(position)?.toLongOrNull() ?: 0
        }

        // Pages are rebuilt whenever the tab set changes
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    class ChallengeFeedFragment : UPFeedSupportListFragment() {

        override val mainTab: String
            get() = "challenge"

        override var ubcPage: String = "challenge"

        /**
         * Loads the cached feed for this fragment's own tabId.
         */
        override fun fetchFromDB(callback: (FeedListResult?) -> Unit) {
            UPHttpRequestUtility.fetchChallengeFeedFromDB(this.tabId, callback)
        }

        override fun fetchFromNetwork(
            tabId: String,
            isRefresh: Boolean,
            ext: String?,
            callback: (FeedListResult?) -> Unit,
            errorCB: (ErrorInfo) -> Unit
        ) {
            // Passes the string form of addDupUploadListData() along with the paging arguments.
            UPHttpRequestUtility.fetchChallengeFeed(
                tabId,
                isRefresh,
                ext,
                addDupUploadListData().toString(),
                callback,
                errorCB
            )
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Only the tab with id "0" keeps automatic refresh.
            if (tabId != "0") {
                isAutoRefreshEnable = false
            }
            // Sets only the top padding to 10dp and keeps the other sides.
            mRecyclerView.setPadding(
                mRecyclerView.paddingLeft,
                dp2px(10),
                mRecyclerView.paddingRight,
                mRecyclerView.paddingBottom
            )
        }

        /**
         * start refresh because user login event
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Suppress("UNUSED_PARAMETER")
        fun onUserLoginEvent(event: UserLoginEvent) {
            pullToRefresh()
        }
    }
}

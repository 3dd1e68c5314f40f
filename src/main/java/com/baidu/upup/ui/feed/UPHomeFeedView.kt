/*
 * Builds the home feed screen as a vertical stack, with a 45dp MagicIndicator tab strip above a
 * ViewPagerFixed that holds two feed fragments. Both constructors run setupViews, which wires the
 * indicator and the pager together. It creates FeedPagerAdapter only when the context's activity
 * is a UPActivity. The adapter records each fragment it creates in fragmentMap by tabId, and
 * refreshCurrentPage maps the pager's current index to a tab id to find the fragment to refresh.
 * The second tab's title is replaced by a RedDotPagerTitle and published through
 * FocusPagerTitleManager so its red dot can be toggled.
 */
package com.baidu.upup.ui.feed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.hatch.baseui.ViewPagerFixed
import com.baidu.hatch.baseui.setupMagicIndicator
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.getActivity
import com.baidu.hatch.utils.extensions.getOpaque
import com.baidu.hatch.utils.extensions.textColor
import com.baidu.upup.ui.feed.fragment.FocusFeedFragment
import com.baidu.upup.ui.feed.fragment.SquareFeedFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class UPHomeFeedView : LinearLayout {

    /**
     * The array's size is the adapter's page count, and index 1 is the tab whose title gets the
     * red dot.
     */
    private val tabs = arrayOf("广场", "关注")
    var pagerAdapter: FeedPagerAdapter? = null
        private set
    var viewPager: ViewPagerFixed? = null
        private set

    constructor(context: Context?) : super(context) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    private fun getCurrentPageId() = getTabIdByPosition(getCurrentPageIndex())

    /**
     * Falls back to index 0 while the pager has not been created.
     */
    private fun getCurrentPageIndex() = viewPager?.currentItem ?: 0

    private fun setupViews() {
        orientation = VERTICAL
        // The indicator is added before the pager, so in this vertical layout it sits on top.
        MagicIndicator(context).apply indicator@{
            this@UPHomeFeedView.addView(
                this,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 45.dp2px())
            )
            ViewPagerFixed(context).apply {
                // FragmentPagerAdapter needs the pager to have an id, because it uses the
                // container id to tag and find its fragments.
                id = generateViewId()
                overScrollMode = View.OVER_SCROLL_NEVER
                // Only the title at index 1 is rebuilt by followTitle, and the others pass through
                // unchanged. The trailing callback jumps the pager to the given index without a
                // scroll animation.
                setupMagicIndicator(this@indicator, tabs, itemCreateListener = { index, title ->
                    if (index == 1) followTitle(title as CommonPagerTitleView) else title
                }) {
                    this.setCurrentItem(it, false)
                }

                ViewPagerHelper.bind(this@indicator, this)
                (context.getActivity() as? UPActivity)?.let {
                    // This is reached only when the hosting activity is a UPActivity. Otherwise no
                    // adapter is set, pagerAdapter stays null, and refreshCurrentPage does
                    // nothing.
                    pagerAdapter = FeedPagerAdapter(it.supportFragmentManager)
                    this.adapter = pagerAdapter
                    this.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            // 选中关注的状态下，再次加载来标记已阅读
                            if (position == 1) {
                                // The chained safe calls give null while no follow title is
                                // registered, and then nothing happens. A refresh runs only while
                                // the red dot is showing.
                                FocusPagerTitleManager.focusPagerTitle?.showRedDot?.let {
                                    if (it) {
                                        refreshCurrentPage()
                                    }
                                }
                            }
                        }
                    })
                }

                viewPager = this
                this@UPHomeFeedView.addView(
                    this,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    /**
     * The follow tab's title shows its text with the red dot for new posts of followed users, kept
     * in [FocusPagerTitleManager] for the feed status to switch.
     */
    private fun followTitle(title: CommonPagerTitleView): IPagerTitleView {
        // Treats the title view's first child as its TextView, which is removed and replaced, with
        // its text and size copied over.
        val text = title.getChildAt(0) as TextView
        val redDotTitle = RedDotPagerTitle(context).apply {
            textView.text = text.text
            // textSize is in pixels, so setting it with COMPLEX_UNIT_PX keeps the same size;
            // passing it as sp would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.textSize)
            textView.paint.isFakeBoldText = true
        }
        title.removeView(text)
        title.addView(redDotTitle)
        // The removed TextView no longer gets colored, so this listener sets the selected and
        // deselected colors on the new text view. Leave and enter progress are ignored.
        title.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                redDotTitle.textView.textColor = getOpaque(0x222222)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                redDotTitle.textView.textColor = getOpaque(0xc9c9c9)
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            }
        })
        // Each call overwrites the shared holder, which FocusFeedFragment and onPageSelected read
        // to check or clear the red dot.
        FocusPagerTitleManager.focusPagerTitle = redDotTitle
        return title
    }

    fun refreshCurrentPage() {
        // If no adapter exists or the adapter never created the fragment for this tab, nothing is
        // refreshed.
        this.pagerAdapter?.fragmentMap?.get(getCurrentPageId())?.pullToRefresh()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page is resumed, which the
     * isResumed checks in FocusFeedFragment rely on.
     */
    @SuppressLint("WrongConstant")
    inner class FeedPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        // 记录每个tab当前的fragment实例
        val fragmentMap = mutableMapOf<String, UPFeedSupportListFragment>()

        /**
         * FragmentPagerAdapter calls getItem only when it has no fragment for that position yet. A
         * new instance with the same tabId replaces the old map entry.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = when (position) {
                0 -> SquareFeedFragment()
                else -> FocusFeedFragment()
            }
            fragmentMap[fragment.tabId] = fragment
            return fragment
        }

        override fun getCount(): Int {
            return tabs.size
        }
    }

    /**
     * Position 0 gives "1" and any other position gives "2". Position 1 gives "2", which matches
     * FocusFeedFragment's tabId, so its fragmentMap lookup succeeds.
     */
    private fun getTabIdByPosition(position: Int): String {
        if (position == 0) {
            return "1"
        }
        return "2"
    }
}

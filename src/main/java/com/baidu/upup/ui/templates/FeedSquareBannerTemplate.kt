/*
 * A banner cell that spans the full width of a staggered grid. It is sized once, at creation, from
 * the screen width, and on each bind it shows the banners when the entity is valid FeedBannerData.
 * In every other case the banner container is hidden.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.model.FeedBannerData
import com.baidu.hatch.utils.extensions.getScreenWidth
import com.baidu.upup.R
import com.baidu.upup.ui.templates.views.FeedSquareBannerView

class FeedSquareBannerTemplate(ctx: Context) : FeedTemplate(ctx) {

    override fun getLayoutId(): Int = R.layout.template_feed_square_banner

    /**
     * Runs after the base constructor, which has already inflated the layout and called
     * doInitialize. These layoutParams replace the FrameLayout ones set there. isFullSpan makes
     * the cell cover all grid columns, and clipping is turned off so that children can draw
     * outside the bounds.
     */
    init {
        clipToPadding = false
        clipChildren = false
        layoutParams = StaggeredGridLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isFullSpan = true
        }
    }

    /**
     * Called from the FeedTemplate constructor, so the size is fixed once per cell and not on each
     * bind.
     */
    override fun doInitialize() {
        super.doInitialize()
        // 公告位宽度为屏幕宽度减去两侧边距，高度为宽度的四分之一
        val screenWidth = getScreenWidth()
        val margin = resources.getDimensionPixelOffset(R.dimen.feed_list_horizontal_margin)
        val marginWidth = screenWidth - margin * 2
        // The division is on integers; for example, a 1080 px screen with 16 px margins gives a
        // width of 1048 and a height of 262.
        val bannerHeight = marginWidth / 4

        findViewById<FeedSquareBannerView>(R.id.notice_banner)?.layoutParams?.width = marginWidth
        findViewById<FeedSquareBannerView>(R.id.notice_banner)?.layoutParams?.height = bannerHeight
    }

    override fun onUpdateView(itemData: FeedTable?, isFromFeed: Boolean) {
        super.onUpdateView(itemData, isFromFeed)
        val data = itemData?.data?.entity
        if (data is FeedBannerData && data.isValid()) {
            findViewById<FrameLayout>(R.id.banner_layout)?.visibility = View.VISIBLE
            findViewById<FeedSquareBannerView>(R.id.notice_banner)?.setBannerList(data.banners)
        } else {
            findViewById<FrameLayout>(R.id.banner_layout)?.visibility = View.GONE
        }
    }

}

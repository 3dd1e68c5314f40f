/*
 * Keeps its own copy of the banner list, which a ViewPager adapter reads directly. Each page is a
 * rounded SimpleDraweeView made on demand and removed when the pager discards it. setBannerList
 * replaces the list, makes the pager rebuild every page and goes back to the first; a tap hands
 * the banner's scheme to parseSchemeIntentData as a VIEW intent.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.hatch.model.BannerEntity
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.ui.utils.parseSchemeIntentData
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 广场 feed 顶部的公告位：可左右滑动的 banner 图，点击打开 banner 的跳转协议。
 */
class FeedSquareBannerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The list passed to setBannerList is copied in here, so later changes to the caller's list do
     * not reach the pager.
     */
    private val banners = mutableListOf<BannerEntity>()

    private val pager = ViewPager(context)

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = banners.size

            // Each page is keyed by the view itself, which instantiateItem returns.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            // POSITION_NONE makes every page be destroyed and recreated on notifyDataSetChanged,
            // so a new list never shows old images at the same positions.
            override fun getItemPosition(obj: Any) = POSITION_NONE

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val banner = banners[position]
                val image = SimpleDraweeView(container.context)
                // The corner radius is read in pixels from the dimension resource.
                NetImgUtils.mInstance.displayRoundImage(banner.url, image, COMMON_IMAGE_PLACEHOLDER_DRAWABLE,
                        resources.getDimension(R.dimen.feed_square_card_corner_radius))
                image.setOnClickListener { openBanner(banner) }
                container.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
    }

    fun setBannerList(list: List<BannerEntity>?) {
        banners.clear()
        // A null list leaves no banners, so the pager has no pages.
        list?.let { banners.addAll(it) }
        pager.adapter?.notifyDataSetChanged()
        // Each new list starts from the first banner.
        pager.currentItem = 0
    }

    private fun openBanner(banner: BannerEntity) {
        // Banners without a scheme ignore taps.
        val scheme = banner.scheme ?: return
        context.parseSchemeIntentData(Intent(Intent.ACTION_VIEW, Uri.parse(scheme)), parseFrom = "banner")
    }
}

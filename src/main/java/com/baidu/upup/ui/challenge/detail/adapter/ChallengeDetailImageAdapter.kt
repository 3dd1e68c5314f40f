/*
 * Pager adapter that shows each image as a full-size network image view and opens the picture
 * viewer when it is tapped. Pages are created on demand and removed from the container when the
 * pager destroys them. Each page view is also its own key object.
 */
package com.baidu.upup.ui.challenge.detail.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.ui.atlas.openPicViewer

class ChallengeDetailImageAdapter(val context: Context,
                                  var images: MutableList<ImageEntity> = mutableListOf(),
                                  var author: UserEntity? = null,
                                  private val onItemClick: ((Int) -> Unit)? = null
) : PagerAdapter() {

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val iv = NetImgView(context)
        iv.setActualImgScaleType(3)
        NetImgUtils.mInstance.displayImage(images[position].imageUrl, iv, COMMON_IMAGE_PLACEHOLDER_DRAWABLE)
        // The -1, -1 values are MATCH_PARENT for both width and height.
        container.addView(iv, ViewGroup.LayoutParams(-1, -1))

        iv.setOnClickListener {
            // The position is captured when the page is created. This check skips the click if
            // images has since been replaced by a shorter list.
            if (position < images.size) {
                // The viewer gets the whole list plus the tapped index, and after that the
                // onItemClick listener is told the position.
                openPicViewer(context, images, position, author)
                onItemClick?.invoke(position)
            }
        }

        return iv
    }
}

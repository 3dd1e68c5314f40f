/*
 * Copies its picture list once in onCreate, from ImageHelper or SelectUtil, so later changes to
 * either source do not alter the pages. A ViewPager shows each picture with Glide, and a counter
 * laid over it follows page changes. Closing goes through finish, which sets the result, reports
 * the paths to PreviewManager and, when asked, clears SelectUtil.
 */
package com.baidu.yimei.publisher.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.searchbox.ugc.utils.ImageHelper
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.yimei.publisher.PreviewManager
import com.bumptech.glide.Glide

/**
 * Full-screen preview of pictures, swiped one by one, opened at extra "position". From the album
 * ("from" = "album") it shows the album's pictures; otherwise the current selection. Closing it
 * returns "isRefersh" to the album, hands the pictures to PreviewManager's callback, and with
 * "clearWhenClose" empties the selection.
 */
class PhotoPreviewActivity : FragmentActivity() {

    private var images: List<ImageStruct> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        images = if (intent.getStringExtra("from") == "album") {
            // A null list from ImageHelper gives an empty preview.
            ArrayList(ImageHelper.getImageList() ?: arrayListOf())
        } else {
            ArrayList(SelectUtil.getSeletedImages())
        }
        val pager = ViewPager(this)
        // Opaque black behind the pictures.
        pager.setBackgroundColor(0xFF000000.toInt())
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // A tap on a picture closes the preview.
                imageView.setOnClickListener { finish() }
                Glide.with(imageView).load(images[position].path).into(imageView)
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // The start position is clamped to the list; e.g. position 7 with 5 pictures opens the
        // fifth, and an empty list gives 0.
        pager.currentItem = intent.getIntExtra("position", 0).coerceIn(0, maxOf(images.size - 1, 0))
        setContentView(pager)
        // Which picture of how many, over the top of the pictures.
        val index = TextView(this)
        index.setTextColor(Color.WHITE)
        index.textSize = 16f
        index.setPadding(0, dp2px(16), 0, 0)
        // addContentView lays the counter over the pager, centred at the top.
        addContentView(index, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
        // Pages count from 0, so the counter shows position + 1; e.g. the third of five reads 3/5.
        val showIndex = { position: Int -> index.text = "${position + 1}/${images.size}" }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showIndex(position)
        })
        // The listener was added after the starting page was set, so that page's counter is
        // written here.
        showIndex(pager.currentItem)
    }

    override fun finish() {
        // The result is OK with isRefersh true every time, whether or not anything changed.
        setResult(Activity.RESULT_OK, Intent().putExtra("isRefersh", true))
        // Null paths are dropped; notifyFinished clears its callback, so a second finish reports
        // to no one.
        PreviewManager.notifyFinished(images.mapNotNull { it.path })
        // The selection is cleared only after the paths have been reported.
        if (intent.getBooleanExtra("clearWhenClose", false)) {
            SelectUtil.clear()
        }
        super.finish()
    }
}

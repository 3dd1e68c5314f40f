/*
 * Rounded card that shows either one picked picture with a delete button or an add placeholder,
 * chosen by isAddButton. The owner sets indexInList, isAddButton and imageUrl when binding. A tap
 * on the card reports isAddButton and the index through onItemClickCallback, and a tap on the
 * delete button reports only the index through onDelClickCallback.
 */
package com.baidu.upup.ui.publisher.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.searchbox.ugc.utils.AlbumUriUtils
import com.baidu.upup.R
import kotlinx.android.synthetic.main.view_publisher_post_photo_item.view.*

class PostPhotoListItemView : CardView, View.OnClickListener {
    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupViews()
    }

    // Gets the add flag and indexInList as they stand when the tap happens.
    var onItemClickCallback: ((Boolean, Int) -> Unit)? = null

    var onDelClickCallback: ((Int) -> Unit)? = null

    var imageUrl: String? = null
        set(url) {
            // Skips reloading when the same path is set again, as on a rebind; a null path only
            // stores null and leaves the last image on screen.
            if (url == field) return
            field = url
            url?.run {
                val uri = AlbumUriUtils.getUri(url)
                iv_image.setImageURI(uri)
            }
        }

    // -1 until bound; both callbacks pass it on as is.
    var indexInList = -1

    var isAddButton = false
        set(isAdd) {
            // Swaps the add border, background and label with the normal border, delete button and
            // picture.
            field = isAdd
            if (isAdd) {
                border_add?.visibility = View.VISIBLE
                border_normal?.visibility = View.GONE
                add_bg?.visibility = View.VISIBLE
                add_tv.visibility = View.VISIBLE
                btn_del?.visibility = View.GONE
                iv_image?.visibility = View.GONE
            } else {
                border_add?.visibility = View.GONE
                border_normal?.visibility = View.VISIBLE
                add_bg?.visibility = View.GONE
                add_tv.visibility = View.GONE
                btn_del?.visibility = View.VISIBLE
                iv_image?.visibility = View.VISIBLE
            }
        }

    var isTakePhoto = true
        set(isTakePhoto) {
            // Only picks the add label's text; the initial true does not run this setter, so the
            // label starts as the layout sets it.
            field = isTakePhoto
            if (isTakePhoto) {
                add_tv.text = "点此添加图片"
            } else {
                add_tv.text = "点此添加视频"
            }
        }

    private fun setupViews() {
        inflate(context, R.layout.view_publisher_post_photo_item, this)
        radius = dp2px(5).toFloat()
        elevation = 0f
        setOnClickListener(this)
        // The card and its delete button share one listener, and onClick tells them apart by id.
        btn_del?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            com.baidu.ugc.R.id.btn_del -> {
                onDelClickCallback?.invoke(indexInList)
            }
            else -> {
                // Any view other than the delete button, here the card itself, counts as a tap on
                // the item.
                onItemClickCallback?.invoke(isAddButton, indexInList)
            }
        }
    }

    // Measured as a square: the width spec is used for both dimensions
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

/*
 * Draws one thumbnail tile of the bottom image strip. It loads an ImageStruct's path into a drawee
 * view, overlays a selection mask and shows an optional delete button. The adapter sets imageUrl,
 * isSelectedFlag, pos and canDel when it binds the tile. A delete tap is not handled here; it is
 * posted as OnAlbumSelectedImageDelEvent on the default EventBus.
 */
package com.baidu.yimei.publisher.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.yimei.lib.publisher.R
import com.baidu.yimei.publisher.OnAlbumSelectedImageDelEvent
import com.facebook.drawee.view.SimpleDraweeView

import org.greenrobot.eventbus.EventBus

class BottomListImageItemView : FrameLayout {

    var imageUrl: ImageStruct? = null
        set(value) {

            // Skips reloading when a rebind passes an equal ImageStruct. A null value still
            // replaces the field, but showImage does nothing, so the previous image stays on
            // screen.
            if (value == field) { return }
            field = value

            showImage(value)

        }

    var isSelectedFlag = false
        set(value) {
            field = value
            findViewById<View?>(R.id.selected_mask_view)?.visibility = if (value) View.VISIBLE else View.GONE
        }

    var canDel = true
        set(value) {
            field = value
            findViewById<ImageView?>(R.id.btn_del)?.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Stays -1 until the adapter binds the tile, then holds the adapter position that the click
     * handler reports.
     */
    var pos = -1

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    private fun setupViews() {

        // Set before inflating, so the tile takes its content width and fills the strip's height.
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        inflate(context, R.layout.view_publisher_bottom_image_list_item, this)
        findViewById<ImageView?>(R.id.btn_del)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {

                imageUrl?.let {
                    EventBus.getDefault().post(OnAlbumSelectedImageDelEvent(it))
                }

            }

        })

    }

    private fun showImage(value: ImageStruct?) {

        value?.let {

            val imgUri = if (it.path.startsWith("/")) {
                "file://" + it.path
            } else {
                it.path
            }

            findViewById<SimpleDraweeView?>(R.id.iv_image)?.setImageURI(imgUri)

        }

    }

}

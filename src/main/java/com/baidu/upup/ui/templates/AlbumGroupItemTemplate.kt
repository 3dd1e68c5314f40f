/*
 * A FrameLayout card that shows one image group: its folder name, its image count and a downsized
 * cover taken from the group's first image. The binding is inflated into the card during
 * construction, so later assignments to imageGroup reach the views through viewBinding. Each
 * assignment rewrites both texts and, when a cover URI can be built, gives the image view a new
 * Fresco controller.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.android.util.devices.DeviceUtil
import com.baidu.searchbox.ugc.model.ImageGroup
import com.baidu.searchbox.ugc.utils.AlbumUriUtils
import com.baidu.upup.databinding.UgcAlbumItemBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

class AlbumGroupItemTemplate(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var viewBinding: UgcAlbumItemBinding? = null

    /**
     * A null group, or one with no images, clears both texts and returns before any cover request
     * is built.
     */
    var imageGroup: ImageGroup? = null
        set(value) {
            field = value
            viewBinding?.run {
                ugcTitle.text = field?.dirName
                val number = field?.images?.size
                ugcNumber.text = number?.toString()
                // Only load a cover when the first image exists and has a path
                val imageStruct = field?.images?.getOrNull(0) ?:return
                val imageUrl = field?.images?.getOrNull(0)?.path ?:return
                var uri:Uri? = null
                // Any exception from AlbumUriUtils.getUri is printed and swallowed, so uri stays
                // null and no image request is made.
                try {
                    uri = AlbumUriUtils.getUri(field?.images?.getOrNull(0)?.path)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                if (uri != null) {
                    val builder = ImageRequestBuilder.newBuilderWithSource(uri)
                    // The decode size is half of 97dp. At density 3 that is 291px / 2 = 145.5,
                    // truncated to 145, so the image is resized to 145×145.
                    val side = (DeviceUtil.ScreenInfo.dp2px(context, 97f) / 2.0f).toInt()
                    builder.setResizeOptions(ResizeOptions(side, side))
                    builder.setLocalThumbnailPreviewsEnabled(true)
                    val request = builder.build()

                    val draweeController =
                        Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(false)
                    draweeController.setImageRequest(request)
                    // Passing the current controller lets Fresco reuse it where it can instead of
                    // building everything from scratch.
                    draweeController.setOldController(ugcImg.controller)
                    ugcImg.controller = draweeController.build()
                }

            }
        }

    init {
        setupView()
    }

    constructor(context: Context) : this(context, null)

    private fun setupView() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // attachToRoot is true, so the inflated layout becomes this card's child and no addView
        // call is needed.
        val binding = UgcAlbumItemBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding = binding
    }
}

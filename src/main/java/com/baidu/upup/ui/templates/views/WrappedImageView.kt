/*
 * A frame layout hosting a Fresco SimpleDraweeView, which loads an image entity's URL with rounded
 * corners and a thin border. setImage picks the URL, appending a BOS size suffix when the given
 * policy asks for one, and hands it to showImageWithUrl. That method builds a new drawee
 * controller on top of the old one. _imageDisplayedUrl records the last loaded URL, so repeated
 * calls with the same URL do not reload. When MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG is on, a
 * text label overlays the source and target sizes.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.hatch.model.BOSSuffixPolicy
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.appendBOSSuffix
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

class WrappedImageView : FrameLayout {
    /**
     * Overwritten on every setImage call; it becomes false when the caller omits the argument.
     */
    var needResize = true

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupViews()
    }

    /**
     * Created lazily, and only while the debug flag is on.
     */
    private var bossSuffixDebugTag: TextView? = null

    private fun setupViews() {
        inflate(
            context,
            R.layout.feed_square_image_layout,
            this@WrappedImageView
        )
    }


    private fun showImageWithUrl(url: String) {
        // The same URL as the last load is ignored.
        if (url == _imageDisplayedUrl) return
        val imageUri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            e.printStackTrace()
            // A URL that throws while parsing is loaded as an empty Uri instead.
            Uri.EMPTY
        }
        val request = ImageRequestBuilder.newBuilderWithSource(imageUri).build()
        // Passing the old controller lets Fresco reuse it rather than building one from scratch.
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(findViewById<SimpleDraweeView>(R.id.feed_image)?.controller)
            .setImageRequest(request)
            .build()

        findViewById<SimpleDraweeView>(R.id.feed_image)?.controller = controller
        findViewById<SimpleDraweeView>(R.id.feed_image)?.hierarchy?.setPlaceholderImage(
            R.color.image_view_placeholder_color
        )
        findViewById<SimpleDraweeView>(R.id.feed_image)?.hierarchy?.apply {
            val radius = this@WrappedImageView.resources.getDimension(
                R.dimen.feed_square_card_corner_radius
            )
            val borderColor = this@WrappedImageView.resources.getColor(R.color.color_14000000, null)
            // The corner radius comes from a dimension resource, and the border is 0.5 pixel wide.
            roundingParams = RoundingParams().apply {
                setCornersRadius(radius)
                setBorder(borderColor, 0.5f)
            }
        }
        // Recorded only after the controller is installed.
        _imageDisplayedUrl = url
    }

    fun setImage(imageEntity: ImageEntity?, bossSuffixPolicy: BOSSuffixPolicy? = null, needResize: Boolean = false) {
        this.needResize = needResize
        // A missing entity reports 0x0 in the debug label.
        val w = imageEntity?.width ?: 0
        val h = imageEntity?.height ?: 0
        if (MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG) {
            if (bossSuffixDebugTag == null) {
                val debugTag = TextView(context).apply {
                    setTextColor(Color.BLACK)
                    backgroundColor = Color.WHITE
                }
                bossSuffixDebugTag = debugTag
                addView(debugTag, LayoutParams(wrapContent, wrapContent))
            }
            // Keeps the label above the image after any reinflation or other view additions.
            bossSuffixDebugTag?.bringToFront()
        }

        // The suffix is used only when a policy is given and accepts the entity, e.g. the label
        // reads "(1080,720) -> (300,200)".
        val url = if (bossSuffixPolicy != null && bossSuffixPolicy.needBossSuffix(imageEntity)) {
            if (MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG) {
                bossSuffixDebugTag?.text = "($w,$h) -> (${bossSuffixPolicy.width},${bossSuffixPolicy.height})"
            }
            imageEntity?.imageUrl?.appendBOSSuffix(bossSuffixPolicy.width, bossSuffixPolicy.height)
        } else {
            if (MultiImageComposer.ENABLE_BOSS_SUFFIX_DEBUG) {
                bossSuffixDebugTag?.text = "($w,$h)"
            }
            imageEntity?.imageUrl
        }

        // The comparison is exact and case-sensitive; null against null skips loading, while a
        // null URL after an earlier image loads an empty string.
        if (!_imageDisplayedUrl.equals(url, false)) {
            showImageWithUrl(url ?: "")
        }
    }

    /**
     * Null until the first successful showImageWithUrl call.
     */
    fun getDisplayedImageUrl() = _imageDisplayedUrl
    private var _imageDisplayedUrl: String? = null
}

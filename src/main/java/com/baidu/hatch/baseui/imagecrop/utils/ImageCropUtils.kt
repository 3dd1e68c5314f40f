/*
 * Holds shared crop helpers: a drawing-cache snapshot of a view and a factory for crop
 * configurations. The factory's square, non-circular result also seeds the mutable cropConfig
 * property.
 */
package com.baidu.hatch.baseui.imagecrop.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.baidu.hatch.baseui.imagecrop.config.CropConfig
import com.baidu.hatch.utils.extensions.dp2px

object ImageCropUtils {
    fun getViewBitmap(view: View): Bitmap? {
        // The view is re-measured at its existing measured size, so it must already have been
        // measured; an unmeasured view measures as 0x0.
        view.measure(
            View.MeasureSpec
                .makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec
                .makeMeasureSpec(view.measuredHeight, View.MeasureSpec.EXACTLY)
        )
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache(true)
        // The returned bitmap belongs to the view's drawing cache, which is left enabled
        // afterwards.
        return view.getDrawingCache(true)
    }

    fun providedDefaultCropConfig(cropRatioX: Int, cropRatioY: Int, isCircleMask: Boolean): CropConfig {
        return CropConfig().also {
            // A circle mask forces a 1:1 ratio whatever is passed, so (16, 9, true) yields 1:1
            // with a 15dp margin, while (16, 9, false) keeps 16:9 with no margin.
            it.setCropRatio(if (isCircleMask) 1 else cropRatioX, if (isCircleMask) 1 else cropRatioY)
            it.cropRectMargin = if (isCircleMask) 15.dp2px() else 0
            it.saveInDCIM(false)
            it.isCircleMask = isCircleMask
            it.isShowCropRectAndLine = false
            it.cropStyle = 1
            it.cropGapBackgroundColor = Color.TRANSPARENT
        }
    }

    /**
     * Starts as a 1:1 rectangular config; it is a var so callers can swap in another.
     */
    var cropConfig: CropConfig = providedDefaultCropConfig(1, 1, false)
}

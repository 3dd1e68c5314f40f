/*
 * A Fresco drawee view with one extra setter that maps integer codes to the scale type of the
 * loaded image.
 */
package com.baidu.hatch.core.net

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 网络图片控件（Fresco），由 NetImgUtils 加载图片
 */
class NetImgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SimpleDraweeView(context, attrs, defStyle) {

    /**
     * 取值同 android:scaleType：1 fitXY、2 fitStart、3 fitCenter、4 fitEnd、5 center、6 centerCrop、7 centerInside；
     * 其他值不改变
     */
    fun setActualImgScaleType(type: Int) {
        val scaleType = when (type) {
            1 -> ScalingUtils.ScaleType.FIT_XY
            2 -> ScalingUtils.ScaleType.FIT_START
            3 -> ScalingUtils.ScaleType.FIT_CENTER
            4 -> ScalingUtils.ScaleType.FIT_END
            5 -> ScalingUtils.ScaleType.CENTER
            6 -> ScalingUtils.ScaleType.CENTER_CROP
            7 -> ScalingUtils.ScaleType.CENTER_INSIDE
            else -> return
        }
        // Set on the drawee hierarchy's actual-image branch, so placeholder and failure images
        // keep their own scale types.
        hierarchy.actualImageScaleType = scaleType
    }
}

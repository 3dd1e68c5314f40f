/*
 * Blurs a bitmap with the RenderScript intrinsic Gaussian blur and returns the result as a new
 * ARGB_8888 bitmap of the same size. The source bitmap is recycled before returning, so callers
 * must use only the returned bitmap afterwards.
 */
package com.baidu.hatch.ui.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur

fun Bitmap.blur(ctx: Context, targetRadius: Float): Bitmap {

    val bitmapOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    //设置渲染脚本
    val renderScript = RenderScript.create(ctx)
    //创建高斯模糊脚本
    val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    // Both allocations are backed by the bitmaps, so copyTo below fills bitmapOut.
    val allIn = Allocation.createFromBitmap(renderScript, this)
    val allOut = Allocation.createFromBitmap(renderScript, bitmapOut)
    //设置模糊半径, 限制在 0 到 25 之间
    val realRadius =
        if (targetRadius > 25) {
            25f
        } else if (targetRadius < 0) {
            0f
        } else {
            targetRadius
        }

    // A zero radius skips the blur and copies the input unchanged. For example, a request of 40 is
    // clamped to 25 and blurred, while -3 becomes 0 and is only copied.
    if (realRadius > 0f) {
        blurScript.setRadius(realRadius)
        //设置 blurScript 的输入
        blurScript.setInput(allIn)
        //调用 forEach ，计算后的值写入 allOut
        blurScript.forEach(allOut)
        allOut.copyTo(bitmapOut)
    } else {
        allIn.copyTo(bitmapOut)
    }
    // The receiver is recycled here, so it cannot be drawn or read after this call.
    recycle()
    renderScript.destroy()

    return bitmapOut
}

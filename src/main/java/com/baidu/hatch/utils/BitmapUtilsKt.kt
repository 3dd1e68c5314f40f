/*
 * Bitmap helpers. One decodes a file downsampled to screen size, and others read dimensions
 * without decoding pixels. There are also crop, scale and PNG-encoding helpers. Another writes a
 * JPEG into the shared Pictures folder, through MediaStore on Android Q and later and through a
 * direct file plus a gallery scan before that.
 */
@file:JvmName("BitmapUtilsKt")

package com.baidu.hatch.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.baidu.android.util.io.FileUtils
import com.baidu.hatch.baseui.imagecrop.utils.PBitmapUtils
import com.baidu.searchbox.common.runtime.AppRuntime

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

fun getCompressBitmap(context: Context, path: String?): Bitmap? {
    if (path == null) return null
    // 获取图片属性
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    // A bounds-only decode returns no bitmap but fills outWidth and outHeight.
    BitmapFactory.decodeFile(path, options)
    // For a portrait image the limits are screen width by height. For a landscape image they are
    // swapped, so the long side is checked against the screen's long side.
    val rotate = options.outWidth < options.outHeight

    // 设置压缩比例
    options.inSampleSize = calculateInSampleSize(
            options, if (rotate) context.resources.displayMetrics.widthPixels else context.resources.displayMetrics.heightPixels, if (rotate) context.resources.displayMetrics.heightPixels else context.resources.displayMetrics.widthPixels)
    // 加载到内存
    options.inJustDecodeBounds = false
    return BitmapFactory.decodeFile(path, options)
}

fun calculateInSampleSize(options: BitmapFactory.Options, maxWidth: Int, maxHeight: Int): Int {
    // 默认压缩比例
    var inSampleSize = 1
    // 宽度和高度
    val height = options.outHeight
    val width = options.outWidth
    // 缩放
    if (height > maxHeight || width > maxWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2
        // Example: a 4000x3000 image with maxWidth 1080 and maxHeight 1920 gives halves of 2000
        // and 1500. 2000/1 > 1080, so the size becomes 2. 1000 and 750 fit, so the result is 2.
        while ((halfHeight / inSampleSize > maxHeight) || (halfWidth / inSampleSize > maxWidth)) {
            // Grows by a factor of 2 on each step.
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

fun getImageSize(url: String?): Pair<Int, Int> {
    if (url != null) {
        if (FileUtils.isExistFile(url)) {
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(url, opts)
            // 只解码边界时不会返回 Bitmap，以宽高判断是否解码成功
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                // A file that exists but cannot be decoded also reports (0, 0), like a missing
                // one.
                return Pair(0, 0)
            }
            val width = opts.outWidth
            val height = opts.outHeight
            return Pair(width, height)
        }
    }
    return Pair(0, 0)

}

fun cropHorizontalBitmap(bitmap: Bitmap, offset: Int, height: Int): Bitmap? {
    val bmWidth = bitmap.width
    // Bitmap.createBitmap throws IllegalArgumentException if offset + height exceeds the source
    // height.
    if (bmWidth == 0 || height == 0) {
        return null
    }
    return Bitmap.createBitmap(bitmap, 0, offset, bmWidth, height)
}

fun cropVerticalBitmap(bitmap: Bitmap, offset: Int, width: Int): Bitmap? {
    val bmHeight = bitmap.height
    if (width == 0 || bmHeight == 0) {
        return null
    }
    return Bitmap.createBitmap(bitmap, offset, 0, width, bmHeight)
}

/**
 * 缩放图片
 *
 * @param origin     原始Bitmap
 * @param newWidth   宽
 * @param newHeight  高
 * @param autoRecycleOrigin 是否回收原始的origin, 默认回收
 * @return           newBitmap
 */
fun scaleBitmap(origin: Bitmap?, newWidth: Int, newHeight: Int, autoRecycleOrigin: Boolean = true): Bitmap? {
    if (origin == null) {
        return null
    }
    val height = origin.height
    val width = origin.width
    // Example: 200x100 scaled to 100x100 gives factors 0.5 and 1.0.
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)
    val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
    // createBitmap can return the source itself when nothing changes, so that case must not be
    // recycled.
    if (!origin.isRecycled && autoRecycleOrigin && newBM !== origin) {
        //自动回收原始的origin
        origin.recycle()
    }
    return newBM
}

fun getResourceBitmapByte(bitmapResId: Int): ByteArray? {
    val context = AppRuntime.getAppContext()
    // decodeResource yields null for a resource that is not a bitmap, which getBitmapByte turns
    // into null.
    val bitmap = BitmapFactory.decodeResource(context.resources, bitmapResId)
    return getBitmapByte(bitmap)
}

/**
 * 将bitmap改为byte字节
 */
fun getBitmapByte(bitmap: Bitmap?): ByteArray? {
    if (bitmap == null) {
        return null
    }
    val out = ByteArrayOutputStream()
    // PNG is lossless, so the quality value has no effect.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    try {
        out.flush()
        out.close()
    } catch (e: IOException) {
        // 关闭失败时忽略
    }
    return out.toByteArray()
}

/**
 * 判断文件是否是正方形图片
 */
fun isFoursquare(path: String?): Boolean {
    if (path.isNullOrEmpty()) {
        return false
    }
    val options = BitmapFactory.Options()
    // 只返回图片的范围size
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    // A failed decode leaves both dimensions at the same -1, so an unreadable file also reports
    // true.
    return options.outWidth == options.outHeight
}

fun saveMediaToStorage(bitmap: Bitmap){
    //以时间戳生成文件名
    val fileName: String = "${System.currentTimeMillis()}.jpg"
    //保存bitmap到图库文件夹中
    val imageOutStream: OutputStream?
    var scanUri: Uri? = null
    // On Q and later the image goes through MediaStore into Pictures, which indexes it, so scanUri
    // stays null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        // Without an application context the method returns without saving.
        val contentResolver = AppRuntime.getAppContext()?.contentResolver ?: return
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        imageOutStream = uri?.let { contentResolver.openOutputStream(it) }
    } else {
        //保存图片到指定路径
        val storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val imageFile = File(storePath, fileName)
        imageOutStream = FileOutputStream(imageFile)
        scanUri = Uri.fromFile(imageFile)
    }
    // use closes the stream. A null stream, for example after a failed insert, writes nothing.
    imageOutStream?.use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) // 将位图写入输出流
    }
    // Only the pre-Q path sets scanUri, so only direct file writes trigger a gallery refresh.
    scanUri?.let { PBitmapUtils.refreshGalleryAddPic(AppRuntime.getAppContext(), it) }
}

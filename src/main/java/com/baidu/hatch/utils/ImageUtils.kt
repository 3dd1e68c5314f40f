/*
 * Bitmap helpers: downloading through Fresco into the shared Pictures collection, Base64 encoding
 * and decoding, EXIF rotation, and JPEG writes into a hidden cache folder. downloadImageToDir
 * depends on saveImage, and saveImageToCacheDir depends on getImageCacheDir and prepareNoMedia;
 * the other helpers stand alone. Several failures surface as return values such as null, an empty
 * string or 0, while the two save methods let IOException escape.
 */
package com.baidu.hatch.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.baidu.android.util.io.FileUtils
import com.baidu.searchbox.common.runtime.AppRuntime
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ImageUtils {

    /**
     * Fetches the image, saves it through saveImage and reports (success, path) on the UI thread
     * executor; a null url returns without any callback.
     */
    fun downloadImageToDir(url: String?, callback: ((Boolean, String?) -> Unit)?) {
        if (url == null) {
            return
        }
        val subscriber = object : BaseBitmapDataSubscriber() {
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                callback?.invoke(false, null)
            }

            override fun onNewResultImpl(bitmap: Bitmap?) {
                // A null bitmap ends here with no callback at all.
                bitmap?.let { 
                    val path = try {
                        // The name is the current epoch millisecond count, so saves in the same
                        // millisecond share a name.
                        saveImage(it, "${System.currentTimeMillis()}")
                    } catch (e: IOException) {
                        e.printStackTrace()
                        callback?.invoke(false, null)
                        // This is a non-local return from onNewResultImpl, because let is inline,
                        // so the success callback is skipped.
                        return
                    }
                    callback?.invoke(true, path)
                }
            }
        }
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), AppRuntime.getAppContext())
            .subscribe(subscriber, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Decodes the resource, re-encodes it as lossless PNG, and returns Base64 text; DEFAULT flags
     * insert line breaks.
     */
    fun drawableToString(context: Context, drawableId: Int) : String{
        val bitmap = BitmapFactory.decodeResource(context.resources, drawableId)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val imageData = baos.toByteArray()
        val encodedImage = Base64.encode(imageData, Base64.DEFAULT)
        return String(encodedImage)
    }

    /**
     * Reads the file in 1 KB chunks and Base64-encodes all bytes; a missing file or a read error
     * yields an empty string.
     */
    fun file2Base64(filePath: String): String {
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(filePath)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return ""
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len = 0
        try {
            len = inputStream!!.read(buffer)
            while (len > 0) {
                byteArrayOutputStream.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } finally {
            // Closing is best-effort, and any exception from close is discarded.
            runCatching { inputStream?.close() }
        }

        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Only builds a timestamped path in the compress folder; no file is created here.
     */
    fun getCompressImgDir(context: Context): String {
        val tempImage = File(context.getExternalFilesDir("compress"), "compress${System.currentTimeMillis()}.jpg")
        return tempImage.absolutePath
    }

    fun getImageCacheDir(): File {
        val context = AppRuntime.getAppContext().applicationContext
        val folder = File(context.externalCacheDir, IMAGE_CACHE_DIR)
        FileUtils.ensureDirectoryExist(folder)
        return folder
    }

    /**
     * An empty .nomedia file makes media scanners skip this folder; creation errors are ignored.
     */
    fun prepareNoMedia(filePath:String) {
        val file = File(filePath, ".nomedia")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Maps the EXIF orientation to degrees, e.g. ROTATE_90 gives 90; normal, mirrored or
     * unreadable data give 0.
     */
    fun readPictureDegree(path:String):Int{
        var degree  = 0
        try {
            val  exifInterface =  ExifInterface(path)
            val  orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL)
            when(orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e:Exception) {
        }
        return degree
    }

    /**
     * Returns a new filtered bitmap rotated by degree; e.g. 90 swaps width and height.
     */
    fun rotaingPicture(degree:Int,bitmap:Bitmap):Bitmap {
        var matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return  Bitmap.createBitmap(bitmap, 0, 0, bitmap.width,bitmap.height, matrix, true)
    }

    /**
     * From Android Q onward the JPEG is written through a MediaStore insert into Pictures, and a
     * failed insert returns null; earlier versions write the file directly and then broadcast a
     * media scan.
     */
    fun saveImage(bitmap: Bitmap, name: String): String? {
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        val saveFile = File(root, "$name.jpg")
        val fos: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = AppRuntime.getAppContext().contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$name.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return null
            resolver.openOutputStream(imageUri)
        } else {
            FileOutputStream(saveFile)
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos?.close()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            AppRuntime.getAppContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)))
        }
        // On Q and later this path is built from the name rather than read back from MediaStore.
        return saveFile.absolutePath
    }

    /**
     * Writes a JPEG under the exact name given, with no extension added, replacing any file of
     * that name.
     */
    fun saveImageToCacheDir(bitmap: Bitmap, name: String): String? {
        val root = getImageCacheDir().toString()
        prepareNoMedia(root)
        val saveFile = File(root, name)
        val fos: OutputStream  = FileOutputStream(saveFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
        return saveFile.absolutePath
    }

    /**
     * Input must be bare Base64; characters such as those in a data: prefix make decode throw
     * IllegalArgumentException.
     */
    fun stringToBitmap(encodeString: String):Bitmap {
        val decode: ByteArray = Base64.decode(encodeString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decode, 0, decode.size)
    }
}

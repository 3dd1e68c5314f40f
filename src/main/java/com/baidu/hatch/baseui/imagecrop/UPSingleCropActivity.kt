/*
 * intentCrop puts the presenter, crop settings and listener in companion fields just before
 * starting the screen, and the intent carries only the image path; onDestroy clears the fields.
 * The screen shows the image, an optional controller view and a done button. Done decodes the file
 * again, cuts the largest centred region with the configured ratio, saves it as a cache JPEG,
 * reports it and finishes.
 */
package com.baidu.hatch.baseui.imagecrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.baseui.imagecrop.bean.ImageItem
import com.baidu.hatch.baseui.imagecrop.config.CropConfig
import com.baidu.hatch.baseui.imagecrop.data.OnImagePickCompleteListener
import com.baidu.hatch.baseui.imagecrop.presenter.IPickerPresenter
import com.baidu.hatch.ui.base.UPActivity
import java.io.File
import java.io.FileOutputStream

/**
 * 单图裁剪页：按裁剪配置的宽高比从图片中间裁出一块，存成文件后交给回调
 */
class UPSingleCropActivity : UPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = sPresenter
        // Without stored settings, a default CropConfig with ratio 1:1 is used.
        val config = sCropConfig ?: CropConfig()
        val path = intent.getStringExtra(EXTRA_PATH)
        val uiConfig = presenter?.getUiConfig(this)
        val imageView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(path?.let { BitmapFactory.decodeFile(it) })
        }
        val done = TextView(this).apply {
            text = "完成"
            gravity = Gravity.CENTER
            setOnClickListener { complete(path, config) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The background and the controller view are both skipped when there is no presenter
            // or UI config.
            uiConfig?.let { setBackgroundColor(it.singleCropBackgroundColor) }
            uiConfig?.pickerUiProvider?.getSingleCropControllerView(this@UPSingleCropActivity)?.let { addView(it) }
            addView(imageView, LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(done, LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        })
    }

    private fun complete(path: String?, config: CropConfig) {
        val source = path?.let { BitmapFactory.decodeFile(it) }
        val listener = sListener
        // An unreadable file still notifies the listener, with null, and closes the screen.
        if (source == null) {
            sPresenter?.tip(this, "图片无法读取")
            listener?.onImagePickComplete(null)
            finish()
            return
        }
        // coerceAtLeast(1) keeps a Y ratio of 0 from dividing by zero.
        val ratio = config.cropRatioX.toFloat() / config.cropRatioY.coerceAtLeast(1)
        var width = source.width
        var height = (width / ratio).toInt()
        // Starts from the full width and shrinks the width if the height would not fit; e.g.
        // 4000x3000 at 1:1 gives height 4000, too tall, so 3000x3000 is cut at offset 500,0.
        if (height > source.height) {
            height = source.height
            width = (height * ratio).toInt()
        }
        val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        // The output is named by a millisecond timestamp and written at JPEG quality 90.
        val out = File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result keeps the original path and puts the saved file's absolute path in cropUrl.
        listener?.onImagePickComplete(arrayListOf(ImageItem().apply {
            this.path = path
            cropUrl = out.absolutePath
        }))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared references so they do not outlive this screen.
        sListener = null
        sPresenter = null
        sCropConfig = null
    }

    companion object {
        private const val EXTRA_PATH = "crop_image_path"
        private var sPresenter: IPickerPresenter? = null
        private var sCropConfig: CropConfig? = null
        private var sListener: OnImagePickCompleteListener? = null

        @JvmStatic
        fun intentCrop(
            activity: Activity?, presenter: IPickerPresenter, cropConfig: CropConfig, imagePath: String?,
            listener: OnImagePickCompleteListener
        ) {
            // A null activity returns before any field is stored.
            activity ?: return
            sPresenter = presenter
            sCropConfig = cropConfig
            sListener = listener
            activity.startActivity(Intent(activity, UPSingleCropActivity::class.java).putExtra(EXTRA_PATH, imagePath))
        }
    }
}

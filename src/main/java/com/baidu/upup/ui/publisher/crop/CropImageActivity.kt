/*
 * Lets the user adjust every image in a list of paths received through the intent, then saves
 * cropped copies. A horizontal strip selects an image, crop_view shows it for panning and zooming,
 * and a button switches between fill and leave-blank styles. The position, scale and style of each
 * image are kept in maps keyed by path, so the current image's state must be saved before another
 * one is shown. On completion, every image is re-rendered in crop_view with its stored state,
 * cropped and written as a JPEG, and the new file paths are posted through EventBus; leaving early
 * posts TerminateEditPicEvent instead.
 */
package com.baidu.upup.ui.publisher.crop

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.hatch.eventbean.EditCompleteEvent
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.cropHorizontalBitmap
import com.baidu.hatch.utils.cropVerticalBitmap
import com.baidu.hatch.utils.isFoursquare
import com.baidu.searchbox.util.ImageUtils
import com.baidu.upup.R
import com.baidu.upup.ui.isFastClick
import com.baidu.upup.ui.setPaddingStatusBarHeight
import com.baidu.yimei.publisher.TerminateEditPicEvent

import java.io.File

import kotlinx.android.synthetic.main.activity_crop_image_layout.*

import org.greenrobot.eventbus.EventBus

class CropImageActivity : UPActivity() {

    private var mPicAdapter: EditPicsAdapter? = null
    /**
     * Index into mPicList of the image now shown; the strip callback updates it, and it decides
     * which image's state is saved and which image is shown again after batch cropping.
     */
    var mClickIndex = 0

    /**
     * These three hold the values read from the last image processed in saveCroppedImgs and serve
     * as the fallback in showCurSelectedImg.
     */
    private var mCurTransX: Float = 0f
    private var mCurTransY: Float = 0f
    private var mCurScale: Float = 0f

    /**
     * True means fill style; it mirrors mStatusMap for the current image and is flipped by the
     * style button.
     */
    private var isFillStatus = true
    private val CROP_IMG_DIR = "crop"
    private var mPicList = arrayListOf<String>()
    /**
     * Each array holds transX, transY and scale in the order restoreLocation takes them.
     */
    private var mMatrixMap: HashMap<String, FloatArray> = hashMapOf()   //  图片的位置缩放等数据保存
    /**
     * A missing key counts as fill, because readers test only for an explicit false.
     */
    private var mStatusMap: HashMap<String, Boolean> = hashMapOf()      //  图片填充状态

    /**
     * For a landscape source, a crop_view taller than the scaled height is trimmed by equal
     * margins; for example, a view height of 1000, h = 600 and scale 1.2 give a height of 720 and
     * a margin of 140. Square sources, and sources that fill the view, are returned unchanged.
     */
    private fun cropBitmap(tobeCropBitmap: Bitmap, rawBitmap: Bitmap, scale: Float): Bitmap? {
        var t: Bitmap? = tobeCropBitmap
        val w = rawBitmap.width
        val h = rawBitmap.height
        when {
            w > h -> {
                // 横图
                if (crop_view.height > h * scale) {
                    val margin = (crop_view.height - h * scale) / 2
                    t = cropHorizontalBitmap(tobeCropBitmap, margin.toInt(), (h * scale).toInt())
                }
            }
            w < h -> {
                // 竖图
                if (crop_view.width > w * scale) {
                    val margin = (crop_view.width - w * scale) / 2
                    t = cropVerticalBitmap(tobeCropBitmap, margin.toInt(), (w * scale).toInt())
                }
            }
        }
        return t
    }

    /**
     * Each call builds a new timestamped file name, so every saved crop gets its own path.
     */
    private fun getCropImgDir(): String {
        val dir = getExternalFilesDir(CROP_IMG_DIR)
        val file = File(dir, "crop${System.currentTimeMillis()}.jpg")
        return file.absolutePath
    }

    /**
     * When the extra is absent the list stays empty, and onCreate then finishes.
     */
    private fun getData() {
        intent.getStringArrayListExtra(PIC_LIST_TO_BE_CROPED)?.let {
            mPicList = it
        }

    }

    // 返回裁剪后的图片列表
    internal fun saveCroppedImgs(callback: (ArrayList<String>) -> Unit) {
        val croppedRes = arrayListOf<String>()
        mPicList.forEach {
            if (mStatusMap[it] != false) {
                crop_view.changeFullStyle()
            } else {
                crop_view.changeLeaveBlankStyle()
            }
            crop_view.setImagePath(it)
            mMatrixMap[it]?.let { location ->
                crop_view.restoreLocation(location[0], location[1], location[2])
            }
            // These fields are overwritten on each pass and end up holding the last image's
            // values.
            var location = crop_view.location
            mCurTransX = location[0]
            mCurTransY = location[1]
            mCurScale = crop_view.scale
            var bitmap = cropBitmap(crop_view.convertToBitmap(), crop_view.getImageBitmap(it), mCurScale)
            val cropFileName = getCropImgDir()
            bitmap?.let {
                ImageUtils.saveBitmap(bitmap, cropFileName)
                croppedRes.add(cropFileName)
            }
        }
        showCurSelectedImg()
        callback.invoke(croppedRes)
    }

    /**
     * Only the map outlives a switch, so the displayed image's pan and zoom are lost unless this
     * runs first.
     */
    internal fun saveEditInfoWithIndex(index: Int) {
        var location = crop_view.location
        val scale = crop_view.scale
        mMatrixMap[mPicList[index]] = floatArrayOf(location[0], location[1], scale)
    }

    private fun setFullStyle() {
        crop_view.changeFullStyle()
        pic_style_tv.text = resources.getString(R.string.publisher_pic_edit_liubai)
    }

    private fun setLeaveBlankStyle() {
        crop_view.changeLeaveBlankStyle()
        pic_style_tv.text = resources.getString(R.string.publisher_pic_edit_puman)
    }

    private fun setupView() {
        top_bar_tv.text = resources.getString(R.string.publisher_pic_edit_title, 1, mPicList.size)

        setPaddingStatusBarHeight(top_bar)

        val picLLM = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPicAdapter = EditPicsAdapter(this, mPicList)

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        edit_pics_rv.adapter = mPicAdapter
        edit_pics_rv.layoutManager = picLLM
        edit_pics_rv.addItemDecoration(itemDecoration)
        edit_pics_rv.setHasFixedSize(true)

        // The first image is loaded through a post on crop_view with a delay of 100 ms, not
        // immediately.
        crop_view.postDelayed(Runnable {
            if (mPicList.size > 0) {
                crop_view.setImagePath(mPicList[0])
            }
        },100)

        // mPicList cannot be empty here, because onCreate returns before setupView when it is.
        if (isFoursquare(mPicList[0])) {
            pic_style_btn.visibility = View.GONE
        }

        back_ic.setOnClickListener {
            EventBus.getDefault().post(TerminateEditPicEvent(mPicList))
            finish()
        }

        pic_style_btn?.setOnClickListener {
            if (isFillStatus) {
                setLeaveBlankStyle()
            } else {
                setFullStyle()
            }
            isFillStatus = !isFillStatus
            // The new style is stored under the current path, so reselecting or batch cropping
            // reapplies it.
            mStatusMap[mPicList[mClickIndex]] = isFillStatus
        }

        edit_complete.setOnClickListener {
            // Repeated fast taps are dropped, so the save and post run once.
            if (isFastClick()) {
                return@setOnClickListener
            }
            saveEditInfoWithIndex(mClickIndex)
            saveCroppedImgs {
                EventBus.getDefault().post(EditCompleteEvent(it))
                finish()
            }
        }

        // Receives the previous and the new index: it saves the previous image's matrix, then
        // loads the new image's style, picture and matrix. An out-of-range index on a non-empty
        // list is ignored, and an empty list ends the screen.
        mPicAdapter?.picClickCallback = { lastClickIndex, clickIndex ->
            if (mPicList.size > 0 && clickIndex < mPicList.size) {
                if (lastClickIndex != clickIndex) {
                    saveEditInfoWithIndex(lastClickIndex)
                }
                mClickIndex = clickIndex
                isFillStatus = mStatusMap[mPicList[clickIndex]] ?: true
                if (isFillStatus) {
                    setFullStyle()
                } else {
                    setLeaveBlankStyle()
                }
                crop_view?.setImagePath(mPicList[clickIndex])
                mMatrixMap[mPicList[clickIndex]]?.let {
                    crop_view?.restoreLocation(it[0], it[1], it[2])
                }

                top_bar_tv.text = resources.getString(R.string.publisher_pic_edit_title, clickIndex + 1, mPicList.size)
                if (isFoursquare(mPicList[clickIndex])) {
                    pic_style_btn.visibility = View.GONE
                } else {
                    pic_style_btn.visibility = View.VISIBLE
                }
            } else if (mPicList.size == 0) {
                EventBus.getDefault().post(TerminateEditPicEvent(mPicList))
                finish()
            }

        }
    }

    /**
     * When no matrix is saved for the current path, the values left by saveCroppedImgs are applied
     * instead.
     */
    private fun showCurSelectedImg() {
        val curImg = mPicList[mClickIndex]
        if (mStatusMap[curImg] != false) {
            setFullStyle()
        } else {
            setLeaveBlankStyle()
        }
        crop_view.setImagePath(curImg)
        mMatrixMap[curImg]?.let {
            crop_view.restoreLocation(it[0], it[1], it[2])
        } ?: let {
            crop_view.restoreLocation(mCurTransX, mCurTransY, mCurScale)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first, and the termination event is posted after it.
        super.onBackPressed()
        EventBus.getDefault().post(TerminateEditPicEvent(mPicList))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setSlideNoTranslationStyle()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_image_layout)
        getData()
        // setupView reads mPicList[0], so an empty list must stop here.
        if (mPicList.isEmpty()) {
            finish()
            return
        }
        setupView()
    }
}

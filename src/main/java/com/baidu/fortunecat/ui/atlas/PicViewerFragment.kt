/*
 * Shows a swipeable full-screen gallery of PictureInfo items in a ViewPager, with entry and exit
 * scale animations driven by BaseImageScaleAnimationFragment. onViewCreated builds the pager and
 * its adapter, then registers a page listener. That listener keeps currentPos, the bottom index
 * label and the exit target rect in step with the visible page. Both exit paths, the back key and
 * a drag dismiss, read the current page's bitmap and pass it, the entry rect and a computed exit
 * rect to the exit animation controller. Owners learn of page changes, the end of the entry
 * animation and closing through the three callback properties.
 */
package com.baidu.fortunecat.ui.atlas

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.hatch.utils.dialog.AppBottomSheetDialog
import com.baidu.hatch.utils.extensions.dip2px
import com.baidu.hatch.utils.extensions.removeFromParent
import com.baidu.searchbox.picture.model.PictureInfo
import com.baidu.searchbox.util.ImageUtils
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.FragmentPicViewerBinding
import com.baidu.upup.ui.atlas.LightPictureBrowseView
import com.baidu.upup.ui.atlas.LightPicturePagerAdapter
import com.baidu.upup.ui.atlas.ZoomOutPageTransformer
import com.baidu.upup.ui.atlas.immersive.BaseImageScaleAnimationFragment
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import java.io.File
import kotlin.math.abs

/**
 * 图集浏览栏
 */
class PicViewerFragment : BaseImageScaleAnimationFragment() {

    //图片列表
    var pictureInfoList: ArrayList<PictureInfo> = ArrayList()
    //初始展示位置
    var initPos: Int = 0
    //当前位置
    var currentPos: Int = 0

    /**
     * Entry rects indexed by page position; onPageSelected copies the matching one into
     * curEnterPositionRect, or null when the list is absent or shorter than the position.
     */
    var rectList : List<Rect>? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so every view access below goes
     * through a safe call.
     */
    private var picViewerBinding: FragmentPicViewerBinding? = null
    //监听关闭
    var onCloseCallback: (() -> Unit)? = null

    //滑动监听
    var onSelectionChangedCallback: ((Int) -> Unit)? = null

    // 进入动画做完之后的回调
    var enterAnimationFinishCallback: (() -> Unit)? = null

    //当前图集图片总数
    var picCount: Int = 0

    var adapter: LightPicturePagerAdapter? = null

    /**
     * Bitmap of the page on screen; getExitPositionRect uses its aspect ratio, so it must be
     * refreshed before the exit rect is computed.
     */
    var curBitmap : Bitmap? = null

    /**
     * Rect the exit animation scales back to; it starts as the entry rect and then follows the
     * selected page.
     */
    var curEnterPositionRect : Rect? = null

    /**
     * Both storage permissions are requested together before an image is saved.
     */
    val permissions =  arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    /**
     * True between drag begin and drag cancel, so the save dialog cannot open while the page is
     * being dragged.
     */
    private var isDragging = false

    private fun init() {
        // Keeps two pages on each side alive, and the 18dp margin leaves a gap between pages while
        // the zoom-out transformer animates them.
        picViewerBinding?.picViewpager?.offscreenPageLimit = 2
        picViewerBinding?.picViewpager?.pageMargin = dip2px(18f).toInt()
        picViewerBinding?.picViewpager?.setPageTransformer(true, ZoomOutPageTransformer())

        currentPos = initPos
        curBitmap = getEnterBitmap()
        curEnterPositionRect = getEnterPositionRect()

        // With an empty list no adapter is set and picCount stays 0, so the pager stays blank and
        // onEnterAnimationFinished leaves the bottom bar as it is.
        if (pictureInfoList.size > 0) {
            picCount = pictureInfoList.size
            adapter = LightPicturePagerAdapter(
                context,
                pictureInfoList
            )

            // Tapping a picture closes the viewer through the same exit animation as the back key.
            adapter?.setOnClickPicCallback {
                onBackPressed()
            }
            // The adapter must be attached before currentItem is set, because ViewPager ignores a
            // current item while it has no adapter.
            picViewerBinding?.picViewpager?.adapter = adapter
            picViewerBinding?.picViewpager?.currentItem = initPos
        }
    }

    /**
     * Registered only after init has set the initial item, so no onPageSelected arrives for
     * initPos; that page's label is written in onEnterAnimationFinished instead.
     */
    private fun addOnPageChangeListener() {
        picViewerBinding?.picViewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Any change in scroll state removes the overlay image the base class uses for the
                // entry animation, so it cannot linger over a different page.
                getAnimationImageView()?.removeFromParent()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentPos = position
                val resources = context?.resources
                // The label is one-based: selecting position 0 of 5 pages formats
                // atlas_bottom_index with 1 and 5.
                val desc =
                    if (context == null || resources == null) null else context?.resources?.getString(
                        R.string.atlas_bottom_index,
                        position + 1,
                        picCount
                    )

                picViewerBinding?.bottomDes?.text = desc

                onSelectionChangedCallback?.let {
                    it(currentPos)
                }

                /**
                 * 滑动时改变进入出按位置把current同步
                 */
                curEnterPositionRect =
                    if (rectList != null && position < (rectList?.size ?: 0)) rectList!![position] else null
            }
        })
    }

    override fun onDragBegin() {
        super.onDragBegin()
        // The bottom bar is hidden while dragging, and onDragCancel below shows it again and
        // clears isDragging.
        picViewerBinding?.bottomLayout?.visibility = View.GONE
        isDragging = true
    }

    override fun onDragCancel() {
        super.onDragCancel()
        picViewerBinding?.bottomLayout?.visibility = View.VISIBLE
        isDragging = false
    }

    override fun onDragStartDismiss() {
        // Only loads the controller with the current bitmap and both rects; unlike onBackPressed
        // it does not start the scale-out itself.
        val currentView = adapter?.getCurrentView(currentPos) as? LightPictureBrowseView
        curBitmap = currentView?.bitmap
        dragExitLayout?.exitAnimationController?.exitBitmap = curBitmap
        dragExitLayout?.exitAnimationController?.enterPositionRect = curEnterPositionRect
        dragExitLayout?.exitAnimationController?.exitPositionRect = getExitPositionRect()
    }

    override fun onEnterAnimationFinished() {
        super.onEnterAnimationFinished()
        // A single picture shows its own description, or hides the bar when that is empty; several
        // pictures show the one-based index of initPos instead.
        if (picCount == 1) {
            if (!TextUtils.isEmpty(pictureInfoList[0].description)) {
                picViewerBinding?.bottomDes?.text = pictureInfoList[0].description
                picViewerBinding?.bottomLayout?.visibility = View.VISIBLE
            } else {
                picViewerBinding?.bottomLayout?.visibility = View.GONE
            }
        } else if (picCount > 1) {
            val desc = context?.resources?.getString(
                R.string.atlas_bottom_index,
                initPos + 1,
                picCount
            )
            picViewerBinding?.bottomDes?.text = desc
            picViewerBinding?.bottomLayout?.visibility = View.VISIBLE
        }

        enterAnimationFinishCallback?.let {
            it()
        }

    }

    override fun onDragAnimationFinished() {
        super.onDragAnimationFinished()
        // The owner is told to close only after the drag-exit animation has finished.
        onCloseCallback?.let {
            it()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        picViewerBinding = FragmentPicViewerBinding.inflate(inflater, container, false)
        val root = picViewerBinding?.root
        setBackgroundView(picViewerBinding?.bgView)
        setDragExitLayout(picViewerBinding?.exitLayout)
        setContentContainer(picViewerBinding?.contentContainer)
        // 图片未缩放时才允许拖拽退出
        dragExitLayout?.setCanHandleTouchCallback {
            val curView = (adapter?.getCurrentView(currentPos) as? LightPictureBrowseView)
            val initialScale = curView?.getImageView()?.getMinScale() ?: 1f
            val nowScale = (adapter?.getCurrentView(currentPos) as? LightPictureBrowseView)?.getImageView()?.getScale() ?: 1f
            val isImageInitialPosition = abs(nowScale - initialScale) < 0.0001
            return@setCanHandleTouchCallback isImageInitialPosition
        }
        return root
    }

    /**
     * Narrows the container's on-screen rect to the band the bitmap fills when fitted to the width
     * and centred vertically. Example: a 1080-wide visible rect of a 1080x1920 container gives
     * realH 1920; a 1000x500 bitmap gives ratio 1.08 and height 540, so the top moves down by 690
     * and the bottom sits 540 below it. Without a bitmap the height is 0 and the rect shrinks to a
     * line at the middle.
     */
    override fun getExitPositionRect(): Rect {
        var result = Rect()

        contentContainer?.getGlobalVisibleRect(result)
        contentContainer?.let {
            val realW = result.width()
            val realH = (realW.toFloat() / it.width) * it.height
            val ratio = realW.toFloat() / (curBitmap?.width ?: 1)
            val realImageHeight = ratio * (curBitmap?.height ?: 0)
            val offset = ((realH - realImageHeight) / 2).toInt()
            result.top = result.top + offset
            result.bottom = (result.top + realImageHeight).toInt()
        }

        return result
    }

    override fun onBackPressed(): Boolean {
        val currentView = adapter?.getCurrentView(currentPos) as? LightPictureBrowseView
        curBitmap = currentView?.bitmap

        // The exit bitmap is replaced only when the page has an unrecycled bitmap; both rects are
        // set either way before the scale-out starts, and returning true marks the back press as
        // handled.
        if (curBitmap != null && !curBitmap!!.isRecycled()) dragExitLayout?.getExitAnimationController()?.setExitBitmap(curBitmap)
        dragExitLayout?.getExitAnimationController()?.setEnterPositionRect(curEnterPositionRect)
        dragExitLayout?.getExitAnimationController()?.setExitPositionRect(getExitPositionRect())
        dragExitLayout?.getExitAnimationController()?.doScaleExitAnimation()
        picViewerBinding?.bottomLayout?.visibility = View.GONE
        return true
    }

    private val mLongClickListener = View.OnLongClickListener {
        showSaveImageDialog()
        false
    }

    private fun showSaveImageDialog() {
        if(isDragging) return
        val fragmentActivity = activity ?: return
        val bottomSheetDialog = AppBottomSheetDialog(fragmentActivity, arrayListOf("保存"))
        // The single save entry is the only item, so the handler ignores which one was pressed; it
        // asks for the storage permissions and, once they are granted, downloads the current
        // page's URL.
        bottomSheetDialog.setOnItemClickListener { _, _ ->
            activity?.let {
                andRequestPermissions(it, permissions, {
                    val url = adapter?.getItemByPosition(currentPos)?.mUrl
                    NetImgUtils.mInstance.downloadImage(url, object : BaseBitmapDataSubscriber() {
                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                            context?.let{
                                UniversalToast.makeText(it, resources.getString(R.string.image_save_fail)).showToast()
                            }
                        }

                        override fun onNewResultImpl(bitmap: Bitmap?) {
                            bitmap?.let {
                                // Saves into DCIM/Camera on external storage under a millisecond
                                // timestamp name, then broadcasts a media-scanner intent so
                                // galleries list the file, and toasts success.
                                val dir = "${Environment.getExternalStorageDirectory().path}${File.separator}${Environment.DIRECTORY_DCIM}${File.separator}Camera${File.separator}"
                                val file = File(dir, "${System.currentTimeMillis()}.jpg")
                                ImageUtils.saveBitmap(it, file.absolutePath)
                                context?.let {
                                    val uri = Uri.fromFile(file)
                                    it.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                                    UniversalToast.makeText(it, resources.getString(R.string.image_save_success)).showToast()
                                }
                            }
                        }
                    })
                }, {
                    // When the permission is denied, only a toast is shown and nothing is
                    // downloaded.
                    context?.let { ctx ->
                        UniversalToast.makeText(ctx, resources.getString(R.string.no_external_storage_permission)).showToast()
                    }
                })
            }
        }
        bottomSheetDialog.window?.setDimAmount(0.4f)
        bottomSheetDialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        addOnPageChangeListener()
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment keeps no view references once its view is gone;
        // any later callback finds null and does nothing.
        picViewerBinding = null
        super.onDestroyView()
    }
}

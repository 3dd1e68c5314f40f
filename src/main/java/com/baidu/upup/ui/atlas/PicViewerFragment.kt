/*
 * Shows a swipeable pager of pictures on top of a scale-in and scale-out animation base class, and
 * lets the user save the current picture or send it through the share manager. The caller fills
 * pictureInfoList, initPos, rectList, author and isFromIm before the view is created.
 * onViewCreated then builds the adapter and page listener, and each page change updates
 * currentPos, the index label and curEnterPositionRect. Saving and sharing go through
 * checkIsNeedWaterMark, which may first request a watermarked URL, then downloadImg after a
 * storage-permission check, then the chosen action. Back press and drag-dismiss both read the
 * current page's bitmap and hand it, with the enter and exit rects, to the exit animation
 * controller.
 */
package com.baidu.upup.ui.atlas

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.share.ActionType
import com.baidu.hatch.share.ShareContentFactory
import com.baidu.hatch.share.ShareManager
import com.baidu.hatch.utils.ImageUtils
import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.hatch.utils.dialog.AppBottomSheetDialog
import com.baidu.hatch.utils.extensions.dip2px
import com.baidu.hatch.utils.extensions.removeFromParent
import com.baidu.hatch.utils.extensions.showToast
import com.baidu.hatch.utils.saveMediaToStorage
import com.baidu.searchbox.picture.model.PictureInfo
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqWaterMarkPic
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.FragmentPicViewerBinding
import com.baidu.upup.ui.atlas.immersive.BaseImageScaleAnimationFragment
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import kotlin.math.abs

class PicViewerFragment : BaseImageScaleAnimationFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; every access uses safe calls,
     * so callbacks that arrive after the view is gone do nothing.
     */
    private var picViewerBinding: FragmentPicViewerBinding? = null
    var pictureInfoList = arrayListOf<PictureInfo>()

    var adapter: LightPicturePagerAdapter? = null

    /**
     * Target of the exit animation: starts as the base class's enterPositionRect and is replaced
     * on each page change by the matching entry of rectList, or by null when rectList is shorter
     * than the page index.
     */
    var curEnterPositionRect: Rect? = null
    var rectList: List<Rect>? = null

    /**
     * Set from pictureInfoList.size in init; it stays 0 for an empty list, and then
     * onEnterAnimationFinished leaves the bottom label untouched.
     */
    var picCount = 0

    var currentPos = 0

    var onSelectionChangedCallback: ((Int) -> Unit)? = null
    var enterAnimationFinishCallback: (() -> Unit)? = null
    var onCloseCallback: (() -> Unit)? = null
    /**
     * Must be set before onViewCreated, because init copies it into currentPos and the pager's
     * currentItem.
     */
    var initPos = 0

    var author: UserEntity? = null

    /**
     * Seeded from enterBitmap and refreshed from the current page view on back press or drag
     * start; getExitPositionRect uses its size.
     */
    var curBitmap: Bitmap? = null

    /**
     * True between onDragBegin and onDragCancel, so a long press during a drag does not open the
     * save dialog.
     */
    private var isDragging = false

    var isFromIm = false

    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private fun addOnPageChangeListener() {
        picViewerBinding?.picViewpager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPos = position
                // Arguments are position + 1 and picCount, so the third of five pages passes 3 and
                // 5.
                val des = context?.resources?.getString(
                    R.string.atlas_bottom_index,
                    position + 1, picCount
                )
                picViewerBinding?.bottomDes?.setText(des)

                onSelectionChangedCallback?.invoke(currentPos)

                // The size check keeps an index past the end of rectList from throwing; the exit
                // animation then gets no enter rect.
                curEnterPositionRect = rectList?.let {
                    if (position < it.size) {
                        it[position]
                    } else {
                        null
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Any scroll state change, including the start of a swipe, detaches the temporary
                // enter-animation image so it no longer sits over the pager.
                animationImageView?.removeFromParent()
            }
        })
    }

    private fun downloadImg(imageUrl: String?, callback: (Bitmap) -> Unit) {
        // The download starts only after the permissions are granted; denial shows a toast
        // instead. A null bitmap result is dropped, so callback runs only with a real bitmap.
        activity?.let {
            andRequestPermissions(
                it,
                permissions,
                {
                    NetImgUtils.mInstance.downloadImage(imageUrl, object : BaseBitmapDataSubscriber() {
                        override fun onNewResultImpl(bitmap: Bitmap?) {
                            bitmap?.let {
                                callback.invoke(it)
                            }
                        }

                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                            context?.let {
                                UniversalToast.makeText(
                                    it,
                                    resources.getString(R.string.image_save_fail)
                                )
                                    .showToast()
                            }
                        }
                    })
                },
                {
                    context?.let {
                        UniversalToast.makeText(
                            it,
                            resources.getString(R.string.no_external_storage_permission)
                        )
                            .showToast()
                    }
                }
            )
        }
    }

    private fun getWaterMarkPic(
        imageUrl: String,
        senderUid: String?,
        receiverUid: String?,
        cb: (imageUrl: String?) -> Unit
    ) {
        // An empty URL returns without calling cb, so nothing is downloaded. Null uids are sent as
        // empty strings, and on success cb gets the response URL, which may be null.
        if (TextUtils.isEmpty(imageUrl)) return
        UPHttpRequestUtility.reqWaterMarkPic(
            senderUid ?: "",
            receiverUid ?: "",
            imageUrl,
            {
                cb.invoke(it?.data?.imgUrl)
            },
            {
                "图片下载失败".showToast()
            })
    }

    private fun init() {
        picViewerBinding?.run {
            // Keeps two pages on each side of the current one alive in the pager.
            picViewpager.offscreenPageLimit = 2
            picViewpager.pageMargin = dip2px(18f).toInt()
            picViewpager.setPageTransformer(true, ZoomOutPageTransformer())
        }
        // The page listener is added after init, so setting currentItem below never reaches
        // onPageSelected; currentPos is therefore set here directly.
        currentPos = initPos
        curBitmap = enterBitmap
        curEnterPositionRect = enterPositionRect

        // With an empty list no adapter is set, the download button gets no click listener, and
        // adapter lookups elsewhere yield null.
        if (pictureInfoList.size > 0) {
            picCount = pictureInfoList.size
            adapter = LightPicturePagerAdapter(context, pictureInfoList).apply {
                onClickPicCallback = {
                    onBackPressed()
                }
            }
            adapter?.setLongClickListener(mLongClickListener)
            picViewerBinding?.picViewpager?.adapter = adapter
            picViewerBinding?.picViewpager?.currentItem = initPos
            // The non-null assertion holds because init runs from onViewCreated; mode 1 means
            // save.
            view!!.findViewById<ImageView>(R.id.image_download)
                ?.setOnClickListener {
                    checkIsNeedWaterMark(1, author?.userID)
                }
        }
    }

    private val mLongClickListener = View.OnLongClickListener {
        showSaveImageDialog()
        // Returning false reports the long press as not consumed.
        false
    }

    // position 0 shares to a friend, 1 saves to the album; other users' pictures get a watermark unless opened from IM
    private fun checkIsNeedWaterMark(position: Int?, uid: String?) {
        // Falls back to an empty string when the adapter or item is missing, which makes
        // getWaterMarkPic return without doing anything.
        val itemImage = (adapter?.getItemByPosition(currentPos))?.mUrl ?: ""
        val onBitmapCallback: ((Bitmap) -> Unit) = { bitmap ->
            when (position) {
                0 -> {
                    shareToFriend(bitmap)
                }

                1 -> {
                    savePicture(bitmap)
                }

                else -> {}
            }
        }
        // The viewer's own pictures and IM-opened ones are downloaded from the original URL;
        // others first need the watermark request, which adds a network round trip before the
        // permission prompt.
        if (isFromIm || PassportManager.isOwnUid(uid)) {
            downloadImg(itemImage, onBitmapCallback)
        } else {
            getWaterMarkPic(
                itemImage,
                author?.userID,
                author?.yoopuUID
            ) {
                downloadImg(it, onBitmapCallback)
            }
        }
    }

    private fun savePicture(bitmap: Bitmap) {
        saveMediaToStorage(bitmap)
        "保存成功".showToast()
    }

    private fun shareToFriend(bitmap: Bitmap) {
        // The file is written on the serial worker, off the main thread; the share is then started
        // on the main loop because it needs the activity. The timestamp name gives each share its
        // own cache file.
        dispatchSerialWork {
            val extField = ImageUtils.saveImageToCacheDir(
                bitmap,
                System.currentTimeMillis().toString()
            )
            dispatchMainLoopWork {
                activity?.let {
                    val builder = ShareContentFactory.Builder(it)
                    val shareBean = builder.localPath(extField).build()
                    ShareManager.get().doShare(shareBean, ActionType.WECHAT_SESSION)
                }
            }
        }
    }

    private fun showSaveImageDialog() {
        if (isDragging) return
        activity?.let {
            // The item indexes 0 and 1 are passed straight to checkIsNeedWaterMark as modes, so
            // this list's order must match its when branches.
            val itemList = ArrayList<String>(2).apply {
                add("分享给微信好友")
                add("保存到相册")
            }
            val dialog = AppBottomSheetDialog(it, itemList)
            dialog.setOnItemClickListener { position, s ->
                checkIsNeedWaterMark(position, author?.userID)
            }
            dialog.window?.setDimAmount(0.4f)
            dialog.show()
        }
    }

    /**
     * Fits the current bitmap to the visible container width and centers it vertically. Example:
     * visible rect 1080 wide, container 1080x1920, bitmap 1000x500: widthRatio 1, srcH 1920,
     * realHeight 1080/1000*500 = 540, offset (1920-540)/2 = 690, so the rect spans top+690 to
     * top+1230. With no bitmap the height is 0; with no container an empty Rect is returned.
     */
    override fun getExitPositionRect(): Rect {
        val rect = Rect()
        contentContainer?.let { container ->
            container.getGlobalVisibleRect(rect)
            val widthRatio = rect.width() / container.width.toFloat()
            val srcH = container.height * widthRatio

            val realHeight = rect.width() / (curBitmap?.width ?: 1).toFloat() *
                (curBitmap?.height ?: 0).toFloat()

            val dx = ((srcH - realHeight) / 2).toInt()
            rect.top += dx
            rect.bottom = (rect.top + realHeight).toInt()
        }
        return rect
    }

    override fun onBackPressed(): Boolean {
        val currentView = adapter?.getCurrentView(currentPos)
        curBitmap = (currentView as? LightPictureBrowseView)?.bitmap

        // exitBitmap is replaced only by a live bitmap; otherwise the controller keeps the one it
        // already holds.
        if (curBitmap != null && !curBitmap!!.isRecycled) {
            dragExitLayout?.exitAnimationController?.exitBitmap = curBitmap
        }
        dragExitLayout?.exitAnimationController?.enterPositionRect = curEnterPositionRect
        dragExitLayout?.exitAnimationController?.exitPositionRect = getExitPositionRect()
        dragExitLayout?.exitAnimationController?.doScaleExitAnimation()

        picViewerBinding?.bottomDes?.visibility = View.GONE
        picViewerBinding?.imageDownload?.visibility = View.GONE
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        picViewerBinding = FragmentPicViewerBinding.inflate(inflater, container, false)
        val view = picViewerBinding?.root
        backgroundView = picViewerBinding?.bgView
        dragExitLayout = picViewerBinding?.exitLayout
        contentContainer = picViewerBinding?.contentContainer
        // A drag may dismiss only when the current image is at its minimum scale, within 0.0001,
        // so a zoomed image pans instead; with no browse view both values default to 1.0 and the
        // drag is allowed.
        dragExitLayout?.isCanHandleTouchCallback = {
            val current = adapter?.getCurrentView(currentPos)

            val min = (current as? LightPictureBrowseView)?.imageView?.minScale ?: 1.0f
            val curScale = (current as? LightPictureBrowseView)?.imageView?.scale ?: 1.0f
            abs(curScale - min).let {
                it < 0.0001
            }
        }
        // checkIsNeedWaterMark reads this author's userID and yoopuUID.
        author = arguments?.getSerializable("user_entity") as? UserEntity
        return view
    }

    override fun onDestroyView() {
        picViewerBinding = null
        super.onDestroyView()
    }

    override fun onEnterAnimationFinished() {
        super.onEnterAnimationFinished()
        // IM viewers never get the label; one picture shows its description if it has one, and
        // several show the index starting from initPos.
        if (!isFromIm) {
            if (picCount == 1) {
                if (!pictureInfoList[0].description.isNullOrEmpty()) {
                    picViewerBinding?.bottomDes?.text = pictureInfoList[0].description
                    picViewerBinding?.bottomDes?.visibility = View.VISIBLE
                } else {
                    picViewerBinding?.bottomDes?.visibility = View.GONE
                }
            } else if (picCount > 1) {
                val des = context?.resources?.getString(
                    R.string.atlas_bottom_index,
                    initPos + 1, picCount
                )
                picViewerBinding?.bottomDes?.text = des
                picViewerBinding?.bottomDes?.visibility = View.VISIBLE
            }
        }
        // Invoked whatever the label state, including for IM viewers.
        enterAnimationFinishCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        addOnPageChangeListener()
    }

    override fun onDragStartDismiss() {
        // Fills the controller with the same bitmap and rects as onBackPressed but does not start
        // the animation here.
        curBitmap = (adapter?.getCurrentView(currentPos) as? LightPictureBrowseView)?.bitmap
        dragExitLayout?.exitAnimationController?.exitBitmap = curBitmap
        dragExitLayout?.exitAnimationController?.enterPositionRect = curEnterPositionRect
        dragExitLayout?.exitAnimationController?.exitPositionRect = getExitPositionRect()
    }

    override fun onDragBegin() {
        super.onDragBegin()
        picViewerBinding?.bottomDes?.visibility = View.GONE
        picViewerBinding?.imageDownload?.visibility = View.GONE
        isDragging = true
    }

    override fun onDragCancel() {
        super.onDragCancel()
        // Restores what onDragBegin hid, keeping the label hidden for IM viewers.
        if (isFromIm) {
            picViewerBinding?.bottomDes?.visibility = View.GONE
        } else {
            picViewerBinding?.bottomDes?.visibility = View.VISIBLE
        }
        picViewerBinding?.imageDownload?.visibility = View.VISIBLE
        isDragging = false
    }

    override fun onDragAnimationFinished() {
        super.onDragAnimationFinished()
        // Tells the host the viewer is closed once the base class reports the drag animation
        // finished.
        onCloseCallback?.invoke()
    }
}

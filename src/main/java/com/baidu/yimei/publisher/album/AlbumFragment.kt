/*
 * Shows a grid of local photos or albums, keeps the picked items in the shared SelectUtil store,
 * and hands them to a listener, a publish activity or a broadcast. onActivityCreated binds the
 * views in initView and, if permission was already granted, calls initData, which starts
 * AlbumLoaderManager. The loader's callback, notifyUi, adjusts the header and bottom bar and then
 * builds a fresh ImageAdapter. Permission can arrive before or after the views exist, so
 * isViewInit, isDataInit and permissionHasGrant make sure loading starts once, after the views are
 * bound. Selection changes from the adapter, the edit event and activity results are all reported
 * through onSelectedItemChangedCallback.
 */
package com.baidu.yimei.publisher.album

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.baidu.android.ext.widget.dialog.BoxAlertDialog
import com.baidu.common.config.AppIdentityRuntime
import com.baidu.common.config.IAppIdentityConfig
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.searchbox.album.provider.listener.OnSelectPhotoListener
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.config.DefaultSharedPrefsWrapper
import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.searchbox.publisher.base.PublisherCallerModel
import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.searchbox.publisher.base.UgcUBCUtils
import com.baidu.searchbox.ugc.activity.LocalAlbumActivity
import com.baidu.searchbox.ugc.model.ImageGroup
import com.baidu.searchbox.ugc.model.VideoInfo
import com.baidu.searchbox.ugc.utils.ImageHelper
import com.baidu.searchbox.ugc.utils.ResourceUtils
import com.baidu.searchbox.ugc.utils.UiBaseUtils
import com.baidu.yimei.lib.publisher.R
import com.baidu.searchbox.ugc.album.R as UgcAlbumR
import com.baidu.yimei.publisher.PublisherFragmentInterface
import com.baidu.yimei.publisher.TerminateEditPicEvent
import com.baidu.yimei.publisher.album.entity.AlbumGroup
import com.baidu.yimei.publisher.album.loader.AlbumLoaderManager
import com.baidu.yimei.publisher.views.AlbumNoPermissionView

import java.io.File
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements PublisherFragmentInterface so the host can pass in permission results, tab selection
 * and back-key handling. It registers with EventBus in onCreate and unregisters in onDestroy.
 */
class AlbumFragment : Fragment(), View.OnClickListener,
    PublisherFragmentInterface {

    /**
     * A value of 0 feeds the adapter from ImageGroup photo groups; any other value uses the album
     * pair. A value of 1 hides the bottom preview bar; 0 and all other values show it.
     */
    var mFromType = 2
    private var mInfo: PublisherCallerModel? = null
    private var mLaunchFrom: String? = null
    /**
     * Filled by notifyUi only when mFromType is 0. The images of element 0 are what the grid shows
     * first.
     */
    var mGroupImages: ArrayList<ImageGroup>? = ArrayList()
    /**
     * first holds the album groups, and element 0 counts as the "all" group in updateAlbumList;
     * second holds the flat image list shown for that group.
     */
    var mAlbumPair: Pair<ArrayList<AlbumGroup>, ArrayList<ImageStruct>>? = null

    private var mPhotoListBg: View? = null
    private var mPhotoListView: ListView? = null
    private var mIsAnimationing: Boolean = false
    private var mIsOpenedList: Boolean = false

    private var mGridView: GridView? = null
    private var mHeaderView: View? = null
    private var mSelectedNumbers: TextView? = null
    private var mBottomPreviewTv: TextView? = null

    private var mBottomPreviewLayout: RelativeLayout? = null

    private var mListener: OnSelectPhotoListener? = null
    /**
     * Snapshot of the SelectUtil selection taken in initView. The cancel button restores it, so
     * changes made on this screen are dropped.
     */
    private val mSelectedPhotos = ArrayList<ImageStruct>()

    private var mEmptyView: LoadDataLayout? = null

    private var mCancel: ImageView? = null
    private var mHeaderMask: View? = null

    var mMaxSelected = 0

    //是否关闭统计功能
    private var mNoStatistics = false
    val KEY_NO_STATISTIC = "noStatistics"
    var isSingleSelectMode = false

    /**
     * Being non-null also serves as the guard that stops initData from starting a second load.
     */
    private var albumLoaderManager : AlbumLoaderManager? = null

    /**
     * Returns early once a loader exists, so repeated grant callbacks start only one load.
     * Otherwise it shows the loading state, creates the loader with notifyUi as its result
     * callback, binds it to the activity and starts loading. requireContext and requireActivity
     * throw if the fragment is detached.
     */
    private fun initData() {
        if (albumLoaderManager != null) {
            return
        }
        mEmptyView?.state = LoadDataState.LOADING
        albumLoaderManager = AlbumLoaderManager(requireContext(), mFromType, {
            notifyUi(it)
        })

        albumLoaderManager?.onCreate(requireActivity())

        albumLoaderManager?.loadAlbums()
        isDataInit = true
    }

    /**
     * Read by onPermissionGrant so a grant arriving after the views are ready starts the load only
     * once.
     */
    private var isDataInit = false

    /**
     * Set by onPermissionGrant, which may run before onActivityCreated; onActivityCreated reads it
     * to decide whether to load.
     */
    var permissionHasGrant = false

    /**
     * Runs on every notifyUi and replaces any earlier adapter. isTakePhoto, isShowCamera, the
     * video bounds, needCropImage and isSingleSelectMode are read only here, so changes made after
     * the load take effect at the next rebuild.
     */
    private fun initImageAdapter() {
        mAdapter = ImageAdapter(
            this,
            mFromType,
            mNoStatistics,
            isSingleSelectMode
        )
        mGridView?.adapter = mAdapter

        if (mFromType == 0) {
            // Shows the first group's images, or an empty list when nothing has loaded.
            mAdapter?.setPhotoData(mGroupImages?.getOrNull(0)?.images ?: ArrayList(), isShowCamera)
        } else {
            // Passes true for "all" because the first album group is shown first, paired with
            // mAlbumPair.second, the same pairing updateAlbumList uses for that group.
            mAdapter?.setAlbumData(true, mAlbumPair?.first?.getOrNull(0)?.albums, mAlbumPair?.second, isShowCamera)
        }

        mAdapter?.setListener(object : ImageAdapter.SelectChangedListener {
            override fun selectChanged(number: Int) {
                onSelectedItemChangedCallback?.invoke(number)
                changeNumberUi()
            }

            override fun onVideoClick(vi: VideoInfo) {
                onVideoClick?.invoke(vi)
            }
        })
        // The bounds are kept in seconds and converted here; the defaults give 600 s → 600000 ms
        // and 3 s → 3000 ms.
        mAdapter?.setVideoMaxDurationMS(videoMax * 1000L)
        mAdapter?.setVideoMinDurationMS(videoMin * 1000L)
        mAdapter?.isTakePhoto = isTakePhoto
        mAdapter?.setNeedCropImage(needCropImage)
    }

    /**
     * IMAGE_TAKE is passed to ImageHelper.takePicture and matched in onActivityResult;
     * PERMISSION_CAMERA is matched in onRequestPermissionsResult; VIDEO_PLAY is matched in
     * onActivityResult.
     */
    companion object {

        @JvmStatic
        val UGC_REQUEST_IMAGE_TAKE = 2

        @JvmStatic
        val UGC_REQUEST_VIDEO_PLAY = 3

        @JvmStatic
        val UGC_REQUEST_PERMISSION_CAMERA = 1
    }

    /**
     * Attaches the caller model under the "data" key before launching.
     */
    private fun goPublishActivity(intent: Intent) {
        intent.putExtra("data", mInfo)
        startActivity(intent)
    }

    /**
     * Looks views up by resource name, so it must run after onCreateView has made the fragment's
     * view.
     */
    private fun initView() {
        mGridView = (view?.findViewById(ResourceUtils.getResIdByName("ugc_item_gridview"))) as? GridView
        mHeaderView = (view?.findViewById(ResourceUtils.getResIdByName("ugc_header")))
        mSelectedNumbers = (view?.findViewById(ResourceUtils.getResIdByName("ugc_done"))) as? TextView
        mBottomPreviewTv = (view?.findViewById(ResourceUtils.getResIdByName("ugc_bottom_preview_tv"))) as? TextView
        mBottomPreviewLayout = (view?.findViewById(ResourceUtils.getResIdByName("bottom_pre_container"))) as RelativeLayout?
        mPhotoListView = (view?.findViewById(ResourceUtils.getResIdByName("ugc_album_list"))) as ListView?
        mPhotoListBg = (view?.findViewById(ResourceUtils.getResIdByName("ugc_photo_list_bg")))
        mEmptyView = (view?.findViewById(ResourceUtils.getResIdByName("ugc_loadding"))) as? LoadDataLayout
        mCancel = (view?.findViewById(ResourceUtils.getResIdByName("ugc_cancel"))) as? ImageView
        mHeaderMask = (view?.findViewById(ResourceUtils.getResIdByName("ugc_photo_list_header_mask")))

        UiBaseUtils.setOnClickListener(mCancel, this)
        UiBaseUtils.setOnClickListener(mSelectedNumbers, this)
        UiBaseUtils.setOnClickListener(mBottomPreviewTv, this)

        if (0 == mFromType) {
            UiBaseUtils.setVisibility(mBottomPreviewLayout, View.VISIBLE)
        } else if (1 == mFromType) {
            UiBaseUtils.setVisibility(mBottomPreviewLayout, View.GONE)
        } else {
            UiBaseUtils.setVisibility(mBottomPreviewLayout, View.VISIBLE)
        }
        // Takes the cancel snapshot from the shared store at view creation.
        mSelectedPhotos.clear()
        mSelectedPhotos.addAll(SelectUtil.getSeletedImages())
        // Lets onPermissionGrant know it is now safe to start the load, which writes to mEmptyView
        // and the other bound views.
        isViewInit = true
        mEmptyView?.setEmptyTipsText("暂无照片")
    }

    private var isViewInit = false


    /**
     * Returns false when the fragment has no context, because a null result never equals
     * PERMISSION_GRANTED.
     */
    fun checkPermission(permission: String): Boolean {
        return context?.let {
            ContextCompat.checkSelfPermission(
                it,
                permission
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    var mAdapter: ImageAdapter? = null

    /**
     * Views are bound before any data load so notifyUi has targets. The no-permission overlay's
     * grant callback calls the guarded initData, and its close callback finishes the host
     * activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        if (permissionHasGrant) {
            initData()
        }
        if (mFromType == 0
            || mFromType == 2
        ) {
            UgcUBCUtils.ugcPvStatistics(0, "publish_choice", mNoStatistics)
        } else {
            UgcUBCUtils.ugcPvStatistics(1, "publish_choice", mNoStatistics)
        }

        requireView().findViewById<AlbumNoPermissionView>(R.id.no_permission_view)
            ?.onPermissionGranted = {
                initData()
            }

        requireView().findViewById<AlbumNoPermissionView>(R.id.no_permission_view)
            ?.onCloseClick = {
                activity?.finish()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // An OK result whose isRefersh extra is true only redraws the grid and the done button.
        // Otherwise the selection is delivered the same way as on the done button.
        if (requestCode == 32770 && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("isRefersh", false) == true) {
                mAdapter?.notifyDataSetChanged()
                changeNumberUi()
            } else {
                // A listener with a non-empty selection gets the list of paths. Without one, the
                // launch source picks the route: "menu" opens the text-and-image publish action
                // and the bridge source broadcasts. Unlike onClick, this route is taken even when
                // nothing is selected.
                if (mListener != null && SelectUtil.getSelectedCount() > 0) {
                    val selectedPhotoUrls = ArrayList<String>()
                    for (i in 0 until SelectUtil.getPath().size) {
                        selectedPhotoUrls.add(
                            SelectUtil.getPath()[i].path
                        )
                    }
                    mListener?.onSelectPhoto(selectedPhotoUrls)
                } else {
                    if (TextUtils.equals("menu", mLaunchFrom)) {
                        var intent2 = Intent()
                        intent2.action = "com.baidu.searchbox.action.TextImagePublish"
                        goPublishActivity(intent2)
                    } else if (TextUtils.equals("baidu_bridge", mLaunchFrom)) {
                        sendBroadcastToBridge()
                    }
                }
            }
        } else if (requestCode == 32771 && resultCode == Activity.RESULT_OK) {
            // Stores the returned path in the caller model before launching the video publish
            // action. Only the "menu" launch source launches it.
            if (data != null) {
                var intent = Intent()
                intent.action = "VideoPublish"
                mInfo?.path = data.getStringExtra("path")
                if (TextUtils.equals(mLaunchFrom, "menu")) {
                    goPublishActivity(intent)
                }
            }
        } else if (requestCode == UGC_REQUEST_IMAGE_TAKE) {
            UgcUBCUtils.exitPages(mFromType, "publish_shoot", mNoStatistics)
            // 相机拍摄返回
            if (resultCode == Activity.RESULT_OK) {
                UgcUBCUtils.clickLayerStatistics(1, "publish_picshootcheck_btn", mNoStatistics)
                // 通知系统更新相册信息
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val takeImageFile: File? = ImageHelper.getTakeImageFile() ?:
                        File(DefaultSharedPrefsWrapper.getInstance().getString("take_photo", ""))

                intent.data = Uri.fromFile(takeImageFile)
                context?.sendBroadcast(intent)

                SelectUtil.saveSelectedImages(ImageStruct(takeImageFile?.toString()))

                if (mListener != null && SelectUtil.getSelectedCount() > 0) {
                    val selectedPhotoUrls = ArrayList<String>()
                    for (i in 0 until SelectUtil.getPath().size) {
                        selectedPhotoUrls.add(
                            SelectUtil.getPath()[i].path
                        )
                    }
                    mListener?.onSelectPhoto(selectedPhotoUrls)
                } else {
                    if (TextUtils.equals("menu", mLaunchFrom)) {
                        var intent = Intent()
                        intent.action = "com.baidu.searchbox.action.TextImagePublish"
                        goPublishActivity(intent)
                    } else if (TextUtils.equals("baidu_bridge", mLaunchFrom)) {
                        sendBroadcastToBridge()
                    }
                }

            } else {
                // 相机拍摄取消
                UgcUBCUtils.clickLayerStatistics(0, "publish_picshoot_btn", mNoStatistics)
            }
        } else if (requestCode == UGC_REQUEST_VIDEO_PLAY) {
            // Same as the earlier video branch: the returned path goes into the caller model, and
            // only the "menu" source launches the publish action.
            if (resultCode == Activity.RESULT_OK && data != null) {
                var intent = Intent()
                intent.action = "VideoPublish"
                mInfo?.path = data.getStringExtra("path")
                if (TextUtils.equals(mLaunchFrom, "menu")) {
                    goPublishActivity(intent)
                }
            }
        }
        // Runs for every request code and result, cancelled ones included, so the host always sees
        // the current count.
        onSelectedItemChangedCallback?.invoke(SelectUtil.getSelectedCount())
    }

    /**
     * Collects the non-empty paths of the selected images and broadcasts them under "result". It
     * then clears SelectUtil so the delivered selection does not carry over.
     */
    private fun sendBroadcastToBridge() {
        val imagePathList = ArrayList<String>()
        val intent = Intent("com.baidu.searchbox.ugc.broadcast.action.LOCAL_ALBUM")
        for (imgPath in SelectUtil.getSeletedImages()) {
            if (!TextUtils.isEmpty(imgPath.path)) {
                imagePathList.add(imgPath.path)
            }
        }
        intent.putStringArrayListExtra("result", imagePathList)
        context?.sendBroadcast(intent)
        SelectUtil.clear()
    }

    override fun onClick(view: View) {
        // Done button. A listener takes priority. Without one, routing by launch source happens
        // only when at least one item is selected, and the click is logged first.
        if (view.id == ResourceUtils.getResIdByName("ugc_done")) {
            if (mListener != null && SelectUtil.getSelectedCount() > 0) {
                val selectedPhotoUrls = ArrayList<String>()
                for (i in 0 until SelectUtil.getPath().size) {
                    selectedPhotoUrls.add(SelectUtil.getPath()[i].path)
                }
                mListener?.onSelectPhoto(selectedPhotoUrls)
            } else if (SelectUtil.getSelectedCount() > 0) {
                UgcUBCUtils.clickLayerStatistics(1, "publish_picchoice_btn", mNoStatistics)
                if (TextUtils.equals("menu", mLaunchFrom)) {
                    val intent2 = Intent()
                    intent2.action = "com.baidu.searchbox.action.TextImagePublish"
                    goPublishActivity(intent2)
                } else if (TextUtils.equals("baidu_bridge", mLaunchFrom)) {
                    sendBroadcastToBridge()
                }
            }
        } else if (view.id == ResourceUtils.getResIdByName("ugc_cancel")) {
            // Restores the snapshot taken in initView before logging and notifying. Types 0 and 2
            // log with their own type value; any other type logs 0 under the video tag.
            SelectUtil.setSeletedImages(mSelectedPhotos)
            if (mFromType == 0
                || mFromType == 2
            ) {
                UgcUBCUtils.clickLayerStatistics(
                    mFromType,
                    "publish_picchoice_btn",
                    mNoStatistics
                )
            } else {
                UgcUBCUtils.clickLayerStatistics(
                    0,
                    "publish_videochoice_btn",
                    mNoStatistics
                )
            }
            mListener?.onCanceled()
        } else if (view.id == ResourceUtils.getResIdByName("ugc_bottom_preview_tv")) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered so onTerminateEditPicEvent receives events on the main thread. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_album, container, false)
    }

    /**
     * Clears ImageHelper state, drops the listener, and unregisters from EventBus to match the
     * register in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImageHelper.clear()
        mListener = null
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the overlay that offers to request permission again.
     */
    override fun onPermissionDeny() {
        requireView().findViewById<AlbumNoPermissionView>(R.id.no_permission_view)?.visibility = View.VISIBLE
    }

    /**
     * Loads now only if the views are bound and no load has started. If the views are not bound
     * yet, onActivityCreated does it through permissionHasGrant, which is set here.
     */
    override fun onPermissionGrant() {
        if (!isDataInit && isViewInit) {
            initData()
        }
        permissionHasGrant = true
        requireView().findViewById<AlbumNoPermissionView>(R.id.no_permission_view)?.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults, as from an interrupted request, is ignored. A grant opens the
        // camera with the IMAGE_TAKE code, and a denial shows the settings dialog.
        if (requestCode == UGC_REQUEST_PERMISSION_CAMERA && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageHelper.takePicture(activity, UGC_REQUEST_IMAGE_TAKE)
            } else {
                showNoPermission()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the exit log in onStop for each visible period.
        UgcUBCUtils.enterUgc(mNoStatistics)
    }

    override fun onStop() {
        super.onStop()
        UgcUBCUtils.exitPages(mFromType, "publish_choice", mNoStatistics)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTerminateEditPicEvent(event: TerminateEditPicEvent?) {
        event?.let {
            val structs = ArrayList<ImageStruct>()
            for (s in event.picList) {
                structs.add(ImageStruct(s))
            }
            SelectUtil.setSeletedImages(structs)
            mAdapter?.notifyDataSetChanged()
            onSelectedItemChangedCallback?.invoke(SelectUtil.getSelectedCount())
        }
    }

    /**
     * Receives the current selected count after every selection change this fragment sees.
     */
    var onSelectedItemChangedCallback: ((size: Int) -> Unit?)? = null

    /**
     * Removes the item from the shared selection and reports the resulting count to the host.
     */
    fun removeImage(item: ImageStruct) {
        mAdapter?.notifyDataSetChanged()
        SelectUtil.removeSelectedImags(item)
        onSelectedItemChangedCallback?.invoke(SelectUtil.getSelectedCount())
    }

    var isSelected = false

    /**
     * Only stores the flag; nothing else in this class reads it.
     */
    override fun setIsSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }


    /**
     * Ignored once the fragment is no longer added, since a late loader result would touch
     * detached views and resources. For type 0, result.first is cast to an ImageGroup list, so a
     * failed cast leaves it null. The bottom bar is hidden when there are no groups or the first
     * group is empty. Then the done button is shown and refreshed, and the adapter is rebuilt.
     */
    private fun notifyUi(result: Pair<ArrayList<AlbumGroup>, ArrayList<ImageStruct>>?) {
        if (!isAdded) {
            return
        }

        if (mEmptyView != null) {
            mEmptyView?.state = LoadDataState.SUCCESS
        }

        if (result == null) {
            mEmptyView?.state = LoadDataState.SUCCESS
        }

        if (mFromType == 0) {
            mGroupImages = result?.first as? ArrayList<ImageGroup>
            if ((mGroupImages?.size ?: 0) > 0) {
                // Example: one group holding 0 images has a size of 1, so this check runs and
                // hides the bottom bar.
                if (mGroupImages != null && mGroupImages?.get(0)?.images?.size != null && mGroupImages?.get(0)?.images?.size == 0){
                    UiBaseUtils.setVisibility(mBottomPreviewLayout, View.GONE)
                }
                var drawable = resources.getDrawable(R.drawable.ugc_album_up_triangle)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            } else {
                UiBaseUtils.setVisibility(mBottomPreviewLayout, View.GONE)
            }
            UiBaseUtils.setVisibility(mSelectedNumbers, View.VISIBLE)
            changeNumberUi()
        } else {
            mAlbumPair = result
            if ((mAlbumPair?.first?.size ?: 0) > 0) {
                if (mAlbumPair?.first?.get(0)?.albums?.size != null  && mAlbumPair?.first?.get(0)?.albums?.size == 0) {
                    UiBaseUtils.setVisibility(mBottomPreviewLayout, View.GONE)
                }
                var drawable = resources.getDrawable(R.drawable.ugc_album_up_triangle)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            } else {
                UiBaseUtils.setVisibility(mBottomPreviewLayout, View.GONE)
            }
            UiBaseUtils.setVisibility(mSelectedNumbers, View.VISIBLE)
            changeNumberUi()
        }

        initImageAdapter()
    }

    /**
     * Any selection enables the done and preview buttons with the active colours; zero disables
     * them with the muted colours. The label text is the same in both states.
     */
    private fun changeNumberUi() {
        if (SelectUtil.getSelectedCount() > 0) {
            UiBaseUtils.setTextColorResource(mSelectedNumbers, UgcAlbumR.color.ugc_album_selected_finish_color)
            UiBaseUtils.setTextColorResource(mBottomPreviewTv, UgcAlbumR.color.ugc_bottom_preview_pos_color)
            UiBaseUtils.setTextStringResource(mSelectedNumbers, UgcAlbumR.string.ugc_album_selected_done)
            UiBaseUtils.setEnabled(mSelectedNumbers, true)
            UiBaseUtils.setEnabled(mBottomPreviewTv, true)
        } else {
            UiBaseUtils.setTextColorResource(mSelectedNumbers, UgcAlbumR.color.ugc_publish_dialog_line_color)
            UiBaseUtils.setTextColorResource(mBottomPreviewTv, UgcAlbumR.color.ugc_bottom_preview_neg_color)
            UiBaseUtils.setTextStringResource(mSelectedNumbers, UgcAlbumR.string.ugc_album_selected_done)
            UiBaseUtils.setEnabled(mSelectedNumbers, false)
            UiBaseUtils.setEnabled(mBottomPreviewTv, false)
        }
    }

    /**
     * The dialog names the app in its message. The positive button opens this package's
     * app-details settings in a new task; the negative button has an empty handler.
     */
    fun showNoPermission() {
        val identityConfig: IAppIdentityConfig = AppIdentityRuntime.getIdentityConfig()
        val builder = BoxAlertDialog.Builder(context)
            .setTitle(UgcAlbumR.string.video_capture_dialog_tip).setMessage("请在手机的\"设置\"中，允许" + identityConfig.appName + "App访问您的相机、录音权限")
            .setNegativeButton(UgcAlbumR.string.video_capture_confirm, DialogInterface.OnClickListener { dialog, which -> })
            .setPositiveButton(
                UgcAlbumR.string.video_capture_go_settings,
                DialogInterface.OnClickListener { dialog, which ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package", AppConfig.AppInfo.getPackageName(), null)
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    dialog.dismiss()
                })
        builder.show()
    }

    /**
     * Launches the album activity with the caller model and keeps the listener on this instance
     * for later delivery. The context must be an Activity, because the cast used for the slide
     * animation throws otherwise.
     */
    fun startActivity(
        context: Context,
        publisherCallerModel: PublisherCallerModel,
        listener: OnSelectPhotoListener
    ) {
        val intent = Intent(context, LocalAlbumActivity::class.java)
        intent.putExtra("data", publisherCallerModel)
        mListener = listener
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(
            UgcAlbumR.anim.ugc_slide_bottom_in,
            UgcAlbumR.anim.ugc_slide_bottom_out
        )
    }

    /**
     * Read in initImageAdapter along with isShowCamera, the video bounds and needCropImage.
     */
    var isTakePhoto: Boolean = true

    var isShowCamera: Boolean = true

    /**
     * Seconds; converted to milliseconds when the adapter is built.
     */
    var videoMax: Int = 10 * 60  // 10分钟

    var videoMin: Int = 3  // 3秒

    var needCropImage = false

    /**
     * Invoked with the clicked video when the adapter reports a video tap.
     */
    var onVideoClick: ((video: VideoInfo) -> Unit?)? = null

    /**
     * The album's folders, the first being all media, for the folder choose dialog.
     */
    val chooseList: ArrayList<ImageGroup>
        get() = if (mFromType == 0) mGroupImages ?: ArrayList()
        else ArrayList<ImageGroup>(mAlbumPair?.first ?: ArrayList())

    /**
     * Shows the folder chosen in the folder dialog.
     */
    fun updateAlbumList(group: ImageGroup) {
        // Chosen by identity, so only the same object as album group 0 counts as "all" and shows
        // the flat list in mAlbumPair.second. Other album groups show their own images. Non-album
        // groups, and any group in type 0, go through the photo path.
        if (group is AlbumGroup && mFromType != 0) {
            val isAll = group === mAlbumPair?.first?.getOrNull(0)
            mAdapter?.setAlbumData(isAll, group.albums, if (isAll) mAlbumPair?.second else group.images, isShowCamera)
        } else {
            mAdapter?.setPhotoData(group.images, isShowCamera)
        }
    }

    fun updatePhotoData(list: ArrayList<ImageStruct>) {
        // Always shows the camera cell, whatever isShowCamera is set to.
        mAdapter?.setPhotoData(list, true)
    }

    /**
     * Returns false so the host goes on handling the back key.
     */
    override fun onBackKeyPressed(): Boolean {
        return false;
    }

}

/*
 * Runs a three-step profile completion flow on a ViewPager that cannot be swiped. Page 0 uploads
 * an avatar and submits a name, page 1 submits gender and birthday, and page 2 submits interests
 * and closes the screen. The pager adapter creates or restores each page, wires its submit
 * callback to the matching submit method here, and stores it in the fragment fields that the
 * keyboard, shake and submit code read. Moving forward goes through nextStep, which moves the
 * pager and repaints the dot indicator. An accelerometer listener, registered in onCreate, asks
 * the first page for a random name on a strong shake, and each successful update posts a
 * FillUserInfoEvent carrying step 1, 2 or 3.
 */
package com.baidu.upup.ui.user

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.baseui.imagecrop.utils.ImageCropUtils
import com.baidu.hatch.eventbean.FillUserInfoEvent
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.dialog.AppBottomSheetDialog
import com.baidu.hatch.utils.dialog.AppLoadingDialog
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.safeDismiss
import com.baidu.hatch.utils.extensions.safeShow
import com.baidu.searchbox.publisher.base.SelectUtil
import com.baidu.ugc.publish.upload.HttpRequestPublishModule
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUpdateUserInfo
import com.baidu.upup.databinding.ActivityNicknameInputBinding
import com.baidu.upup.ui.setPaddingStatusBarHeight
import com.baidu.upup.ui.publisher.PublishManager
import com.baidu.upup.ui.utils.redirectUserInfoAlbum
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

/**
 * 完善用户信息
 */
class FillUserInfoActivity : UPActivity(), SensorEventListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the NONE mode skips
     * locking, so the binding must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNicknameInputBinding.inflate(layoutInflater)
    }

    /**
     * Read by the sensor and keyboard callbacks, which do nothing while this is null, that is,
     * until the pager adapter has created or restored page 0.
     */
    var fragment1: FillUserInfoFragment1? = null//完善用户信息第一页
    private var fragment2: FillUserInfoFragment2? = null//完善用户信息第二页
    private var fragment3: FillUserInfoFragment3? = null//完善用户信息第三页

    private var mSensorManager: SensorManager? = null
    private var mAccelerometerSensor: Sensor? = null
    /**
     * Time in milliseconds of the last shake that produced a random-name request; shakes within
     * 1000 ms of it are ignored.
     */
    private var lastShakeTime: Long = 0
    private var lastClickTime: Long = 0

    init {
        //是否开启键盘监听功能
        isEnableKeyboardWatcher = true
    }

    /**
     * With no sensor service or no accelerometer, no listener is registered and the shake feature
     * stays off; otherwise readings arrive at UI rate in onSensorChanged.
     */
    private fun initSensor() {
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (mSensorManager == null)
            return

        mAccelerometerSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        if (mAccelerometerSensor == null)
            return

        mSensorManager?.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI)
    }

    /**
     * Marks every indicator dot up to and including position as selected and the rest as normal;
     * for position 1 with three dots, dots 0 and 1 are selected and dot 2 is normal. Skip and back
     * are only ever made visible here, so once shown after page 0 they stay visible.
     */
    private fun onPageChange(position: Int) {
        for (index in 0 until binding.indicator.childCount) {
            if (index <= position) {
                binding.indicator.getChildAt(index).backgroundResource = R.drawable.bg_user_info_indicator_select
            } else {
                binding.indicator.getChildAt(index).backgroundResource = R.drawable.bg_user_info_indicator_normal
            }
        }
        if (position > 0) {
            binding.tvSkip.visibility = View.VISIBLE
            binding.ivBack.visibility = View.VISIBLE
        }
    }

    private fun unRegSensor() {
        mSensorManager?.unregisterListener(this)
    }

    /**
     * 添加对返回键的拦截
     */
    override fun handleBackPress(): Boolean {
        // The logout runs before the default back handling; on later pages back goes straight to
        // the default handling.
        if (binding.viewpager.currentItem == 0) {//在第一页返回时退出登录
            PassportManager.logout()
        }
        return super.handleBackPress()
    }

    /**
     * Leaving index 1 for index 2 unregisters the shake listener. Setting currentItem also fires
     * the pager's onPageSelected, which calls onPageChange with the same position, so the explicit
     * call below repeats the same repaint. On the last page the pager clamps the index to 2, so
     * the page stays put.
     */
    fun nextStep() {
        if (binding.viewpager.currentItem == 1) {
            unRegSensor()//注销摇一摇监听
        }
        binding.viewpager.currentItem = binding.viewpager.currentItem + 1
        onPageChange(binding.viewpager.currentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoneStyle()
        isEnableKeyboardWatcher = true
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setPaddingStatusBarHeight(binding.root)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Skip does nothing on page 0; on index 1 it advances without submitting, and on index 2
        // it closes without submitting.
        binding.tvSkip.setOnClickListener {

            if (binding.viewpager.currentItem == 1) {
                //第二页跳过进入下一页
                nextStep()
            } else if (binding.viewpager.currentItem == 2) {
                //最后一页跳过就关闭页面
                finish()
            }
        }
        binding.viewpager.setNoScroll(true)//禁止手动滑动
        // Keeps one page on each side of the current one alive, while the adapter's
        // resume-only-current behavior leaves just the visible page resumed.
        binding.viewpager.offscreenPageLimit = 1
        binding.viewpager.adapter = UserInfoPagerAdapter(this@FillUserInfoActivity, supportFragmentManager)

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                onPageChange(position)
            }
        })//切换页面时更新指示器

        // Registered after the pager is set up; readings are still ignored until fragment1 has
        // been assigned.
        initSensor()
    }

    override fun supportSlide(): Boolean = false

    override fun onDestroy() {
        SelectUtil.clear()
        unRegSensor()
        super.onDestroy()
    }

    /**
     * Keyboard changes are forwarded only while the first page is showing.
     */
    override fun onKeyboardClosed() {
        if (binding.viewpager.currentItem == 0) {
            fragment1?.onKeyBoardHide()
        }
    }

    override fun onKeyboardShown(heightDiff: Int) {
        if (binding.viewpager.currentItem == 0) {
            fragment1?.onKeyBoardShow(heightDiff)
        }
    }

    /**
     * Requests a random name when x or y acceleration exceeds 22 in magnitude, at most once per
     * 1000 ms. For x = 25 and y = 3 the request fires unless the previous one was less than a
     * second ago; for x = 10 and y = 20 the method returns.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (fragment1 == null)
            return

        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            if ((abs(x) <= 22 && abs(y) <= 22) || System.currentTimeMillis() - lastShakeTime <= 1000)
                return

            fragment1?.requestRandomName()
            lastShakeTime = System.currentTimeMillis()
        }

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    inner class UserInfoPagerAdapter(val activity: FillUserInfoActivity, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * The fragment fields are filled here and in instantiateItem, so they stay null until the
         * pager provides that page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super.instantiateItem returns the fragment the FragmentManager already holds for
            // this tag, for example after the activity is recreated, and calls getItem only when
            // there is none; wiring here gives restored fragments the same callbacks and field
            // references as new ones.
            val item = super.instantiateItem(container, position)
            when (item) {
                is FillUserInfoFragment1 -> {
                    item.onSubmitCallback = { submitImgAndName() }
                    item.showChoosePicDialogCallback = { showChoosePictureDialog() }
                    fragment1 = item
                }
                is FillUserInfoFragment2 -> {
                    // The gender and birthday request is sent without waiting for its reply, and
                    // the page advances at once.
                    item.onSubmitCallback = {
                        submitGenderAndBirthday()
                        nextStep()
                    }
                    fragment2 = item
                }
                is FillUserInfoFragment3 -> {
                    // The interests request is sent and the activity finishes immediately, without
                    // waiting for the result.
                    item.onSubmitCallback = { interests ->
                        submitInteresting(interests)
                        finish()
                    }
                    fragment3 = item
                }
            }
            return item
        }

        /**
         * Called only for pages the FragmentManager does not already hold; the positions are 0 to
         * 2 because getCount returns 3.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    val fragment = FillUserInfoFragment1()
                    fragment.onSubmitCallback = {
                        submitImgAndName()
                    }
                    fragment.showChoosePicDialogCallback = {
                        showChoosePictureDialog()
                    }
                    fragment1 = fragment
                    fragment
                }

                1 -> {
                    val fragment = FillUserInfoFragment2()
                    fragment.onSubmitCallback = {
                        submitGenderAndBirthday()
                        nextStep()
                    }
                    fragment2 = fragment
                    fragment
                }
                2 -> {
                    val fragment = FillUserInfoFragment3()
                    fragment.onSubmitCallback = { interests ->
                        submitInteresting(interests)
                        finish()
                    }
                    fragment3 = fragment
                    fragment
                }
                else -> {
                    FillUserInfoFragment1()
                }
            }
        }

        override fun getCount(): Int = 3
    }


    /**
     * Both choices set a square 1:1 crop config, then open the camera flow (1) or the album flow
     * (2).
     */
    fun showChoosePictureDialog() {

        //选择头像来源的列表弹窗
        val bottomDialog = AppBottomSheetDialog(this@FillUserInfoActivity, arrayListOf("拍摄", "从相册选择"))
        bottomDialog.setOnItemClickListener { position, _ ->
            ImageCropUtils.cropConfig = ImageCropUtils.providedDefaultCropConfig(1, 1, true)
            when (position) {
                0 -> {
                    redirectUserInfoAlbum(1, true, true)   // 跳转到拍照
                }
                1 -> {
                    redirectUserInfoAlbum(2, true, true)  //跳转到选择图片
                }
            }
        }
        bottomDialog.window?.setDimAmount(0.4f)
        bottomDialog.show()
    }

    /**
     * Only gender and birthday are filled. The birthday is sent as whole seconds, so a time of
     * 86,400,000 ms becomes "86400", and a missing page or birthday sends "0". Success posts step
     * 2, and failure is ignored.
     */
    fun submitGenderAndBirthday() {
        UPHttpRequestUtility.reqUpdateUserInfo(null, null, null, fragment2?.gender,
                ((fragment2?.birthday?.time ?: 0L) / 1000).toString(), null, false,
                {
                    EventBus.getDefault().post(FillUserInfoEvent(2))
                }, {

        })
    }

    /**
     * Sends only the interests string, which may be null; success posts step 3, and failure is
     * ignored.
     */
    fun submitInteresting(interests: String?) {
        UPHttpRequestUtility.reqUpdateUserInfo(null, null, null, null, null, interests, false,
                {
                    EventBus.getDefault().post(FillUserInfoEvent(3))
                }, {

        })
    }

    /**
     * Chains two requests: the avatar path from page 0 is uploaded first, and only a non-empty
     * returned URL is sent together with the name. The non-cancelable loading dialog is dismissed
     * on each of the four outcomes: profile saved, profile rejected, empty URL, and upload
     * failure.
     */
    fun submitImgAndName() {
        val loadingDialog = AppLoadingDialog(this).apply {
            setDialogCancelable(false)
            setContent("正在上传头像")
        }
        loadingDialog.safeShow()

        // Mutable holder that lets the upload callback store the returned URL.
        val imgUrl = Ref.ObjectRef<String>()
        imgUrl.element = ""
        // If page 0 has not been created yet, the upload list holds an empty path.
        val imgList = listOf(fragment1?.getUserHeader() ?: "")
        PublishManager.upLoadImgs2BOS(imgList, { uiStringPath: List<HttpRequestPublishModule.ImageData> ->
                imgUrl.element = uiStringPath.firstOrNull()?.url ?: ""
                if (!TextUtils.isEmpty(imgUrl.element)) {
                    //提交信息
                    UPHttpRequestUtility.reqUpdateUserInfo(fragment1?.userName, null, imgUrl.element, null, null, null, true, {
                        loadingDialog.safeDismiss()
                        // The pager advances only after the server accepts the name and avatar, so
                        // a rejected name keeps the user on page 0.
                        nextStep()

                        //通知用户信息已更新
                        EventBus.getDefault().post(FillUserInfoEvent(1))
                    }, {
                        if (it.errorCode == 1) {  //名称校验不通过
                            loadingDialog.safeDismiss()
                            UniversalToast.makeText(this, R.string.name_illegal_tips).show()
                        } else {
                            loadingDialog.safeDismiss()
                            UniversalToast.makeText(this, R.string.account_register_failed_tips).show()
                        }
                    })
                } else {
                    loadingDialog.safeDismiss()
                    UniversalToast.makeText(this, R.string.avatar_upload_failed_tips).show()
                }

            }, { msg ->
                loadingDialog.safeDismiss()
                // Every upload failure shows the timeout toast, whatever its message.
                UniversalToast.makeText(this, R.string.avatar_upload_overtime_tips).show()
            }, null
        )
    }
}

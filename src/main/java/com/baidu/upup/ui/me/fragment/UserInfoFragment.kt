/*
 * Shows and edits the signed-in user's profile (avatar, nickname, signature, sex, birth date and
 * ID) for a UserEntity passed in the fragment arguments under "entity". Each edit changes that
 * entity in place and then calls requestUpdateUserInfo, which sends the whole record. On success
 * the view is redrawn and the entity is posted on EventBus; on failure the changed fields are
 * rolled back from the text still on screen or from the snapshot that fillView saved. Nickname,
 * signature and avatar results come back as EventBus events, which are delivered only between
 * onCreateView and onDestroyView.
 */
package com.baidu.upup.ui.me.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.baseui.imagecrop.utils.CropImageResultEvent
import com.baidu.hatch.baseui.imagecrop.utils.ImageCropUtils
import com.baidu.hatch.eventbean.EditCompleteEvent
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.dialog.AppBottomSheetDialog
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.ugc.publish.upload.HttpRequestPublishModule
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUpdateUserInfo
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.FragmentMyEditUserInfoBinding
import com.baidu.upup.ui.me.EditUserInfoEvent
import com.baidu.upup.ui.publisher.PublishManager
import com.baidu.upup.ui.user.datepicker.UPTimePickerBuilder
import com.baidu.upup.ui.utils.copyToClipBoard
import com.baidu.upup.ui.utils.redirectEditUserInfo
import com.baidu.upup.ui.utils.redirectUserInfoAlbum
import com.baidu.yimei.publisher.SelectSinglePhotoEvent
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.io.File
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的资料-UserFragment
 */
class UserInfoFragment : UPFragment() {

    /**
     * The profile being edited. It is set once from the arguments in onViewCreated and then
     * changed in place by every edit handler before the update request reads it.
     */
    private var userEntity: UserEntity? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Async callbacks reach it through ?.,
     * so results that arrive after the view is gone leave the UI alone.
     */
    private var myBinding: FragmentMyEditUserInfoBinding? = null
    // Puts back the last shown sex, birth date and avatar after a failed update.
    private var restoreSynced: (() -> Unit)? = null

    /**
     * Redraws every row from userEntity and records the current sex, birth date and icon URL as
     * the point that restoreSynced goes back to. It does nothing if either the binding or the
     * entity is null.
     */
    private fun fillView() {
        val binding = this.myBinding ?: return
        val user = this.userEntity ?: return
        val syncedSex = user.sex
        val syncedBirthDate = user.birthDate
        val syncedIconUrl = user.iconUrl
        // The snapshot is taken on every call, so after a successful update the restore point
        // moves forward to the values just saved.
        restoreSynced = {
            user.sex = syncedSex
            user.birthDate = syncedBirthDate
            user.iconUrl = syncedIconUrl
        }
        NetImgUtils.mInstance.displayUserAvatar(user.iconUrl, binding.ivUser)
        binding.tvNickName.text = user.name
        binding.tvSign.text = user.sign
        // A sex of 0 shows 男, and every other value shows 女. This matches the positions in
        // showChooseGenderDialog.
        binding.tvGender.text = if (user.sex == 0) "男" else "女"
        val calendar = Calendar.getInstance()
        // birthDate is held in seconds, so it is scaled to milliseconds for Calendar. A value of 0
        // displays the epoch date in the device time zone.
        calendar.timeInMillis = user.birthDate * 1000
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, hence the +1. With zero padding, March 7, 2000 displays
        // as 2000-03-07.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val monthStr = if (month < 10) "0$month" else "$month"
        val dayStr = if (day < 10) "0$day" else "$day"
        binding.tvBirthday.text = "$year-$monthStr-$dayStr"
        // The ID row is shown only when yoopuUID is non-empty, and tapping the row copies the ID.
        if (!TextUtils.isEmpty(user.yoopuUID)) {
            binding.rcId.visibility = View.VISIBLE
            binding.tvId.text = resources.getString(R.string.me_yoopu_id, user.yoopuUID)
        } else {
            binding.rcId.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no entity in the arguments, the host activity is finished instead of showing an
        // empty form.
        userEntity = arguments?.getSerializable("entity") as UserEntity?
        if (userEntity == null) {
            activity?.finish()
        } else {
            initView()
        }
    }

    /**
     * Picks the date the birthday picker opens on. A stored 0 is replaced by a fixed fallback in
     * seconds. Any value not earlier than the current time in seconds falls back to today, so a
     * birth date in the future opens on the current date.
     */
    private fun getDefaultDate(time: Long): Calendar {
        // 默认时间
        var time = time
        if (time == 0L) {
            time = 788932800
        }
        //时间戳正常
        return if (time != 0L && time < System.currentTimeMillis() / 1000) {
            val c = Calendar.getInstance()
            c.timeInMillis = time * 1000
            c
        } else {
            Calendar.getInstance()
        }
    }

    /**
     * Wires the row click handlers and ends with fillView, so the screen shows the entity as soon
     * as the view exists.
     */
    private fun initView() {
        val binding = this.myBinding ?: return
        binding.layoutUserHeader.setOnClickListener {
            showChoosePictureDialog()
        }
        binding.rcId.setOnClickListener {
            val copyUid = userEntity?.yoopuUID ?: ""
            context?.let { it ->
                copyToClipBoard(
                    it,
                    copyUid,
                    true
                )
            }
        }
        // Nickname and signature are edited on another screen, and the result returns as an
        // EditUserInfoEvent whose type is the same string passed here.
        binding.layoutNickName.setOnClickListener {
            val name = userEntity?.name ?: ""
            context?.let { it ->
                it.redirectEditUserInfo(
                    "type_name",
                    name
                )
            }
        }

        binding.layoutSign.setOnClickListener {
            val sign = userEntity?.sign ?: ""
            context?.let { it ->
                it.redirectEditUserInfo(
                    "type_sign",
                    sign
                )
            }
        }

        binding.layoutGender.setOnClickListener {
            showChooseGenderDialog()
        }

        binding.layoutBirthday.setOnClickListener {
            showDatePicker()
        }
        fillView()
    }

    /**
     * 请求更新 “我” 编辑页面用户信息
     */
    private fun requestUpdateUserInfo(isEditName: Boolean = false) {
        // Sends the whole current entity, not just the changed field, with the birth date as a
        // string of seconds. isEditName selects which failure rollback runs.
        val user = this.userEntity ?: return
        UPHttpRequestUtility.reqUpdateUserInfo(
            user.name,
            user.sign,
            user.iconUrl,
            user.sex,
            user.birthDate.toString(),
            null,
            false, {
                //自己消化， 自己更新
                fillView()
                // Posts the updated entity so that other EventBus subscribers can refresh.
                EventBus.getDefault().post(userEntity)
            }, {
                // For a nickname edit, errorCode 1 gets the rejected-content message and any other
                // code gets a generic one. The name is then reset from the displayed text, which
                // still shows the old name because fillView runs only on success.
                if (isEditName) {
                    if (it.errorCode == 1) {
                        context?.let { c -> UniversalToast.makeText(c,"昵称含有违规信息，换个新的试试吧\uD83D\uDE13").show() }
                    } else {
                        context?.let { c -> UniversalToast.makeText(c,"昵称修改失败").show() }
                    }
                    userEntity?.name = myBinding?.tvNickName?.text.toString()
                } else {
                    context?.let { c -> UniversalToast.makeText(c,"修改失败 请重试").show() }
                    // For every other edit, the signature is reset from its displayed text and
                    // sex, birth date and icon come from the snapshot. fillView then overwrites
                    // the birthday text and the avatar preview that were set before the request.
                    userEntity?.sign = myBinding?.tvSign?.text.toString()
                    restoreSynced?.invoke()
                    fillView()
                }
            }
        )
    }

    /**
     * 选择性别
     */
    private fun showChooseGenderDialog() {
        // Position 0 stores sex 0 and position 1 stores sex 1, and each choice triggers an update.
        // Any other position is ignored.
        val dialog1 = AppBottomSheetDialog(
            requireContext(),
            arrayListOf("男", "女")
        )
        dialog1.setOnItemClickListener { position: Int?, s: String? ->
            if (position == 0) {
                userEntity?.sex = 0
                requestUpdateUserInfo()
            } else if (position == 1) {
                userEntity?.sex = 1
                requestUpdateUserInfo()
            }
        }
        dialog1.window?.setDimAmount(0.4f)
        dialog1.show()
    }

    private fun showChoosePictureDialog() {
        val dialog1 = AppBottomSheetDialog(
            requireContext(),
            arrayListOf("拍摄", "从相册选择")
        )
        // The crop configuration is set before either source opens, so the crop step that follows
        // uses it. Position 0 (拍摄) passes mode 1 and position 1 (从相册选择) passes mode 2.
        dialog1.setOnItemClickListener { position: Int?, s: String? ->
            ImageCropUtils.cropConfig =
                ImageCropUtils.providedDefaultCropConfig(1, 1, true)
            if (position == 0) {
                activity?.let { it1 -> it1.redirectUserInfoAlbum(1, false, true) }
            } else if (position == 1) {
                activity?.let { it1 -> it1.redirectUserInfoAlbum(2, false, true) }
            }
        }
        dialog1.window?.setDimAmount(0.4f)
        dialog1.show()
    }

    // region 日期选择
    private fun showDatePicker() {
        //设置起始时间
        val startDate = Calendar.getInstance()
        // The indexed set call takes year and zero-based month, so together with day 1 the range
        // starts on January 1, 1900. The end date is now, so future dates cannot be picked.
        startDate[1900, 0] = 1
        //设置终止时间
        val endDate = Calendar.getInstance()

        val pvTime =
            UPTimePickerBuilder(activity, OnTimeSelectListener { date, v ->
                val t1 = Calendar.getInstance()
                t1.time = date
                val year1 = t1.get(Calendar.YEAR)
                val month1 = t1.get(Calendar.MONTH) + 1
                val day1 = t1.get(Calendar.DAY_OF_MONTH)
                val monthStr1 = if (month1 < 10) "0$month1" else "$month1"
                val dayStr1 = if (day1 < 10) "0$day1" else "$day1"
                myBinding?.tvBirthday?.text = "$year1-$monthStr1-$dayStr1"
                // The date is stored in seconds to match fillView's ×1000. The label is updated
                // before the request, so a failure redraw puts the old date back.
                userEntity?.birthDate = date.time / 1000//时间戳
                requestUpdateUserInfo()
            })
            //年月日时分秒 的显示与否
                .setType(
                    booleanArrayOf(
                        true,
                        true,
                        true,
                        false,
                        false,
                        false
                    )
                )
                //时间范围
                .setRangDate(startDate, endDate)
        // The picker opens on the stored birth date, or on getDefaultDate's fallback when it is
        // missing or out of range.
        val pvTime1 = pvTime.setDate(getDefaultDate(userEntity?.birthDate ?: 0))
            .apply {
                setTitleBgColor(resources.getColor(R.color.color_white, null))

                setTitleText(resources.getString(R.string.fill_info_select_birthday))

                setTitleColor(resources.getColor(R.color.color_222222, null))

                setTitleSize(16)
            }
            //取消按钮是否显示
            .setCancelVisible(false)
            .setTitleTypeFace(Typeface.BOLD)
            .setSubmitColor(resources.getColor(R.color.color_333333, null))
            .setSubmitText(resources.getString(R.string.fill_info_finish))
            .setSubmitTextSize(dp2px(14)).build()
        pvTime1.show()
    }
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.myBinding = FragmentMyEditUserInfoBinding.inflate(inflater, container, false)
        // Registering here and unregistering in onDestroyView ties event delivery to the view's
        // lifetime, so the handlers below run only while the binding exists.
        EventBus.getDefault().register(this)
        return this.myBinding!!.root
    }

    override fun onDestroyView() {
        this.myBinding = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditInfoResult(info: EditUserInfoEvent) {
        // The type strings match the ones passed to redirectEditUserInfo in initView. Only a
        // nickname edit passes true, which selects the nickname-specific failure messages.
        if (info.type == "type_name") {
            //修改昵称
            userEntity?.name = info.content
            requestUpdateUserInfo( true)
        } else if (info.type == "type_sign") {
            //修改签名
            userEntity?.sign = info.content
            requestUpdateUserInfo()
        }
    }

    /**
     * Shows the local file at once as a circular preview, then uploads it. The returned URL is
     * stored and sent only when it is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectPhotoResult(selectSinglePhotoEvent: SelectSinglePhotoEvent) {
        val imgStruct = ImageStruct(selectSinglePhotoEvent.path)

        // load img
        NetImgUtils.mInstance.displayCircleImage(
            File(imgStruct.path),
            myBinding?.ivUser,
            COMMON_IMAGE_PLACEHOLDER_DRAWABLE
        )
        //上传图片到 BOS Server
        PublishManager.upLoadImgs2BOS(
            listOf(imgStruct.path), { netImageList: List<HttpRequestPublishModule.ImageData> ->
                netImageList.firstOrNull()?.url.let { urlMark ->
                    if (!TextUtils.isEmpty(urlMark)) {
                        userEntity?.iconUrl = urlMark
                        requestUpdateUserInfo()
                    } else {
                        context?.let { c -> UniversalToast.makeText(c,"头像上传失败").show() }
                    }
                }
            }, {
                context?.let { c -> UniversalToast.makeText(c,"头像上传失败").show() }
            }, null
        )
    }

    // 拍照回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakePhotoResult(editCompleteEvent: EditCompleteEvent) {

        // Only the first entry of picList is used, cast to a nullable String for ImageStruct.
        val imgStruct = ImageStruct(editCompleteEvent.picList[0] as String?)

        // load img
        NetImgUtils.mInstance.displayCircleImage(
            File(imgStruct.path),
            myBinding?.ivUser,
            COMMON_IMAGE_PLACEHOLDER_DRAWABLE
        )
        //上传图片到 BOS Server
        PublishManager.upLoadImgs2BOS(
            listOf(imgStruct.path), { netImageList: List<HttpRequestPublishModule.ImageData> ->
                netImageList.firstOrNull()?.url.let { urlMark ->
                    if (!TextUtils.isEmpty(urlMark)) {
                        userEntity?.iconUrl = urlMark
                        requestUpdateUserInfo()
                    } else {
                        context?.let { c -> UniversalToast.makeText(c,"头像上传失败").show() }
                    }
                }
            }, {
                context?.let { c -> UniversalToast.makeText(c,"头像上传失败").show() }
            }, null
        )
    }

    // 裁剪回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCropPhotoResult(cropImageResultEvent: CropImageResultEvent) {
        // The crop result path is wrapped with listOfNotNull, so a null path becomes an empty
        // upload list instead of a list holding null.
        val path = cropImageResultEvent.imageItem.cropUrl

        //load img
        NetImgUtils.mInstance.displayCircleImage(
            File(path),
            myBinding?.ivUser,
            COMMON_IMAGE_PLACEHOLDER_DRAWABLE
        )
        //上传图片到 BOS
        PublishManager.upLoadImgs2BOS(listOfNotNull(path), { netImageList: List<HttpRequestPublishModule.ImageData> ->
            netImageList.firstOrNull()?.url.let { urlMark ->
                if (!TextUtils.isEmpty(urlMark)) {
                    userEntity?.iconUrl = urlMark
                    requestUpdateUserInfo()
                } else {
                    context?.let { c -> UniversalToast.makeText(c,"头像上传失败").show() }
                }
            }
        }, {
            context?.let { c -> UniversalToast.makeText(c,"头像上传失败").show() }
        }, null)
    }
}

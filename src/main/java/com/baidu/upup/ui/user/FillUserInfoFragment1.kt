/*
 * Collects a nickname and a cropped avatar image, and styles the next-step button as enabled once
 * both pass checkCanNext. Text edits go through a TextWatcher that cuts input to maxLen and then
 * calls checkCanNext. Crop results arrive as EventBus events on the main thread, which store the
 * file path and also call checkCanNext. A click runs stricter checks before firing
 * onSubmitCallback, and the host supplies the picture-chooser and submit callbacks and reads
 * userName and getUserHeader. The binding is set in onCreateView and cleared in onDestroyView, so
 * each view access goes through myBinding?.let.
 */
package com.baidu.upup.ui.user

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.baseui.imagecrop.utils.CropImageResultEvent
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqRandomName
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.FragmentFillUserInfo1Binding
import com.baidu.upup.ui.me.EditUserInfoActivity
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 昵称，上传头像
 */
class FillUserInfoFragment1 : UPFragment() {
    /**
     * Null outside the view lifecycle, and then every method here skips its view work.
     */
    private var myBinding: FragmentFillUserInfo1Binding? = null

    var showChoosePicDialogCallback: (() -> Unit)? = null
    var onSubmitCallback: (() -> Unit)? = null

    /**
     * Stays empty until a crop event arrives, and checkCanNext also requires a file to exist at
     * this path.
     */
    private var userHeaderPath: String = ""
    /**
     * Written only in checkCanNext's enabled branch, so it keeps the last nickname that passed
     * those checks, not necessarily the current text.
     */
    var userName: String = ""
        private set

    /**
     * Enforced twice: by truncation in onTextChanged and by the 1..maxLen range in checkCanNext.
     */
    private val maxLen = 12

    init {
        enableEventBus = true
    }

    fun getUserHeader():String{
        return userHeaderPath
    }

    /**
     * For example, "ab" plus an existing crop file gives the enabled style, while 13 characters or
     * an empty path gives the disabled one. A one-character name also counts as valid here.
     */
    private fun checkCanNext() {
        myBinding?.let {
            val nameLen = it.etUserNickName.text.toString().length
            if (nameLen in 1..maxLen && !TextUtils.isEmpty(userHeaderPath) && File(userHeaderPath).exists()) {
                it.tvNextStep.backgroundResource = R.drawable.bg_fill_user_info_22_bg
                it.tvNextStep.textColorResource = R.color.color_white
                it.tvNextStep.setClickable(true)
                userName = myBinding?.etUserNickName?.text.toString()
            } else {
                it.tvNextStep.backgroundResource = R.drawable.bg_fill_user_info_f8_bg
                it.tvNextStep.textColorResource = R.color.color_9CA0AE
                it.tvNextStep.setClickable(false)
            }
        }
    }

    private fun initView() {
        myBinding?.let {
            it.tvNextStep.setOnClickListener { _ ->
                if (it.etUserNickName.text.toString().length < 2) {
                    UniversalToast.makeText(
                        requireContext(),
                        "昵称为2-12个字"
                    ).show()
                    return@setOnClickListener
                }
                // stringFilter serves as a test: if filtering changes the text, the name held
                // characters it strips, and submission stops.
                val result = EditUserInfoActivity.stringFilter(it.etUserNickName.text.toString())
                if (result != it.etUserNickName.text.toString()) {
                    UniversalToast.makeText(
                        requireContext(),
                        "不能输入符号"
                    ).show()
                    return@setOnClickListener
                }
                (onSubmitCallback)?.invoke()
            }
            it.layoutUserRandomName.setOnClickListener {
                requestRandomName()
            }

            it.etUserNickName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // 截断并限制输入昵称长度
                    val editable = it.etUserNickName.text
                    val len = editable.length
                    // For example, pasting that makes 15 characters keeps the first 12. setText
                    // fires this watcher again, but the new length of 12 fails this check, so it
                    // does not recurse further.
                    if (len > maxLen) {
                        val selEndIndex = Selection.getSelectionEnd(editable)
                        val newStr = editable.toString().substring(0, maxLen)
                        it.etUserNickName.setText(newStr)
                        val newEditable = it.etUserNickName.text

                        // 防止新的编辑框文本长度小于光标的位置，导致在设置光标位置时
                        // 报 java.lang.IndexOutOfBoundsException 错误
                        val newLength = newEditable.length
                        // For example, a selection end of 15 after the paste is clamped to 12.
                        val newSelEndIndex =
                            if (selEndIndex > newLength) newLength else selEndIndex

                        // 设置新的光标所在位置
                        Selection.setSelection(newEditable, newSelEndIndex)
                        UniversalToast.makeText(requireContext(), "超出最大输入长度").show()
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    // Runs after every change, including the truncating setText and a random name
                    // being set.
                    checkCanNext()
                }
            })

            it.layoutUserHead.setOnClickListener {
                showChoosePicDialogCallback?.invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentFillUserInfo1Binding.inflate(inflater, container, false)
        myBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCropPhotoResult(cropImageResultEvent: CropImageResultEvent) {
        //显示头像
        NetImgUtils.mInstance.displayCircleImage(
            File(cropImageResultEvent.imageItem.cropUrl),
            myBinding?.ivUserHead,
            COMMON_IMAGE_PLACEHOLDER_DRAWABLE
        )
        myBinding?.ivUserHeadBg?.setVisibility(View.GONE)
        myBinding?.ivUserHeadReplace?.setVisibility(View.VISIBLE)
        // A null cropUrl becomes "", which keeps checkCanNext on the disabled branch.
        userHeaderPath = cropImageResultEvent.imageItem.cropUrl ?: ""

        checkCanNext()
    }

    override fun onDestroyView() {
        // Cleared before super, so later crop events or random-name responses find no binding and
        // change nothing.
        myBinding = null
        super.onDestroyView()
    }

    fun onKeyBoardShow(height: Int) {
        myBinding?.let {
            // This is the space below rlName inside the root. The keyboard's excess over it lifts
            // the title. For example, with root 1000, rlName bottom 700 and keyboard 500, offset
            // is 200, and the margin becomes regist_30_height minus 200, which can go negative.
            val cwOffset =
                it.root.measuredHeight - (it.rlName.bottom)

            val offset = height - cwOffset
            if (offset > 0) {
                val marTop = resources.getDimension(R.dimen.regist_30_height).toInt() - offset
                (it.tvTitle.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = marTop
                }
                it.tvTitle.requestLayout()
            }
        }
    }

    fun onKeyBoardHide() {
        myBinding?.let {
            // Restores the same base margin that onKeyBoardShow subtracts from.
            val offset = resources.getDimension(R.dimen.regist_30_height).toInt()
            (it.tvTitle.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = offset
            }
            it.tvTitle.requestLayout()
        }
    }

    fun requestRandomName() {
        val vibrator = context
            ?.getSystemService(Context.VIBRATOR_SERVICE)
        // The vibration is skipped when there is no context or the service is not a Vibrator.
        if (vibrator is Vibrator) {
            vibrator.vibrate(500)
        }

        // An empty response is ignored. Otherwise the text is replaced, which runs the
        // TextWatcher, and then the cursor is moved to the end of the returned name.
        UPHttpRequestUtility.reqRandomName({ name ->
            if (!TextUtils.isEmpty(name)) {
                myBinding?.let {
                    it.etUserNickName?.setText(name)
                }
                myBinding?.let { binding ->
                    binding.etUserNickName?.setSelection(name?.length ?: 0)
                }
            }
        })
    }
}

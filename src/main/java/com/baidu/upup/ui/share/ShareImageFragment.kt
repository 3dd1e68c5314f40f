/*
 * Shows a base64-encoded image in a share panel and wires its buttons to the base class. Cancel
 * runs the animated back press, save stores the image view to the gallery, and the two share
 * buttons send a snapshot of that view with the session or timeline action type. setBase64Image
 * has to be called before the view is created, because initView decodes the stored string only
 * once, in onViewCreated.
 */
package com.baidu.upup.ui.share

import android.os.Bundle
import android.view.View
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.ImageUtils
import com.baidu.hatch.share.ActionType
import com.baidu.upup.R
import com.baidu.upup.databinding.FragmentUserCalendarShareBinding
import com.baidu.hatch.utils.setPaddingStatusBarHeight

class ShareImageFragment : BaseShareFragment(R.layout.fragment_user_calendar_share) {

    private var binding: FragmentUserCalendarShareBinding? = null
    /**
     * Holds only the base64 payload, without any data URI header, and stays empty until
     * setBase64Image runs.
     */
    private var base64String = ""

    private fun initView() {
        binding?.apply {
            // The empty listener makes the background clickable, so taps on it are consumed and do
            // not reach views behind the panel.
            rlRoot.setOnClickListener { }
            btnCancel.setOnClickListener {
                onBackPressed()
            }
            btnSave.setOnClickListener {
                this@ShareImageFragment.saveToMedia(ivContent)
            }
            btnShareFriend.setOnClickListener {
                doShareWX(
                    ivContent,
                    ActionType.WECHAT_SESSION
                )
            }
            btnShareMoments.setOnClickListener {
                doShareWX(
                    ivContent,
                    ActionType.WECHAT_TIMELINE
                )
            }

            // A malformed string makes the decode throw. The exception is printed and the image
            // view is left unchanged.
            try {
                ivContent.setImageBitmap(ImageUtils.stringToBitmap(base64String))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getRootView(): View? {
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentUserCalendarShareBinding.bind(view)
        // Pads the title below the status bar, then has the hosting UPActivity reapply its status
        // bar with isLightStatusBar set to false.
        binding?.tvTitle.setPaddingStatusBarHeight()
        (activity as? UPActivity)?.apply { isLightStatusBar = false; handleStatusBar() }
        initView()
    }

    fun setBase64Image(base64String: String) {
        // Strips a data URI header. For example, from data:image/png;base64,abc= only abc=, the
        // part after the comma, is kept; any other input is stored unchanged.
        if (base64String.startsWith("data:image")) {
            this.base64String = base64String.split(",")[1]
        } else {
            this.base64String = base64String
        }
    }
}

/*
 * Hosts an emoji panel that swaps places with the soft keyboard for an edit text and a switch
 * button supplied by the caller. initView must be called after onCreateView, because
 * initEmotionPanel attaches the utilities to viewBinding's panel root; later calls are ignored.
 * showKeyBoard and showPanel switch views and update mSwitchToPanel, which isEmojiShow reports.
 * The switch button's own click listener changes only the button icon, not that flag.
 */
package com.baidu.upup.ui.publisher

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.spswitch.utils.BDEmotionPanelManager
import com.baidu.spswitch.utils.SPSwitchConflictUtil
import com.baidu.spswitch.utils.SoftInputUtil
import com.baidu.upup.R
import com.baidu.upup.databinding.FragmentPublishEmojiKeyboardBinding

class PublishEmojiFragment: UPFragment() {

    private var emotionButton: View? = null
    private var etContent: EditText? = null

    /**
     * 软键盘两种状态的高度
     */
    private var height = 0

    private var isInit = false

    /**
     * true表示选择从输入切换为选择表情
     * false表示选择切换成输入
     */
    private var mSwitchToPanel = false

    /**
     * 初始化表情键盘
     */
    private fun initEmotionPanel() {
        val activity = activity
        val containerView = activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        SoftInputUtil.attach(activity, containerView, viewBinding?.panelRoot) {
        }
        // Adjust-resize makes the content area shrink for the keyboard instead of panning the
        // window.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        SPSwitchConflictUtil.attach(
            activity?.window, viewBinding?.panelRoot, emotionButton, etContent,
            object : SPSwitchConflictUtil.SwitchClickListener {
                override fun onClickSwitch(v: View?, switchToPanel: Boolean) {
                    // The keyboard icon is shown while switching to the panel, and the emoji icon
                    // while switching back to typing.
                    emotionButton?.setBackgroundResource(
                        if (switchToPanel)
                            R.mipmap.ic_publish_keyboard_normal
                        else
                            R.mipmap.ic_publish_emoji_normal
                    )
                }
            })
        BDEmotionPanelManager.getInstance().loadInnerEmotionPanel(activity, viewBinding?.panelRoot, etContent, false)
        // The listener only returns whether the clicked content is empty; its other arguments are
        // ignored.
        BDEmotionPanelManager.getInstance().setOnEmotionClickListener { _, _, content, _ ->
            TextUtils.isEmpty(content)
        }
    }

    private var viewBinding: FragmentPublishEmojiKeyboardBinding? = null

    fun initView(et: EditText, btn: View) {
        // Guards against attaching the panel and switch utilities more than once.
        if (!isInit) {
            this.etContent = et
            this.emotionButton = btn
            initEmotionPanel()
            isInit = true
        }
    }

    fun isEmojiShow(): Boolean {
        return mSwitchToPanel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentPublishEmojiKeyboardBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    fun resizeEmojiHeight(keyboardHeight: Int) {
        // The panel is refreshed only when the height changes. For example, going from 0 to 800
        // refreshes it, but a repeated 800 does nothing.
        if (height != keyboardHeight) {
            height = keyboardHeight
            viewBinding?.panelRoot?.refreshHeight(keyboardHeight)
        }
    }

    fun setEmojiShow(isShow: Boolean) {
        mSwitchToPanel = isShow
    }

    fun showKeyBoard() {
        SPSwitchConflictUtil.showSoftInput(viewBinding?.panelRoot, etContent)
        mSwitchToPanel = false
    }

    fun showPanel() {
        SPSwitchConflictUtil.showPanel(viewBinding?.panelRoot, etContent)
        mSwitchToPanel = true
    }

}

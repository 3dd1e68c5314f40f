/*
 * Shows chat settings for one IM user passed in the launching intent, with switches for
 * do-not-disturb, pin-to-top and block, plus a feedback link. Each switch flips its own state
 * first and then asks the IM SDK to apply the change. Only when the SDK reports code 0 is the
 * matching field on the shared ChatUser updated and an EditChatUserEvent posted on EventBus. The
 * activity closes at once if no user was supplied.
 */
package com.baidu.upup.ui.user

import android.os.Bundle
import com.baidu.android.imsdk.BIMManager
import com.baidu.android.imsdk.box.IMBoxManager
import com.baidu.android.imsdk.chatuser.ChatUser
import com.baidu.android.imsdk.chatuser.IStatusListener
import com.baidu.android.imsdk.chatuser.IUserPrivacyListener
import com.baidu.android.imsdk.chatuser.db.IMUserManager
import com.baidu.hatch.eventbean.EditChatUserEvent
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.ActivityImUserSettingBinding
import com.baidu.upup.ui.setPaddingStatusBarHeight
import com.baidu.upup.ui.utils.redirectFeedBack
import org.greenrobot.eventbus.EventBus
import kotlin.LazyThreadSafetyMode

class ImUserSettingActivity : UPActivity() {
    /**
     * Inflated on first access, which happens in onCreate on the main thread, so no locking is
     * used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityImUserSettingBinding.inflate(layoutInflater)
    }
    /**
     * Read from the "type" extra and written over the parceled user's disturb value before the
     * view is built.
     */
    private var disturb = 0
    private var user: ChatUser? = null
    private fun initTitle() {
        binding.titleBar.setOnClickLeftIconCallback {
            finish()
        }
        binding.titleBar.title = "会话设置"
    }


    private fun initView() {
        user?.let {
            NetImgUtils.mInstance.displayUserAvatar(it.iconUrl, binding.ivHeader)
            binding.tvName.text = it.userName
            // On these switches isEnable holds the on/off state, and the handlers below toggle it
            // themselves.
            binding.switchBtnDisturb.isEnable = it.disturb != 0
            binding.switchBtnDisturb.setOnClickListener {
                val disturbChecked = !binding.switchBtnDisturb.isEnable
                binding.switchBtnDisturb.isEnable = disturbChecked
                updateNotify(disturbChecked)
            }

            binding.switchBtnTop.isEnable = it.markTop != 0
            binding.switchBtnTop.setOnClickListener {
                val toTop = !binding.switchBtnTop.isEnable
                binding.switchBtnTop.isEnable = toTop
                setTop(toTop)
            }

            binding.switchBtnBlack.isEnable = it.black != 0
            binding.switchBtnBlack.setOnClickListener {
                val toBlack = !binding.switchBtnBlack.isEnable
                binding.switchBtnBlack.isEnable = toBlack
                updateBlack(toBlack)
            }

            binding.rlFeedback.setOnClickListener {
                redirectFeedBack()
            }
        }

    }

    /**
     * Publishes the user's current disturb, black and markTop values, with a null buid sent as 0.
     */
    private fun sendUpdateEvent() {
        user?.let {
            EventBus.getDefault().post(
                EditChatUserEvent(
                    it.buid ?: 0L,
                    it.disturb,
                    it.black,
                    it.markTop
                )
            )
        }
    }

    /**
     * The pin call takes a uk, so the buid is first converted through IMUserManager.
     */
    private fun setTop(checked: Boolean) {
        user?.let { current ->
            var uk = IMUserManager.getInstance(this).getUKbyBuid(current.buid)
            BIMManager.setUserMarkTop(applicationContext,
                uk, if (checked) 1 else 0,
                object : IStatusListener {
                    override fun onResult(code: Int, msg: String?, total: Int, more: Long) {
                        // A non-zero code leaves markTop unchanged and posts no event, although
                        // the switch has already been flipped.
                        if (code != 0) return
                        current.markTop = if (checked) 1 else 0
                        sendUpdateEvent()
                    }
                }
            )
        }
    }

    //TODO 服务未实现
    private fun updateBlack(checked: Boolean) {
        // Because of this, the block switch sends a disturb request and changes disturb, not
        // black.
        updateNotify(checked)
    }

    private fun updateNotify(checked: Boolean) {
        user?.let {
            IMBoxManager.setUserDisturb(applicationContext,
                it.buid, if (checked) 1 else 0, object : IUserPrivacyListener {
                    override fun onResult(code: Int, msg: String?) {
                        if (code != 0) return
                        it.disturb = if (checked) 1 else 0
                        sendUpdateEvent()
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setPaddingStatusBarHeight(binding.root)

        // The intent carries the user under the "user_id" key and the disturb flag under "type".
        disturb = intent.getIntExtra("type", 0)
        user = intent.getParcelableExtra<ChatUser>("user_id")
        user?.disturb = disturb
        // Without a user there is nothing to show, so the activity ends before the title or views
        // are set up.
        if (user == null) {
            finish()
            return
        }
        initTitle()
        initView()
    }

}

/*
 * A bottom-anchored dialog offers two actions: posting a moment or creating a challenge. Each
 * action first requests auto-login through PassportManager and navigates only when that succeeds.
 * The moment action opens the publisher if a saved draft string exists and the challenge list
 * otherwise. Each tap logs a click event and dismisses the dialog right after the login request is
 * made, not inside its callback. initView wires the listeners and starts the icon slide animation,
 * while show sets position and animation before displaying.
 */
package com.baidu.upup.ui.publisher

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.dialog.UPBaseDialog
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.utils.redirectCreateChallenge
import com.baidu.upup.ui.utils.redirectPostChallengeList
import com.baidu.upup.ui.utils.redirectPublishActivity

/**
 *  底部-->创建挑战弹层
 */
class PostChooseDialog : UPBaseDialog {
    constructor(context: Context) : super(context)

    override fun inflateLayout(): Int = R.layout.dialog_post_choose

    private fun iconAnim() {
        // The moment icon starts 26dp to the right of its layout position and the challenge icon
        // 26dp to the left, and both slide back to an X offset of 0 over 400 ms.
        var mTranslateAnimation1 = TranslateAnimation(Animation.ABSOLUTE, 26.dp2px().toFloat(), Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        var mTranslateAnimation2 = TranslateAnimation(Animation.ABSOLUTE, -26.dp2px().toFloat(), Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        mTranslateAnimation1.setDuration(400)
        mTranslateAnimation2.setDuration(400)
        findViewById<ImageView>(R.id.iv_moment).animation = mTranslateAnimation1
        findViewById<ImageView>(R.id.iv_challenge).animation = mTranslateAnimation2
        mTranslateAnimation1.setInterpolator(AnticipateOvershootInterpolator())
        mTranslateAnimation2.setInterpolator(AnticipateOvershootInterpolator())
        mTranslateAnimation1.start()
        mTranslateAnimation2.start()
    }


    override fun initView(context: Context) {
        layoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<ImageView>(R.id.iv_moment)?.setOnClickListener {
            PassportManager.autoLoginAndDo { isSuccess: Boolean ->
                if (isSuccess) {
                    //跳转到发布
                    if (!TextUtils.isEmpty(KvStorge.getInstance().getString(KEY_POST_PUBLISHER_CREATE_POST_DRAFT_DATA))) {
                        context.redirectPublishActivity(null, false, true)
                    } else {
                        context.redirectPostChallengeList()
                    }
                }
            }
            // This is logged on every tap, whether or not login later succeeds.
            UPUbcUtils.mInstance.clickEvent("1994", "", value = "complete")
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_challenge)?.setOnClickListener {
            PassportManager.autoLoginAndDo { isSuccess: Boolean ->
                if (isSuccess) {
                    //跳转到创建挑战
                    context.redirectCreateChallenge()
                }
            }
            UPUbcUtils.mInstance.clickEvent("1994", "", value = "challenge")
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        iconAnim()
    }

    /**
     * Gravity, entry animation and outside-touch cancel are set before super.show() on every call.
     */
    override fun show() {
        gravity(Gravity.BOTTOM)
        animType(AnimInType.BOTTOM)
        canceledOnTouchOutside(true)
        super.show()
    }
}

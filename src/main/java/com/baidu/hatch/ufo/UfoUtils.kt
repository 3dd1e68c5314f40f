/*
 * Opens the feedback SDK's screens. Each of the three entry points initializes the SDK and sets
 * its title, right-button and background colors, then gets an intent from the SDK and starts it
 * from the given context. The two report functions pass an app id, a channel and an extra map of
 * identifiers; the manual entry sets the cuid instead.
 */
package com.baidu.hatch.ufo

import android.content.Context
import android.graphics.Color
import com.baidu.ufosdk.UfoSDK

object UfoUtils {

    /**
     * 信息流问题详情页
     */
    private const val FEEDBACK_ASK_CHANNEL_ID = "35442"

    /**
     * 可以调用ufo sdk的入口
     */
    private const val FEEDBACK_UFO_SDK_ID = "246878"

    /**
     * Keys of the extra map. reportComment stores its comment id under the card id key.
     */
    private const val FEEDBACK_CARD_ID = "gem_id"
    private const val FEEDBACK_CARD_TYPE = "gem_type"

    /**
     * 反馈卡片
     */
    fun reportCard(context: Context, cardId: String, contentType: String, pageId: String) {
        // Init and styling are repeated in every entry point, so each one works without any
        // earlier call.
        UfoSDK.init(context)
        UfoSDK.setTitleTextColor(Color.parseColor("#000000"))
        UfoSDK.setRightBtnTextColor(Color.parseColor("#FFAE2C"))
        UfoSDK.setRootBackgroundColor(Color.WHITE)
        // For example, cardId "a" and contentType "b" give the extra map {gem_id=a, gem_type=b}.
        val bundle = mapOf(FEEDBACK_CARD_ID to cardId,
                FEEDBACK_CARD_TYPE to contentType)


            // Here the channel is the caller's pageId, unlike the fixed channel in reportComment.
            context.startActivity(UfoSDK.getFeedbackReportIntent(context,
                    hashMapOf("appid" to FEEDBACK_UFO_SDK_ID,
                            "channel" to pageId,
                            "extra" to bundle), 0)
        )

    }

    /**
     * 反馈评论
     */
    fun reportComment(context: Context, commentId: String) {
        UfoSDK.init(context)
        UfoSDK.setTitleTextColor(Color.parseColor("#000000"))
        UfoSDK.setRightBtnTextColor(Color.parseColor("#FFAE2C"))
        UfoSDK.setRootBackgroundColor(Color.WHITE)
        val bundle = mapOf(FEEDBACK_CARD_ID to commentId)
        context.startActivity(UfoSDK.getFeedbackReportIntent(context,
                hashMapOf("appid" to FEEDBACK_UFO_SDK_ID,
                        "channel" to FEEDBACK_ASK_CHANNEL_ID,
                        "extra" to bundle), 0)
        )

    }

    /**
     * 手动反馈入口
     */
    fun startFeedBackActivity(context: Context, cuid: String) {
        UfoSDK.init(context)
        UfoSDK.setTitleTextColor(Color.parseColor("#000000"))
        UfoSDK.setRightBtnTextColor(Color.parseColor("#FFAE2C"))
        UfoSDK.setRootBackgroundColor(Color.WHITE)
        // The cuid is set on the SDK before the manual intent is requested.
        UfoSDK.setBaiduCuid(cuid)
        context.startActivity(UfoSDK.getFeedbackManualIntent(context, 0))

    }
}

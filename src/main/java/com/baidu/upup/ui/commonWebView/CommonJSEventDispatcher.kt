/*
 * Routes JS events that arrive on the event bus to native actions for one web view: sharing,
 * logging, publishing, image sharing, opening detail pages and back navigation.
 * CommonWebViewActivity creates the dispatcher with its web view, registers it on the default
 * EventBus in onCreate and unregisters it in onDestroy. Only events whose args carry this web
 * view's hash code are handled. The activity is held weakly, so any action that needs it is
 * skipped once the activity is gone.
 */
package com.baidu.upup.ui.commonWebView

import android.app.Activity

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ShareEntity
import com.baidu.hatch.share.showShareDialog
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.commonDataParse
import com.baidu.upup.hybrid.JSEvent
import com.baidu.upup.hybrid.UPWebView
import com.baidu.upup.ui.publisher.challenges.ChildPostChallengeListDialog
import com.baidu.upup.ui.share.ShareImageFragment
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.utils.redirectPublishActivity
import com.google.gson.JsonParser

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The event dispatcher, which will receive & listen UP JS event fired by
 * Upup Wrapper JS.
 *
 */
class CommonJSEventDispatcher(activity: Activity, private val webView: UPWebView) {
    /**
     * The reference of activity
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    /**
     * ThreadMode.MAIN runs this handler on the main thread, so it can show dialogs, add fragments
     * and start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleJSEvent(event: JSEvent?) {
        // Events from another WebView's page are ignored.
        if (event?.args?.webViewHasCode != webView.hashCode()) return
        // A null event has already returned above, because its null hash code never equals
        // hashCode(). Unknown actions and handleScheme do nothing.
        when (event?.action) {
            "showMore", // 分享
            -> {
                handleShare(event)
            }
            "sendUBCReport", // 发送ubc日志
            -> {
                handleSendUBCReportEvent(event.args.params)
            }
            "publishClockIn", // 发送打卡
            -> {
                handlePublish(event)
            }
            "shareImage", // 保存图片
            -> {
                val shareImageFragment = ShareImageFragment()
                // The fragment is attached only when the activity is still alive and is a
                // UPActivity; otherwise the event is dropped.
                val activity = activityRef.get() as? UPActivity
                if (activity != null) {
                    shareImageFragment.setBase64Image(event.args.params.getString("base64String"))
                    activity.addFragmentToView(android.R.id.content, shareImageFragment, backStack = true)
                }
            }
            "goToContentPage", // 打开详情
            -> {
                activityRef.get()?.let {
                    val cardEntity = CardEntity()
                    // Only cardID and contentType are filled in, and the detail redirect receives
                    // nothing else.
                    cardEntity.cardID = event.args.params.getString("cardID")
                    cardEntity.contentType = event.args.params.getInt("contentType")
                    it.redirectDetailByCard(cardEntity, false)
                }
            }
            "backClick", // 返回按钮
            -> {
                // Back first walks the web view's history, and the activity finishes only when
                // there is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    activityRef.get()?.finish() // 结束Activity
                }
            }
            "handleScheme", // handleScheme
            -> {
            }
        }
    }

    /**
     * Parses the whole params object into a CardEntity, then picks a target. A challengeInfo with
     * challengeType 1 opens ChildPostChallengeListDialog; anything else, including a missing
     * challengeInfo, goes to the publish screen. Any exception during parsing or launching is
     * caught, so a malformed payload has no effect.
     */
    private fun handlePublish(event: JSEvent) {
        try {
            val cardEntry = CardEntity()
            // params is turned back into text so that Gson can parse the org.json object.
            val json = JsonParser().parse(event.args.params.toString())
            commonDataParse(cardEntry, json.asJsonObject)

            val challengeInfo = cardEntry.challengeInfo
            if (challengeInfo != null && challengeInfo.challengeType == 1) { // 平台入口
                activityRef.get()?.let {
                    ChildPostChallengeListDialog(it, cardEntry, false, false).show()
                }
            } else { // 其他打卡跳publish页
                activityRef.get()?.let { it.redirectPublishActivity(cardEntry, false, false) }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a CardEntity that carries a ShareEntity from the event fields and opens the share
     * dialog. iconUrl becomes the share image.
     */
    private fun handleShare(event: JSEvent) {
        val activity = activityRef.get()

        if (activity != null) {
            val cardId = event.args.params.getString("cardID")
            val contentType = event.args.params.getInt("contentType")
            val shareUrl = event.args.params.getString("shareUrl")
            val title = event.args.params.getString("title")
            val subTitle = event.args.params.getString("subTitle")
            val iconUrl = event.args.params.getString("iconUrl")

            val cardEntity = CardEntity()
            val shareEntity = ShareEntity()
            cardEntity.cardID = cardId
            cardEntity.contentType = contentType
            cardEntity.shareData = shareEntity
            shareEntity.url = shareUrl
            shareEntity.title = title
            shareEntity.image = iconUrl
            activity.showShareDialog(cardEntity, null, null, null)
        }
    }
}

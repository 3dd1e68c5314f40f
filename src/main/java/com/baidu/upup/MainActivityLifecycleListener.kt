/*
 * Observes MainActivity's lifecycle and runs startup work at each stage. On create, it schedules
 * an update check one second later and queues emotion, LcpSdkManager and push setup plus a feed
 * tab refresh. On resume, it inspects the clipboard after half a second and requests the user
 * profile. On destroy, it tears down the IM session through ImSessionData.
 */
package com.baidu.upup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.clientupdate.appinfo.ClientUpdateInfo
import com.baidu.fortunecat.push.manager.FcPushManager
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.isActivityActive
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.searchbox.wordscommand.WordCommandManager
import com.baidu.spswitch.utils.Emotion
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUserInfo
import com.baidu.upup.ui.feed.TabManager
import com.baidu.upup.ui.message.ImSessionData
import com.baidu.upup.ui.passport.cacheUserInfo
import com.baidu.upup.ui.utils.AppUpdateUtils
import com.baidu.upup.ui.utils.LcpSdkManager
import com.baidu.upup.ui.utils.checkWordCommandValid
import com.baidu.upup.ui.utils.getCopiedURL
import com.baidu.upup.ui.utils.parseClipSchema

/**
 * @Description 主页面生命周期监听
 **/
class MainActivityLifecycleListener(private val activity: MainActivity) : LifecycleObserver {

    // 更新检查
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun checkUpdate() {
        // 延时一秒
        dispatchMainLoopWork({
            // By the time the delay ends, another screen may be on top or the activity may be
            // finishing, so the check runs only if MainActivity is current and still active.
            if (ActivityStack.getCurrent() !is MainActivity) {
                return@dispatchMainLoopWork
            }
            if (!activity.isActivityActive()) {
                return@dispatchMainLoopWork
            }
            AppUpdateUtils.getInstance()
                .setUpdateListener(object : AppUpdateUtils.AppCheckUpdateListener {
                    override fun startCheckUpdate() {

                    }

                    override fun needUpdate(clientUpdateInfo: ClientUpdateInfo?) {

                    }

                    override fun notNeedUpdate(clientUpdateInfo: ClientUpdateInfo?) {

                    }
                }).setActivity(activity).checkAppUpdate()
        }, 1_000L)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyIM() = ImSessionData.getInstance(UpUpApplication.context).destroyIM()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun initPush() {
        // Emotion, LcpSdkManager and push start-up run together in one queued job, in this order.
        dispatchSerialWork {
            Emotion.init(false)
            LcpSdkManager.mInstance.init()
            FcPushManager.getInstance().startPushService()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun showHomeDialogByOrder() {
        // The try surrounds only the scheduling call; code inside the delayed block runs later,
        // outside this try.
        try {
            dispatchMainLoopWork({
                //获取剪贴板内容
                val clipbordSchema = getCopiedURL()
                //验证口令是否有效，如果口令有效，则直接处理口令
                val checkWordCommandValid = checkWordCommandValid(activity)
                // A valid word command takes priority; the clipboard schema is parsed only when no
                // command matched and the copied text is non-empty.
                if (checkWordCommandValid) {
                    WordCommandManager.getInstance().setOnInitialUIReadyState(true)
                    WordCommandManager.getInstance().handleClipboardData()
                } else if (clipbordSchema != null && clipbordSchema.isNotEmpty()) {
                    //解析schema
                    parseClipSchema(clipbordSchema)
                }
            }, 500L)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun updateChallengeFeedTabs() = dispatchSerialWork { TabManager.updateFeedTabs() }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updateUserInfo() {
        // This runs on every resume, not just once; the fetched user, which may be null, is passed
        // to cacheUserInfo as its receiver.
        UPHttpRequestUtility.reqUserInfo(PassportManager.uid, { user: UserEntity? -> user.cacheUserInfo() })

        if (PassportManager.isLogin()) {
            // 上传BDUSS
            activity.uploadBduss(true)
        }
    }

}

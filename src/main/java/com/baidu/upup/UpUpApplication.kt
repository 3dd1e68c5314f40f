package com.baidu.upup

import android.app.Activity
import android.app.Application
import android.content.Context
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.isPrivacyPolicyAccept
import com.baidu.upup.core.ioc.registerAppServices
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.ui.templates.views.MultiImageComposer
import com.baidu.upup.ui.feed.TemplatesCollector
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.sumeru.universalimageloader.core.DisplayImageOptions
import org.greenrobot.eventbus.EventBus

/**
 * 应用入口：保存全局 Context，记录启动来源，隐私协议同意后完成初始化
 */
class UpUpApplication : Application() {

    private var isInitialized = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppRuntime.init(this)
        AppFrontBackHelper.getInstance().register(this, object : AppFrontBackHelper.AppStatusListener {
            private var wasBack = false

            override fun onFront() {
                // Coming back after going to the back is a warm start.
                mIsWarmStartApp = wasBack
                EventBus.getDefault().post(AppFrontBackEvent(true))
            }

            override fun onBack() {
                wasBack = true
                EventBus.getDefault().post(AppFrontBackEvent(false))
            }

            override fun onCreate(activity: Activity) = ActivityStack.add(activity)

            override fun onDestroy(activity: Activity) {
                ActivityStack.remove(activity)
            }
        })
        // Once the privacy policy is agreed, later starts initialise at once; the first start
        // does it when PrivacyActivity's consent is given.
        if (isPrivacyPolicyAccept()) {
            initialized {}
        }
    }

    /**
     * Runs the start-up work once, then [block]; later calls only run [block].
     */
    fun initialized(block: () -> Unit) {
        if (!isInitialized) {
            isInitialized = true
            // The SDK side finds the app's services through the service locator.
            registerAppServices()
            // Image loading (Fresco) is set up on first use of NetImgUtils.
            NetImgUtils.mInstance
            // The picture grids' layout tables are built before any card shows several pictures.
            MultiImageComposer.initCardRectData()
            MultiImageComposer.initIndentRectData()
            MultiImageComposer.initDetailRectData()
            // The feed layouts are registered before the first feed answer or cached row is parsed.
            TemplatesCollector.getTemplates()
            // A sign-in or sign-out that changes the state is told to the screens.
            PassportManager.initPassport { isLogin, isCurCall, _ ->
                if (isCurCall) EventBus.getDefault().post(UserLoginEvent(isLogin))
            }
        }
        block()
    }

    companion object {
        lateinit var instance: UpUpApplication

        val context: Context
            @JvmName("context") get() = instance

        fun getContext(): Context = instance

        /** true once the app has come back to the front after going to the back */
        var mIsWarmStartApp = false

        /** where this start came from (push, clip, scheme, active ...), "" when unknown */
        var mStartSource = ""

        var startType = ""

        var imageOptions: DisplayImageOptions? = null

        /** a start type set before (a push) wins over [source] */
        @JvmName("updateStartType")
        fun setStartType(source: String) {
            mStartSource = if (startType.isNotEmpty()) startType else source
        }

        fun resetStartType() {
            startType = ""
            mStartSource = ""
        }
    }
}

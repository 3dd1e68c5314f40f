/*
 * Brings up the IM SDK over an LCP long connection. The first init() registers a local broadcast
 * receiver for LCP connect-state changes, initializes IM session data and connects to LCP. When
 * the connection reports state 0, the receiver queues an IM login on a serial worker. Later calls
 * reconnect LCP and log into IM only when forced or not already logged in. One lazily built
 * instance is shared through the companion.
 */
package com.baidu.upup.ui.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.baidu.android.bdutil.cuid.sdk.AppCuidRuntime
import com.baidu.android.imsdk.account.LoginManager
import com.baidu.fortunecat.ImRuntime
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.lcp.sdk.client.BLCPClient
import com.baidu.lcp.sdk.utils.SpUtils
import com.baidu.searchbox.appframework.BdBoxActivityManager
import com.baidu.upup.ui.message.ImSessionData

import kotlin.LazyThreadSafetyMode

/**
 * Im SDK Manager
 */
class LcpSdkManager {

    /**
     * Set only at the end of init(); awakeConnect and init check it to choose between reconnecting
     * and doing the full setup.
     */
    private var mIsImSdkInit = false

    private val mContext: Context by lazy {
        ImRuntime.getImContext().appContext
    }

    /**
     * Registered by init() on its first pass only; the login is queued through dispatchSerialWork
     * instead of running inside onReceive.
     */
    private val iConnectListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && "com.baidu.lcp.sdk.broadcast" == intent.action) {
                // connect state 0 means the LCP connection is established
                if (intent.getIntExtra("com.baidu.lcp.sdk.connect.state", -1) == 0) {
                    dispatchSerialWork { loginToIM() }
                }
            }
        }
    }

    /**
     * Before init has run, this just delegates to init(), which leaves the IM login to the
     * receiver once LCP connects.
     */
    fun awakeConnect(forceLoginIm: Boolean = false) {
        if (mIsImSdkInit) {
            loginToLCP()
            if (forceLoginIm || !isImLogined()) {
                loginToIM()
            }
        } else {
            init()
        }
    }

    private fun initIMSDK() {
        val instance = ImSessionData.getInstance(mContext)
        instance.initIM()
    }

    private fun isImLogined(): Boolean {
        val instance = LoginManager.getInstance(mContext)
        return instance.isIMLogined
    }

    fun loginToIM() {
        val instance = ImSessionData.getInstance(mContext)
        instance.loginIM()
    }

    private fun loginToLCP() {
        val activityCount = BdBoxActivityManager.getActivityCount()
        BLCPClient.connect(mContext, 22455941L.toString(),
                AppCuidRuntime.getAppCuidManager().cuid,
                activityCount)
    }

    /**
     * init ImSdk
     */
    @Synchronized
    fun init() {
        // A repeat call skips receiver registration, so the receiver is not registered twice, but
        // initIMSDK still runs again.
        if (mIsImSdkInit) {
            loginToLCP()
            if (!isImLogined()) {
                loginToIM()
            }
            initIMSDK()
            return
        }
        val filter = IntentFilter()
        filter.addAction("com.baidu.lcp.sdk.broadcast")
        LocalBroadcastManager.getInstance(ImRuntime.getImContext().appContext)
                .registerReceiver(iConnectListener, filter)
        SpUtils.setSmallFlowEnable(mContext.applicationContext, true)
        initIMSDK()
        loginToLCP()
        mIsImSdkInit = true
    }

    companion object {

        const val TAG = "ImSdkManager"

        /**
         * SYNCHRONIZED lazy builds exactly one instance even when first reached from several
         * threads.
         */
        val mInstance: LcpSdkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LcpSdkManager()
        }

    }
}

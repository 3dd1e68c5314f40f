/*
 * Routes each launch to MainActivity once the privacy policy is accepted, or to LaunchActivity
 * otherwise, forwarding the incoming action, data and extras, then finishes itself. Unless the
 * scheme_from extra is APP, a third_party startup event is sent, flagged by whether MainActivity
 * is already in the activity stack. onNewIntent repeats the routing for a reused instance.
 */
package com.baidu.upup

import android.content.Intent
import android.os.Bundle
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.ActivityStack
import com.baidu.hatch.utils.isPrivacyPolicyAccept
import com.baidu.upup.core.ubc.UPUbcUtils

const val EXT = "ext"
const val FROM_APP = "APP"
const val ID = "id"
const val MAIN = 0
const val SCHEME_FROM = "scheme_from"
const val TYPE = "type"
const val TYPE_MESSAGE = 5
const val VERSION = "version"

class SchemeInterceptorActivity : UPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launches marked APP come from inside the app, so only other launches count as
        // third-party startups.
        if (intent.getStringExtra(SCHEME_FROM) != FROM_APP) {
            if (ActivityStack.existActivity(MainActivity::class)) {
                UPUbcUtils.mInstance.sendAppStartUp(true, "third_party")
            } else {
                UPUbcUtils.mInstance.sendAppStartUp(false, "third_party")
            }
        }
        startMainActivity()
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // startMainActivity reads intent, so without setIntent the previous intent's data and
        // extras would be forwarded.
        setIntent(intent)
        startMainActivity()
        finish()
    }

    private fun startMainActivity() {
        val targetActivity = if (isPrivacyPolicyAccept()) {
            MainActivity::class.java
        } else {
            // When LaunchActivity is already running, nothing is started here, but this activity
            // still finishes.
            if (ActivityStack.existActivity(LaunchActivity::class)) {
                //launch已经启动，启动逻辑在launch中处理
                return
            }
            LaunchActivity::class.java
        }
        startActivity(Intent(this, targetActivity).apply {
            action = intent.action
            data = intent.data
            intent.extras?.let {
                putExtras(it)
            }
        })
    }
}

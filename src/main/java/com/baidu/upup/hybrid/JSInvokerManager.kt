/*
 * Receives messages from page script through the JavaScript bridge and handles them on the main
 * loop. There it parses the parameter string into JSON and posts the result on the default event
 * bus, tagged with the owning web view's hash code.
 */
package com.baidu.upup.hybrid

import android.webkit.JavascriptInterface
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.searchbox.NoProGuard
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class JSInvokerManager(private val webViewHashCode: Int) : NoProGuard {

    @JavascriptInterface
    fun postMessage(action: String?, params: String?) {
        dispatchMainLoopWork {
            // Null or unparsable params fall back to an empty JSONObject, so a posted event never
            // carries null params.
            val args = JSInvokerArgs(params?.let {
                try {
                    JSONObject(it)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return@let null
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@let null
                }
            } ?: JSONObject(), webViewHashCode)
            // A null action drops the message after parsing, and nothing is posted.
            action?.let {
                EventBus.getDefault().post(JSEvent(action, args))
            }
        }
    }
}

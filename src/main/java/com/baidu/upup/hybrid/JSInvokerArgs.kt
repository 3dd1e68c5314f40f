/*
 * Holds a bridge call's JSON parameters and the hash code of the web view it came from.
 */
package com.baidu.upup.hybrid

import com.baidu.searchbox.NoProGuard
import org.json.JSONObject

data class JSInvokerArgs(val params: JSONObject, val webViewHasCode: Int) : NoProGuard {
    fun <T> getParam(key: String): T? = params.opt(key) as? T
}

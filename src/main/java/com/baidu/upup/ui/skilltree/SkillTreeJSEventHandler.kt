/*
 * Turns JS calls from the skill-tree web page into native actions. EventBus delivers each JSEvent
 * on the main thread. onHandleJSEvent drops events whose WebView hash code differs from its own,
 * then uses reflection to call the method named by the action that takes one JSInvokerArgs. These
 * methods move the WebView or activity back, open pages, record the page level the host uses for
 * back presses, or post a SkillShareEvent to the host. The activity is held weakly, so actions
 * that need it do nothing once it has been collected.
 */
package com.baidu.upup.ui.skilltree

import android.app.Activity
import android.os.Bundle

import androidx.annotation.Keep

import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.hatch.utils.extensions.px2dp
import com.baidu.searchbox.common.util.UIUtils
import com.baidu.upup.hybrid.JSEvent
import com.baidu.upup.hybrid.JSInvokerArgs
import com.baidu.upup.hybrid.UPWebView
import com.baidu.upup.ui.utils.openWebPage

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Keep
class SkillTreeJSEventHandler(activity: Activity,
                              private val webView: UPWebView) {

    /**
     * A weak reference keeps this handler, which is registered on the bus, from holding the
     * activity alive.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Written only by planetPageChange; the host sends back presses to the page while this is
     * above 1.
     */
    var pageLevel: Int = 1
        private set

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleJSEvent(event: JSEvent?) {
        if (event == null) return
        val action = event.action ?: return

        // Several WebViews may share the bus, so only events tagged with this view's hash code are
        // handled.
        if (event.args.webViewHasCode != this.webView.hashCode()) {
            return
        }

        try {
            // The action must exactly match the name of a method declared here that takes one
            // JSInvokerArgs; otherwise the exception is caught and printed, and the page gets no
            // reply.
            val method = this.javaClass.getDeclaredMethod(action, JSInvokerArgs::class.java)
            method.invoke(this, event.args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * JS调用此方法：WebView可后退则后退，否则关闭页面
     */
    fun backClick(args: JSInvokerArgs) {
        if (this.webView.canGoBack()) {
            this.webView.goBack()
        } else {
            activityRef.get()?.finish()
        }
    }

    fun initedSetStatusBarHeight(args: JSInvokerArgs) {
        val statusBarHeight = UIUtils.getStatusBarHeight()
        // Sends the status bar height to the page's setStatusBarHeight function, converted from px
        // to dp.
        webView.loadUrl("javascript:setStatusBarHeight(${statusBarHeight.px2dp()})")
    }

    fun planetPageChange(args: JSInvokerArgs) {
        // A missing page counts as 1. For example, page 3 sets pageLevel to 3 and shouldConsume to
        // true, while page 1 sets it back to false.
        val page = args.getParam<Int?>("page") ?: 1
        this.pageLevel = page

        if (page > 1) {
            this.webView.shouldConsume = true
        } else {
            this.webView.shouldConsume = false
        }
    }

    fun skillShare(args: JSInvokerArgs) {
        val bundle = Bundle()
        args.params.keys().forEach {
            // Every param becomes an int entry; optInt gives 0 for a non-numeric value, so
            // {"fieldNum":"x"} yields fieldNum=0.
            bundle.putInt(it, args.params.optInt(it))
        }
        EventBus.getDefault().post(SkillShareEvent(bundle))
    }

    fun openWebView(args: JSInvokerArgs) {
        val url = args.getParam<String>("url")
        // Without a url nothing opens; a missing title becomes an empty string.
        if (url != null) {
            val title = args.getParam<String?>("title") ?: ""
            activityRef.get()?.let {
                it.openWebPage(title, url)
            }
        }
    }

    fun openNativeView(args: JSInvokerArgs) {
        val skillId = args.getParam<String>("skillId")
        if (skillId != null) {
            // Opens SkillDetailActivity with the skillId passed under the extra "id".
            activityRef.get()?.internalStartActivity(SkillDetailActivity::class.java, "id" to skillId)
        }
    }

    /**
     * 执行JS回调方法，回传调用执行结果
     * @param callback JS回调方法名
     * @param success 调用执行结果，true为成功，false为失败
     */
    private fun executeCallNativeResultCallback(callback: String?, success: Boolean) {
        val data = JSONObject()
        // Success is sent as result 0 and failure as 1, inside the standard envelope.
        data.put("result", if (success) 0 else 1)

        executeJsCodeByCallbackAndData(callback, data)
    }

    /**
     * 执行JS回调方法，同时回传数据
     * @param callback JS回调方法名
     * @param data 需要回传的数据
     */
    private fun executeJsCodeByCallbackAndData(callback: String?, data: JSONObject = JSONObject(),
                                               code: Int? = 0) {
        val json = JSONObject()
        json.put("errno", code)
        // Codes 0 to 4 map to fixed messages; any other code gives an empty errmsg.
        json.put("errmsg", when(code) {
            0 -> "成功"
            1 -> "方法未找到"
            2 -> "参数为空"
            3 -> "参数不合法"
            4 -> "跳转页面不存在"
            else -> ""
        })
        json.put("data", data)

        if (callback != null) {
            // callback name and payload are quoted as JS string literals
            val quotedCallback = JSONObject.quote(callback)
            // The typeof check skips a callback that the page has not defined, so no JS error is
            // raised, and the page receives the envelope as a JSON string that it must parse.
            val script = "if(typeof window[$quotedCallback]==='function'){window[$quotedCallback](${JSONObject.quote(json.toString())})}"
            webView.evaluateJavascript(script, null)
        }
    }
}

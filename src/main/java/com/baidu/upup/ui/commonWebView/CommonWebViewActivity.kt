/*
 * Hosts a web page and gives its script a brief chance to run onWebViewDestroy before a back press
 * takes effect. On back, needBackPressed is set, and a 100 ms main-loop task races the script
 * callback. Whichever runs first clears the flag and calls superOnBackPressed, so the back action
 * runs only once.
 */
package com.baidu.upup.ui.commonWebView

import android.os.Bundle
import android.webkit.ValueCallback

import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.upup.R
import com.baidu.upup.hybrid.UPWebView
import com.baidu.upup.hybrid.UPWebViewActivity

import org.greenrobot.eventbus.EventBus

class CommonWebViewActivity : UPWebViewActivity() {
    private var commonJsDispatcher: CommonJSEventDispatcher? = null
    // 是否需要返回
    var needBackPressed = false
    // onBackPressed会立刻调用js方法 在过了onWebViewDestroyMaxExecutionTime后没有响应就强制关闭
    private val onWebViewDestroyMaxExecutionTime = 100L

    override fun onBackPressed() {
        needBackPressed = true

        // 不管js是否响应onWebViewDestroy, 延迟直接关闭
        dispatchMainLoopWork({
            if (needBackPressed) {
                needBackPressed = false
                superOnBackPressed()
            }
        }, onWebViewDestroyMaxExecutionTime)

        val webView = findViewById<UPWebView>(R.id.activity_webview)
        webView.evaluateJavascript("javascript:onWebViewDestroy()", object : ValueCallback<String> {
            override fun onReceiveValue(value: String) {
                if (needBackPressed) {
                    needBackPressed = false
                    superOnBackPressed()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = findViewById<UPWebView>(R.id.activity_webview)

        // The dispatcher is bound to this web view, so it ignores events that come from other web
        // views.
        commonJsDispatcher = CommonJSEventDispatcher(this, webView)
        EventBus.getDefault().register(commonJsDispatcher)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(commonJsDispatcher)
    }
}

/*
 * Hosts the skill-tree web page full screen: the title bar is hidden and a transparent WebView
 * sits over a fixed background image. It sets isEnableEventBus before super.onCreate, builds a
 * SkillTreeJSEventHandler for its WebView, and registers that handler with EventBus until
 * onDestroy. A back press goes first to a visible share fragment, then to the page while it is
 * deeper than its first level, and only then to the default handling. A SkillShareEvent opens the
 * share overlay built from snapshots of the screen, and a SkillUnlockEvent reloads the page.
 */
package com.baidu.upup.ui.skilltree

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.ui.utils.blur
import com.baidu.hatch.utils.scaleBitmap
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.snapshotImage
import com.baidu.upup.R
import com.baidu.upup.hybrid.UPWebView
import com.baidu.upup.hybrid.UPWebViewActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UPSkillTreeWebViewActivity : UPWebViewActivity() {

    /**
     * Created in onCreate and used for its pageLevel when handling back presses.
     */
    private var skillTreeJSEventHandler: SkillTreeJSEventHandler? = null

    /**
     * The most recent share overlay; back presses check it first.
     */
    private var shareFragment: SkillShareFragment? = null

    override var isLightStatusBar: Boolean = false

    override val loadingDelayTime = 500L

    override fun onBackPressed() {
        // While the overlay is visible, its onBackPressed starts the exit animation and returns
        // true, so the activity stays open.
        if (shareFragment?.isVisible == true && shareFragment?.onBackPressed() == true) {
            return
        }
        // Above level 1, the page is asked through backToSkillFirst to go back; pageLevel changes
        // only when the page later reports planetPageChange.
        if ((skillTreeJSEventHandler?.pageLevel ?: 1) > 1) {
            findViewById<UPWebView>(R.id.activity_webview)?.let {
                it.loadUrl("javascript:backToSkillFirst()")
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isEnableEventBus = true
        super.onCreate(savedInstanceState)

        // The root and the loading view share the same image, so the transparent WebView shows it
        // both while loading and after.
        findViewById<LinearLayout>(R.id.root)?.backgroundResource = R.mipmap.bg_skill_back
        findViewById<LoadDataLayout>(R.id.loading_view)?.backgroundResource = R.mipmap.bg_skill_back
        findViewById<TitleBarView>(R.id.webview_bar)?.visibility = View.GONE
        findViewById<UPWebView>(R.id.activity_webview)?.backgroundColor = Color.TRANSPARENT
        findViewById<UPWebView>(R.id.activity_webview)?.loadUrl(SKILL_H5_URL)

        skillTreeJSEventHandler = SkillTreeJSEventHandler(this, findViewById<UPWebView>(R.id.activity_webview)!!)

        // Registered so that JSEvents posted by the hybrid layer reach the handler on the main
        // thread.
        EventBus.getDefault().register(skillTreeJSEventHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(skillTreeJSEventHandler)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(event: SkillShareEvent?) {
        if (event != null) {
            val fragment = SkillShareFragment()
            fragment.arguments = event.bundle
            // The cover is a snapshot of the WebView as it currently looks.
            fragment.coverBitmap = findViewById<UPWebView>(R.id.activity_webview)?.snapshotImage()
            // The content view's first child is snapshotted, scaled to a fifth on each side, then
            // blurred with radius 30; for example, 1080x1920 becomes 216x384 before the blur, and
            // a null at any step leaves the background null.
            fragment.backgroundBitmap = findViewById<View>(android.R.id.content)
                ?.let {
                    (it as? ViewGroup)?.getChildAt(0)
                }
                ?.let {
                    it.snapshotImage(Bitmap.Config.ARGB_8888)
                }?.let {
                    scaleBitmap(it, it.width / 5, it.height / 5)
                }?.let {
                    it.blur(this, 30f)
                }
            shareFragment = fragment
            // The overlay is added on top of the whole content view.
            addFragmentToView(android.R.id.content, fragment, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnlockEvent(event: SkillUnlockEvent?) {
        // Reloading lets the page show the newly unlocked skill.
        findViewById<UPWebView>(R.id.activity_webview)?.reload()
    }
}

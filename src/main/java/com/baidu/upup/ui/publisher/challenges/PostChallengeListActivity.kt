/*
 * Hosts the challenge list screen. It plays a slide-in transition on open and a slide-out on back,
 * and shows the publisher guide fragment over the root view unless the stored flag says it was
 * already shown. It then places a new PostChallengeListFragment into the content container. The
 * title bar gets status bar padding, no divider, the publish title and a close icon that finishes
 * the activity.
 */
package com.baidu.upup.ui.publisher.challenges

import android.os.Bundle

import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.setImageResource
import com.baidu.upup.R
import com.baidu.upup.ui.publisher.PostPublisherGuideFragment
import com.baidu.upup.ui.setPaddingStatusBarHeight

class PostChallengeListActivity : UPActivity() {

    override fun onBackPressed() {
        overridePendingTransition(R.anim.stay_anim, R.anim.bottom_out_anim)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.top_in_anim, R.anim.stay_anim)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_challenge_list)

        if (!KvStorge.getInstance().getBoolean("post_publisher_guide_has_show")) {
            addFragmentToView(com.baidu.ugc.R.id.root_view, PostPublisherGuideFragment())
        }

        setPaddingStatusBarHeight(findViewById<TitleBarView>(R.id.title_bar))

        val fragment = PostChallengeListFragment()
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the cost
        // of it not being restored.
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment)
            .commitAllowingStateLoss()
        findViewById<TitleBarView>(R.id.title_bar).setShowBottomDivider(false)
        findViewById<TitleBarView>(R.id.title_bar).setTitle(resources.getString(R.string.publish_title))
        // The close icon calls finish() directly, so it bypasses onBackPressed and its slide-out
        // transition.
        findViewById<TitleBarView>(R.id.title_bar).leftBackIcon.setOnClickListener {
            finish()
        }

        findViewById<TitleBarView>(R.id.title_bar).leftBackIcon.setImageResource(R.mipmap.ic_publish_close)
    }

}

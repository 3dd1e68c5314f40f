/*
 * Shows one category of messages, chosen by an int extra. onCreate inflates the layout and pads
 * the title bar below the status bar. It then calls getFragment, which reads the extra, sets the
 * shared title bar's title and back action, and returns the matching fragment; onCreate places
 * that fragment into the message_content container. getFragment looks up title_bar, so it has to
 * run after setContentView. Types 0 and 2 also pass a boolean "type" extra on to their fragment.
 */
package com.baidu.upup.ui.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.upup.R
import com.baidu.upup.ui.message.fragment.MessageChallengeFragment
import com.baidu.upup.ui.message.fragment.MessageCommentFragment
import com.baidu.upup.ui.message.fragment.MessageFansFragment
import com.baidu.upup.ui.message.fragment.MessageLikeFragment
import com.baidu.upup.ui.message.fragment.MessageNoticeFragment
import com.baidu.upup.ui.setPaddingStatusBarHeight

class MessageActivity : UPActivity() {
    companion object {
        /**
         * Intent extra key read by getFragment; the values 0 to 4 pick likes, fans, comments,
         * notices or challenges.
         */
        const val KEY_MESSAGE_TYPE = "message_type"
    }
    override var isLightStatusBar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        setPaddingStatusBarHeight(this.findViewById<TitleBarView>(R.id.title_bar))
        // The overriding property only stores this flag for UPActivity to read.
        isLightStatusBar = true
        // A null result, for any type outside 0 to 4, skips the transaction and leaves
        // message_content empty.
        var fragment = getFragment()
        if (fragment != null) {
            var manager = supportFragmentManager
            var transaction = manager.beginTransaction()
            transaction.replace(R.id.message_content, fragment)
            // commitAllowingStateLoss does not throw when the activity's state has already been
            // saved, but the transaction may then be lost when the activity is restored.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun getFragment(): Fragment? {
        // unknown types (default 5) show no fragment
        var messageType = intent.getIntExtra(KEY_MESSAGE_TYPE, 5)
        var fragment: Fragment ?= null
        // Every branch sets up the title bar the same way except for the title string: the left
        // icon finishes the activity and the bottom divider is hidden.
        when(messageType) {
            // likes and collections
            0 -> {
                // The boolean "type" extra defaults to false; for example, message_type 0 with
                // type true yields MessageLikeFragment.newInstance(true) under the
                // message_item_like_and_collect1 title.
                fragment = MessageLikeFragment.newInstance(intent.getBooleanExtra("type", false))
                this.findViewById<TitleBarView>(R.id.title_bar).apply {
                    setTitle(getString(R.string.message_item_like_and_collect1))
                    setOnClickLeftIconCallback { finish() }
                    setShowBottomDivider(false)
                }
            }
            // fans
            1 -> {
                fragment = MessageFansFragment.newInstance()
                this.findViewById<TitleBarView>(R.id.title_bar).apply {
                    setTitle(getString(R.string.message_fans_title))
                    setOnClickLeftIconCallback { finish() }
                    setShowBottomDivider(false)
                }
            }
            // comments
            2 -> {
                fragment = MessageCommentFragment.newInstance(intent.getBooleanExtra("type", false))
                this.findViewById<TitleBarView>(R.id.title_bar).apply {
                    setTitle(getString(R.string.message_comment_title))
                    setOnClickLeftIconCallback { finish() }
                    setShowBottomDivider(false)
                }
            }
            // notices
            3 -> {
                fragment = MessageNoticeFragment.newInstance()
                this.findViewById<TitleBarView>(R.id.title_bar).apply {
                    setTitle(getString(R.string.message_item_notice))
                    setOnClickLeftIconCallback { finish() }
                    setShowBottomDivider(false)
                }
            }
            // challenges
            4 -> {
                fragment = MessageChallengeFragment.newInstance()
                this.findViewById<TitleBarView>(R.id.title_bar).apply {
                    setTitle(getString(R.string.message_item_challenge))
                    setOnClickLeftIconCallback { finish() }
                    setShowBottomDivider(false)
                }
            }
            else -> {
            }
        }
        return fragment
    }
}

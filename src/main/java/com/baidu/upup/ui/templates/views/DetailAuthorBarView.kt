/*
 * Extends the feed author bar for a detail screen: it uses its own layout, can show the author's
 * signature, and shows a follow button only when the author is not the logged-in user. Taps on
 * that button report a follow or unfollow interaction for the bound card through the top-level
 * sendUserFollowInteractEvent. The base constructor calls setupViews, so the override here runs
 * before this class's own property initializers.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.R
import com.baidu.upup.core.rdc.InteractEventExt
import com.baidu.upup.core.rdc.sendInteractRDCEvent

class DetailAuthorBarView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FeedAuthorBarView(context, attrs, defStyleAttr) {
    var followButton: FollowStatusView? = null
    var showUserSignature = false
    /**
     * The setter hides the button at once on the logged-in user's own bar. The initial true is
     * stored without running the setter.
     */
    var showFollowStatus = true
        set(value) {
            field = value
            findViewById<FollowStatusView>(R.id.btn_follow)?.visibility =
                if (value && !isSelf(userEntity)) View.VISIBLE else View.GONE
        }

    private fun isSelf(userEntity: UserEntity?): Boolean {
        return PassportManager.isOwnUid(userEntity?.userID)
    }

    fun setPublisherFlag(isPublisher:Boolean) {
        findViewById<ImageView>(R.id.iv_publisher_tag).visibility = if (isPublisher) View.VISIBLE else View.GONE
    }

    override fun setupViews(attrs: AttributeSet?) {
        super.setupViews(attrs)
        followButton = findViewById(R.id.btn_follow)
        // The callback receives the button's status code and reads the card bound at tap time. Any
        // value other than 0 is reported as unfollow.
        followButton?.onClickCallback = {
            // 0 means the user has just followed
            if (it == 0) {
                sendUserFollowInteractEvent("follow", cardEntity)
            } else {
                sendUserFollowInteractEvent("unfollow", cardEntity)
            }

        }
    }

    override fun updateUserInfo(userEntity: UserEntity?) {
        super.updateUserInfo(userEntity)

        if (showUserSignature) {
            findViewById<TextView>(R.id.update_info)?.text = userEntity?.sign
        }
        // Visibility is recomputed on every user change, so a reused bar does not keep the button
        // of a previous author.
        if (this.showFollowStatus && !isSelf(userEntity)) {
            findViewById<FollowStatusView>(R.id.btn_follow)?.visibility = View.VISIBLE
        } else {
            findViewById<FollowStatusView>(R.id.btn_follow)?.visibility = View.GONE
        }
        // The uid and follow status are handed to the button even when it is hidden.
        findViewById<FollowStatusView>(R.id.btn_follow)?.uid = userEntity?.userID
        findViewById<FollowStatusView>(R.id.btn_follow)?.followStatus = userEntity?.followState
    }
    /**
     * This bar shows the action text without the calendar link, and never with the share order
     * number.
     */
    override var interceptH5CalendarJump: Boolean = true

    override var showShareOrder: Boolean = false

    override val layoutId: Int
        get() = R.layout.view_detail_author_bar

}

fun sendUserFollowInteractEvent(value: String, cardEntity: CardEntity?) {
    // With no card, Kotlin's toString on a null receiver makes cardType the text "null". The ids
    // become empty strings and position becomes 0.
    val cardType = cardEntity?.cardType.toString()
    val cardid = cardEntity?.nid ?: ""
    val cybertronId = cardEntity?.cardID ?: ""
    val authorUid = cardEntity?.authorId ?: ""
    val position = cardEntity?.position ?: 0
    sendInteractRDCEvent("3305", "", value,
            InteractEventExt(cardType, cardid, cybertronId, authorUid, position), null, null)
}

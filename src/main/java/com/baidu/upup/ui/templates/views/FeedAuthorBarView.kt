/*
 * Shows a card author's name and avatar plus a line with the post time and an action text. Tapping
 * the name or the avatar opens the author's home page. Setting cardEntity drives everything: it
 * assigns userEntity, whose setter refreshes name and avatar through the overridable
 * updateUserInfo, and then it rebuilds the time line. For posts the action text can become a span
 * that opens a calendar page, asking for login first when needed. Subclasses change behaviour
 * through layoutId, setupViews, updateUserInfo and the two open flags.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.extensions.timestampToReadableTimeString
import com.baidu.upup.R
import com.baidu.upup.ui.utils.redirectH5Calendar
import com.baidu.upup.ui.utils.redirectUserHome
import com.baidu.upup.ui.view.CertifiedAvatarView

open class FeedAuthorBarView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Setting a card refreshes the whole bar: userEntity first (name and avatar), then the time
     * line.
     */
    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            userEntity = value?.author
            updateTimeAndActionInfo()
        }
    var userEntity: UserEntity? = null
        set(value) {
            field = value
            updateUserInfo(value)
        }
    var showAction = true
    var onAuthorClickCallback: (() -> Unit)? = null
    var interceptUserCenterJump: Boolean = false
    open var showShareOrder: Boolean = true
    open var interceptH5CalendarJump: Boolean = false

    /**
     * createDate is read as seconds and converted to milliseconds, so 1,000 becomes 1,000,000. A
     * missing card or date gives 0.
     */
    private val formattedTime: String
        get() {
            val time = (cardEntity?.createDate ?: 0L) * 1000L
            return timestampToReadableTimeString(time)
        }

    /**
     * The span reads cardEntity at tap time, so it follows the card currently bound. A missing
     * challenge id or author id is passed as an empty string.
     */
    inner class ClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            if (PassportManager.isLogin) {
                context.redirectH5Calendar(
                    cardEntity?.getMainChallengeId() ?: "", cardEntity?.author?.userID ?: ""
                )
            } else {
                // The redirect happens only when login reports true; a false result does nothing.
                PassportManager.login({ result ->
                    if (result) {
                        context.redirectH5Calendar(
                            cardEntity?.getMainChallengeId() ?: "",
                            cardEntity?.author?.userID ?: ""
                        )
                    }
                })
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The link keeps the resource color and loses the underline, so it reads as part of
            // the time line.
            ds.color = resources.getColor(R.color.color_9CA0AE, null)
            ds.isUnderlineText = false
        }
    }

    /**
     * This runs from the base constructor, so overrides of setupViews and layoutId execute before
     * a subclass's own fields are initialised.
     */
    init {
        setupViews(attrs)
    }

    open fun setupViews(attrs: AttributeSet?) {
        inflate(context, layoutId, this)
        clipToPadding = false
        clipChildren = false
        attrs?.let {
            val typedAttrs =
                context.obtainStyledAttributes(attrs, R.styleable.FeedAuthorBarView)
            // Index 0 is the first attribute of the FeedAuthorBarView styleable. With no attrs, or
            // with the attribute absent, showAction stays true. The typed array is recycled right
            // after the read.
            showAction = typedAttrs.getBoolean(0, true)
            typedAttrs.recycle()
        }
        findViewById<TextView>(R.id.user_name)?.setOnClickListener {
            jumpToPersonalCenter()
        }
        findViewById<CertifiedAvatarView>(R.id.user_avatar)?.setOnClickListener {
            jumpToPersonalCenter()
        }
    }

    fun jumpToPersonalCenter() {
        // The callback runs before the intercept check, so it fires even when
        // interceptUserCenterJump blocks the navigation. Without a user id nothing is opened.
        onAuthorClickCallback?.invoke()
        if (interceptUserCenterJump) {
            return
        }
        userEntity?.userID?.let { uid ->
            context?.let {
                it.redirectUserHome(uid)
            }
        }
    }

    open fun updateUserInfo(userEntity: UserEntity?) {
        findViewById<TextView>(R.id.user_name)?.text = userEntity?.name
        findViewById<CertifiedAvatarView>(R.id.user_avatar)?.let { avatarView ->
            avatarView.findViewById<CertifiedAvatarView>(R.id.user_avatar)
                ?.setAvatar(userEntity?.iconUrl)
            // Only the first certification's icon is shown; an empty or null list passes null.
            avatarView.setCertifiedIcon(userEntity?.certificationList?.firstOrNull()?.icon)
        }
    }

    private fun updateTimeAndActionInfo() {
        // showAction is read here but not observed, so it must be set before cardEntity for a
        // change to take effect.
        if (!showAction) {
            showSingleTime()
            return
        }
        val isChallenge = cardEntity?.isChallenge ?: false
        // Challenge cards get a fixed action text. All other cards, and a null card, go to
        // showPostDes.
        if (cardEntity != null && isChallenge) {
            showChallengeDes()
        } else {
            showPostDes()
        }
    }

    private fun showChallengeDes() {
        val challengeDes = resources.getString(R.string.initiate_challenge)
        // Two spaces separate the time from the text; showPostDes uses the same format.
        val info = "$formattedTime  $challengeDes"
        findViewById<TextView>(R.id.update_info)?.text = info
    }

    private fun showSingleTime() {
        findViewById<TextView>(R.id.update_info)?.text = formattedTime
    }

    fun showPostDes() {
        val shareOrder = cardEntity?.shareOrder ?: 0
        // The numbered text needs showShareOrder and a positive order. An order of 0, a negative
        // order or a missing one falls back to the first-time text.
        val msg = if (showShareOrder && shareOrder > 0) {
            resources.getString(R.string.post_check_at_times_of_number, shareOrder)
        } else {
            resources.getString(R.string.post_check_at_first_time)
        }
        var postContent = "$formattedTime  $msg"
        findViewById<TextView>(R.id.update_info)?.let { view ->

            val info =
                if (!interceptH5CalendarJump) {
                    SpannableString(postContent).apply {
                        // The span covers only msg. With a 5-character time the text is time, two
                        // spaces, msg, so msg starts at 7 and ends at 7 plus its length.
                        val startIndex = postContent.indexOf(msg)
                        val endIndex = startIndex + msg.length
                        setSpan(ClickSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // LinkMovementMethod routes taps on the TextView to ClickSpan; without it
                        // the span would only be drawn.
                        findViewById<TextView>(R.id.update_info)?.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    postContent
                }
            view.text = info
        }

    }

    /**
     * setupViews reads this during construction, so overrides must not depend on subclass fields.
     */
    open val layoutId: Int
        get() = R.layout.view_author_bar
}

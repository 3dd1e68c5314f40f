/*
 * Shows a title bar that switches between a centred generic post title and an author header with
 * avatar, name and follow button. Setting cardEntity loads the avatar, certification icon and
 * follow state. Setting showAuthor restyles the bar only when the value actually changes.
 * changeStyle reads cardEntity when it runs, so the author name shown is the one current when
 * showAuthor flips. Setting cardEntity afterwards does not refresh that name. Back calls the host
 * activity's onBackPressed, and the more button calls menuClickCallBack.
 */
package com.baidu.upup.ui.post.detail

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.extensions.getActivity
import com.baidu.upup.R
import com.baidu.upup.ui.utils.redirectUserHome
import com.baidu.upup.ui.view.CertifiedAvatarView
import kotlinx.android.synthetic.main.stub_series_challenge_title_bar.view.*

class PostDetailTitleBarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : LinearLayout(context, attributeSet, defStyleAttr) {

    // Kotlin runs init blocks and property initializers in declaration order, so this runs first.
    // The click lambdas set up here read the properties below only when clicked.
    init {
        setupView()
    }

    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            initInfo()
        }

    var menuClickCallBack: (() -> Unit)? = null

    var showAuthor = false
        set(value) {
            if (field != value) {
                field = value
                changeStyle()
            }
        }

    private fun changeStyle() {
        if (showAuthor) {
            ivAvatar?.visibility = VISIBLE
            // The follow button is hidden when the author's uid is the signed-in user's own.
            btnFollow?.visibility = if (isSelf()) GONE else VISIBLE
            tvBlackTitle?.apply {
                text = cardEntity?.author?.name
                gravity = Gravity.START
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                // The name opens the author's home page only when the author has a userID.
                setOnClickListener { cardEntity?.author?.userID?.let { context?.redirectUserHome(it) } }
            }
        } else {
            ivAvatar?.visibility = GONE
            btnFollow?.visibility = GONE
            tvBlackTitle?.apply {
                text = resources.getString(R.string.post_content_title)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                // Drop the listener so the generic title no longer responds to clicks.
                setOnClickListener(null)
            }
        }
    }

    private fun initInfo() {
        cardEntity?.apply {
            findViewById<CertifiedAvatarView>(R.id.ivAvatar).apply {
                setAvatar(author?.iconUrl)
                // Only the first certification's icon is used; an empty or missing list passes
                // null.
                setCertifiedIcon(author?.certificationList?.firstOrNull()?.icon)
            }
            btnFollow?.uid = cardEntity?.author?.userID
            btnFollow?.followStatus = cardEntity?.author?.followState
        }
    }

    private fun isSelf() =
            PassportManager.isOwnUid(cardEntity?.author?.userID)

    private fun setupView() {
        // Inflating into this view makes the synthetic ids such as tvBlackTitle resolve against
        // its children.
        View.inflate(context, R.layout.stub_series_challenge_title_bar, this)
        tvBlackTitle?.text = resources.getString(R.string.post_content_title)
        btnBlackBack?.setOnClickListener {
            getActivity()?.onBackPressed()
        }
        btnBlackMore?.setOnClickListener {
            menuClickCallBack?.invoke()
        }
        ivAvatar?.setOnClickListener { cardEntity?.author?.userID?.let { context?.redirectUserHome(it) } }
    }
}

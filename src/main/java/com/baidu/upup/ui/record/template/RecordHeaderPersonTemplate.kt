/*
 * Fills a record page header from a UserEntity: avatar with a certification badge, name, a
 * join-day line with its number coloured, and a follow button shown only for other users.
 * Assigning userEntity fills every view at once. Assigning null leaves the previous content on
 * screen.
 */
package com.baidu.upup.ui.record.template

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.R
import com.baidu.upup.ui.templates.views.FollowStatusView
import com.baidu.upup.ui.view.CertifiedAvatarView

class RecordHeaderPersonTemplate @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr : Int = 0) :
        LinearLayout(context, attributeSet, defStyleAttr) {

    var userEntity: UserEntity? = null
        set(value) {
            field = value
            updateUserInfo(userEntity)
        }

    init {
        setupView()
    }

    private fun setupView() {
        View.inflate(context, R.layout.view_record_header_person_temp, this)
        // Both are turned off so children may draw outside this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    private fun updateUserInfo(userEntity: UserEntity?) {
        userEntity?.let {
            findViewById<CertifiedAvatarView>(R.id.user_avatar).apply {
                setAvatar(it.iconUrl)
                // Only the first certification's icon is used, and a null or empty list gives
                // null.
                setCertifiedIcon(it.certificationList?.firstOrNull()?.icon)
            }
            findViewById<TextView>(R.id.user_name)?.text = it.name
            // Without record data the line shows 1 day.
            val days = it.userRecordEntity?.joinDays ?: 1
            val daysText = context.getString(R.string.user_join_up_days, days)
            // The span covers the first occurrence of the number in the formatted text. For
            // example, with days 12 and text "Joined 12 days", startIndex is 7 and the span covers
            // characters 7 to 9.
            val startIndex = daysText.indexOf("$days")
            val daysSpannable = SpannableString(daysText).apply {
                setSpan(ForegroundColorSpan(resources.getColor(R.color.color_222222)), startIndex, startIndex + "$days".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            findViewById<TextView>(R.id.user_join_days)?.text = daysSpannable
            val isOwn = PassportManager.isOwnUid(it.userID)

            // For another user the button is made visible again, then given that user's ID and
            // follow state, so it reappears after an earlier own-profile assignment hid it.
            if(isOwn) {
                findViewById<FollowStatusView>(R.id.follow_button)?.visibility = View.GONE
            } else {
                findViewById<FollowStatusView>(R.id.follow_button)?.apply {
                    visibility = View.VISIBLE
                }?.uid = it.userID
                findViewById<FollowStatusView>(R.id.follow_button)?.followStatus = it.followState
            }
        }
    }
}

/*
 * Renders one challenge card as a row showing its title, cover and the user's check-in counts, and
 * opens a calendar page for that card and user when tapped. Assigning recordEntity redraws the
 * views at once, while userEntity is only stored and read when the row is clicked. Clicking needs
 * a login: a signed-in user goes straight to the calendar, and otherwise login is started and the
 * calendar opens only if it succeeds.
 */
package com.baidu.upup.ui.record.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UPBOSSuffixType
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.ui.utils.redirectH5Calendar

class ChallengeRecordTemplate @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr : Int = 0) :
        LinearLayout(context, attributeSet, defStyleAttr) {

    var userEntity : UserEntity? = null
    // The setter redraws on every assignment, including null, so a reused row never keeps an older
    // card's values.
    var recordEntity : CardEntity? = null
        set(value) {
            field = value
            updateInfo(field)
        }

    init {
        setupView()
    }

    private fun setupView() {
        View.inflate(context, R.layout.view_challenge_record_temp, this)
        setOnClickListener {
            if(PassportManager.isLogin()) {
                // Both IDs are read at click time, so the most recently assigned card and user are
                // used, and a missing ID is passed as an empty string.
                context.redirectH5Calendar(recordEntity?.cardID ?: "", userEntity?.userID ?: "")
            }else {
                // If login does not succeed, the click does nothing further.
                PassportManager.login({ isSuccess ->
                    if (isSuccess) {
                        context.redirectH5Calendar(recordEntity?.cardID ?: "", userEntity?.userID ?: "")
                    }
                })
            }
        }
    }

    private fun updateInfo(challengeCard : CardEntity?) {
        // With a null card or null challengeInfo, the title, cover and counts are cleared.
        if (challengeCard?.challengeInfo == null) {
            findViewById<TextView>(R.id.challenge_title)?.text = ""
            NetImgUtils.mInstance.displayImage(null, findViewById<NetImgView>(R.id.challenge_cover), COMMON_IMAGE_PLACEHOLDER_DRAWABLE)
            findViewById<TextView>(R.id.total_check_number)?.text = ""
            findViewById<TextView>(R.id.continue_check_days)?.text = ""
            findViewById<TextView>(R.id.exceed_percent)?.text = ""
            return
        }
        challengeCard.let { card ->
            card.challengeInfo?.let {
                findViewById<TextView>(R.id.challenge_title)?.text = card.challengeTitle
                // The series-cover suffix policy is appended to the cover URL. A null coverImage
                // passes null to displayImage along with the placeholder drawable.
                NetImgUtils.mInstance.displayImage(card.coverImage?.appendBOSSuffix(UPBOSSuffixType.SERIES_COVER.policy), findViewById<NetImgView>(R.id.challenge_cover), COMMON_IMAGE_PLACEHOLDER_DRAWABLE)

                // Each count falls back to 0 when the user record is absent, so a card with
                // challengeInfo but no record shows 0, 0 and 0 rather than blanks.
                val totalCheckNumber = it.userRecordEntity?.checkNumber ?: 0
                findViewById<TextView>(R.id.total_check_number)?.text = "$totalCheckNumber"

                val continueCheckDays = it.userRecordEntity?.continueCheckDays ?: 0
                findViewById<TextView>(R.id.continue_check_days)?.text = "$continueCheckDays"

                val exceedPercent = it.userRecordEntity?.exceedPercent ?: 0
                findViewById<TextView>(R.id.exceed_percent)?.text = "$exceedPercent"
            }
        }
    }

}

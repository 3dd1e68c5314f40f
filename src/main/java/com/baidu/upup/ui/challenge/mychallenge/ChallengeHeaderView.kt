/*
 * Inflates a challenge-record header, sets its title and a condensed font from assets, and makes
 * the record row open the post record of the signed-in user. Assigning data is the only path that
 * updates the count views. The setter chooses one of three display states from recordDays: zero,
 * 999 or more, or anything in between. Because every branch sets visibility, image and background
 * explicitly, reassigning data can move the header between states in either direction.
 */
package com.baidu.upup.ui.challenge.mychallenge

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.baseui.RoundCornerView
import com.baidu.hatch.bean.ChallengeSubscribeListResult
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.extensions.backgroundColor
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.imageResource
import com.baidu.upup.R
import com.baidu.upup.ui.utils.redirectPostRecord

class ChallengeHeaderView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        setupView()
    }

    private fun setupView() {
        inflate(context, R.layout.view_my_challenge_header_list_record, this)
        findViewById<TextView>(R.id.tv_title)?.text =
            resources.getString(R.string.challenge_record)

        // The font file is loaded from the app assets each time a header is constructed.
        findViewById<TextView>(R.id.tv_record_times)?.typeface =
            Typeface.createFromAsset(context.assets, "fonts/DIN-Condensed-Bold-Min.ttf")

        findViewById<LinearLayout>(R.id.challenge_record_root)?.setOnClickListener {
            // The uid is read when the row is tapped, not at setup, so it reflects the login state
            // at click time.
            context?.redirectPostRecord(PassportManager.getUid())
        }

    }

    /**
     * Assigning null behaves the same as a record count of zero.
     */
    var data: ChallengeSubscribeListResult.Data? = null
        set(value) {
            field = value
            // A null data or null recordDays counts as 0.
            val recordTime = data?.recordDays ?: 0
            if (recordTime == 0) {
                findViewById<TextView>(R.id.tv_check_count)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_record_times)?.visibility = View.GONE
                // The zero state sets a resolved color value, while the other states set a color
                // resource as background.
                findViewById<RoundCornerView>(R.id.round_container)?.backgroundColor =
                    context.getColor(
                        R.color.color_F5F5F6
                    )
                findViewById<ImageView>(R.id.view_challenge)
                    ?.imageResource = R.mipmap.challenge_record_empty
            } else if (recordTime >= 999) {
                findViewById<TextView>(R.id.tv_check_count)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_record_times)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_check_count)?.text =
                    resources.getString(R.string.challenge_record_times, 999)
                findViewById<RoundCornerView>(R.id.round_container)?.backgroundResource = R.color.colorPrimary
                findViewById<ImageView>(R.id.view_challenge)?.imageResource = R.mipmap.challeng_record_times
                findViewById<TextView>(R.id.tv_record_times)?.text =
                    999.toString()
            } else {
                findViewById<TextView>(R.id.tv_check_count)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_record_times)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_check_count)?.text =
                    resources.getString(R.string.challenge_record_times, recordTime)
                findViewById<RoundCornerView>(R.id.round_container)?.backgroundResource = R.color.colorPrimary
                findViewById<ImageView>(R.id.view_challenge)?.imageResource = R.mipmap.challeng_record_times
                findViewById<TextView>(R.id.tv_record_times)?.text =
                    recordTime.toString()
            }
        }

}

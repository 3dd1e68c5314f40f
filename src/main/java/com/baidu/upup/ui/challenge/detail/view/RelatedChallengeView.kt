/*
 * Inflates a challenge card layout into a FrameLayout at construction, then fills its cover,
 * title, member count and tag from one of two sources. One source is the parent fields of a
 * ChallengeEntity and the other is a CardEntity. Both fill methods write the same four child
 * views, so whichever runs last decides what is shown. Each view lookup uses safe calls, so a view
 * missing from the layout is skipped silently. Member counts go through toWanCharacterUnit before
 * being formatted into the challenge_members string.
 */
package com.baidu.upup.ui.challenge.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeEntity
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.toWanCharacterUnit
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils

class RelatedChallengeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        setupView()
    }

    private fun setupView() {
        View.inflate(context, R.layout.view_related_challenge, this)
    }

    /**
     * Shows the parent challenge of a sub-challenge, and always uses the series tag whatever the
     * entity holds.
     */
    fun initParentChallenge(subChallenge: ChallengeEntity) {

        NetImgUtils.mInstance.displayRoundImage(
            subChallenge.fatherCoverUrl,
            findViewById(R.id.iv_cover),
            COMMON_IMAGE_PLACEHOLDER_DRAWABLE,
            dp2px(6).toFloat()
        )
        // A null parent name clears the title instead of leaving earlier text.
        findViewById<TextView>(R.id.tv_title)?.text = subChallenge.fatherName ?: ""

        val fatherJoinNum = subChallenge.fatherJoinNum
        findViewById<TextView>(R.id.tv_content)?.text = resources.getString(
            R.string.challenge_members, toWanCharacterUnit(fatherJoinNum)
        )

        //系列挑战
        findViewById<TextView>(R.id.tag_index)?.text = "系列"
        findViewById<TextView>(R.id.tag_index)?.backgroundResource = R.mipmap.tag_series_challenge_bg

    }

    /**
     * A null card returns at once, so views keep whatever an earlier call displayed.
     */
    fun initRelatedChallenge(cardEntity: CardEntity?) {

        cardEntity ?: return

        NetImgUtils.mInstance.displayRoundImage(
            cardEntity.getCoverImageURL(),
            findViewById(R.id.iv_cover),
            COMMON_IMAGE_PLACEHOLDER_DRAWABLE,
            dp2px(6).toFloat()
        )
        findViewById<TextView>(R.id.tv_title)?.text = cardEntity.challengeTitle ?: ""
        // A missing challengeInfo or joinNum shows a count of 0.
        val joinNum = cardEntity.challengeInfo?.joinNum ?: 0L
        findViewById<TextView>(R.id.tv_content)?.text = resources.getString(
            R.string.challenge_members, toWanCharacterUnit(joinNum)
        )
        // Only challengeType 1 selects the series tag; any other value, including a null
        // challengeInfo, falls to the single-challenge tag.
        if (cardEntity.challengeInfo?.challengeType == 1) {
            //系列挑战
            findViewById<TextView>(R.id.tag_index)?.text = "系列"
            findViewById<TextView>(R.id.tag_index)?.backgroundResource = R.mipmap.tag_series_challenge_bg
        } else {
            //单一挑战
            findViewById<TextView>(R.id.tag_index)?.text = "挑战"
            findViewById<TextView>(R.id.tag_index)?.backgroundResource = R.mipmap.tag_single_challenge_bg
        }
    }


}

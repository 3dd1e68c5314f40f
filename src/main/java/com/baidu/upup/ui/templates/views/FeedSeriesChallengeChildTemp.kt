/*
 * Inflates its layout in init and then fills it through the index and cardEntity setters, which
 * look up their text views each time they run. A click passes the current cardEntity to
 * redirectDetailByCard.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.extensions.toWanCharacterUnit
import com.baidu.upup.R
import com.baidu.upup.ui.utils.redirectDetailByCard

/**
 * 系列挑战卡片里的一个子挑战：序号、标题、参加人数；点击进入子挑战详情。
 * cardEntity 为 null 时只显示序号。
 */
class FeedSeriesChallengeChildTemp @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var index: Int = 0
        set(value) {
            field = value
            // The ?. skips the update when no view with that id is in the layout.
            findViewById<TextView>(R.id.tag_index)?.text = value.toString()
        }

    var cardEntity: CardEntity? = null
        set(value) {
            field = value
            // A null card clears the title rather than leaving the previous card's text.
            findViewById<TextView>(R.id.tv_title)?.text = value?.challengeTitle ?: ""
            // Without challengeInfo the line is emptied; otherwise the join count is formatted by
            // toWanCharacterUnit into the challenge_members string.
            findViewById<TextView>(R.id.tv_des)?.text = value?.challengeInfo?.let {
                resources.getString(R.string.challenge_members, it.joinNum.toWanCharacterUnit())
            } ?: ""
        }

    init {
        inflate(context, R.layout.template_feed_series_challenge_child, this)
        setOnClickListener {
            // Clicks do nothing while cardEntity is null.
            cardEntity?.let { context.redirectDetailByCard(it) }
        }
    }
}
